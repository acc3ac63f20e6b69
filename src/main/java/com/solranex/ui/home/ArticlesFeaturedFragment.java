package com.solranex.ui.home;

import com.solranex.R;
import com.solranex.model.module.Article;

/**
 * Home section with the featured articles.
 */
public class ArticlesFeaturedFragment extends FeaturedFragment<Article> {

    public ArticlesFeaturedFragment() {
        super(R.layout.result_article_item_view, 3);
    }
}
