/*
 * Shows search or category results both in a list and as map markers; a ResultPresenter does the
 * loading and calls back through the ResultContract.View methods here. Results pile up in
 * mResults, which feeds both the RecyclerView adapter and the markers: each setResults call
 * appends a page, and clear empties the list, error view and map together. Scrolling near the end,
 * pull to refresh, camera moves and menu actions are all forwarded to the presenter. The filter
 * screen hands back a full set of search arguments, which replaces the current load.
 */
package com.solranex.ui.search.result;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.model.module.Listing;
import com.solranex.model.module.Module;
import com.solranex.ui.listing.detail.ListingDetailActivity;
import com.solranex.ui.search.SearchActivity;
import com.solranex.ui.widget.EndlessScrollListener;
import com.solranex.util.IntentUtil;

import java.util.ArrayList;

/**
 * Results of a search or a category, in a list or on a map; its extras are the search arguments.
 */
public class ResultActivity extends AppCompatActivity implements ResultContract.View,
        EndlessScrollListener.OnEndlessListener, SwipeRefreshLayout.OnRefreshListener,
        ResultAdapter.OnResultItemClickListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener {
    private static final int REQUEST_FILTER = 1;

    /**
     * Every page loaded so far, in arrival order; onMapReady also draws markers from it for
     * results that arrived before the map.
     */
    private final ArrayList<Module> mResults = new ArrayList<>();
    private final ResultAdapter mAdapter = new ResultAdapter(mResults);
    /**
     * setProgressIndicator sets this listener's loading flag, so no further page is requested
     * while one is loading.
     */
    private final EndlessScrollListener mScrollListener = new EndlessScrollListener(this);
    private ResultPresenter mPresenter;
    private SwipeRefreshLayout mSwipeRefresh;
    private View mError;
    private View mMap;
    private GoogleMap mGoogleMap;
    /**
     * Set once the camera has moved to the first located result; clear does not reset it, so later
     * pages and reloads leave the camera where it is.
     */
    private boolean mCentred;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_result);
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }
        mSwipeRefresh = findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mError = findViewById(R.id.errorView);
        mMap = findViewById(R.id.map);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setAdapter(mAdapter);
        list.addOnScrollListener(mScrollListener);
        mAdapter.setOnResultItemClickListener(this);
        mAdapter.setUserLocation(DirectoryApp.getInstance().getLastLocation());
        // The map fragment is added even while the list is showing; markers wait until onMapReady
        // provides mGoogleMap.
        SupportMapFragment map = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.map, map).commit();
        map.getMapAsync(this);
        mPresenter = new ResultPresenter(this);
        // The first load uses the launching extras as search arguments.
        mPresenter.loadResults(getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's pending request when the screen goes away.
        mPresenter.cancelRequest();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                mPresenter.onClickFilterButton(mSwipeRefresh);
                break;
            case R.id.action_keyword:
                mPresenter.onClickEditKeyword();
                break;
            case R.id.action_location:
                mPresenter.onClickEditLocation();
                break;
            case R.id.action_voice:
                mPresenter.onClickVoiceSearch();
                break;
            case R.id.action_list:
                mPresenter.onClickResultsAsList();
                break;
            case R.id.action_map:
                mPresenter.onClickResultsAsMap();
        }
        // Every item, including an unknown one, is reported as handled.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search arguments with the filter screen's choice.
        if (resultCode == RESULT_OK) {
            // The running load is stopped, and the results, error view and markers are cleared
            // before loading with the returned arguments, so no old page mixes in.
            mPresenter.cancelRequest();
            clear();
            mPresenter.loadResults(data.getExtras());
        }
    }

    @Override
    public void setProgressIndicator(boolean active) {
        // The adapter's loading row and the scroll listener's flag follow the same value, so
        // end-of-list callbacks are ignored during a load.
        mAdapter.setLoading(active);
        mScrollListener.setLoadingData(active);
    }

    @Override
    public void setResults(ArrayList<Module> results) {
        // Appends rather than replaces; a new search has to call clear first.
        mResults.addAll(results);
        mAdapter.notifyDataSetChanged();
        addMarkers(results);
    }

    @Override
    public void showError(Throwable error) {
        // With nothing shown, the full error view appears; if pages are already shown, a failing
        // later page only shows a toast and the loaded pages stay.
        if (mResults.isEmpty()) {
            mError.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openDetail(View view, Module item, int position) {
        if (item instanceof Listing) {
            // Listings open their own detail screen with the listing object in the extras.
            startActivity(new Intent(this, ListingDetailActivity.class).putExtra("listing", (Listing) item));
            return;
        }
        // Other modules open through the detail link, as the slider sends it.
        Intent intent = new Intent(getPackageName() + ".detail",
                Uri.parse("x-detail://" + item.getModule() + "/" + item.getId()));
        if (IntentUtil.hasApplicationToHandleIntent(this, intent)) {
            startActivity(intent);
        }
    }

    @Override
    public void openFilter(View view, Bundle args) {
        // They come with a loaded result only.
        if (args.containsKey("filtering")) {
            // The full arguments, lists included, go to FilterActivity, which returns them with
            // the choice set.
            startActivityForResult(new Intent(this, FilterActivity.class).putExtras(args), REQUEST_FILTER);
        }
    }

    @Override
    public void openSearch(Bundle args) {
        startActivity(new Intent(this, SearchActivity.class).putExtras(args));
    }

    @Override
    public void showResultInList() {
        // Switching views only changes visibility; the list and the markers keep their data.
        mMap.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResultInMap() {
        mSwipeRefresh.setVisibility(View.GONE);
        mMap.setVisibility(View.VISIBLE);
    }

    @Override
    public void clear() {
        mResults.clear();
        mAdapter.notifyDataSetChanged();
        mError.setVisibility(View.GONE);
        // Before onMapReady there are no markers to remove.
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }
    }

    @Override
    public void onEndOfList() {
        mPresenter.onScrollResultUntilEnd();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is dismissed at once instead of tracking the reload.
        mSwipeRefresh.setRefreshing(false);
        mPresenter.refreshResults();
    }

    @Override
    public void onResultItemClicked(int position, Module module, View view) {
        mPresenter.onClickResultItem(view, module, position);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        googleMap.setOnCameraIdleListener(this);
        // Markers are drawn now for every result that was loaded before the map was ready.
        addMarkers(mResults);
    }

    @Override
    public void onCameraIdle() {
        // Moved by the user: the results reload within the map's corners.
        LatLngBounds bounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds;
        // The top-left corner is the north-east latitude with the south-west longitude, and the
        // bottom-right corner the reverse; a view spanning latitude 10 to 12 and longitude 20 to
        // 23 sends "12.0,20.0" and "10.0,23.0".
        mPresenter.setFilterWithBounds(bounds.northeast.latitude + "," + bounds.southwest.longitude,
                bounds.southwest.latitude + "," + bounds.northeast.longitude);
        mPresenter.refreshResults();
    }

    private void addMarkers(ArrayList<Module> modules) {
        // Without a map nothing is drawn here; onMapReady later adds markers for all of mResults.
        if (mGoogleMap == null) {
            return;
        }
        for (Module module : modules) {
            // Modules without coordinates appear only in the list.
            if (module.getGeo() != null) {
                mGoogleMap.addMarker(new MarkerOptions().position(module.getGeo().getLatLng()).title(module.getTitle()));
                if (!mCentred) {
                    // Zoom level 11, centred on the first module with coordinates.
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(module.getGeo().getLatLng(), 11));
                    mCentred = true;
                }
            }
        }
    }
}
