/*
 * Holds the listing row's data binding, whose root view becomes the row.
 */
package com.solranex.ui.search.result;

import com.solranex.databinding.ResultListingItemViewBinding;

/**
 * Result row for a listing.
 */
class ListingViewHolder extends ModuleViewHolder<ResultListingItemViewBinding> {

    ListingViewHolder(ResultListingItemViewBinding binding) {
        super(binding);
    }
}
