/*
 * Requests a module's categories through the API service asynchronously and reports back to the
 * view. A successful HTTP answer passes the data list to show; an error status or a failed call
 * goes to showError. Retrofit runs these callbacks on Android's main thread, so the view can
 * update its widgets directly.
 */
package com.solranex.ui.category;

import com.solranex.client.ApiService;
import com.solranex.model.Category;
import com.solranex.model.Result;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the categories of a module.
 */
public class CategoryPresenter implements CategoryContract.UserActionListener {

    private final ApiService mService;
    private final CategoryContract.View mView;

    public CategoryPresenter(ApiService service, CategoryContract.View view) {
        mService = service;
        mView = view;
    }

    @Override
    public void loadCategories(String module) {
        mService.categories(module).enqueue(new Callback<Result<ArrayList<Category>>>() {
            @Override
            public void onResponse(Call<Result<ArrayList<Category>>> call, Response<Result<ArrayList<Category>>> response) {
                // isSuccessful is true only for a 2xx status; any other status goes to showError
                // without reading the body.
                if (response.isSuccessful()) {
                    mView.show(response.body().getData());
                } else {
                    mView.showError();
                }
            }

            @Override
            public void onFailure(Call<Result<ArrayList<Category>>> call, Throwable t) {
                mView.showError();
            }
        });
    }
}
