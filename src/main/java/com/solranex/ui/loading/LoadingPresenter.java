package com.solranex.ui.loading;

import com.solranex.DirectoryApp;
import com.solranex.client.ApiService;
import com.solranex.model.conf.Config;
import com.solranex.util.TestUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the app configuration. A loaded configuration opens the home screen, a server error shows
 * the error view, and a failed connection opens the connection-error screen. The shared idling
 * resource is busy while the request runs.
 */
public class LoadingPresenter implements LoadingContract.UserActionListener {

    private final ApiService mService;
    private final LoadingContract.View mView;

    public LoadingPresenter(ApiService service, LoadingContract.View view) {
        mService = service;
        mView = view;
    }

    @Override
    public void loadConfiguration() {
        TestUtil.increment();
        mView.setErrorVisible(false);
        if (DirectoryApp.getInstance().isDemoApp()) {
            mView.showSolranexLogo();
        }
        mService.getConfig().enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                if (response.isSuccessful()) {
                    DirectoryApp.getInstance().setConfig(response.body());
                    mView.openHome();
                } else {
                    mView.setErrorVisible(true);
                }
                TestUtil.decrement();
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                // No connection, and an answer that is empty or not JSON, fail with an
                // IOException; JSON of the wrong shape counts as a server error.
                if (t instanceof IOException) {
                    mView.openConnectionError();
                } else {
                    mView.setErrorVisible(true);
                }
                TestUtil.decrement();
            }
        });
    }
}
