/*
 * Binds the home screen: a coordinator root with app bar, slider, toolbar, swipe-refresh and a
 * content area, plus three nested bindings for the loading, error and empty states. It declares no
 * variables; its role is to keep the three children in step with itself. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on loadingView, errorView and
 * emptyView in that order. A field-0 change in a child sets that child's bit here, which requests
 * a rebind. Nothing here sets errorView's onRetry, so its retry row stays hidden until code
 * holding errorView sets one.
 */
package com.solranex.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solranex.R;
import com.solranex.ui.widget.slider.SliderImage;

/** Binds home: slider, featured fragments, loading, error and empty views. */
public class HomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final LinearLayout content;
    @Nullable
    public final EmptyViewBinding emptyView;
    @Nullable
    public final ErrorViewBinding errorView;
    @Nullable
    public final BrandImageViewBinding loadingView;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final SliderImage sliderImage;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Bits: 0x1 loading view, 0x2 error view, 0x4 empty view, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 is the root, 1 to 3 are the brand_image_view, error_view and empty_view
        // includes inside it, and 4 to 8 are the views found by id below.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"brand_image_view", "error_view", "empty_view"}, new int[]{1, 2, 3}, new int[]{R.layout.brand_image_view, R.layout.error_view, R.layout.empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.sliderImage, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.swipeRefresh, 7);
        sViewsWithIds.put(R.id.content, 8);
    }

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed fields, matching localFieldIds 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        appbar = (AppBarLayout) bindings[4];
        content = (LinearLayout) bindings[8];
        // Each include is cast from its slot and linked as a contained binding, so its rebind
        // requests go through this binding.
        emptyView = (EmptyViewBinding) bindings[3];
        setContainedBinding(emptyView);
        errorView = (ErrorViewBinding) bindings[2];
        setContainedBinding(errorView);
        loadingView = (BrandImageViewBinding) bindings[1];
        setContainedBinding(loadingView);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        sliderImage = (SliderImage) bindings[5];
        swipeRefresh = (SwipeRefreshLayout) bindings[7];
        toolbar = (Toolbar) bindings[6];
        // Stores this binding on the root view so it can be looked up from the inflated view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Children are invalidated before requestRebind, so the single scheduled pass finds all of
        // them dirty.
        loadingView.invalidateAll();
        errorView.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first child with pending work, checking loading, then error, then empty.
        return loadingView.hasPendingBindings() || errorView.hasPendingBindings() || emptyView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so both arguments are ignored and true is returned for every
        // id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of the observed children: 0 is loading, 1 is error and 2
        // is empty. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingView((BrandImageViewBinding) object, fieldId);
            case 1:
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
            case 2:
                return onChangeEmptyView((EmptyViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingView(BrandImageViewBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyView(EmptyViewBinding EmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child is handed its pass in turn and applies only what its own flags mark as dirty.
        executeBindingsOn(loadingView);
        executeBindingsOn(errorView);
        executeBindingsOn(emptyView);
    }
}
