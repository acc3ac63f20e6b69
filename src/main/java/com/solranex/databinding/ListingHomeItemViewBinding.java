/*
 * Binds one Listing to a card view: the constructor maps the views, setListing stores the listing,
 * marks a dirty bit and schedules a rebind, and executeBindings later reads the listing and writes
 * text, visibility, image, menu and rating into the views. Pending work is kept in mDirtyFlags
 * under the object's lock; invalidateAll sets 0x4, setListing sets 0x1, and executeBindings acts
 * only when one of these (mask 0x5) is set. Each preview text shows only when non-empty, the
 * preview container shows when any preview is non-empty, and the address shows only when all three
 * are empty.
 */
package com.solranex.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import com.solranex.Bindings;
import com.solranex.model.module.Listing;

public class ListingHomeItemViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both null, telling mapBindings there are no included layouts and no extra views to collect
     * by id alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView address;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView preview1Text;
    @NonNull
    private final android.widget.TextView preview2Text;
    @NonNull
    private final android.widget.TextView preview3Text;
    @NonNull
    public final android.widget.ImageView more;
    @NonNull
    public final android.widget.LinearLayout quickDealPreviewContent;
    @NonNull
    public final android.support.v7.widget.AppCompatRatingBar rating;
    @NonNull
    public final android.widget.TextView title;

    // variables
    @Nullable
    private Listing mListing;
    /**
     * Stored by setPos and returned by getPos; executeBindings reads only mListing.
     */
    @Nullable
    private Integer mPos;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Array slots map as 0 root card, 1 image, 2 title, 3 more, 4 rating, 5 address, 6 preview
     * container, 7 to 9 the three preview texts; a layout change that moves a view must move its
     * index here too.
     */
    public ListingHomeItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 10 sizes the array, so it must exceed the highest slot used, 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.address = (android.widget.TextView) bindings[5];
        this.address.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.preview1Text = (android.widget.TextView) bindings[7];
        this.preview1Text.setTag(null);
        this.preview2Text = (android.widget.TextView) bindings[8];
        this.preview2Text.setTag(null);
        this.preview3Text = (android.widget.TextView) bindings[9];
        this.preview3Text.setTag(null);
        this.more = (android.widget.ImageView) bindings[3];
        this.more.setTag(null);
        this.quickDealPreviewContent = (android.widget.LinearLayout) bindings[6];
        this.quickDealPreviewContent.setTag(null);
        this.rating = (android.support.v7.widget.AppCompatRatingBar) bindings[4];
        this.rating.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        // Attaches this binding to the root view so the library can find it from that view later.
        setRootTag(root);
        // Replaces the -1L initial flags with 0x4 and schedules the first pass, so the views are
        // filled (from a null listing) even before setListing is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR drops other pending bits, which is harmless because 0x4 alone
        // satisfies every mask executeBindings tests.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x4 left by the constructor until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 routes to setListing and 33 to setPos; any other id returns false so the caller
        // knows this layout has no such variable.
        if (27 == variableId) {
            // The cast throws ClassCastException if the object is not a Listing; the same holds
            // for Integer below.
            setListing((Listing) variable);
        }
        else if (33 == variableId) {
            setPos((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores first, then marks bit 0x1 under the lock, then notifies and requests a rebind; the
     * rebind is scheduled rather than run here, so several setter calls before it share one
     * executeBindings pass.
     */
    public void setListing(@Nullable Listing Listing) {
        this.mListing = Listing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public Listing getListing() {
        return mListing;
    }
    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setPos(@Nullable Integer Pos) {
        this.mPos = Pos;
    }
    @Nullable
    public Integer getPos() {
        return mPos;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running during the view updates
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Listing listing = mListing;
        java.lang.String listingImageUrl = null;
        java.lang.String listingPreview1 = null;
        java.lang.String listingPreview2 = null;
        java.lang.String listingPreview3 = null;
        java.lang.String listingAddress = null;
        java.lang.String listingTitle = null;
        java.lang.Float listingRating = null;
        float listingRatingValue = 0f;
        boolean listingImageUrlValid = false;
        boolean listingPreview1Empty = false;
        boolean listingPreview2Empty = false;
        boolean listingPreview3Empty = false;
        boolean listingPreview1NotEmpty = false;
        boolean listingPreview2NotEmpty = false;
        boolean listingPreview3NotEmpty = false;
        boolean listingPreviews12Empty = false;
        boolean listingPreviews12NotEmpty = false;
        boolean listingPreviewsAllEmpty = false;
        boolean listingPreviewsAnyNotEmpty = false;
        int imageVisibility = 0;
        int preview1Visibility = 0;
        int preview2Visibility = 0;
        int preview3Visibility = 0;
        int addressVisibility = 0;
        int quickDealPreviewVisibility = 0;

        // Bit 0x1 (new listing) or 0x4 (full invalidate); with neither set, every value below
        // keeps its default and no view is written.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null listing every string stays null and the rating stays null, which
                // later gives empty previews, a hidden image and a rating of 0f.
                if (listing != null) {
                    // read listing.preview1
                    listingPreview1 = listing.getPreview1();
                    // read listing.preview3
                    listingPreview3 = listing.getPreview3();
                    // read listing.rating
                    listingRating = listing.getRating();
                    // read listing.imageUrl
                    listingImageUrl = listing.getImageUrl();
                    // read listing.preview2
                    listingPreview2 = listing.getPreview2();
                    // read listing.address
                    listingAddress = listing.getAddress();
                    // read listing.title
                    listingTitle = listing.getTitle();
                }

                // read TextUtils.isEmpty(listing.preview1)
                listingPreview1Empty = TextUtils.isEmpty(listingPreview1);
                // read TextUtils.isEmpty(listing.preview3)
                listingPreview3Empty = TextUtils.isEmpty(listingPreview3);
                // read ViewDataBinding.safeUnbox(listing.rating)
                listingRatingValue = ViewDataBinding.safeUnbox(listingRating);
                // read android.webkit.URLUtil.isValidUrl(listing.imageUrl)
                listingImageUrlValid = URLUtil.isValidUrl(listingImageUrl);
                // read TextUtils.isEmpty(listing.preview2)
                listingPreview2Empty = TextUtils.isEmpty(listingPreview2);
            // These branch bits are set only on the local copy of the flags; the view writes
            // further down depend only on the 0x5 test, not on them.
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreview1Empty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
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

                // read !TextUtils.isEmpty(listing.preview1)
                listingPreview1NotEmpty = !listingPreview1Empty;
                // read !TextUtils.isEmpty(listing.preview3)
                listingPreview3NotEmpty = !listingPreview3Empty;
                // read android.webkit.URLUtil.isValidUrl(listing.imageUrl) ? View.VISIBLE : View.GONE
                imageVisibility = ((listingImageUrlValid) ? (View.VISIBLE) : (View.GONE));
                // read !TextUtils.isEmpty(listing.preview2)
                listingPreview2NotEmpty = !listingPreview2Empty;
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreview1NotEmpty) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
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
                preview1Visibility = ((listingPreview1NotEmpty) ? (View.VISIBLE) : (View.GONE));
                // read !TextUtils.isEmpty(listing.preview2) ? View.VISIBLE : View.GONE
                preview2Visibility = ((listingPreview2NotEmpty) ? (View.VISIBLE) : (View.GONE));
                // read !TextUtils.isEmpty(listing.preview3) ? View.VISIBLE : View.GONE
                preview3Visibility = ((listingPreview3NotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Combines the first two previews: previews12Empty is true only when both are empty,
        // previews12NotEmpty when either has text.
        if ((dirtyFlags & 0x5L) != 0) {

                // read TextUtils.isEmpty(listing.preview1) ? TextUtils.isEmpty(listing.preview2) : false
                listingPreviews12Empty = ((listingPreview1Empty) ? (listingPreview2Empty) : (false));
                // read !TextUtils.isEmpty(listing.preview1) ? true : !TextUtils.isEmpty(listing.preview2)
                listingPreviews12NotEmpty = ((listingPreview1NotEmpty) ? (true) : (listingPreview2NotEmpty));
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreviews12Empty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreviews12NotEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Folds in the third preview; for example preview1 "A", preview2 null and preview3 "" give
        // anyNotEmpty true and allEmpty false, so the container shows and the address hides.
        if ((dirtyFlags & 0x5L) != 0) {

                // read any of the previews is not empty
                listingPreviewsAnyNotEmpty = ((listingPreviews12NotEmpty) ? (true) : (listingPreview3NotEmpty));
                // read all of the previews are empty
                listingPreviewsAllEmpty = ((listingPreviews12Empty) ? (listingPreview3Empty) : (false));
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreviewsAnyNotEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(listingPreviewsAllEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // The container is GONE only when all three previews are empty, which is exactly
                // when the address becomes VISIBLE, so at most one of the two shows.
                quickDealPreviewVisibility = ((listingPreviewsAnyNotEmpty) ? (View.VISIBLE) : (View.GONE));
                // the address is only shown when there is no preview text
                addressVisibility = ((listingPreviewsAllEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Every view is rewritten whenever the listing changes or all is invalidated; no view has
        // a narrower mask.
        if ((dirtyFlags & 0x5L) != 0) {

            // The address text is set even while the view is GONE, so it is already correct if the
            // visibility flips.
            TextViewBindingAdapter.setText(this.address, listingAddress);
            this.address.setVisibility(addressVisibility);
            this.image.setVisibility(imageVisibility);
            // The URL is passed even when URLUtil rejected it and the image is GONE; no
            // placeholder, error drawable or progress bar is supplied.
            Bindings.imageUrl(this.image, listingImageUrl, (Drawable) null, (Drawable) null, (ProgressBar) null);
            TextViewBindingAdapter.setText(this.preview1Text, listingPreview1);
            this.preview1Text.setVisibility(preview1Visibility);
            TextViewBindingAdapter.setText(this.preview2Text, listingPreview2);
            this.preview2Text.setVisibility(preview2Visibility);
            TextViewBindingAdapter.setText(this.preview3Text, listingPreview3);
            this.preview3Text.setVisibility(preview3Visibility);
            // Receives the whole listing, which may be null.
            Bindings.popupMenu(this.more, listing);
            this.quickDealPreviewContent.setVisibility(quickDealPreviewVisibility);
            // Visibility is decided from the listing first, then the value is set; safeUnbox turns
            // a null rating into 0f.
            Bindings.ratingVisibility(this.rating, listing);
            RatingBarBindingAdapter.setRating(this.rating, listingRatingValue);
            TextViewBindingAdapter.setText(this.title, listingTitle);
        }
    }
    @NonNull
    public static ListingHomeItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListingHomeItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns the binding created for it.
        return android.databinding.DataBindingUtil.<ListingHomeItemViewBinding>inflate(inflater, com.solranex.R.layout.listing_home_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListingHomeItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListingHomeItemViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks and binds the root through bind.
        return bind(inflater.inflate(com.solranex.R.layout.listing_home_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static ListingHomeItemViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListingHomeItemViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag string; any other tag, including null, throws
        // instead of binding the wrong layout.
        if (!"layout/listing_home_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListingHomeItemViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listing
        flag 1 (0x2L): pos
        flag 2 (0x4L): null
    flag mapping end*/
}
