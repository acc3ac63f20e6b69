package com.solranex.ui.home;

import com.solranex.R;
import com.solranex.model.module.Listing;

/**
 * Home section with the featured listings.
 */
public class ListingFeaturedFragment extends FeaturedFragment<Listing> {

    public ListingFeaturedFragment() {
        super(R.layout.result_listing_item_view, 27);
    }
}
