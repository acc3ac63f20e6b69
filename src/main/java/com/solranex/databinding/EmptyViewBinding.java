/*
 * Binds an empty-state layout: a root FrameLayout holding a text view, a linear layout and a
 * button, all exposed as public fields. There are no variables or observed fields, so the bind
 * cycle only sets and clears one invalidate bit and never changes these views. HomeBinding and
 * ListingHomeBinding nest it and pass their invalidate, pending and execute calls down to it.
 */
package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.R;

/** Binds empty_view: the hidden empty placeholders. */
public class EmptyViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button emptyButton;
    @NonNull
    public final TextView emptyHome;
    @NonNull
    public final LinearLayout emptyHomeModule;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Views with ids but no binding expressions are located by id and placed at indexes 1 to
        // 3; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyHome, 1);
        sViewsWithIds.put(R.id.emptyHomeModule, 2);
        sViewsWithIds.put(R.id.emptyButton, 3);
    }

    public EmptyViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots. The casts below must follow the index order set in the static block; for
        // example, index 3 is the Button.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        emptyButton = (Button) bindings[3];
        emptyHome = (TextView) bindings[1];
        emptyHomeModule = (LinearLayout) bindings[2];
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit 0x1, meaning everything needs rebinding.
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
        // No observed fields exist, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only resets the flag; the views themselves are left untouched.
            mDirtyFlags = 0;
        }
    }
}
