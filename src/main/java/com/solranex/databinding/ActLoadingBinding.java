package com.solranex.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.ImageView;

import com.solranex.R;
import com.solranex.ui.loading.LoadingPresenter;

/**
 * Binds the splash screen act_loading: the logo view and the included error_view, whose retry
 * calls the bound presenter's loadConfiguration().
 */
public class ActLoadingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ErrorViewBinding errorView;
    @NonNull
    public final ImageView loadingView;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private LoadingPresenter mPresenter;
    @Nullable
    private OnClickListenerImpl mPresenterLoadConfigurationAndroidViewViewOnClickListener;
    /**
     * Bit 1 means errorView changed, bit 2 means the presenter was set and bit 4 means invalidate
     * everything.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, slot 1 the included error_view and slot 2 is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"error_view"}, new int[]{1}, new int[]{R.layout.error_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 2);
    }

    public ActLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields: onFieldChange case 0 (errorView).
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        errorView = (ErrorViewBinding) bindings[1];
        setContainedBinding(errorView);
        loadingView = (ImageView) bindings[2];
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActLoadingBinding>inflate(inflater, R.layout.act_loading, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActLoadingBinding.bind(inflater.inflate(R.layout.act_loading, null, false), bindingComponent);
    }

    @NonNull
    public static ActLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/act_loading_0".equals(view.getTag())) {
            return new ActLoadingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 is the generated id of the "presenter" variable
        if (34 == variableId) {
            setPresenter((LoadingPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable LoadingPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public LoadingPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeErrorView((ErrorViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorView(ErrorViewBinding ErrorView, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingPresenter presenter = mPresenter;
        View.OnClickListener presenterLoadConfigurationAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x6L) != 0) {
            // With no presenter the listener stays null, which hides the retry row.
            if (presenter != null) {
                presenterLoadConfigurationAndroidViewViewOnClickListener = ((mPresenterLoadConfigurationAndroidViewViewOnClickListener == null)
                        ? (mPresenterLoadConfigurationAndroidViewViewOnClickListener = new OnClickListenerImpl())
                        : mPresenterLoadConfigurationAndroidViewViewOnClickListener).setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            errorView.setOnRetry(presenterLoadConfigurationAndroidViewViewOnClickListener);
        }
        executeBindingsOn(errorView);
    }

    /**
     * Click listener for the retry button: calls loadConfiguration() on the presenter it holds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoadingPresenter value;

        public OnClickListenerImpl setValue(LoadingPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.loadConfiguration();
        }
    }
    /* flag mapping
        flag 0 (0x1L): errorView
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
