/*
 * Shows a splash screen while a presenter, given the API service and this activity as its view,
 * loads the configuration. The presenter then calls back into this activity to toggle the error
 * panel, swap in the logo, or leave for the connection-error or home screen.
 */
package com.solranex.ui.loading;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.test.espresso.IdlingResource;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.solranex.InternetErrorActivity;
import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.databinding.ActLoadingBinding;
import com.solranex.ui.listing.home.ListingHomeActivity;
import com.solranex.util.TestUtil;

public class LoadingActivity extends AppCompatActivity implements LoadingContract.View {

    private ActLoadingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the layout is bound so that it can be handed to the
        // binding on the next lines.
        final LoadingPresenter presenter = new LoadingPresenter(
            new ServiceCreatorImpl().getService(), this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_loading);
        mBinding.setPresenter(presenter);

        // Loading starts only after mBinding is assigned, because setErrorVisible reads mBinding
        // whenever the presenter calls back.
        presenter.loadConfiguration();
    }

    /**
     * Hands Espresso tests the shared idling resource from TestUtil so that they can wait while
     * loading is busy.
     */
    public IdlingResource getIdlingResource() {
        return TestUtil.getIdlingResource();
    }

    @Override
    public void setErrorVisible(boolean visible) {
        // The error panel and the loading view are always opposites: passing true shows the error
        // container and hides the loading view.
        mBinding.errorView.container.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBinding.loadingView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSolranexLogo() {
        // The logo replaces whatever image the loading view held, scaled to fit and inset by the
        // same dimension resource on all four sides.
        final ImageView logoView = findViewById(R.id.loadingView);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setImageResource(R.drawable.logo_splashscreen);
        final int margin = getResources().getDimensionPixelSize(R.dimen.activity_loading_logo_margin);
        logoView.setPadding(margin, margin, margin, margin);
    }

    @Override
    public void openConnectionError() {
        final Intent intent = new Intent(this, InternetErrorActivity.class);
        startActivity(intent);
        // Zero animation resources turn the transition off, and because this activity is not
        // finished, going back from the error screen returns here.
        overridePendingTransition(0, 0);
    }

    @Override
    public void openHome() {
        final Intent intent = new Intent(this, ListingHomeActivity.class);
        // Calling finish() after the start removes the splash from the back stack, so going back
        // from home does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
