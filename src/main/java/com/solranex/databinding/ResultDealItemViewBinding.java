/*
 * Binds a Deal and the user's Location to a result card: setDeal marks bit 0x1, setUserLocation
 * bit 0x2 and invalidateAll bit 0x4, and executeBindings snapshots these flags and writes only the
 * views whose inputs changed. Deal fields are rebound under mask 0x5, the distance under 0x7
 * because it uses both the listing coordinates and the user location, and the strike on the
 * original price only under 0x4. A deal whose type matches the coupon type shows its coupon text
 * and hides the prices; every other deal does the reverse.
 */
package com.solranex.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import com.solranex.Bindings;
import com.solranex.Constants;
import com.solranex.R;
import com.solranex.model.Geo;
import com.solranex.model.module.Deal;
import com.solranex.model.module.Listing;

public class ResultDealItemViewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coupon_price_views, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout couponPriceViews;
    @NonNull
    public final android.widget.TextView couponText;
    @NonNull
    public final android.widget.ImageView imageView6;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView9;
    @NonNull
    public final android.widget.LinearLayout prices;
    @NonNull
    public final android.widget.TextView textView8;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private Deal mDeal;
    @Nullable
    private Location mUserLocation;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ResultDealItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 11 covers slots 0 to 10, including the id-only slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Unlike the other views, its tag is not cleared, since it is collected by id and carries
        // no bound data.
        this.couponPriceViews = (android.widget.LinearLayout) bindings[10];
        this.couponText = (android.widget.TextView) bindings[6];
        this.couponText.setTag(null);
        // The view in slot 1 receives the popup menu, while mboundView9 in slot 9 receives the
        // deal image.
        this.imageView6 = (android.widget.ImageView) bindings[1];
        this.imageView6.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.prices = (android.widget.LinearLayout) bindings[3];
        this.prices.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[7];
        this.textView8.setTag(null);
        this.textView9 = (android.widget.TextView) bindings[8];
        this.textView9.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is harmless because 0x4 falls inside every mask
                // executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first pass clears the 0x4 set by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 routes to setDeal and 44 to setUserLocation; any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setDeal((Deal) variable);
        }
        else if (44 == variableId) {
            setUserLocation((Location) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, which drives every deal-based view and, through mask 0x7, the distance.
     */
    public void setDeal(@Nullable Deal Deal) {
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
    /**
     * Marks bit 0x2, which only the distance binding tests, so a location change leaves the other
     * views untouched.
     */
    public void setUserLocation(@Nullable Location UserLocation) {
        this.mUserLocation = UserLocation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public Location getUserLocation() {
        return mUserLocation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so setters running during the update mark
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Deal deal = mDeal;
        Location userLocation = mUserLocation;
        java.lang.String dealCouponText = null;
        java.lang.String dealImageUrl = null;
        java.lang.String dealName = null;
        java.lang.String dealDealType = null;
        java.lang.String dealListingTitle = null;
        double dealRealValue = 0;
        double dealDealValue = 0;
        double geoLat = 0;
        double geoLng = 0;
        boolean dealImageUrlValid = false;
        boolean dealIsCoupon = false;
        boolean dealIsNotCoupon = false;
        int imageVisibility = 0;
        int couponTextVisibility = 0;
        int pricesVisibility = 0;
        Listing dealListing = null;
        Geo dealListingGeo = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Skipped when only the location changed; the locals then keep defaults, but the views
            // that use them are also skipped.
            if ((dirtyFlags & 0x5L) != 0) {

                    // A null deal leaves strings null and both prices 0.
                    if (deal != null) {
                        // read deal.couponText
                        dealCouponText = deal.getCouponText();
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
                    }

                    // read android.webkit.URLUtil.isValidUrl(deal.imageUrl)
                    dealImageUrlValid = URLUtil.isValidUrl(dealImageUrl);
                // Branch bits go only to the local copy; the writes below test only 0x4, 0x5 and
                // 0x7.
                if((dirtyFlags & 0x5L) != 0) {
                    if(dealImageUrlValid) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // The type is compared without case against the value of
                    // Constants.DealTypeEnum.COUPON; a null type counts as not a coupon, so prices
                    // show.
                    if (dealDealType != null) {
                        // read deal.dealType.equalsIgnoreCase(Constants.DealTypeEnum.COUPON.getDealType())
                        dealIsCoupon = dealDealType.equalsIgnoreCase(Constants.DealTypeEnum.COUPON.getDealType());
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(dealIsCoupon) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read android.webkit.URLUtil.isValidUrl(deal.imageUrl) ? View.VISIBLE : View.GONE
                    imageVisibility = ((dealImageUrlValid) ? (View.VISIBLE) : (View.GONE));
                    // coupons show their text instead of the prices
                    couponTextVisibility = ((dealIsCoupon) ? (View.VISIBLE) : (View.GONE));
                    dealIsNotCoupon = !dealIsCoupon;
                if((dirtyFlags & 0x5L) != 0) {
                    if(dealIsNotCoupon) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // Prices are VISIBLE exactly when the coupon text is GONE.
                    pricesVisibility = ((dealIsNotCoupon) ? (View.VISIBLE) : (View.GONE));
            }

                // Read under 0x7 rather than 0x5, so a location-only change still uses the current
                // deal's coordinates.
                if (deal != null) {
                    // read deal.listing
                    dealListing = deal.getListing();
                }

                if (dealListing != null) {
                    // read deal.listing.geo
                    dealListingGeo = dealListing.getGeo();
                }

                // A null deal, listing or geo leaves lat and lng at 0, and those zeros are passed
                // to the distance binding.
                if (dealListingGeo != null) {
                    // read deal.listing.geo.lat
                    geoLat = dealListingGeo.getLat();
                    // read deal.listing.geo.lng
                    geoLng = dealListingGeo.getLng();
                }

            // The listing title only feeds textView9, which is written under 0x5, so it is read
            // only then.
            if ((dirtyFlags & 0x5L) != 0) {
                if (dealListing != null) {
                    // read deal.listing.title
                    dealListingTitle = dealListing.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.couponText, dealCouponText);
            this.couponText.setVisibility(couponTextVisibility);
            Bindings.popupMenu(this.imageView6, deal);
            // The real value goes to mboundView4 and the deal value to mboundView5.
            Bindings.price(this.mboundView4, dealRealValue);
            Bindings.price(this.mboundView5, dealDealValue);
            this.mboundView9.setVisibility(imageVisibility);
            // The URL is passed even when rejected and the view is GONE; placeholder and
            // broken-image drawables come from resources.
            Bindings.imageUrl(this.mboundView9, dealImageUrl, getDrawableFromResource(mboundView9, R.drawable.image_holder), getDrawableFromResource(mboundView9, R.drawable.image_broken), (ProgressBar) null);
            this.prices.setVisibility(pricesVisibility);
            TextViewBindingAdapter.setText(this.textView9, dealListingTitle);
            TextViewBindingAdapter.setText(this.title, dealName);
        }
        // Only bit 0x4 applies the strike, which the constructor sets through invalidateAll, so it
        // runs on the first pass and after each invalidateAll, not on setDeal.
        if ((dirtyFlags & 0x4L) != 0) {

            Bindings.strike(this.mboundView4, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three bits reruns this, so both a new deal and a new location refresh the
            // distance.
            Bindings.distance(this.textView8, userLocation, geoLat, geoLng);
        }
    }
    @NonNull
    public static ResultDealItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultDealItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns the binding created for it.
        return android.databinding.DataBindingUtil.<ResultDealItemViewBinding>inflate(inflater, com.solranex.R.layout.result_deal_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ResultDealItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultDealItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks and binds the root through bind.
        return bind(inflater.inflate(com.solranex.R.layout.result_deal_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static ResultDealItemViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultDealItemViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, including null, throws before
        // a binding is made.
        if (!"layout/result_deal_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResultDealItemViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): deal
        flag 1 (0x2L): userLocation
        flag 2 (0x4L): null
    flag mapping end*/
}
