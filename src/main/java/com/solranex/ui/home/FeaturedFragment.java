package com.solranex.ui.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solranex.model.module.Listing;
import com.solranex.model.module.Module;
import com.solranex.ui.listing.detail.ListingDetailActivity;
import com.solranex.util.IntentUtil;
import com.solranex.util.Util;

import java.util.ArrayList;

/**
 * A home section: its featured items as a row of cards; a tap opens the item's detail.
 */
public abstract class FeaturedFragment<T extends Module> extends Fragment {

    private final int mLayout;
    private final int mVariable;
    private ArrayList<T> mData;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter =
            new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View card = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayout, parent, false)
                    .getRoot();
            // Result rows fill their parent's width; a card here takes 3/4 of the screen.
            card.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels * 3 / 4;
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final T item = mData.get(position);
            ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
            binding.setVariable(mVariable, item);
            binding.executePendingBindings();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    open(item, view);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    };

    /**
     * @param layout   the item layout, bound through its data-binding class
     * @param variable the binding variable id that takes the item
     */
    FeaturedFragment(int layout, int variable) {
        mLayout = layout;
        mVariable = variable;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(mAdapter);
        return list;
    }

    /**
     * Sets the featured items; the list may be null or empty (HomeActivity then hides the section).
     */
    public void setData(ArrayList<T> data) {
        mData = data;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A listing opens its detail screen; other items send the x-detail intent if a screen takes it.
     */
    private void open(T item, View view) {
        Intent intent = item instanceof Listing
                ? new Intent(getContext(), ListingDetailActivity.class).putExtra("listing", (Listing) item)
                : new Intent(getContext().getPackageName() + ".detail",
                        Uri.parse("x-detail://" + item.getModule() + "/" + item.getId()));
        if (IntentUtil.hasApplicationToHandleIntent(getContext(), intent)) {
            Util.startSecondLevelActivity(getActivity(), view, intent);
        }
    }
}
