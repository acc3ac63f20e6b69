/*
 * Keeps a listing's title and address TextViews in step with a Listing object. The constructor
 * finds the three views, clears their tags and marks everything dirty. setListing stores the
 * listing, sets a dirty bit and asks for a rebind, and executeBindings later copies the listing's
 * title and address into the views. The setter, hasPendingBindings and the binding pass share a
 * long of dirty bits, and each of them reads or writes it while synchronized on the binding.
 */
package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.model.module.Listing;

/** Binds listing_offered_view: the title and address of a deal's listing. */
public class ListingOfferedViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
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
     * All bits start set, so the binding reports pending work from the moment it is built.
     */
    private long mDirtyFlags = -1L;

    public ListingOfferedViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings gathers the tagged views under root into three slots: the root layout at 0,
        // the title at 1 and the address at 2, which is why the casts below use those indices.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        address = (TextView) bindings[2];
        // Each view's tag is cleared once it is mapped, and setRootTag then stores this binding as
        // the root's tag.
        address.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        title = (TextView) bindings[1];
        title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the views even if setListing is never
        // called; with no listing, both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "rebind everything". It is assigned rather than or-ed, which also
            // replaces the -1 left by the field initializer.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 is the only variable this binding takes, and any other id returns false. A
        // non-Listing value passed with id 27 throws ClassCastException at the cast.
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
            // Bit 0x1 marks the listing as changed; or-ing it in keeps any pending rebind-all bit.
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told first, and the views only change later when executeBindings
        // runs.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public Listing getListing() {
        return mListing;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observable fields to super, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the same lock, so a setter that runs during
            // this pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Listing listing = mListing;
        String listingTitle = null;
        String listingAddress = null;
        // A set listing bit (0x1) or rebind-all bit (0x2) both lead to refreshing the texts. If
        // the listing is null, both strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listing != null) {
                listingTitle = listing.getTitle();
                listingAddress = listing.getAddress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(address, listingAddress);
            TextViewBindingAdapter.setText(title, listingTitle);
        }
    }
}
