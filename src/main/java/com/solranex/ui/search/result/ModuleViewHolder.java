package com.solranex.ui.search.result;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Result row holding the data binding of its module's layout; rows without one (the progress
 * row) leave it null.
 */
public abstract class ModuleViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    final T binding;

    ModuleViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    ModuleViewHolder(View itemView) {
        super(itemView);
        this.binding = null;
    }
}
