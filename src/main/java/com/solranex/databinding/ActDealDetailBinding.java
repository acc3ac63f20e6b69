/*
 * Binds a Deal to the deal-detail screen. The constructor collects the views of an inflated
 * act_deal_detail layout, and setDeal stores the deal, marks it dirty and asks for a rebind.
 * executeBindings then reads every deal field once, derives texts and visibility values from them,
 * and pushes them into the views. After that it runs the bindings of the three included layouts. A
 * long bit mask, mDirtyFlags, guarded by a lock on this object, records what changed: bit 1
 * errorView, bit 2 loadingView, bit 4 the deal, bit 8 a full invalidate. Views are touched only
 * when bit 4 or bit 8 is present.
 */
package com.solranex.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solranex.Bindings;
import com.solranex.Constants;
import com.solranex.R;
import com.solranex.model.Redeem;
import com.solranex.model.module.Deal;
import com.solranex.model.module.Listing;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds typed references to the screen's views and the three included sub-bindings. Callers use
 * the public fields directly, while the mboundView fields only receive values inside
 * executeBindings.
 */
public class ActDealDetailBinding extends ViewDataBinding {
    /**
     * Describes which layouts are included into which parent slot; it is filled once in the static
     * block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings can still find those views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final Button buttonSendTo;
    @NonNull
    public final FlexboxLayout categories;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final SwipeRefreshLayout contentView;
    @NonNull
    public final TextView couponText;
    @Nullable
    public final ErrorViewBinding errorView;
    @NonNull
    public final FrameLayout footer;
    @NonNull
    public final ImageView dealImage;
    @Nullable
    public final BrandImageViewBinding loadingView;
    @NonNull
    public final TextView description;
    @NonNull
    public final ProgressBar loadingRedeem;
    @NonNull
    public final TextView readMore;
    @NonNull
    public final TextView redeemErrorView;
    @NonNull
    public final AppCompatButton redeemLayout;
    @NonNull
    public final LinearLayout redeemedLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtRedeemCode;
    /**
     * Binding of the listing layout included inside content; it receives the deal's listing on
     * each rebind.
     */
    @Nullable
    private final ListingOfferedViewBinding mboundView5;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Starts with all bits set, so anything checking before the constructor's invalidateAll still
     * sees pending work. It is cleared to zero at the start of each executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Current deal, which may be null; in that case executeBindings falls back to default values
     * and hides the footer.
     */
    @Nullable
    private Deal mDeal;

