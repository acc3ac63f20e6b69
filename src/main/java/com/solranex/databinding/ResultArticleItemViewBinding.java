package com.solranex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.solranex.R;
import com.solranex.model.module.Article;

/**
 * Binds one Article to result_article_item_view: a card with its picture and title. Dirty bits:
 * 0x1 means the article changed and 0x2 a full rebind.
 */
public class ResultArticleItemViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView title;
    @Nullable
    private Article mArticle;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ResultArticleItemViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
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
        // 3 is the generated id of "article".
        if (3 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Article getArticle() {
        return mArticle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleImageUrl = null;
        java.lang.String articleTitle = null;
        boolean articleImageUrlValid = false;
        int articleImageUrlVisibility = 0;
        Article article = mArticle;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null article the texts stay null and the image is hidden.
            if (article != null) {
                // read article.imageUrl
                articleImageUrl = article.getImageUrl();
                // read article.title
                articleTitle = article.getTitle();
            }

            // read URLUtil.isValidUrl(article.imageUrl)
            articleImageUrlValid = android.webkit.URLUtil.isValidUrl(articleImageUrl);
            if((dirtyFlags & 0x3L) != 0) {
                if(articleImageUrlValid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read URLUtil.isValidUrl(article.imageUrl) ? View.VISIBLE : View.GONE
            articleImageUrlVisibility = articleImageUrlValid ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is set before the image request. Bindings.imageUrl gets a placeholder
            // drawable and a broken-image drawable.
            this.image.setVisibility(articleImageUrlVisibility);
            com.solranex.Bindings.imageUrl(this.image, articleImageUrl, getDrawableFromResource(image, R.drawable.image_holder), getDrawableFromResource(image, R.drawable.image_broken), (android.widget.ProgressBar) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        }
    }

    @NonNull
    public static ResultArticleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultArticleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ResultArticleItemViewBinding>inflate(inflater, com.solranex.R.layout.result_article_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ResultArticleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultArticleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solranex.R.layout.result_article_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static ResultArticleItemViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResultArticleItemViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/result_article_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResultArticleItemViewBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }
}
