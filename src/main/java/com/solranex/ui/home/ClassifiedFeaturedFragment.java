/*
 * Configures FeaturedFragment to show classifieds with the classified result row layout, binding
 * each item through binding variable id 9.
 */
package com.solranex.ui.home;

import com.solranex.R;
import com.solranex.model.module.Classified;

/**
 * Home section with the featured classifieds.
 */
public class ClassifiedFeaturedFragment extends FeaturedFragment<Classified> {

    public ClassifiedFeaturedFragment() {
        super(R.layout.result_classified_item_view, 9);
    }
}
