/*
 * Binds the error layout: a root container with a message view and a retry row whose visibility
 * and click handler follow one variable, onRetry. setOnRetry, or setVariable with id 30, stores
 * the listener, sets bit 0x1 and schedules a rebind. executeBindings then shows the row and
 * attaches the listener when it is non-null. When it is null, the row is hidden and the handler
 * cleared. ActLoadingBinding feeds onRetry from its presenter; the two home bindings only nest
 * this binding.
 */
package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.R;

/** Binds error_view: a message and a retry row shown while onRetry is set. */
public class ErrorViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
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
     * Bits: 0x1 means onRetry changed and 0x2 means full invalidation. The field starts at all
     * ones until the constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the message view is found by id, at index 3. Indexes 1 and 2, the retry row and
        // button, are tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.errorView, 3);
    }

    public ErrorViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The container is the root itself, at index 0.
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
        // Id 30 is the only one handled; every other id returns false.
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
        int onRetryVisibility = 0;
        // Both onRetry changes and full invalidation pass mask 0x3. Example: setOnRetry(null)
        // leaves the flags at 0x1, and 0x1 & 0x3 is non-zero. onRetryNotNull is false, so the row
        // gets View.GONE and the button loses its handler.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean onRetryNotNull = onRetry != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (onRetryNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            onRetryVisibility = onRetryNotNull ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Row visibility and the click listener are updated in the same pass from the same
            // value.
            mboundView1.setVisibility(onRetryVisibility);
            retry.setOnClickListener(onRetry);
        }
    }
}
