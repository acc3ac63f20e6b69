package com.solranex.ui.deal;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.solranex.DirectoryApp;
import com.solranex.NavigationHelper;
import com.solranex.R;
import com.solranex.client.ApiService;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.databinding.ActDealDetailBinding;
import com.solranex.model.CreateRedeemResult;
import com.solranex.model.Result;
import com.solranex.model.UserProfile;
import com.solranex.model.module.Deal;
import com.solranex.ui.HtmlTextActivity;
import com.solranex.ui.login.LoginActivity;
import com.solranex.util.IntentUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The deal of the "id" extra or of an x-detail://deal/ID link; redeems it for the account.
 */
public class DealDetailActivity extends AppCompatActivity {

    public static final String EXTRA_ID = "id";
    private static final int REQUEST_LOGIN = 302;

    private final ApiService mService = new ServiceCreatorImpl().getService();
    private ActDealDetailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_deal_detail);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        mBinding.contentView.setEnabled(false);
        mBinding.redeemLayout.setOnClickListener(v -> redeem());
        mBinding.readMore.setOnClickListener(v -> startActivity(new Intent(this, HtmlTextActivity.class)
                .putExtra(Intent.EXTRA_TITLE, mBinding.getDeal().getTitle())
                .putExtra(Intent.EXTRA_HTML_TEXT, mBinding.getDeal().getLongDescription())
                .putExtra("theme", R.style.AppTheme_ActionBar)));
        Uri uri = getIntent().getData();
        loadDeal(uri != null ? Long.parseLong(uri.getLastPathSegment()) : getIntent().getLongExtra(EXTRA_ID, 0L));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return new NavigationHelper(this).onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            redeem();
        }
    }

    private void loadDeal(long id) {
        mBinding.content.setVisibility(View.GONE);
        mService.getDeal(id).enqueue(new Callback<Result<Deal>>() {
            @Override
            public void onResponse(Call<Result<Deal>> call, Response<Result<Deal>> response) {
                if (response.isSuccessful()) {
                    Deal deal = response.body().getData();
                    mBinding.setDeal(deal);
                    IntentUtil.bindSendEmailClick(DealDetailActivity.this, mBinding.buttonSendTo, "deal", deal.getId(), null);
                    showLoaded(mBinding.content);
                } else {
                    showLoaded(mBinding.errorView.errorView);
                }
            }

            @Override
            public void onFailure(Call<Result<Deal>> call, Throwable t) {
                showLoaded(mBinding.errorView.errorView);
            }
        });
    }

    private void showLoaded(View view) {
        mBinding.loadingView.loadingView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    private void redeem() {
        UserProfile user = DirectoryApp.getInstance().getProfile();
        if (user == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
            return;
        }
        final Deal deal = mBinding.getDeal();
        mBinding.loadingRedeem.setVisibility(View.VISIBLE);
        mBinding.redeemErrorView.setVisibility(View.GONE);
        mService.doRedeem(user.getId(), deal.getId()).enqueue(new Callback<CreateRedeemResult>() {
            @Override
            public void onResponse(Call<CreateRedeemResult> call, Response<CreateRedeemResult> response) {
                if (response.isSuccessful()) {
                    deal.setRedeem(response.body().getData());
                    mBinding.setDeal(deal);
                    mBinding.loadingRedeem.setVisibility(View.GONE);
                } else {
                    showRedeemError(response.code() == 409 ? R.string.sold_out : R.string.something_wrong);
                }
            }

            @Override
            public void onFailure(Call<CreateRedeemResult> call, Throwable t) {
                showRedeemError(R.string.something_wrong);
            }
        });
    }

    private void showRedeemError(int message) {
        mBinding.loadingRedeem.setVisibility(View.GONE);
        mBinding.redeemErrorView.setText(message);
        mBinding.redeemErrorView.setVisibility(View.VISIBLE);
    }
}
