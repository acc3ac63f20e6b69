/*
 * Holds the event row's data binding, whose root view becomes the row.
 */
package com.solranex.ui.search.result;

import com.solranex.databinding.ResultEventItemViewBinding;

/**
 * Result row for an event.
 */
class EventViewHolder extends ModuleViewHolder<ResultEventItemViewBinding> {

    EventViewHolder(ResultEventItemViewBinding binding) {
        super(binding);
    }
}
