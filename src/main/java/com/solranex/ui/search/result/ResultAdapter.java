/*
 * Adapts a list of modules to a RecyclerView, choosing a view type for each row from the item's
 * class and adding a trailing loading row while the loading flag is set. getItemViewType decides
 * which binding onCreateViewHolder inflates, and onBindViewHolder fills that row's data-binding
 * variables and routes clicks to an optional listener. The list is held by reference rather than
 * copied, and setLoading and setUserLocation refresh the whole list.
 */
package com.solranex.ui.search.result;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solranex.R;
import com.solranex.SliderModule;
import com.solranex.databinding.ResultArticleItemViewBinding;
import com.solranex.databinding.ResultBlogItemViewBinding;
import com.solranex.databinding.ResultClassifiedItemViewBinding;
import com.solranex.databinding.ResultDealItemViewBinding;
import com.solranex.databinding.ResultEventItemViewBinding;
import com.solranex.databinding.ResultListingItemViewBinding;
import com.solranex.databinding.ResultSliderItemBinding;
import com.solranex.model.module.Article;
import com.solranex.model.module.Blog;
import com.solranex.model.module.Classified;
import com.solranex.model.module.Deal;
import com.solranex.model.module.Event;
import com.solranex.model.module.Listing;
import com.solranex.model.module.Module;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter<ModuleViewHolder<?>> {

    /**
     * Each constant is returned by getItemViewType and matched in onCreateViewHolder, so both
     * places must stay in step or row creation throws.
     */
    private static final int LISTING_VIEW_TYPE = 0;
    private static final int DEAL_VIEW_TYPE = 1;
    private static final int CLASSIFIED_VIEW_TYPE = 2;
    private static final int EVENT_VIEW_TYPE = 3;
    private static final int BLOG_VIEW_TYPE = 4;
    private static final int ARTICLE_VIEW_TYPE = 5;
    private static final int LOADING_VIEW_TYPE = 6;
    private static final int SLIDER_VIEW_TYPE = 7;

    /**
     * Held by reference, and a null list gives an item count of zero.
     */
    private final ArrayList<Module> mDataSet;
    private OnResultItemClickListener mListener;
    private Location mUserLocation;

    /**
     * When true, getItemCount reports one extra position past the data, and that position is drawn
     * as the loading row.
     */
    private boolean loading;


    public ResultAdapter(ArrayList<Module> dataSet) {
        mDataSet = dataSet;
    }

    public void setOnResultItemClickListener(OnResultItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ModuleViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case LISTING_VIEW_TYPE:
            return new ListingViewHolder(ResultListingItemViewBinding.inflate(inflater, parent, false));
            case DEAL_VIEW_TYPE:
            return new DealViewHolder(ResultDealItemViewBinding.inflate(inflater, parent, false));
            case CLASSIFIED_VIEW_TYPE:
            return new ClassifiedViewHolder(ResultClassifiedItemViewBinding.inflate(inflater, parent, false));
            case EVENT_VIEW_TYPE:
            return new EventViewHolder(ResultEventItemViewBinding.inflate(inflater, parent, false));
            case BLOG_VIEW_TYPE:
            return new BlogViewHolder(ResultBlogItemViewBinding.inflate(inflater, parent, false));
            case ARTICLE_VIEW_TYPE:
            return new ArticleViewHolder(ResultArticleItemViewBinding.inflate(inflater, parent, false));
            case LOADING_VIEW_TYPE:
            return new LoadingViewHolder(inflater.inflate(R.layout.loading_view, parent, false));
            case SLIDER_VIEW_TYPE:
                return new SliderViewHolder(ResultSliderItemBinding.inflate(inflater, parent, false));
        }
        // Reached only for a view type outside the eight constants above.
        throw new UnknownError("Unknown view holder to view type: " + viewType);
    }

    @Override
    public void onBindViewHolder(final ModuleViewHolder<?> holder, int position) {
        // The loading row sits at the position equal to the data size, so getItem would read past
        // the end for it, and a holder without a binding has nothing to fill.
        if (getItemViewType(position) == LOADING_VIEW_TYPE || holder.binding == null) {
            return;
        }
        // Each branch sets the module under its own variable id; listings, deals, classifieds and
        // events also receive the user location, while articles and blogs do not.
        final Module module = getItem(position);
        // Numeric ids are the generated data-binding variable ids
        if (module instanceof Listing) {
            holder.binding.setVariable(27, module);
            holder.binding.setVariable(44, mUserLocation);
        } else if (module instanceof Deal) {
            holder.binding.setVariable(12, module);
            holder.binding.setVariable(44, mUserLocation);
        } else if (module instanceof Classified) {
            holder.binding.setVariable(9, module);
            holder.binding.setVariable(44, mUserLocation);
        } else if (module instanceof Event) {
            holder.binding.setVariable(13, module);
            holder.binding.setVariable(44, mUserLocation);
        } else if (module instanceof Article) {
            holder.binding.setVariable(3, module);
        } else if (module instanceof Blog) {
            holder.binding.setVariable(6, module);
        }  else if(module instanceof SliderModule) {
            // The cast holds because getItemViewType maps a SliderModule to SLIDER_VIEW_TYPE, and
            // onCreateViewHolder builds that type as a SliderViewHolder.
            SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;
            ResultSliderItemBinding sliderBinding = sliderViewHolder.binding;
            SliderModule sliderModule = (SliderModule) mDataSet.get(0);
            sliderBinding.sliderImage.setData(sliderModule.getSliderItems());
        }
        // Applies the variables immediately instead of on the next frame, so a recycled row never
        // shows its previous item's data while scrolling.
        holder.binding.executePendingBindings();
        // A new listener replaces the one from the row's previous use. It captures this bind's
        // module, but the position is read from getAdapterPosition at click time, so it reflects
        // later shifts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (mListener == null) {
                    return;
                }
                mListener.onResultItemClicked(holder.getAdapterPosition(), module, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: with 10 modules and loading on, this returns 11, and the last position, index
        // 10, is the loading row.
        return mDataSet == null ? 0 : mDataSet.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 modules and loading on, position 10 returns the loading type; checking this
        // first keeps mDataSet.get from reading past the end.
        if (position + 1 == getItemCount() && loading) {
            return LOADING_VIEW_TYPE;
        }
        Module item = mDataSet.get(position);
        // The item's class alone decides the type, so a module of any other class throws and needs
        // both a constant here and a case in onCreateViewHolder.
        if (item instanceof Listing) {
            return LISTING_VIEW_TYPE;
        } else if (item instanceof Deal) {
            return DEAL_VIEW_TYPE;
        } else if (item instanceof Classified) {
            return CLASSIFIED_VIEW_TYPE;
        } else if (item instanceof Blog) {
            return BLOG_VIEW_TYPE;
        }else if (item instanceof Event) {
            return EVENT_VIEW_TYPE;
        }else if (item instanceof Article) {
            return ARTICLE_VIEW_TYPE;
        }else if (item instanceof SliderModule) {
            return SLIDER_VIEW_TYPE;
        }
        throw new UnknownError("Unknown type of item at " + position);
    }

    public void setUserLocation(Location userLocation) {
        mUserLocation = userLocation;
        // Every row is rebound, so rows that receive the location variable pick up the new value.
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Adding or removing the trailing row changes the count, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Has no bounds check, so it must not be called with the loading row's position.
     */
    public Module getItem(int position) {
        return mDataSet.get(position);
    }

    /**
     * Receives the adapter position at click time, the module bound to that row and the view that
     * was clicked.
     */
    public interface OnResultItemClickListener {

        void onResultItemClicked(int position, Module module, View view);
    }
}
