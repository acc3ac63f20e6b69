/*
 * Wraps a FrameLayout root whose only bound content is an included home layout. The outer binding
 * keeps no variables. It forwards invalidation, pending-binding checks, the lifecycle owner and
 * execution to the inner HomeBinding, and marks itself dirty when that binding reports a change.
 */
package com.solranex.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solranex.R;

/** Binds act_home: a frame around the included home layout. */
public class ActHomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public final HomeBinding home;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Two binding slots: index 0 is the root frame, which includes the home layout at index 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"home"}, new int[]{1}, new int[]{R.layout.home});
    }

    public ActHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observed local field, id 0, which is the included home binding;
        // onFieldChange handles that id.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        home = (HomeBinding) bindings[1];
        setContainedBinding(home);
        mboundView0 = (FrameLayout) bindings[0];
        // The mapper has already checked the root tag and mapBindings has used it, so it is
        // cleared here.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; the include is invalidated too, because it keeps its own
            // flags.
            mDirtyFlags = 0x2L;
        }
        home.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding.
        return home.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as set and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        home.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHome((HomeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHome(HomeBinding Home, int fieldId) {
        // Only field id 0 of the include marks this binding dirty, with bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so changes made during binding run in the
        // next pass; the only work done is executing the include's bindings.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(home);
    }
}
