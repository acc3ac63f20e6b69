/*
 * Holds the classified row's data binding, whose root view becomes the row.
 */
package com.solranex.ui.search.result;

import com.solranex.databinding.ResultClassifiedItemViewBinding;

/**
 * Result row for a classified.
 */
class ClassifiedViewHolder extends ModuleViewHolder<ResultClassifiedItemViewBinding> {

    ClassifiedViewHolder(ResultClassifiedItemViewBinding binding) {
        super(binding);
    }
}
