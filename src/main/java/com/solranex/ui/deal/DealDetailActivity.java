/*
 * Shows one deal and lets the user redeem it, with DealDetailPresenter doing the network work and
 * answering through DealDetailContract.View. onCreate builds the screen, hides the content and
 * asks the presenter for the deal. setDeal or showError then replaces the loading view with the
 * content or with the error view. A redeem tap goes to the presenter. Without a signed-in user it
 * calls showLogin, and a successful sign-in result in onActivityResult repeats the redeem.
 * Otherwise it reports progress, success or an error through the redeem views.
 */
package com.solranex.ui.deal;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.solranex.NavigationHelper;
import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.databinding.ActDealDetailBinding;
import com.solranex.model.module.Deal;
import com.solranex.ui.HtmlTextActivity;
import com.solranex.ui.login.LoginActivity;
import com.solranex.util.IntentUtil;

/**
 * The deal of the "id" extra or of an x-detail://deal/ID link; redeems it for the account.
 */
public class DealDetailActivity extends AppCompatActivity implements DealDetailContract.View {

    public static final String EXTRA_ID = "id";
    /**
     * Request code for the sign-in screen; onActivityResult retries the redeem only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_LOGIN = 302;

    /**
     * Built during field initialisation, so the presenter exists before onCreate wires the clicks;
     * it keeps this activity as its view.
     */
    private final DealDetailPresenter mPresenter = new DealDetailPresenter(new ServiceCreatorImpl().getService(), this);
    private ActDealDetailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_deal_detail);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        mBinding.contentView.setEnabled(false);
        // The click reads the bound deal at tap time, so it redeems whatever setDeal or
        // setRedeemed bound last.
        mBinding.redeemLayout.setOnClickListener(v -> mPresenter.redeem(mBinding.getDeal()));
        mBinding.readMore.setOnClickListener(v -> startActivity(new Intent(this, HtmlTextActivity.class)
                .putExtra(Intent.EXTRA_TITLE, mBinding.getDeal().getTitle())
                .putExtra(Intent.EXTRA_HTML_TEXT, mBinding.getDeal().getLongDescription())
                .putExtra("theme", R.style.AppTheme_ActionBar)));
        Uri uri = getIntent().getData();
        mBinding.content.setVisibility(View.GONE);
        // A data URI wins over the extra, and its last path segment is parsed as the id: a path
        // ending in 42 loads deal 42. With neither a URI nor the extra, the id is 0.
        mPresenter.loadDeal(uri != null ? Long.parseLong(uri.getLastPathSegment()) : getIntent().getLongExtra(EXTRA_ID, 0L));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return new NavigationHelper(this).onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            mPresenter.redeem(mBinding.getDeal());
        }
    }

    @Override
    public void setDeal(Deal deal) {
        mBinding.setDeal(deal);
        IntentUtil.bindSendEmailClick(this, mBinding.buttonSendTo, "deal", deal.getId(), null);
        showLoaded(mBinding.content);
    }

    @Override
    public void showError() {
        showLoaded(mBinding.errorView.errorView);
    }

    private void showLoaded(View view) {
        mBinding.loadingView.loadingView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
    }

    @Override
    public void showRedeemProgress() {
        mBinding.loadingRedeem.setVisibility(View.VISIBLE);
        mBinding.redeemErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setRedeemed(Deal deal) {
        // Rebinding the same deal, which now carries its redeem result from the presenter,
        // refreshes the views bound to it.
        mBinding.setDeal(deal);
        mBinding.loadingRedeem.setVisibility(View.GONE);
    }

    @Override
    public void showRedeemError(int message) {
        mBinding.loadingRedeem.setVisibility(View.GONE);
        mBinding.redeemErrorView.setText(message);
        mBinding.redeemErrorView.setVisibility(View.VISIBLE);
    }
}
