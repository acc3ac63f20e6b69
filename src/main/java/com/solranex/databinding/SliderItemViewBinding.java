/*
 * Writes one SliderItem's image URL and title into a slider page made of a frame, an image and a
 * text. The constructor or inflate maps the three views and requests a full pass, and setItem
 * stores the item, flags it and schedules a rebind. executeBindings then passes the URL to
 * Bindings.imageUrl without placeholder, error drawable or progress bar, and sets the title.
 * Unlike the result cards, the image URL is not validated here, and the image view's visibility is
 * never changed.
 */
package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solranex.Bindings;
import com.solranex.R;
import com.solranex.model.SliderItem;

/** Binds one SliderItem onto a slider page: its image and its title. */
public class SliderItemViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private SliderItem mItem;
    /**
     * All bits set at creation, so the binding reads as pending before any pass.
     */
    private long mDirtyFlags = -1L;

    public SliderItemViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The views are kept private here: frame at 0, image at 1, title at 2, reachable only
        // through this binding.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        // The first pass runs even without an item, passing a null URL and a null title.
        invalidateAll();
    }

    @NonNull
    public static SliderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates slider_item_view through DataBindingUtil and returns its binding.
        return DataBindingUtil.inflate(inflater, R.layout.slider_item_view, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind request, and bit 0x1 marks an item change.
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
        // Only id 16, the item, is accepted, and other ids return false. A non-SliderItem value
        // with id 16 throws ClassCastException.
        if (16 == variableId) {
            setItem((SliderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SliderItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Or-ing keeps any full rebind that is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers learn of the new item before executeBindings updates the views.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public SliderItem getItem() {
        return mItem;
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
            // Taking and clearing the flags in one locked block keeps later setItem calls from
            // being lost.
            mDirtyFlags = 0;
        }
        SliderItem item = mItem;
        String itemImageUrl = null;
        String itemTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves both the URL and the title null.
            if (item != null) {
                itemImageUrl = item.getImageUrl();
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every drawable and the ProgressBar are passed as null, so only the URL reaches
            // Bindings.imageUrl.
            Bindings.imageUrl(mboundView1, itemImageUrl, (Drawable) null, (Drawable) null, (ProgressBar) null);
            TextViewBindingAdapter.setText(mboundView2, itemTitle);
        }
    }
}
