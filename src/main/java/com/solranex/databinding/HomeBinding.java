package com.solranex.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solranex.R;
import com.solranex.ui.widget.slider.SliderImage;

/**
 * Binds the home layout: the app bar with the slider, the pull-to-refresh content holding the
 * five featured fragments, and the included loading, error and empty views.
 */
public class HomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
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
     * Bit 1 means loadingView changed, bit 2 means errorView changed, bit 4 means emptyView
     * changed, and bit 8 means invalidate everything.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, slots 1-3 are the included layouts (in the order they appear under
        // the root) and slots 4-8 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"brand_image_view", "error_view", "empty_view"}, new int[]{1, 2, 3}, new int[]{R.layout.brand_image_view, R.layout.error_view, R.layout.empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.sliderImage, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.swipeRefresh, 7);
        sViewsWithIds.put(R.id.content, 8);
    }

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields, one per included binding.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        appbar = (AppBarLayout) bindings[4];
        content = (LinearLayout) bindings[8];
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
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeBinding>inflate(inflater, R.layout.home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return HomeBinding.bind(inflater.inflate(R.layout.home, null, false), bindingComponent);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/home_0".equals(view.getTag())) {
            return new HomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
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
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variable.
        boolean variableSet = true;
        return variableSet;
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

    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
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
        // Nothing of this layout's own is bound. The included bindings run their own passes.
        executeBindingsOn(loadingView);
        executeBindingsOn(errorView);
        executeBindingsOn(emptyView);
    }
    /* flag mapping
        flag 0 (0x1L): loadingView
        flag 1 (0x2L): errorView
        flag 2 (0x4L): emptyView
        flag 3 (0x8L): null
    flag mapping end*/
}
