/*
 * Shows a Blog as a card with an image and a title, in the same way the article card is shown. The
 * constructor or inflate maps the card, image and title views and requests a full first pass, and
 * setBlog stores the blog and schedules a rebind. In executeBindings, the blog's image URL decides
 * through URLUtil.isValidUrl whether the image view is visible or gone. The URL is then given to
 * Bindings.imageUrl along with two drawables, and the title is set on the TextView.
 */
package com.solranex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solranex.Bindings;
import com.solranex.R;
import com.solranex.model.module.Blog;

/** Binds one Blog to result_blog_item_view: its picture and title. */
public class ResultBlogItemViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView image;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView title;
    @Nullable
    private Blog mBlog;
    /**
     * Every bit is set at creation, so hasPendingBindings is true until a pass has run.
     */
    private long mDirtyFlags = -1L;

    public ResultBlogItemViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slots follow the layout's tags: card 0, image 1, title 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        image = (ImageView) bindings[1];
        image.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        title = (TextView) bindings[2];
        title.setTag(null);
        setRootTag(root);
        // Requests a first pass, so the views are written even when no blog has been set; in that
        // case the image is hidden and the title is null.
        invalidateAll();
    }

    @NonNull
    public static ResultBlogItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates result_blog_item_view through DataBindingUtil and returns the matching binding.
        return DataBindingUtil.inflate(inflater, R.layout.result_blog_item_view, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and bit 0x1 marks a blog change.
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
        // Variable id 6 is the blog, and any other id returns false. A value of another type with
        // id 6 throws ClassCastException at the cast.
        if (6 == variableId) {
            setBlog((Blog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBlog(@Nullable Blog Blog) {
        this.mBlog = Blog;
        synchronized (this) {
            // Or-ing the bit keeps a full rebind that is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told of the change now, and the views follow on the next binding pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public Blog getBlog() {
        return mBlog;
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
            // Copying and clearing the flags together means a setBlog call during this pass leaves
            // fresh bits for another pass.
            mDirtyFlags = 0;
        }
        String blogImageUrl = null;
        String blogTitle = null;
        boolean blogImageUrlValid = false;
        int blogImageUrlVisibility = 0;
        Blog blog = mBlog;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no blog, the URL and title stay null.
            if (blog != null) {
                blogImageUrl = blog.getImageUrl();
                blogTitle = blog.getTitle();
            }
            // A null or malformed URL gives false. For example, a blog whose image URL is null
            // ends up with View.GONE on the image.
            blogImageUrlValid = URLUtil.isValidUrl(blogImageUrl);
            if ((dirtyFlags & 0x3L) != 0) {
                if (blogImageUrlValid) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            blogImageUrlVisibility = blogImageUrlValid ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is applied first, and the URL still goes to Bindings.imageUrl whether or
            // not it passed the check.
            image.setVisibility(blogImageUrlVisibility);
            // Both drawables are resolved from resources on every pass, and the ProgressBar
            // argument is null.
            Bindings.imageUrl(image, blogImageUrl, getDrawableFromResource(image, R.drawable.image_holder), getDrawableFromResource(image, R.drawable.image_broken), (ProgressBar) null);
            TextViewBindingAdapter.setText(title, blogTitle);
        }
    }
}
