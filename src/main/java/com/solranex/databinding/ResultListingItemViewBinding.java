/*
 * Binds one search-result card to a Listing and the user's Location. It puts the listing's title,
 * address, phone, rating, image, deal badge and up to three preview lines into the card's views,
 * and fills a distance label from the location and the listing's coordinates. The two setters
 * store their variable, set a bit in the shared mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them and refreshes only the views whose inputs
 * changed. Instances come from the static inflate and bind factories, which build the binding and
 * at once schedule a full first pass.
 */
package com.solranex.databinding;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.solranex.R;
import com.solranex.model.module.Listing;

public class ResultListingItemViewBinding extends android.databinding.ViewDataBinding {

    /**
     * Both are passed as null to mapBindings, so it gets no included layouts and no id table to
     * resolve views from.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView address;
    @NonNull
    public final android.widget.TextView distance;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.LinearLayout quickDealPreviewContent;
    @NonNull
    public final android.support.v7.widget.AppCompatRatingBar ratingBar;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView title;
    @Nullable
    private Listing mListing;
    @Nullable
    private Location mUserLocation;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ResultListingItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 13 slots are indexed by each view's position in the layout, for example 1 is the
        // title, 6 the address and 0 the root card.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.address = (android.widget.TextView) bindings[6];
        // Each view's tag is cleared once the view has been taken from the mapped array; the same
        // holds for the twelve assignments below.
        this.address.setTag(null);
        this.distance = (android.widget.TextView) bindings[3];
        this.distance.setTag(null);
        this.imageView3 = (android.widget.ImageView) bindings[5];
        this.imageView3.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.quickDealPreviewContent = (android.widget.LinearLayout) bindings[7];
        this.quickDealPreviewContent.setTag(null);
        this.ratingBar = (android.support.v7.widget.AppCompatRatingBar) bindings[2];
        this.ratingBar.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[4];
        this.textView10.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        // The root must carry this binding before invalidateAll schedules the first pass, which
        // refreshes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags instead of OR-ing them, because 0x4 falls inside both the 0x5 and the
        // 0x7 masks, so the next pass refreshes everything whatever was pending.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll has left a bit that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setListing((Listing) variable);
        }
        else if (44 == variableId) {
            setUserLocation((Location) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListing(@Nullable Listing Listing) {
        // The field is written before the flag is set, so the pass that sees bit 0x1 reads the new
        // listing.
        this.mListing = Listing;
        synchronized(this) {
            // Bit 0x1 matches both the 0x5 and the 0x7 masks, so a new listing refreshes every
            // listing-driven view and also the distance.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public Listing getListing() {
        return mListing;
    }
    public void setUserLocation(@Nullable Location UserLocation) {
        // The field is written before bit 0x2 is set, for the same reason as in setListing.
        this.mUserLocation = UserLocation;
        synchronized(this) {
            // Bit 0x2 matches only the 0x7 mask. A location-only change therefore re-reads the
            // listing's geo and updates the distance, and leaves the other views untouched.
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
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the listing is null, because the reads
        // below are then skipped.
        boolean listingIsHasDeal = false;
        java.lang.String listingPreview1 = null;
        java.lang.String listingPreview2 = null;
        java.lang.String listingPreview3 = null;
        java.lang.Float listingRating = null;
        java.lang.String listingImageUrl = null;
        java.lang.String listingPhone = null;
        java.lang.String listingAddress = null;
        java.lang.String listingTitle = null;
        int listingHasDealVisibility = 0;
        boolean listingPreview1Empty = false;
        boolean listingPreview2Empty = false;
        boolean listingPreview3Empty = false;
        float listingRatingFloat = 0.0f;
        boolean listingImageUrlValid = false;
        boolean listingPreview1NotEmpty = false;
        boolean listingPreview2NotEmpty = false;
        boolean listingPreview3NotEmpty = false;
        int listingImageUrlVisibility = 0;
        int listingPreview1Visibility = 0;
        int listingPreview2Visibility = 0;
        int listingPreview3Visibility = 0;
        boolean listingPreview1And2Empty = false;
        boolean listingPreview1Or2NotEmpty = false;
        boolean listingAllPreviewsEmpty = false;
        boolean listingAnyPreviewNotEmpty = false;
        int addressVisibility = 0;
        int quickDealPreviewVisibility = 0;
        com.solranex.model.Geo listingGeo = null;
        double listingGeoLat = 0.0;
        double listingGeoLng = 0.0;
        Listing listing = mListing;
        Location userLocation = mUserLocation;

        // True for any pending change, since 0x7 covers bits 0x1, 0x2 and 0x4.
        if ((dirtyFlags & 0x7L) != 0) {

            // True when the listing changed (0x1) or everything was invalidated (0x4); a
            // location-only change skips this block.
            if ((dirtyFlags & 0x5L) != 0) {

                // A null listing leaves every string null, so the TextUtils.isEmpty checks below
                // all return true.
                if (listing != null) {
                    // read listing.hasDeal
                    listingIsHasDeal = listing.isHasDeal();
                    // read listing.preview1
                    listingPreview1 = listing.getPreview1();
                    // read listing.preview3
                    listingPreview3 = listing.getPreview3();
                    // read listing.rating
                    listingRating = listing.getRating();
                    // read listing.imageUrl
                    listingImageUrl = listing.getImageUrl();
                    // read listing.phone
                    listingPhone = listing.getPhone();
                    // read listing.preview2
                    listingPreview2 = listing.getPreview2();
                    // read listing.address
                    listingAddress = listing.getAddress();
                    // read listing.title
                    listingTitle = listing.getTitle();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(listingIsHasDeal) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read listing.hasDeal ? View.VISIBLE : View.GONE
                listingHasDealVisibility = listingIsHasDeal ? android.view.View.VISIBLE : android.view.View.GONE;
                // read TextUtils.isEmpty(listing.preview1)
                listingPreview1Empty = android.text.TextUtils.isEmpty(listingPreview1);
                // read TextUtils.isEmpty(listing.preview3)
                listingPreview3Empty = android.text.TextUtils.isEmpty(listingPreview3);
                // read listing.rating, null as 0.0f
                listingRatingFloat = android.databinding.ViewDataBinding.safeUnbox(listingRating);
                // read URLUtil.isValidUrl(listing.imageUrl)
                listingImageUrlValid = android.webkit.URLUtil.isValidUrl(listingImageUrl);
                // read TextUtils.isEmpty(listing.preview2)
                listingPreview2Empty = android.text.TextUtils.isEmpty(listingPreview2);
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreview1Empty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(listingImageUrlValid) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // For example, with preview1 "x" and the other two previews null, only preview1
                // becomes VISIBLE.
                listingPreview1NotEmpty = !listingPreview1Empty;
                listingPreview3NotEmpty = !listingPreview3Empty;
                // read URLUtil.isValidUrl(listing.imageUrl) ? View.VISIBLE : View.GONE
                listingImageUrlVisibility = listingImageUrlValid ? android.view.View.VISIBLE : android.view.View.GONE;
                listingPreview2NotEmpty = !listingPreview2Empty;
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreview1NotEmpty) {
                        dirtyFlags |= 0x400000L | 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200000L | 0x800000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreview3NotEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreview2NotEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read !TextUtils.isEmpty(listing.preview1) ? View.VISIBLE : View.GONE
                listingPreview1Visibility = listingPreview1NotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                // read !TextUtils.isEmpty(listing.preview3) ? View.VISIBLE : View.GONE
                listingPreview3Visibility = listingPreview3NotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                // read !TextUtils.isEmpty(listing.preview2) ? View.VISIBLE : View.GONE
                listingPreview2Visibility = listingPreview2NotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Read under the 0x7 mask, so a location-only change still picks up the current
            // coordinates.
            if (listing != null) {
                // read listing.geo
                listingGeo = listing.getGeo();
            }
                // With no listing or no geo, lat and lng stay 0.0 and are passed to
                // Bindings.distance as such.
                if((listingGeo) != null) {
                    // read listing.geo.lat
                    listingGeoLat = listingGeo.getLat();
                    // read listing.geo.lng
                    listingGeoLng = listingGeo.getLng();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // These pairwise results feed the three-way checks in the next block.
            listingPreview1And2Empty = listingPreview1Empty && listingPreview2Empty;
            listingPreview1Or2NotEmpty = listingPreview1NotEmpty || listingPreview2NotEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreview1And2Empty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreview1Or2NotEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The preview container and the address are complementary: the address shows only when
            // all three previews are empty, and the container only when at least one is not.
            listingAnyPreviewNotEmpty = listingPreview3NotEmpty || listingPreview1Or2NotEmpty;
            listingAllPreviewsEmpty = listingPreview3Empty && listingPreview1And2Empty;
            if((dirtyFlags & 0x5L) != 0) {
                if(listingAnyPreviewNotEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(listingAllPreviewsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // the preview block is shown when any preview has text
            quickDealPreviewVisibility = listingAnyPreviewNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            // the address is shown only when there is no preview text
            addressVisibility = listingAllPreviewsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Pushes every listing-derived value, for both a new listing and a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, listingAddress);
            this.address.setVisibility(addressVisibility);
            com.solranex.Bindings.popupMenu(this.imageView3, listing);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, listingPreview3);
            this.mboundView10.setVisibility(listingPreview3Visibility);
            this.mboundView11.setVisibility(listingImageUrlVisibility);
            // The listing image is loaded with image_holder and image_broken as its drawables even
            // when the view is GONE because of an invalid URL.
            com.solranex.Bindings.imageUrl(this.mboundView11, listingImageUrl, getDrawableFromResource(mboundView11, R.drawable.image_holder), getDrawableFromResource(mboundView11, R.drawable.image_broken), null);
            this.mboundView12.setVisibility(listingHasDealVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, listingPreview1);
            this.mboundView8.setVisibility(listingPreview1Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, listingPreview2);
            this.mboundView9.setVisibility(listingPreview2Visibility);
            this.quickDealPreviewContent.setVisibility(quickDealPreviewVisibility);
            // Bindings.ratingVisibility receives the whole listing, which may be null.
            com.solranex.Bindings.ratingVisibility(this.ratingBar, listing);
            // A null rating has already been unboxed to 0.0f, so the bar is never given a null.
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, listingRatingFloat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, listingPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, listingTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any change, so both a new listing and a new location refresh the distance
            // label.
            com.solranex.Bindings.distance(this.distance, userLocation, listingGeoLat, listingGeoLng);
        }
    }

    @NonNull
    public static ResultListingItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultListingItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding it
        // creates.
        return android.databinding.DataBindingUtil.<ResultListingItemViewBinding>inflate(inflater, com.solranex.R.layout.result_listing_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ResultListingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultListingItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the new view
        // through bind.
        return bind(inflater.inflate(com.solranex.R.layout.result_listing_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static ResultListingItemViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultListingItemViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout or with a changed tag
        // throws RuntimeException.
        if (!"layout/result_listing_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResultListingItemViewBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding observes no fields; changes arrive only through the two
        // setters.
        return false;
    }
}
