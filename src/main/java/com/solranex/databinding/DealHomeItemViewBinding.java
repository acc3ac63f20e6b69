/*
 * Binds one Deal to a card that shows an image, a title, a coupon text and a row of two prices.
 * setDeal stores the deal, sets dirty bit 0x1 and asks for a rebind, and invalidateAll sets bit
 * 0x2. executeBindings later takes and clears those bits under the object's lock, reads the deal
 * once and pushes its values into the views. A coupon deal shows the coupon text and hides the
 * prices, any other deal does the reverse, and the image shows only for a valid URL. The static
 * inflate and bind methods build an instance over the layout root.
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

public class DealHomeItemViewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means no view is looked up by id, so every bound view comes from its binding index
     * in mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView couponText;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.LinearLayout priceViews;
    @NonNull
    private final android.widget.TextView realValueText;
    @NonNull
    private final android.widget.TextView dealValueText;
    // variables
    @Nullable
    private Deal mDeal;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills 7 slots, and the casts below rely on that index order, with slot 0 being
     * the root card. The constructor ends with invalidateAll, so the views are filled on the first
     * pass even if setDeal is never called.
     */
    public DealHomeItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.couponText = (android.widget.TextView) bindings[6];
        // The lookup tag is cleared once the view is captured, which leaves the tag free on each
        // bound view.
        this.couponText.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.priceViews = (android.widget.LinearLayout) bindings[3];
        this.priceViews.setTag(null);
        this.realValueText = (android.widget.TextView) bindings[4];
        this.realValueText.setTag(null);
        this.dealValueText = (android.widget.TextView) bindings[5];
        this.dealValueText.setTag(null);
        // The binding is attached to the root view, so the root can later be mapped back to this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed, and no pending 0x1 is lost because
                // every deal-driven block in executeBindings also runs on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first executeBindings, because the
            // flags start with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted, the same id setDeal reports. Any other id returns false, and a
        // non-Deal value for id 12 fails at the cast.
        if (12 == variableId) {
            setDeal((Deal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeal(@Nullable Deal Deal) {
        // Views are not touched here: the deal is stored, bit 0x1 is marked under the lock,
        // listeners are notified, and the actual update waits for executeBindings. Null is
        // accepted and later shows null texts, 0.0 prices and a hidden image.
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
        // No observable fields are tracked, so edits made inside a Deal after setDeal reach the
        // views only after another setDeal or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setDeal arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponTextDealGetCouponText = null;
        java.lang.String titleTextDealGetTitle = null;
        double realValueTextDealPrice = 0.0;
        java.lang.String dealDealType = null;
        int dealValueTextViewGONEViewVISIBLE = 0;
        int imageViewViewGONEViewVISIBLE = 0;
        double dealValueTextDealPrice = 0.0;
        java.lang.String dealImageUrl = null;
        boolean validImageUrl = false;
        int dealTypeIntCouponViewVISIBLEViewGONE = 0;
        boolean dealTypeIntCoupon = false;
        Deal deal = mDeal;

		// Mask 0x3 covers both causes, either a new deal (0x1) or a full refresh (0x2).
		if ((dirtyFlags & 0x3L) != 0) {

			if (deal != null) {
				couponTextDealGetCouponText = deal.getCouponText();
				titleTextDealGetTitle = deal.getTitle();
				dealValueTextDealPrice = deal.getDealValue();
				realValueTextDealPrice = deal.getRealValue();
				dealImageUrl = deal.getImageUrl();
				dealDealType = deal.getDealType();
			}

			// isValidUrl returns false for a null URL, so a null deal or a deal without an image
			// URL ends with the image GONE.
			validImageUrl = android.webkit.URLUtil.isValidUrl(dealImageUrl);
			if((dirtyFlags & 0x3L) != 0) {
				if(validImageUrl) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}

			// The comparison ignores case, and a null type counts as not a coupon. For example,
			// with deal null the type is null, the flag is false, couponText becomes GONE and
			// priceViews becomes VISIBLE.
			dealTypeIntCoupon = (dealDealType) != null ? dealDealType.equalsIgnoreCase(Constants.DealTypeEnum.COUPON.getDealType()) : false;
			if((dirtyFlags & 0x3L) != 0) {
				if(dealTypeIntCoupon) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}

			imageViewViewGONEViewVISIBLE = validImageUrl ? android.view.View.VISIBLE : android.view.View.GONE;
			dealTypeIntCouponViewVISIBLEViewGONE = dealTypeIntCoupon ? android.view.View.VISIBLE : android.view.View.GONE;
			if((dirtyFlags & 0x3L) != 0) {
				if(!dealTypeIntCoupon) {
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}

			// prices are shown only for deals that are not coupons
			dealValueTextViewGONEViewVISIBLE = !dealTypeIntCoupon ? android.view.View.VISIBLE : android.view.View.GONE;
		}

        if ((dirtyFlags & 0x3L) != 0) {
            this.couponText.setVisibility(dealTypeIntCouponViewVISIBLEViewGONE);
            this.imageView.setVisibility(imageViewViewGONEViewVISIBLE);
            this.priceViews.setVisibility(dealValueTextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The image loader runs with the URL even when the view was just hidden, and it
                // gets no placeholder, error drawable or progress bar.
                com.solranex.Bindings.imageUrl(this.imageView, dealImageUrl, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null, (android.widget.ProgressBar)null);
                com.solranex.Bindings.price(this.realValueText, realValueTextDealPrice);
                com.solranex.Bindings.price(this.dealValueText, dealValueTextDealPrice);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The strike-through argument is always true, so it is applied only on a full refresh
            // (0x2). A pass triggered by setDeal alone skips it.
            com.solranex.Bindings.strike(this.realValueText, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponText, couponTextDealGetCouponText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextDealGetTitle);
        }
    }

    @NonNull
    public static DealHomeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealHomeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DealHomeItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.deal_home_item_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DealHomeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealHomeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.deal_home_item_view, null, false), bindingComponent);
    }

    @NonNull
    public static DealHomeItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealHomeItemViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted, and any other view, including
        // one with a null tag, throws.
        if (!"layout/deal_home_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DealHomeItemViewBinding(bindingComponent, view);
    }
}
