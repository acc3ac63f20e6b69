/*
 * Shows a listing's reviews as an endlessly scrolling list built in code. onCreate reads the
 * Listing from the "module" extra, sets the loading flag and asks ReviewPresenter for page 1. Each
 * reply is appended through addReviews, which clears the flag only while more pages remain.
 * Reaching the end of the list then calls onEndOfList, which sets the flag again and asks for the
 * next page. Any failure replaces the whole screen with an error text.
 */
package com.solranex.ui.review.list;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.model.Review;
import com.solranex.model.module.Listing;
import com.solranex.ui.widget.EndlessScrollListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the reviews of the module item in the "module" extra.
 */
public class ReviewActivity extends AppCompatActivity implements ReviewContract.View,
        EndlessScrollListener.OnEndlessListener {

    /**
     * Grows page by page and is never cleared; the adapter reads it directly.
     */
    private final ArrayList<Review> mReviews = new ArrayList<>();
    private ReviewContract.UserActionListener mUserActionListener;
    private EndlessScrollListener mScrollListener;
    private RecyclerView mRecyclerView;
    private long mListingId;
    /**
     * Page last requested, starting at 1; onEndOfList increments it before the request, so the
     * second request asks for page 2.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Listing listing = getIntent().getParcelableExtra("module");
        setTitle(listing.getTitle());
        mListingId = listing.getId();
        mUserActionListener = new ReviewPresenter(new ServiceCreatorImpl().getService(), this);

        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new ReviewAdapter());
        mScrollListener = new EndlessScrollListener(this);
        // Set before the first request so that scrolling cannot trigger a second load while page 1
        // is still on its way.
        mScrollListener.setLoadingData(true);
        mRecyclerView.addOnScrollListener(mScrollListener);
        setContentView(mRecyclerView);
        mUserActionListener.loadReviews(mListingId, mPage);
    }

    @Override
    public void onEndOfList() {
        mScrollListener.setLoadingData(true);
        // The flag blocks further end-of-list calls until addReviews answers for this page.
        mUserActionListener.loadReviews(mListingId, ++mPage);
    }

    @Override
    public void addReviews(List<Review> reviews, boolean hasMore) {
        mReviews.addAll(reviews);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Without more pages the flag stays set, so the end of the list asks for nothing.
        mScrollListener.setLoadingData(!hasMore);
    }

    @Override
    public void showError() {
        TextView error = new TextView(this);
        error.setText(R.string.something_wrong);
        // Replacing the content view removes the list and its scroll listener from the screen, so
        // no more pages are requested after an error.
        setContentView(error);
    }

    private class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.review_item_view, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind looks up the row's views by id. The name line joins the reviewer's name, a
            // comma and the review date in the default locale's default date format.
            Review review = mReviews.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.title)).setText(review.getTitle());
            ((RatingBar) view.findViewById(R.id.rating)).setRating(review.getRating());
            ((TextView) view.findViewById(R.id.message)).setText(review.getMessage());
            ((TextView) view.findViewById(R.id.name)).setText(review.getName() + ", "
                    + DateFormat.getDateInstance().format(review.getDate()));
        }

        @Override
        public int getItemCount() {
            return mReviews.size();
        }
    }
}
