package com.solranex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.solranex.R;
import com.solranex.model.module.Blog;

/**
 * Binds one Blog to result_blog_item_view: a card with its picture and title. Dirty bits:
 * 0x1 means the blog changed and 0x2 a full rebind.
 */
public class ResultBlogItemViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView title;
    @Nullable
    private Blog mBlog;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ResultBlogItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 6 is the generated id of "blog".
        if (6 == variableId) {
            setBlog((Blog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlog(@Nullable Blog Blog) {
        this.mBlog = Blog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public Blog getBlog() {
        return mBlog;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String blogImageUrl = null;
        java.lang.String blogTitle = null;
        boolean blogImageUrlValid = false;
        int blogImageUrlVisibility = 0;
        Blog blog = mBlog;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null blog the texts stay null and the image is hidden.
            if (blog != null) {
                // read blog.imageUrl
                blogImageUrl = blog.getImageUrl();
                // read blog.title
                blogTitle = blog.getTitle();
            }

            // read URLUtil.isValidUrl(blog.imageUrl)
            blogImageUrlValid = android.webkit.URLUtil.isValidUrl(blogImageUrl);
            if((dirtyFlags & 0x3L) != 0) {
                if(blogImageUrlValid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read URLUtil.isValidUrl(blog.imageUrl) ? View.VISIBLE : View.GONE
            blogImageUrlVisibility = blogImageUrlValid ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is set before the image request. Bindings.imageUrl gets a placeholder
            // drawable and a broken-image drawable.
            this.image.setVisibility(blogImageUrlVisibility);
            com.solranex.Bindings.imageUrl(this.image, blogImageUrl, getDrawableFromResource(image, R.drawable.image_holder), getDrawableFromResource(image, R.drawable.image_broken), (android.widget.ProgressBar) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, blogTitle);
        }
    }

    @NonNull
    public static ResultBlogItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultBlogItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ResultBlogItemViewBinding>inflate(inflater, com.solranex.R.layout.result_blog_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ResultBlogItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultBlogItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solranex.R.layout.result_blog_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static ResultBlogItemViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultBlogItemViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/result_blog_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResultBlogItemViewBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }
}
