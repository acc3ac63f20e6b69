/*
 * Fetches the home data through ApiService and reports progress, data or errors to the view.
 * loadData keeps the pending call in mCall so that unbind can cancel it. Both callbacks check
 * mView first, so a response arriving after unbind is dropped. refresh simply repeats loadData,
 * and a search-icon tap goes straight to the view.
 */
package com.solranex.ui.home;

import com.solranex.client.ApiService;
import com.solranex.model.Home;
import com.solranex.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the home data (slider and featured items) and hands it to the view.
 */
public class HomePresenter implements HomeContract.UserActionListener {

    private final ApiService mService;
    /**
     * Not final because unbind clears it; loadData and clickSearchIcon dereference it directly, so
     * they must run before unbind.
     */
    private HomeContract.View mView;
    private Call<Result<Home>> mCall;

    public HomePresenter(ApiService service, HomeContract.View view) {
        mService = service;
        mView = view;
    }

    /**
     * Cancels the running request and drops the view, so late answers reach nothing.
     */
    public void unbind() {
        mView = null;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    @Override
    public void loadData() {
        mView.showIntermittentProgress(true);
        // Only the latest call is kept, so a refresh while a load is running replaces it, and
        // unbind then cancels just the newest one.
        mCall = mService.home();
        mCall.enqueue(new Callback<Result<Home>>() {
            @Override
            public void onResponse(Call<Result<Home>> call, Response<Result<Home>> response) {
                if (mView == null) {
                    return;
                }
                mView.showIntermittentProgress(false);
                // A 2xx response with no body or no data counts as an error, so setData is never
                // handed null.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    mView.setData(response.body().getData());
                } else {
                    mView.showError();
                }
            }

            @Override
            public void onFailure(Call<Result<Home>> call, Throwable t) {
                if (mView == null) {
                    return;
                }
                mView.showIntermittentProgress(false);
                mView.showError();
            }
        });
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void clickSearchIcon() {
        mView.showSearch();
    }
}
