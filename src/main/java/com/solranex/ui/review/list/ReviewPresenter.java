/*
 * Requests one page of reviews through ApiService.reviews, always with the listing module
 * constant, and reports the result to the view. A 2xx response passes the page's reviews and
 * whether more pages follow. Any other status, or a transport failure, calls showError.
 */
package com.solranex.ui.review.list;

import com.solranex.Constants;
import com.solranex.client.ApiService;
import com.solranex.model.ReviewResult;
import com.solranex.model.result.Paging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the reviews of a listing, one page at a time.
 */
public class ReviewPresenter implements ReviewContract.UserActionListener {

    private final ApiService mService;
    private final ReviewContract.View mView;

    public ReviewPresenter(ApiService service, ReviewContract.View view) {
        mService = service;
        mView = view;
    }

    @Override
    public void loadReviews(long listingId, int page) {
        mService.reviews(Constants.Module.LISTING, listingId, page).enqueue(new Callback<ReviewResult>() {
            @Override
            public void onResponse(Call<ReviewResult> call, Response<ReviewResult> response) {
                if (response.isSuccessful()) {
                    Paging paging = response.body().getPaging();
                    // More pages exist while the current page number is below the page count: page
                    // 2 of 3 gives true, page 3 of 3 gives false.
                    mView.addReviews(response.body().getData(), paging.getPage() < paging.getPages());
                } else {
                    mView.showError();
                }
            }

            @Override
            public void onFailure(Call<ReviewResult> call, Throwable t) {
                mView.showError();
            }
        });
    }
}
