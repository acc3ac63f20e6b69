/*
 * Holds the slider's infinite pager and its row of page dots. It binds no data, so its views are
 * only located and exposed. The pager and the dot row are found by their ids through sViewsWithIds
 * rather than by binding tags. The dirty flag exists only so that a binding pass can run and clear
 * it.
 */
package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.solranex.R;

/** Binds slider_view: the slider's pager and its row of page dots. */
public class SliderViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The pager and dot row are looked up by view id, so their slots are filled without binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final InfiniteViewPager pager;
    @NonNull
    public final LinearLayout viewPagerCountDots;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the pager in slot 1 and the dot row in slot 2 of the mapBindings array.
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.viewPagerCountDots, 2);
    }

    public SliderViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the pager and dots were found by id and keep their tags.
        mboundView0.setTag(null);
        pager = (InfiniteViewPager) bindings[1];
        viewPagerCountDots = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SliderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.slider_view, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 means "rebind all", since there are no variables with bits of
            // their own.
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
        // Returns true for every id without storing anything; this binding holds no variables.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all this pass does, because no view here depends on data.
            mDirtyFlags = 0;
        }
    }
}
