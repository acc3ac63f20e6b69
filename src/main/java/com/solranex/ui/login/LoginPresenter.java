/*
 * Sends the credentials through ApiService.login and reports back to LoginContract.View. A 2xx
 * response stores the returned profile on DirectoryApp, where DealDetailPresenter reads it, and
 * then closes the view. A non-2xx status shows login_failed and a transport failure shows
 * something_wrong, so a rejected login and a lost connection give different messages.
 */
package com.solranex.ui.login;

import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.client.ApiService;
import com.solranex.model.Result;
import com.solranex.model.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in and keeps the profile on DirectoryApp.
 */
public class LoginPresenter implements LoginContract.UserActionListener {

    private final ApiService mService;
    private final LoginContract.View mView;

    public LoginPresenter(ApiService service, LoginContract.View view) {
        mService = service;
        mView = view;
    }

    @Override
    public void login(String email, String password) {
        mService.login(email, password).enqueue(new Callback<Result<UserProfile>>() {
            @Override
            public void onResponse(Call<Result<UserProfile>> call, Response<Result<UserProfile>> response) {
                if (response.isSuccessful()) {
                    DirectoryApp.getInstance().setProfile(response.body().getData());
                    mView.close();
                } else {
                    mView.showError(R.string.login_failed);
                }
            }

            @Override
            public void onFailure(Call<Result<UserProfile>> call, Throwable t) {
                mView.showError(R.string.something_wrong);
            }
        });
    }
}
