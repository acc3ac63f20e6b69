package com.solranex.ui.home;

import com.solranex.R;
import com.solranex.model.module.Deal;

/**
 * Home section with the featured deals.
 */
public class DealsFeaturedFragment extends FeaturedFragment<Deal> {

    public DealsFeaturedFragment() {
        super(R.layout.featured_deal_item_view, 12);
    }
}
