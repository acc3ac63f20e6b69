package com.solranex.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Tells its listener when the list is scrolled near its end, unless data is already loading. The
 * listener sets the loading flag while it fetches the next page and clears it when the page is in.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * How many items before the end the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 4;

    private final OnEndlessListener mListener;
    private boolean mLoadingData;

    public EndlessScrollListener(OnEndlessListener listener) {
        mListener = listener;
    }

    public void setLoadingData(boolean loadingData) {
        mLoadingData = loadingData;
    }

    public boolean isLoadingData() {
        return mLoadingData;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mLoadingData) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int lastVisible = lastVisiblePosition(layoutManager);
        if (itemCount > 0 && lastVisible != RecyclerView.NO_POSITION
                && lastVisible >= itemCount - 1 - VISIBLE_THRESHOLD) {
            mListener.onEndOfList();
        }
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Told when the list nears its end.
     */
    public interface OnEndlessListener {
        void onEndOfList();
    }
}
