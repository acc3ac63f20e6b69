/*
 * Holds the article row's data binding, whose root view becomes the row.
 */
package com.solranex.ui.search.result;

import com.solranex.databinding.ResultArticleItemViewBinding;

/**
 * Result row for an article.
 */
class ArticleViewHolder extends ModuleViewHolder<ResultArticleItemViewBinding> {

    ArticleViewHolder(ResultArticleItemViewBinding binding) {
        super(binding);
    }
}
