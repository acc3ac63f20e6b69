/*
 * Holds a binding whose root is the ProgressBar itself, with no includes, ids, variables or
 * observed fields. Its bind cycle only sets and clears one invalidate bit. HomeBinding and
 * ListingHomeBinding nest it and pass their invalidateAll, hasPendingBindings and execute calls
 * down to it.
 */
package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

/** Binds brand_image_view: the progress view a screen shows while it loads. */
public class BrandImageViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ProgressBar loadingView;
    private long mDirtyFlags = -1L;

    public BrandImageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // One slot, index 0, holding the root ProgressBar.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        loadingView = (ProgressBar) bindings[0];
        loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; it is set here and cleared by executeBindings.
            mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flag is all a pass does, so hasPendingBindings turns false after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