    static {
        // The array has 32 slots: indices 0-21 are views with expressions, 22-24 are included
        // bindings, and 25-31 are the views listed in sViewsWithIds below.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // Slot 5, the content LinearLayout, hosts listing_offered_view, whose binding lands at
        // index 22.
        sIncludes.setIncludes(5, new String[]{"listing_offered_view"}, new int[]{22}, new int[]{R.layout.listing_offered_view});
        // Slot 4, a FrameLayout, hosts both brand_image_view and error_view at indices 23 and 24;
        // the order of the name, index and layout arrays must match.
        sIncludes.setIncludes(4, new String[]{"brand_image_view", "error_view"}, new int[]{23, 24}, new int[]{R.layout.brand_image_view, R.layout.error_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarLayout, 25);
        sViewsWithIds.put(R.id.collapsing_toolbar, 26);
        sViewsWithIds.put(R.id.toolbar, 27);
        sViewsWithIds.put(R.id.contentView, 28);
        sViewsWithIds.put(R.id.buttonSendTo, 29);
        sViewsWithIds.put(R.id.loadingRedeem, 30);
        sViewsWithIds.put(R.id.redeemErrorView, 31);
    }

    /**
     * Expects a root tagged as act_deal_detail; bind checks this before calling.
     */
    public ActDealDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields, matching the two cases (errorView and
        // loadingView) handled in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once and fills a 32-entry array indexed as set up in the static
        // block. Each field below is a cast of one entry, so an index that does not match the
        // layout causes a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        appbarLayout = (AppBarLayout) bindings[25];
        buttonSendTo = (Button) bindings[29];
        categories = (FlexboxLayout) bindings[12];
        // Clearing the tag removes the binding marker the layout put on the view, so it is not
        // mistaken for a layout root later.
        categories.setTag(null);
        collapsingToolbar = (CollapsingToolbarLayout) bindings[26];
        content = (LinearLayout) bindings[5];
        content.setTag(null);
        contentView = (SwipeRefreshLayout) bindings[28];
        couponText = (TextView) bindings[11];
        couponText.setTag(null);
        dealImage = (ImageView) bindings[1];
        dealImage.setTag(null);
        description = (TextView) bindings[14];
        description.setTag(null);
        errorView = (ErrorViewBinding) bindings[24];
        // Registers the include as a child, so its lifecycle owner and pending state follow this
        // binding.
        setContainedBinding(errorView);
        footer = (FrameLayout) bindings[18];
        footer.setTag(null);
        loadingRedeem = (ProgressBar) bindings[30];
        loadingView = (BrandImageViewBinding) bindings[23];
        setContainedBinding(loadingView);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView10 = (TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView13 = (TextView) bindings[13];
        mboundView13.setTag(null);
        mboundView16 = (TextView) bindings[16];
        mboundView16.setTag(null);
        mboundView17 = (TextView) bindings[17];
        mboundView17.setTag(null);
        mboundView2 = (View) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (FrameLayout) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (ListingOfferedViewBinding) bindings[22];
        setContainedBinding(mboundView5);
        mboundView6 = (LinearLayout) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (TextView) bindings[9];
        mboundView9.setTag(null);
        readMore = (TextView) bindings[15];
        readMore.setTag(null);
        redeemErrorView = (TextView) bindings[31];
        redeemLayout = (AppCompatButton) bindings[19];
        redeemLayout.setTag(null);
        redeemedLayout = (LinearLayout) bindings[20];
        redeemedLayout.setTag(null);
        toolbar = (Toolbar) bindings[27];
        txtRedeemCode = (TextView) bindings[21];
        txtRedeemCode.setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        // Marks everything dirty, so the first frame draws the screen even before any deal is set.
        invalidateAll();
    }

    @NonNull
    public static ActDealDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActDealDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActDealDetailBinding>inflate(inflater, R.layout.act_deal_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActDealDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActDealDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without attaching to a parent and then binds, which reuses the tag check in
        // bind.
        return ActDealDetailBinding.bind(inflater.inflate(R.layout.act_deal_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActDealDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActDealDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of act_deal_detail carries this tag; any other view, including one from a
        // different variant of the layout, is rejected.
        if ("layout/act_deal_detail_0".equals(view.getTag())) {
            return new ActDealDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask instead of ORing into it, so pending child-change bits 1 and 2
            // are dropped. The includes are invalidated right below, so they still rebind.
            mDirtyFlags = 8;
        }
        // Includes keep their own dirty state, so each is invalidated separately before the single
        // rebind request.
        mboundView5.invalidateAll();
        loadingView.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags first, under the lock, and then asks each include,
            // so a change in any one child still reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the generated id of the "deal" variable
        if (12 == variableId) {
            setDeal((Deal) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replacing the deal re-renders the whole screen, because every view update in executeBindings
     * depends on bit 4 or bit 8.
     */
    public void setDeal(@Nullable Deal Deal) {
        this.mDeal = Deal;
        synchronized (this) {
            // Bit 4 together with bit 8 forms the 0xc mask that executeBindings tests before
            // touching any view.
            mDirtyFlags |= 4;
        }
        // Notifies observers of property id 12, the deal variable, before scheduling the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public Deal getDeal() {
        return mDeal;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to every include, so all of them follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is errorView and 1 is loadingView; any other id is ignored and reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
            case 1:
                return onChangeLoadingView((BrandImageViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
        // Field id 0 means the child reported a change of all its properties. Only that case sets
        // the bit; changes to a specific property return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingView(BrandImageViewBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the mask in one locked step, so changes that arrive during
        // binding are kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Deal deal = mDeal;
        int dealAmount = 0;
        String dealImageUrl = null;
        Date dealEndDate = null;
        ArrayList dealListingCategories = null;
        int dealUnlimitedViewGoneViewVisible = 0;
        String dealCouponText = null;
        int typeEqualsCouponViewVisibleViewGone = 0;
        boolean dealAmountGreaterThanZero = false;
        String dealConditions = null;
        String dealDescription = null;
        int conditionsEmptyViewGoneViewVisible = 0;
        int dealNotNullViewVisibleViewGone = 0;
        boolean dealAmountEqualsZero = false;
        boolean dealUnlimited = false;
        String stringDiscount = null;
        double dealDealValue = 0.0;
        double dealRealValue = 0.0;
        int notCouponViewVisibleViewGone = 0;
        Spanned redeemCodeMessageHtml = null;
        Listing dealListing = null;
        String dealTitle = null;
        int longDescriptionEmptyViewGoneViewVisible = 0;
        int imageUrlValidViewVisibleViewGone = 0;
        int redeemCodeEmptyViewGoneViewVisible = 0;
        // Derived values are computed only when the deal changed or a full invalidate happened.
        // Otherwise the locals keep their defaults and the view block below is skipped as well.
        if ((dirtyFlags & 0xcL) != 0) {
            int dealDiscount;
            String dealLongDescription;
            Redeem dealRedeem;
            String dealType;
            // A null deal leaves every value at its default: amount 0, no URL, not unlimited, and
            // not a coupon.
            if (deal != null) {
                dealEndDate = deal.getEndDate();
                dealCouponText = deal.getCouponText();
                dealTitle = deal.getTitle();
                dealDealValue = deal.getDealValue();
                dealRealValue = deal.getRealValue();
                dealDescription = deal.getDescription();
                dealDiscount = deal.getDiscount();
                dealRedeem = deal.getRedeem();
                dealImageUrl = deal.getImageUrl();
                dealUnlimited = deal.isUnlimited();
                dealAmount = deal.getAmount();
                dealConditions = deal.getConditions();
                dealLongDescription = deal.getLongDescription();
                dealType = deal.getDealType();
                dealListing = deal.getListing();
            }
            else {
                dealDiscount = 0;
                dealLongDescription = null;
                dealRedeem = null;
                dealType = null;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // Branch bits such as this one are recorded in the local copy of the mask. Of
                // these, only 0x100000 (amount not zero) is read later, to decide whether the
                // plural text is built.
                if (dealUnlimited) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            boolean dealNotNull = deal != null;
            if ((dirtyFlags & 0xcL) != 0) {
                if (dealNotNull) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Formats the discount into the discount string resource; with a null deal the
            // discount is 0.
            stringDiscount = mboundView9.getResources().getString(R.string.discount, dealDiscount);
            // A URL that fails this check makes the view at slot 2 GONE further down.
            boolean imageUrlValidUrl = URLUtil.isValidUrl(dealImageUrl);
            dealUnlimitedViewGoneViewVisible = dealUnlimited ? View.GONE : View.VISIBLE;
            dealAmountGreaterThanZero = dealAmount > 0;
            // Zero and above-zero amounts are tracked separately. A negative amount makes both
            // false, so redeem then depends only on the unlimited flag, and the plural text is
            // still built.
            dealAmountEqualsZero = dealAmount == 0;
            boolean conditionsEmpty = TextUtils.isEmpty(dealConditions);
            boolean longDescriptionEmpty = TextUtils.isEmpty(dealLongDescription);
            dealNotNullViewVisibleViewGone = dealNotNull ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0xcL) != 0) {
                if (imageUrlValidUrl) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (dealAmountGreaterThanZero) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (dealAmountEqualsZero) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (conditionsEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (longDescriptionEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            String redeemCode = null;
            if (dealRedeem != null) {
                redeemCode = dealRedeem.getCode();
            }
            boolean typeEqualsCoupon = false;
            if (dealType != null) {
                // Compares case-insensitively with the COUPON type value; a null type counts as
                // not a coupon, which shows the price block instead of the coupon text.
                typeEqualsCoupon = dealType.equalsIgnoreCase(Constants.DealTypeEnum.COUPON.getDealType());
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (typeEqualsCoupon) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // Categories come from the deal's listing; without a listing, the chip binding
            // receives null.
            dealListingCategories = dealListing != null ? dealListing.getCategories() : null;
            imageUrlValidViewVisibleViewGone = imageUrlValidUrl ? View.VISIBLE : View.GONE;
            conditionsEmptyViewGoneViewVisible = conditionsEmpty ? View.GONE : View.VISIBLE;
            longDescriptionEmptyViewGoneViewVisible = longDescriptionEmpty ? View.GONE : View.VISIBLE;
            boolean redeemCodeEmpty = TextUtils.isEmpty(redeemCode);
            // The code is formatted into a message and parsed as HTML below, so markup in the
            // string resource renders in txtRedeemCode.
            String redeemCodeMessage = txtRedeemCode.getResources().getString(R.string.redeem_code_message, redeemCode);
            typeEqualsCouponViewVisibleViewGone = typeEqualsCoupon ? View.VISIBLE : View.GONE;
            boolean notCoupon = !typeEqualsCoupon;
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags = redeemCodeEmpty ? dirtyFlags | 0x2000L : dirtyFlags | 0x1000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags = notCoupon ? dirtyFlags | 0x800000L : dirtyFlags | 0x400000L;
            }
            redeemCodeEmptyViewGoneViewVisible = redeemCodeEmpty ? View.GONE : View.VISIBLE;
            redeemCodeMessageHtml = Html.fromHtml(redeemCodeMessage);
            notCouponViewVisibleViewGone = notCoupon ? View.VISIBLE : View.GONE;
        }
        boolean redeemEnabled = false;
        if ((dirtyFlags & 0xcL) != 0) {
            // Redeem is enabled when stock remains or the deal is unlimited. For example, amount 0
            // with unlimited gives true, and amount 0 without unlimited gives false.
            redeemEnabled = dealAmountGreaterThanZero ? true : dealUnlimited;
        }
        String mboundView10Text = null;
        // For example, amount 3 sets bit 0x100000, so the plural resource is formatted with
        // quantity 3 and argument 3. Amount 0 skips this step and takes the sold-out text below.
        if ((dirtyFlags & 0x100000L) != 0) {
            mboundView10Text = mboundView10.getResources().getQuantityString(R.plurals._x_deals, dealAmount, dealAmount);
        }
        // The sold-out text overrides the count text. When the deal did not change, the text stays
        // null but is never applied, because the view block is skipped too.
        if ((dirtyFlags & 0xcL) != 0) {
            if (dealAmountEqualsZero) {
                mboundView10Text = mboundView10.getResources().getString(R.string.sold_out);
            }
        }
        else {
            mboundView10Text = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Everything below runs only under the 0xc mask, so a change reported by an include
            // alone leaves these views untouched.
            Bindings.categoriesChip(categories, dealListingCategories, getColorFromResource(categories, R.color.deal), "deal");
            TextViewBindingAdapter.setText(this.couponText, dealCouponText);
            this.couponText.setVisibility(typeEqualsCouponViewVisibleViewGone);
            // The placeholder, error drawable and progress bar are all passed as null.
            Bindings.imageUrl(dealImage, dealImageUrl, (Drawable) null, (Drawable) null, (ProgressBar) null);
            TextViewBindingAdapter.setText(description, dealDescription);
            footer.setVisibility(dealNotNullViewVisibleViewGone);
            // Unlimited deals hide the stock line entirely, whatever its text.
            mboundView10.setVisibility(dealUnlimitedViewGoneViewVisible);
            TextViewBindingAdapter.setText(mboundView10, mboundView10Text);
            Bindings.timeLeft(mboundView13, dealEndDate);
            mboundView16.setVisibility(conditionsEmptyViewGoneViewVisible);
            mboundView17.setVisibility(conditionsEmptyViewGoneViewVisible);
            TextViewBindingAdapter.setText(mboundView17, dealConditions);
            mboundView2.setVisibility(imageUrlValidViewVisibleViewGone);
            TextViewBindingAdapter.setText(mboundView3, dealTitle);
            // Hands the listing to the included binding; that binding applies it when its own
            // bindings run at the end of this method.
            mboundView5.setListing(dealListing);
            mboundView6.setVisibility(notCouponViewVisibleViewGone);
            // The real value and the deal value go into two price views; the real value is the one
            // struck through below.
            Bindings.price(mboundView7, dealRealValue);
            Bindings.price(mboundView8, dealDealValue);
            TextViewBindingAdapter.setText(mboundView9, stringDiscount);
            readMore.setVisibility(longDescriptionEmptyViewGoneViewVisible);
            redeemLayout.setEnabled(redeemEnabled);
            redeemedLayout.setVisibility(redeemCodeEmptyViewGoneViewVisible);
            TextViewBindingAdapter.setText(txtRedeemCode, redeemCodeMessageHtml);
        }
        // Strike-through is applied only on a full invalidate, because setDeal sets bit 4 but not
        // bit 8. This is enough, since the call always passes true and does not depend on the
        // deal.
        if ((dirtyFlags & 0x8L) != 0) {
            Bindings.strike(mboundView7, true);
        }
        // Children are bound after this binding's own views, so they see values just set here,
        // such as the listing.
        executeBindingsOn(mboundView5);
        executeBindingsOn(loadingView);
        executeBindingsOn(errorView);
    }
}
