/*
 * Turns load and redeem requests into asynchronous ApiService calls and reports each outcome to
 * the view it was built with. loadDeal hands the response's data to setDeal, or calls showError.
 * redeem first asks DirectoryApp for a signed-in profile. Without one it only calls showLogin and
 * sends nothing. Otherwise it shows progress and calls doRedeem with the user and deal ids. On
 * success it stores the redeem data on the same Deal object before passing it to setRedeemed.
 */
package com.solranex.ui.deal;

import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.client.ApiService;
import com.solranex.model.CreateRedeemResult;
import com.solranex.model.Result;
import com.solranex.model.UserProfile;
import com.solranex.model.module.Deal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a deal and redeems it for the signed-in account.
 */
public class DealDetailPresenter implements DealDetailContract.UserActionListener {

    private final ApiService mService;
    private final DealDetailContract.View mView;

    public DealDetailPresenter(ApiService service, DealDetailContract.View view) {
        mService = service;
        mView = view;
    }

    @Override
    public void loadDeal(long id) {
        mService.getDeal(id).enqueue(new Callback<Result<Deal>>() {
            @Override
            public void onResponse(Call<Result<Deal>> call, Response<Result<Deal>> response) {
                if (response.isSuccessful()) {
                    mView.setDeal(response.body().getData());
                } else {
                    mView.showError();
                }
            }

            @Override
            public void onFailure(Call<Result<Deal>> call, Throwable t) {
                mView.showError();
            }
        });
    }

    @Override
    public void redeem(final Deal deal) {
        UserProfile user = DirectoryApp.getInstance().getProfile();
        if (user == null) {
            mView.showLogin();
            return;
        }
        mView.showRedeemProgress();
        mService.doRedeem(user.getId(), deal.getId()).enqueue(new Callback<CreateRedeemResult>() {
            @Override
            public void onResponse(Call<CreateRedeemResult> call, Response<CreateRedeemResult> response) {
                if (response.isSuccessful()) {
                    deal.setRedeem(response.body().getData());
                    mView.setRedeemed(deal);
                } else {
                    // HTTP 409 Conflict maps to the sold-out message; any other unsuccessful
                    // status, such as 500, gets the generic one.
                    mView.showRedeemError(response.code() == 409 ? R.string.sold_out : R.string.something_wrong);
                }
            }

            @Override
            public void onFailure(Call<CreateRedeemResult> call, Throwable t) {
                // Transport failures, such as no connection, also get the generic message, never
                // the sold-out one.
                mView.showRedeemError(R.string.something_wrong);
            }
        });
    }
}
