/*
 * Binds one Listing and one Handlers object onto the listing detail screen, which holds a loading
 * view and an error view as included bindings. Setters store a variable, set a dirty bit and
 * request a rebind. executeBindings later writes the listing's texts, rating and gallery, hides
 * each optional row whose text is empty, and attaches six click listeners that call back into
 * Handlers with the current listing. Dirty bits: 0x1 error view changed, 0x2 loading view changed,
 * 0x4 listing, 0x8 handlers, 0x10 full invalidation.
 */
package com.solranex.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.R;
import com.solranex.model.Picture;
import com.solranex.model.module.Listing;
import com.solranex.ui.listing.detail.ListingDetailActivity;
import com.solranex.ui.widget.gallery.GalleryView;

import java.util.ArrayList;

/** Binds a Listing and the screen's click handlers onto act_listing_detail. */
public class ActListingDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView address;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final LinearLayout buttonEmail;
    @NonNull
    public final Button buttonSendEmail;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final SwipeRefreshLayout contentView;
    @NonNull
    public final TextView detailUrl;
    @Nullable
    public final ErrorViewBinding errorView;
    @NonNull
    public final GalleryView gallery;
    @Nullable
    public final BrandImageViewBinding loadingView;
    @NonNull
    public final WebView longDescriptionWebView;
    @NonNull
    public final ImageView mapBlur;
    @NonNull
    public final TextView moreInfo;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView phone;
    @NonNull
    public final AppCompatRatingBar rating;
    @NonNull
    public final TextView readMore;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final TextView website;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;
    private long mDirtyFlags = -1L;
    @Nullable
    private Listing mListing;
    @Nullable
    private ListingDetailActivity.Handlers mHandlers;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;

    static {
        // 24 binding slots: indexes 0 to 10 are tagged views in the layout, 11 and 12 are the two
        // includes placed inside the frame at index 2, and 13 to 23 are views found by id through
        // sViewsWithIds.
        sIncludes = new IncludedLayouts(24);
        sIncludes.setIncludes(2, new String[]{"brand_image_view", "error_view"}, new int[]{11, 12}, new int[]{R.layout.brand_image_view, R.layout.error_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarLayout, 13);
        sViewsWithIds.put(R.id.collapsing_toolbar, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.contentView, 16);
        sViewsWithIds.put(R.id.nestedScrollView, 17);
        sViewsWithIds.put(R.id.content, 18);
        sViewsWithIds.put(R.id.webView, 19);
        sViewsWithIds.put(R.id.longDescriptionWebView, 20);
        sViewsWithIds.put(R.id.mapBlur, 21);
        sViewsWithIds.put(R.id.buttonEmail, 22);
        sViewsWithIds.put(R.id.buttonSendEmail, 23);
    }

    public ActListingDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: id 0 is errorView and id 1 is loadingView, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        address = (TextView) bindings[5];
        // Views reached by their binding tag have that tag cleared once they are mapped.
        address.setTag(null);
        appbarLayout = (AppBarLayout) bindings[13];
        buttonEmail = (LinearLayout) bindings[22];
        buttonSendEmail = (Button) bindings[23];
        collapsingToolbar = (CollapsingToolbarLayout) bindings[14];
        content = (LinearLayout) bindings[18];
        contentView = (SwipeRefreshLayout) bindings[16];
        detailUrl = (TextView) bindings[8];
        detailUrl.setTag(null);
        errorView = (ErrorViewBinding) bindings[12];
        setContainedBinding(errorView);
        gallery = (GalleryView) bindings[1];
        gallery.setTag(null);
        loadingView = (BrandImageViewBinding) bindings[11];
        setContainedBinding(loadingView);
        longDescriptionWebView = (WebView) bindings[20];
        mapBlur = (ImageView) bindings[21];
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (FrameLayout) bindings[2];
        mboundView2.setTag(null);
        moreInfo = (TextView) bindings[10];
        moreInfo.setTag(null);
        nestedScrollView = (NestedScrollView) bindings[17];
        phone = (TextView) bindings[6];
        phone.setTag(null);
        rating = (AppCompatRatingBar) bindings[4];
        rating.setTag(null);
        readMore = (TextView) bindings[9];
        readMore.setTag(null);
        title = (TextView) bindings[3];
        title.setTag(null);
        toolbar = (Toolbar) bindings[15];
        webView = (WebView) bindings[19];
        website = (TextView) bindings[7];
        website.setTag(null);
        setRootTag(root);
        // Each clickable view gets one listener carrying the source id that
        // _internalCallbackOnClick switches on. The listeners are built before invalidateAll so
        // the first executeBindings can attach them.
        mCallback1 = new OnClickListener(1);
        mCallback2 = new OnClickListener(2);
        mCallback3 = new OnClickListener(3);
        mCallback4 = new OnClickListener(4);
        mCallback5 = new OnClickListener(5);
        mCallback6 = new OnClickListener(6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks a full rebind, which both rebinds the listing fields and attaches the
            // listeners; the includes are invalidated separately because they keep their own
            // flags.
            mDirtyFlags = 0x10L;
        }
        loadingView.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here.
        return loadingView.hasPendingBindings() || errorView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 and 14 are the ids the mapper names "listing" and "handlers"; any other id returns
        // false and is ignored.
        if (27 == variableId) {
            setListing((Listing) variable);
        } else if (14 == variableId) {
            setHandlers((ListingDetailActivity.Handlers) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListing(@Nullable Listing Listing) {
        this.mListing = Listing;
        synchronized (this) {
            // Setting the listing marks bit 0x4 even when the same object is passed again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public Listing getListing() {
        return mListing;
    }

    public void setHandlers(@Nullable ListingDetailActivity.Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            // Bit 0x8 is set, but neither mask tested in executeBindings contains it. The
            // listeners read mHandlers when clicked, so a new Handlers object takes effect on the
            // next click without a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public ListingDetailActivity.Handlers getHandlers() {
        return mHandlers;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both includes so they observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
            case 1:
                return onChangeLoadingView((BrandImageViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
        // Only field id 0 from the error view marks bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingView(BrandImageViewBinding LoadingView, int fieldId) {
        // Only field id 0 marks bit 0x2. Bits 0x1 and 0x2 just make a pass run: no mask in
        // executeBindings selects them, and the includes are executed on every pass anyway.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so setter calls made during binding set
        // bits for a next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Listing listing = mListing;
        ArrayList<Picture> listingGallery = null;
        String listingTitle = null;
        Float listingRating = null;
        float listingRatingFloat = 0.0f;
        String listingAddress = null;
        String listingPhone = null;
        String listingWebsite = null;
        String listingDetailUrl = null;
        int addressVisibility = 0;
        int phoneVisibility = 0;
        int websiteVisibility = 0;
        int detailUrlVisibility = 0;
        int longDescriptionVisibility = 0;
        // 0x14 covers a new listing (0x4) or a full invalidation (0x10). Example: after setListing
        // alone the flags are 0x4, and 0x4 & 0x14 is 0x4, so the values are recomputed; 0x4 & 0x10
        // is 0, so the listeners are left as they were.
        if ((dirtyFlags & 0x14L) != 0) {
            String listingLongDescription = null;
            // With a null listing every value stays null, so the texts are cleared, the rating
            // becomes 0 and each optional row tested below is hidden.
            if (listing != null) {
                listingGallery = listing.getGallery();
                listingTitle = listing.getTitle();
                listingRating = listing.getRating();
                listingAddress = listing.getAddress();
                listingPhone = listing.getPhone();
                listingWebsite = listing.getWebsite();
                listingDetailUrl = listing.getDetailUrl();
                listingLongDescription = listing.getLongDescription();
            }
            // safeUnbox turns a null rating into 0.
            listingRatingFloat = safeUnbox(listingRating);
            // A null or empty string hides its row; for example an address of "" gives GONE, while
            // a single space gives VISIBLE.
            addressVisibility = TextUtils.isEmpty(listingAddress) ? View.GONE : View.VISIBLE;
            phoneVisibility = TextUtils.isEmpty(listingPhone) ? View.GONE : View.VISIBLE;
            websiteVisibility = TextUtils.isEmpty(listingWebsite) ? View.GONE : View.VISIBLE;
            detailUrlVisibility = TextUtils.isEmpty(listingDetailUrl) ? View.GONE : View.VISIBLE;
            // The long description itself is not shown by this binding; it only decides whether
            // the read-more link appears.
            longDescriptionVisibility = TextUtils.isEmpty(listingLongDescription) ? View.GONE : View.VISIBLE;
        }
        // This uses the same mask as above, so the views are written exactly when their values
        // were computed.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(address, listingAddress);
            address.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(detailUrl, listingDetailUrl);
            detailUrl.setVisibility(detailUrlVisibility);
            // The gallery receives null when there is no listing.
            gallery.setPictures(listingGallery);
            TextViewBindingAdapter.setText(phone, listingPhone);
            phone.setVisibility(phoneVisibility);
            RatingBarBindingAdapter.setRating(rating, listingRatingFloat);
            readMore.setVisibility(longDescriptionVisibility);
            TextViewBindingAdapter.setText(title, listingTitle);
            TextViewBindingAdapter.setText(website, listingWebsite);
            website.setVisibility(websiteVisibility);
        }
        // Listeners are set only on full invalidation; they never need replacing, since each one
        // reads the current handlers and listing at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            detailUrl.setOnClickListener(mCallback4);
            moreInfo.setOnClickListener(mCallback6);
            phone.setOnClickListener(mCallback2);
            rating.setOnClickListener(mCallback1);
            readMore.setOnClickListener(mCallback5);
            website.setOnClickListener(mCallback3);
        }
        // The includes are executed on every pass, whatever the dirty bits are.
        executeBindingsOn(loadingView);
        executeBindingsOn(errorView);
    }

    /**
     * Reads the fields at click time, so clicks follow the latest setListing and setHandlers
     * calls. With no handlers the click does nothing, and with no listing the handlers receive
     * null or a null string.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ListingDetailActivity.Handlers handlers = mHandlers;
        Listing listing = mListing;
        if (handlers == null) {
            return;
        }
        // Source ids match the constructor's listeners: 1 rating, 2 phone, 3 website, 4 detail
        // url, 5 read more, 6 more info. The phone, website and detail url handlers get only the
        // string; the others get the whole listing.
        switch (sourceId) {
            case 1:
                handlers.onClickRating(listing);
                break;
            case 2:
                handlers.onClickCall(listing != null ? listing.getPhone() : null);
                break;
            case 3:
                handlers.onClickWebsite(listing != null ? listing.getWebsite() : null);
                break;
            case 4:
                handlers.onClickOpenUrl(listing != null ? listing.getDetailUrl() : null);
                break;
            case 5:
                handlers.onClickReadMore(listing);
                break;
            case 6:
                handlers.onClickMoreInfo(listing);
                break;
        }
    }

    /**
     * One listener class forwards a fixed source id, so the six views need no separate classes.
     */
    private final class OnClickListener implements View.OnClickListener {
        private final int mSourceId;

        OnClickListener(int sourceId) {
            mSourceId = sourceId;
        }

        @Override
        public void onClick(View callbackArg_0) {
            _internalCallbackOnClick(mSourceId, callbackArg_0);
        }
    }
}
