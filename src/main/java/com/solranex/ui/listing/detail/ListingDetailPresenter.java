/*
 * Fetches a listing by id through ApiService and drives the view: progress on, then progress off
 * followed by setData or showError. It keeps no reference to the call and has no unbind step, and
 * both callbacks use the view they were built with without checking it. refresh just reloads the
 * given id.
 */
package com.solranex.ui.listing.detail;

import com.solranex.client.ApiService;
import com.solranex.model.Result;
import com.solranex.model.module.Listing;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one listing by id and hands it to the view.
 */
public class ListingDetailPresenter implements ListingDetailContract.UserActionListener {

    private final ApiService mService;
    private final ListingDetailContract.View mView;

    public ListingDetailPresenter(ApiService service, ListingDetailContract.View view) {
        mService = service;
        mView = view;
    }

    @Override
    public void loadListing(long id) {
        mView.showIntermittentProgress(true);
        mService.getListing(id).enqueue(new Callback<Result<Listing>>() {
            @Override
            public void onResponse(Call<Result<Listing>> call, Response<Result<Listing>> response) {
                mView.showIntermittentProgress(false);
                // Success needs a 2xx status, a body and non-null data; anything less shows the
                // error instead.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    mView.setData(response.body().getData());
                } else {
                    mView.showError();
                }
            }

            @Override
            public void onFailure(Call<Result<Listing>> call, Throwable t) {
                mView.showIntermittentProgress(false);
                mView.showError();
            }
        });
    }

    @Override
    public void refresh(long id) {
        loadListing(id);
    }

    @Override
    public void clickSearchIcon() {
        mView.showSearch();
    }
}
