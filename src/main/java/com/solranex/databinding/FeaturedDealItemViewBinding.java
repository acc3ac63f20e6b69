/*
 * Binds one Deal to a featured-deal card that shows an image with placeholder and error drawables,
 * a name, the listing's title as owner, an end date, a coupon text, two prices and a menu button.
 * setDeal marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings takes and clears these
 * bits under the lock, reads the deal and its listing once, and writes every view in one block
 * whenever either bit is set. Coupon deals show the coupon text and hide the price row, and other
 * deals do the reverse. The image is visible only when its URL is valid.
 */
package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solranex.Constants;
import com.solranex.R;
import com.solranex.model.module.Deal;

public class FeaturedDealItemViewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coupon_price_views, 10);
        sViewsWithIds.put(R.id.pipe, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout couponPriceViews;
    @NonNull
    public final android.widget.TextView couponText;
    @NonNull
    public final android.widget.TextView dealValue;
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView validThruText;
    @NonNull
    public final android.widget.ImageView more;
    @NonNull
    public final android.widget.TextView owner;
    @NonNull
    public final android.widget.TextView pipe;
    @NonNull
    public final android.widget.LinearLayout price;
    @NonNull
    public final android.widget.TextView realValue;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private Deal mDeal;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FeaturedDealItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 12 slots cover the ten bound views plus the two id-mapped ones. couponPriceViews and
        // pipe are only captured and are never written in executeBindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Views looked up by id keep their tag, so only the bound views below have their tag
        // cleared.
        this.couponPriceViews = (android.widget.LinearLayout) bindings[10];
        this.couponText = (android.widget.TextView) bindings[8];
        this.couponText.setTag(null);
        this.dealValue = (android.widget.TextView) bindings[7];
        this.dealValue.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.validThruText = (android.widget.TextView) bindings[9];
        this.validThruText.setTag(null);
        this.more = (android.widget.ImageView) bindings[3];
        this.more.setTag(null);
        this.owner = (android.widget.TextView) bindings[4];
        this.owner.setTag(null);
        this.pipe = (android.widget.TextView) bindings[11];
        this.price = (android.widget.LinearLayout) bindings[5];
        this.price.setTag(null);
        this.realValue = (android.widget.TextView) bindings[6];
        this.realValue.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // This queues the first full pass, so the views are set, including null texts and 0.0
        // prices, before any deal arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces whatever was pending, which is enough because the single update
                // block runs on either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings, because the flags
            // start with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 maps to the deal. Other ids return false, and a non-Deal value fails at the
        // cast.
        if (12 == variableId) {
            setDeal((Deal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeal(@Nullable Deal Deal) {
        // The deal is stored and marked dirty, and the views change only on the later rebind. A
        // null deal is accepted.
        this.mDeal = Deal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public Deal getDeal() {
        return mDeal;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes made inside Deal or its Listing are not watched, so they show only after setDeal
        // or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a setDeal during binding
        // schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solranex.model.module.Deal deal = mDeal;
        java.util.Date dealGetEndDate = null;
        double dealDealValue = 0.0;
        java.lang.String dealImageUrl = null;
        int imageViewViewGONEViewVISIBLE = 0;
        boolean dealTypeIntCoupon = false;
        int priceViewGONEViewVISIBLE = 0;
        java.lang.String dealName = null;
        java.lang.String dealDealType = null;
        int dealTypeIntCouponViewVISIBLEViewGONE = 0;
        java.lang.String dealGetCouponText = null;
        double dealRealValue = 0.0;
        com.solranex.model.module.Listing dealListing = null;
        boolean validImageUrl = false;
        java.lang.String dealListingGetTitle = null;

        // Either a new deal or a full refresh recomputes every value. With no deal, all values
        // keep their defaults: null dates and strings, 0.0 prices, and false flags.
        if ((dirtyFlags & 0x3L) != 0) {

				if (deal != null) {
					// read deal.endDate
					dealGetEndDate = deal.getEndDate();
					// read deal.couponText
					dealGetCouponText = deal.getCouponText();
					// read deal.dealValue
					dealDealValue = deal.getDealValue();
					// read deal.realValue
					dealRealValue = deal.getRealValue();
					// read deal.imageUrl
					dealImageUrl = deal.getImageUrl();
					// read deal.name
					dealName = deal.getName();
					// read deal.dealType
					dealDealType = deal.getDealType();
					// read deal.listing
					dealListing = deal.getListing();
				}


				// read URLUtil.isValidUrl(deal.imageUrl)
				validImageUrl = android.webkit.URLUtil.isValidUrl(dealImageUrl);
				// The image flag follows isValidUrl, which is false for a null URL, so a deal
				// without an image URL leaves imageView GONE.
				if((dirtyFlags & 0x3L) != 0) {
					if(validImageUrl) {
						dirtyFlags |= 0x8L;
					}
					else {
						dirtyFlags |= 0x4L;
					}
				}


				// read deal.dealType equalsIgnoreCase DealTypeEnum.COUPON.dealType
				dealTypeIntCoupon = (dealDealType) != null ? dealDealType.equalsIgnoreCase(Constants.DealTypeEnum.COUPON.getDealType()) : false;
				// The coupon test ignores case and treats a null type as not a coupon, so the
				// coupon text is hidden and the prices are shown.
				if((dirtyFlags & 0x3L) != 0) {
					if(dealTypeIntCoupon) {
						dirtyFlags |= 0x20L;
					}
					else {
						dirtyFlags |= 0x10L;
					}
				}



				// The owner text comes from the listing, so a deal with no listing shows a null
				// owner without failing.
				if (dealListing != null) {
					// read deal.listing.title
					dealListingGetTitle = dealListing.getTitle();
				}


				// read validImageUrl ? View.VISIBLE : View.GONE
				imageViewViewGONEViewVISIBLE = validImageUrl ? android.view.View.VISIBLE : android.view.View.GONE;
				// read isCoupon ? View.VISIBLE : View.GONE
				dealTypeIntCouponViewVISIBLEViewGONE = dealTypeIntCoupon ? android.view.View.VISIBLE : android.view.View.GONE;
				if((dirtyFlags & 0x3L) != 0) {
					if(!dealTypeIntCoupon) {
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x40L;
					}
				}
				// read isCoupon ? View.GONE : View.VISIBLE
				priceViewGONEViewVISIBLE = !dealTypeIntCoupon ? android.view.View.VISIBLE : android.view.View.GONE;
			}

        // All views share one block here, so strike is reapplied on every deal change.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponText, dealGetCouponText);
            this.couponText.setVisibility(dealTypeIntCouponViewVISIBLEViewGONE);
                com.solranex.Bindings.price(this.dealValue, dealDealValue);
            this.imageView.setVisibility(imageViewViewGONEViewVISIBLE);
            // Unlike the home card, the image gets placeholder and broken-image drawables, and
            // loading is requested even when the URL was judged invalid.
            com.solranex.Bindings.imageUrl(this.imageView, dealImageUrl, getDrawableFromResource(this.imageView, R.drawable.image_holder), getDrawableFromResource(this.imageView, R.drawable.image_broken), (android.widget.ProgressBar)null);
            com.solranex.Bindings.validThru(this.validThruText, dealGetEndDate);
                // The menu binding receives the current deal, which is null when no deal has been
                // set.
                com.solranex.Bindings.popupMenu(this.more, deal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.owner, dealListingGetTitle);
            this.price.setVisibility(priceViewGONEViewVISIBLE);
                com.solranex.Bindings.price(this.realValue, dealRealValue);
                com.solranex.Bindings.strike(this.realValue, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dealName);
        }
    }

    @NonNull
    public static FeaturedDealItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeaturedDealItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FeaturedDealItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.featured_deal_item_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeaturedDealItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeaturedDealItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then validated by bind.
        return bind(inflater.inflate(R.layout.featured_deal_item_view, null, false), bindingComponent);
    }

    @NonNull
    public static FeaturedDealItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeaturedDealItemViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view is rejected unless it carries this layout's root tag, so a view from another
        // layout, or one with no tag, throws.
        if (!"layout/featured_deal_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeaturedDealItemViewBinding(bindingComponent, view);
    }
}
