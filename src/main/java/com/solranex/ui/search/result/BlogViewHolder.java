package com.solranex.ui.search.result;

import com.solranex.databinding.ResultBlogItemViewBinding;

/**
 * Result row for a blog post.
 */
class BlogViewHolder extends ModuleViewHolder<ResultBlogItemViewBinding> {

    BlogViewHolder(ResultBlogItemViewBinding binding) {
        super(binding);
    }
}
