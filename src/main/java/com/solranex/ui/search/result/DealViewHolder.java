/*
 * Holds the deal row's data binding, whose root view becomes the row.
 */
package com.solranex.ui.search.result;

import com.solranex.databinding.ResultDealItemViewBinding;

/**
 * Result row for a deal.
 */
class DealViewHolder extends ModuleViewHolder<ResultDealItemViewBinding> {

    DealViewHolder(ResultDealItemViewBinding binding) {
        super(binding);
    }
}
