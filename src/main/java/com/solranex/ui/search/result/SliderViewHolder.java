/*
 * Holds a slider row's binding for ResultAdapter, adding nothing to ModuleViewHolder.
 */
package com.solranex.ui.search.result;

import com.solranex.databinding.ResultSliderItemBinding;

class SliderViewHolder extends ModuleViewHolder<ResultSliderItemBinding> {
    public SliderViewHolder(ResultSliderItemBinding binding) {
        super(binding);

    }
}
