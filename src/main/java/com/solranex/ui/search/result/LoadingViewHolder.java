package com.solranex.ui.search.result;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Progress row shown below the results while the next page loads; it has no binding.
 */
class LoadingViewHolder extends ModuleViewHolder<ViewDataBinding> {

    LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
