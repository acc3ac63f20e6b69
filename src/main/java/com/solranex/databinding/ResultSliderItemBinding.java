/*
 * Binds the slider item layout, whose single view is a SliderImage that has no data variables. The
 * constructor maps that one view, clears its tag and schedules a first pass. With nothing bound,
 * setVariable, executeBindings and onFieldChange have no data to move. The only state is the
 * mDirtyFlags bit, which invalidateAll sets and executeBindings clears.
 */
package com.solranex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public class ResultSliderItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The root and only mapped view, taken from slot 0.
     */
    @NonNull
    public final com.solranex.ui.widget.slider.SliderImage sliderImage;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ResultSliderItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.sliderImage = (com.solranex.ui.widget.slider.SliderImage) bindings[0];
        this.sliderImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit in use, and its only effect is to make hasPendingBindings report
                // true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is all this pass does, which turns hasPendingBindings false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ResultSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ResultSliderItemBinding>inflate(inflater, com.solranex.R.layout.result_slider_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ResultSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.solranex.R.layout.result_slider_item, null, false), bindingComponent);
    }
    @NonNull
    public static ResultSliderItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultSliderItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag makes bind throw RuntimeException.
        if (!"layout/result_slider_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResultSliderItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding observes no fields.
        return false;
    }
}
