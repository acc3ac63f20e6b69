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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.R;

/**
 * Binding for error_view: a message that the screen shows or hides itself, and a retry row that
 * is shown only while an onRetry listener is bound.
 */
public class ErrorViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView errorView;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final Button retry;
    @Nullable
    private View.OnClickListener mOnRetry;
    /**
     * Bit 1 means onRetry was set and bit 2 means invalidate everything.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 0-2 are tagged views, slot 3 is found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.errorView, 3);
    }

    public ErrorViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        errorView = (TextView) bindings[3];
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        retry = (Button) bindings[2];
        retry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ErrorViewBinding>inflate(inflater, R.layout.error_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ErrorViewBinding.bind(inflater.inflate(R.layout.error_view, null, false), bindingComponent);
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/error_view_0".equals(view.getTag())) {
            return new ErrorViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 30 is the id of the "onRetry" variable
        if (30 == variableId) {
            setOnRetry((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnRetry(@Nullable View.OnClickListener OnRetry) {
        this.mOnRetry = OnRetry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnRetry() {
        return mOnRetry;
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
            mDirtyFlags = 0;
        }
        View.OnClickListener onRetry = mOnRetry;
        int onRetryNotNullViewVisibleViewGone = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            boolean onRetryNotNull = onRetry != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (onRetryNotNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The retry row shows only where a screen binds a listener, e.g. the splash screen.
            onRetryNotNullViewVisibleViewGone = onRetryNotNull ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setVisibility(onRetryNotNullViewVisibleViewGone);
            retry.setOnClickListener(onRetry);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onRetry
        flag 1 (0x2L): null
        flag 2 (0x4L): onRetry != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): onRetry != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
