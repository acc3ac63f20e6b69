/*
 * Shows the home screen: an image slider sized to the screen width and five featured sections,
 * each in its own fragment, all filled from a Home object the presenter delivers. Loading starts
 * in onPostCreate when neither location permission is held, and otherwise when LocationHelper
 * reports a last location; onStart, onStop and permission results are forwarded to that helper.
 * The presenter drives the view through setData, showIntermittentProgress, showError and
 * showSearch. Swipe-to-refresh is disabled while a refresh runs and is re-enabled by setData or
 * showError.
 */
package com.solranex.ui.home;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.solranex.BaseRootActivity;
import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.databinding.ActHomeBinding;
import com.solranex.databinding.HomeBinding;
import com.solranex.helper.LocationHelper;
import com.solranex.model.Home;
import com.solranex.ui.search.SearchActivity;
import com.solranex.ui.widget.DisableAppBarLayoutBehavior;
import com.solranex.ui.widget.slider.SliderImage;

public class HomeActivity extends BaseRootActivity implements HomeContract.View, SwipeRefreshLayout.OnRefreshListener,
        LocationHelper.Callback {

    private static final int REQUEST_SEARCH_TEXT = 202;

    private HomePresenter mPresenter;

    private HomeBinding binding;

    private LocationHelper locationHelper;

    /**
     * Last data passed to setData; getItemCount reads it, so it must be set first.
     */
    private Home mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates act_home and keeps only its nested home binding, which holds every view used
        // below.
        binding = DataBindingUtil.<ActHomeBinding>setContentView(this, R.layout.act_home).home;

        binding.swipeRefresh.setOnRefreshListener(this);
        binding.errorView.errorView.setText(R.string.something_wrong);
        ViewGroup.LayoutParams params = binding.sliderImage.getLayoutParams();
        // Height is three quarters of the screen width, truncated: a 1080 px wide screen gives 810
        // px.
        params.height = Double.valueOf((getResources().getDisplayMetrics().widthPixels * 3f) / 4f).intValue();
        binding.sliderImage.setLayoutParams(params);

        // The activity is the helper's callback, so onLastLocation arrives here.
        locationHelper = new LocationHelper(this, this);
        mPresenter = new HomePresenter(new ServiceCreatorImpl().getService(), this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        locationHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationHelper.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationHelper.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unbind();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // without location permission no location callback arrives, so load right away
        if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Holding only one of the two permissions makes the condition false, so loading then
            // waits for onLastLocation.
            mPresenter.loadData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The tap goes through the presenter rather than opening search directly.
            mPresenter.clickSearchIcon();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collapses with animation, then turns off the app bar's behavior and the bar itself; the cast
     * assumes the bar's layout params carry a DisableAppBarLayoutBehavior and throws
     * ClassCastException otherwise.
     */
    private void collapseToolbar() {
        binding.appbar.setExpanded(false, true);
        ((DisableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams())
                .getBehavior()).setEnabled(false);
        binding.appbar.setEnabled(false);
    }

    /**
     * Re-enables the behavior before expanding, the reverse of collapseToolbar's order.
     */
    public void expandToolbar() {
        ((DisableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams())
                .getBehavior()).setEnabled(true);
        binding.appbar.setExpanded(true, true);
        binding.appbar.setEnabled(true);
    }

    /**
     * Sums the five list sizes, counting a null list as zero: 3 articles, null classifieds and 2
     * deals give 5. Sliders are not counted, so a home with only slider images shows the empty
     * view.
     */
    private int getItemCount() {
        int items = 0;
        if (mData.getArticles() != null) {
            items += mData.getArticles().size();
        }
        if (mData.getClassifieds() != null) {
            items += mData.getClassifieds().size();
        }
        if (mData.getDeals() != null) {
            items += mData.getDeals().size();
        }
        if (mData.getEvents() != null) {
            items += mData.getEvents().size();
        }
        if (mData.getListings() != null) {
            items += mData.getListings().size();
        }
        return items;
    }

    @Override
    public void setData(Home data) {
        mData = data;
        SliderImage sliderImage = findViewById(R.id.sliderImage);
        sliderImage.setData(data.getSliders());

        // The toolbar is expanded only when the slider has images; otherwise it stays as
        // showIntermittentProgress left it.
        if (sliderImage.getSize() > 0) {
            expandToolbar();
        }
        ((ArticlesFeaturedFragment) getSupportFragmentManager().findFragmentById(R.id.featured_articles)).setData
                (data.getArticles());
        if (data.getArticles() == null || data.getArticles().isEmpty()) {
            findViewById(R.id.featured_articles).setVisibility(View.GONE);
        } else {
            findViewById(R.id.featured_articles).setVisibility(View.VISIBLE);
        }

        ((ClassifiedFeaturedFragment) getSupportFragmentManager().findFragmentById(R.id.featured_classifieds))
                .setData(data.getClassifieds());
        if (data.getClassifieds() == null || data.getClassifieds().isEmpty()) {
            findViewById(R.id.featured_classifieds).setVisibility(View.GONE);
        } else {
            findViewById(R.id.featured_classifieds).setVisibility(View.VISIBLE);
        }
        ((DealsFeaturedFragment) getSupportFragmentManager().findFragmentById(R.id.featured_deals)).setData(data
                .getDeals());
        if (data.getDeals() == null || data.getDeals().isEmpty()) {
            findViewById(R.id.featured_deals).setVisibility(View.GONE);
        } else {
            findViewById(R.id.featured_deals).setVisibility(View.VISIBLE);
        }
        ((EventFeaturedFragment) getSupportFragmentManager().findFragmentById(R.id.featured_events)).setData(data
                .getEvents());
        if (data.getEvents() == null || data.getEvents().isEmpty()) {
            findViewById(R.id.featured_events).setVisibility(View.GONE);
        } else {
            findViewById(R.id.featured_events).setVisibility(View.VISIBLE);
        }

        ((ListingFeaturedFragment) getSupportFragmentManager().findFragmentById(R.id.featured_listings)).setData
                (data.getListings());
        if (data.getListings() == null || data.getListings().isEmpty()) {
            findViewById(R.id.featured_listings).setVisibility(View.GONE);
        } else {
            findViewById(R.id.featured_listings).setVisibility(View.VISIBLE);
        }
        boolean showContent = getItemCount() > 0;
        binding.emptyView.emptyHome.setVisibility(showContent ? View.GONE : View.VISIBLE);
        binding.content.setVisibility(showContent ? View.VISIBLE : View.GONE);
        // Re-enables the swipe gesture that onRefresh turned off.
        binding.swipeRefresh.setEnabled(true);
    }

    @Override
    public void showIntermittentProgress(boolean show) {
        // Showing progress clears every other state view; hiding it touches only the loading view,
        // leaving setData or showError to reveal the result.
        if (show) {
            collapseToolbar();
            binding.errorView.errorView.setVisibility(View.GONE);
            binding.emptyView.emptyHome.setVisibility(View.GONE);
            binding.content.setVisibility(View.GONE);
        }
        binding.loadingView.loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        // Does not hide the content or empty views.
        binding.errorView.errorView.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setEnabled(true);
    }

    @Override
    public void showSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        // Started for result with REQUEST_SEARCH_TEXT; passing 0, 0 to overridePendingTransition
        // drops the window transition animation.
        ActivityCompat.startActivityForResult(this, intent, REQUEST_SEARCH_TEXT, null);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once and disables the gesture, so pulling again has no effect until
        // setData or showError re-enables it.
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(false);
        mPresenter.refresh();
    }

    @Override
    public void onLastLocation(Location location) {
        // The location itself is ignored; every callback triggers a fresh load.
        mPresenter.loadData();
    }
}
