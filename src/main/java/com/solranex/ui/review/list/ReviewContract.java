package com.solranex.ui.review.list;

import com.solranex.model.Review;

import java.util.List;

/**
 * Contract between the review list and its presenter.
 */
public interface ReviewContract {

    interface View {

        void addReviews(List<Review> reviews, boolean hasMore);

        void showError();
    }

    interface UserActionListener {

        void loadReviews(long listingId, int page);
    }
}
