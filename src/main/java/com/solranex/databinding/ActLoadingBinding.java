/*
 * Binds the loading screen: a root FrameLayout holding a logo ImageView and the nested error_view
 * binding, whose retry button is driven by a LoadingPresenter. setPresenter, or setVariable with
 * id 34, stores the presenter, marks bit 0x2 and requests a rebind. executeBindings then wraps the
 * presenter in one reused click listener and gives it to the error view as onRetry. That shows the
 * retry row and sends clicks to loadConfiguration. A null presenter passes null instead, which
 * hides the row.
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
import android.widget.ImageView;

import com.solranex.R;
import com.solranex.ui.loading.LoadingPresenter;

/** Binds act_loading: the logo and the included error_view with its retry. */
public class ActLoadingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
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
     * Bits: 0x1 means the error view changed, 0x2 the presenter changed, 0x4 everything is
     * invalid. The field starts at all ones until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Three slots: 0 is the root, 1 the error_view include, and 2 the logo, found by its id.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"error_view"}, new int[]{1}, new int[]{R.layout.error_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 2);
    }

    public ActLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, the error view, handled as localFieldId 0.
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
        return errorView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 34 is routed to setPresenter; any other id is refused with false.
        if (34 == variableId) {
            setPresenter((LoadingPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the lock, then bit 0x2 is set, observers of property 34 are
     * notified and a rebind is scheduled. The listener itself is built later, in executeBindings.
     */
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
        // Mask 0x6 covers presenter changes and full invalidation, but not bit 0x1. Example: after
        // setPresenter the flags are 0x2, and 0x2 & 0x6 = 0x2, so the listener is refreshed. A
        // change in the error view alone gives 0x1 & 0x6 = 0, so only the child is rebound.
        if ((dirtyFlags & 0x6L) != 0) {
            if (presenter != null) {
                // One listener instance is created on first need and then reused with each new
                // presenter. Because presenter is non-null here, setValue returns that instance
                // rather than null.
                presenterLoadConfigurationAndroidViewViewOnClickListener = ((mPresenterLoadConfigurationAndroidViewViewOnClickListener == null)
                        ? (mPresenterLoadConfigurationAndroidViewViewOnClickListener = new OnClickListenerImpl())
                        : mPresenterLoadConfigurationAndroidViewViewOnClickListener).setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passing null while no presenter is set makes ErrorViewBinding hide its retry row and
            // clear the button's click handler.
            errorView.setOnRetry(presenterLoadConfigurationAndroidViewViewOnClickListener);
        }
        // Runs the error view's own pending bindings, including the onRetry value just set.
        executeBindingsOn(errorView);
    }

    /**
     * Click adapter holding the current presenter. setValue returns null for a null presenter, so
     * its result can be passed straight on as "no listener".
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoadingPresenter value;

        public OnClickListenerImpl setValue(LoadingPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Each retry click calls loadConfiguration on the presenter that setValue stored last.
            this.value.loadConfiguration();
        }
    }
}
