package com.solranex.ui.widget.slider;

import com.solranex.model.SliderItem;

/**
 * Told when a slider page is tapped.
 */
public interface OnSliderItemClickListener {
    void onSliderItemClicked(SliderItem item);
}
