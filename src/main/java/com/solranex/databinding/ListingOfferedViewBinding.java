package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.R;
import com.solranex.model.module.Listing;

/**
 * Binds the listing that offers a deal (its title and address) to listing_offered_view. Dirty
 * bits: 0x1 means the listing changed and 0x2 a full rebind.
 */
public class ListingOfferedViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView address;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView title;
    @Nullable
    private Listing mListing;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListingOfferedViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[2];
        this.address.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the generated id of the "listing" variable.
        if (27 == variableId) {
            setListing((Listing) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListing(@Nullable Listing Listing) {
        this.mListing = Listing;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public Listing getListing() {
        return mListing;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String listingTitle = null;
        String listingAddress = null;
        Listing listing = mListing;

        // With a null listing both texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listing != null) {
                listingTitle = listing.getTitle();
                listingAddress = listing.getAddress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.address, listingAddress);
            TextViewBindingAdapter.setText(this.title, listingTitle);
        }
    }

    @NonNull
    public static ListingOfferedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListingOfferedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListingOfferedViewBinding>inflate(inflater, R.layout.listing_offered_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListingOfferedViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListingOfferedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.listing_offered_view, null, false), bindingComponent);
    }

    @NonNull
    public static ListingOfferedViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListingOfferedViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/listing_offered_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListingOfferedViewBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }
}
