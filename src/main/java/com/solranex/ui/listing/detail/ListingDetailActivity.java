/*
 * Shows one listing's details in a collapsing-toolbar screen. onCreate finds the listing id from
 * the intent, and onResume passes it to the presenter to load. The presenter's view callbacks
 * drive the screen: showIntermittentProgress switches between the loading view and the content,
 * setData binds the listing, and showError shows a message. setData then sets up the map, both web
 * views, favoriting and sharing. The favorite and share menu items read state kept in fields, and
 * onPrepareOptionsMenu applies it each time the menu is invalidated.
 */
package com.solranex.ui.listing.detail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.solranex.NavigationHelper;
import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.databinding.ActListingDetailBinding;
import com.solranex.model.Favoritable;
import com.solranex.model.module.Listing;
import com.solranex.ui.HtmlTextActivity;
import com.solranex.ui.MapViewActivity;
import com.solranex.ui.review.list.ReviewActivity;
import com.solranex.ui.search.SearchActivity;
import com.solranex.ui.widget.DisableAppBarLayoutBehavior;
import com.solranex.ui.widget.FavoriteActionProvider;
import com.solranex.ui.widget.ShareActionProvider;
import com.solranex.util.IntentUtil;
import com.solranex.util.Util;
import com.solranex.util.VideoUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Acts as the view for ListingDetailPresenter, the pull-to-refresh listener and the map-ready
 * callback. setUpMap runs from both setData and onMapReady, and it only acts once both the map and
 * the listing are present, so either callback may arrive first.
 */
public class ListingDetailActivity extends AppCompatActivity
        implements ListingDetailContract.View, SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback {

    /**
     * Intent keys for the id. onCreate checks EXTRA_LISTING first, then EXTRA_ID, then the numeric
     * last path segment of the intent's data URI.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_LISTING = "listing";

    private ActListingDetailBinding mBinding;
    private ListingDetailContract.UserActionListener userActionListener;
    private WebView mWebView;
    private WebView mLongDescriptionWebView;
    private ShareActionProvider mShareActionProvider;
    private FavoriteActionProvider mFavoriteActionProvider;
    private NavigationHelper mNavHelper;
    private Intent mShareIntent;
    /**
     * Stays 0 when no source gives an id. The same value is passed to loadListing on every resume
     * and to refresh.
     */
    private long mListingId;
    private SupportMapFragment mMapFragment;
    /**
     * Null until onMapReady, so setUpMap does nothing with the map before then.
     */
    private GoogleMap mMap;
    /**
     * These values are used to determine whether the favorite and share menu items should be visible or not. These values are only modified in {@link #showIntermittentProgress(boolean)}.
     */
    private boolean isFavoriteAndShareMenusVisible = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_listing_detail);
        // The presenter receives this activity as its view, so its results come back through
        // setData, showIntermittentProgress, showError and showSearch.
        userActionListener = new ListingDetailPresenter(new ServiceCreatorImpl().getService(), this);

        mBinding.contentView.setOnRefreshListener(this);

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mBinding.collapsingToolbar.getLayoutParams();
        // Makes the collapsing toolbar three quarters as tall as the screen is wide, e.g. a 1080
        // px wide screen gives 1080 * 3 / 4 = 810 px.
        params.height = Double.valueOf(getResources().getDisplayMetrics().widthPixels * 3f / 4f).intValue();
        mBinding.collapsingToolbar.setLayoutParams(params);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");

        mWebView = mBinding.webView;
        mLongDescriptionWebView = mBinding.longDescriptionWebView;
        mNavHelper = new NavigationHelper(this);


        // For example, with no listing or id extra and a data URI whose last segment is "123",
        // mListingId becomes 123.
        Listing listing = getIntent().getParcelableExtra(EXTRA_LISTING);
        if (listing != null) {
            mListingId = listing.getId();
        } else if (getIntent().hasExtra(EXTRA_ID)) {
            mListingId = getIntent().getLongExtra(EXTRA_ID, 0L);
        } else {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String last = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(last)) {
                    try {
                        mListingId = Long.parseLong(last);
                    } catch (NumberFormatException e) {
                        // A non-numeric last segment leaves mListingId at 0.
                    }
                }
            }
        }

        //Map stuff
        mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Markers and camera are applied by setUpMap, which runs from both setData and
        // onMapReady and acts once the map and the listing are both there.
        mMapFragment.getMapAsync(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The provider is only assigned in onPrepareOptionsMenu, so results that arrive before the
        // menu is prepared are not forwarded.
        if (mFavoriteActionProvider != null) {
            mFavoriteActionProvider.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.listing_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs again after every supportInvalidateOptionsMenu. The providers are looked up again each
     * time, and the stored share intent and bound listing are reapplied, so data that arrived
     * before the menu existed still reaches it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.action_share);
        shareItem.setVisible(isFavoriteAndShareMenusVisible);
        shareItem.setEnabled(isFavoriteAndShareMenusVisible);

        mShareActionProvider = (ShareActionProvider) MenuItemCompat
                .getActionProvider(menu.findItem(R.id.action_share));
        if (mShareIntent != null) {
            mShareActionProvider.setShareIntent(mShareIntent);
        }

        //build the favorite menu
        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        favoriteItem.setVisible(isFavoriteAndShareMenusVisible);
        favoriteItem.setEnabled(isFavoriteAndShareMenusVisible);
        mFavoriteActionProvider = (FavoriteActionProvider) MenuItemCompat
                .getActionProvider(menu.findItem(R.id.action_favorite));
        // The listing is null until the first setData, and the favorite provider is only set up
        // once it exists.
        if (mBinding.getListing() != null) {
            mFavoriteActionProvider.setup(this, mBinding.getListing());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_search:
                userActionListener.clickSearchIcon();
                return true;

            case android.R.id.home:
                // The up button finishes with a zoom-out exit. The finish override applies the
                // same transition again.
                super.onOptionsItemSelected(item);
                finish();
                //Override the transition to zoom out
                overridePendingTransition(0, R.anim.zoom_out);
                return true;
        }

        // Items not handled above go to NavigationHelper first and then to the superclass. The
        // method returns false only when neither consumes the item.
        if (mNavHelper.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)) {
            return true;
        }

        return false;
    }

    /**
     * The null check lets setData run before the menu is prepared. In that case
     * onPrepareOptionsMenu sets up the provider from the bound listing later.
     */
    private void setFavoritable(Favoritable favoritable) {
        if (mFavoriteActionProvider != null) {
            mFavoriteActionProvider.setup(this, favoritable);
        }
    }

    /**
     * Skipped when the provider is not created yet. mShareIntent is kept so onPrepareOptionsMenu
     * can apply it afterwards.
     */
    private void setShareIntent(Intent intent) {
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(intent);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        setUpMap();
    }

    /**
     * Handles three cases: a geo with coordinates (0, 0), any other geo, and no geo. Nothing
     * happens until both mMap and the bound listing exist.
     */
    private void setUpMap() {
        final Listing listing = mBinding.getListing();
        if (mMap != null && listing != null && listing.getGeo() != null) {
            mMap.clear();
            LatLng latLng = listing.getGeo().getLatLng();
            // For (0, 0) no marker is placed. Once the tiles load, a snapshot is blurred into
            // mapBlur and the map fragment is removed, leaving only the static image.
            if (latLng.latitude == 0 && latLng.longitude == 0) {
                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                Bitmap blurredBitmap = Util.fastblur(bitmap, 0.4f, 7.5f);
                                mBinding.mapBlur.setImageBitmap(blurredBitmap);
                                mBinding.mapBlur.setVisibility(View.VISIBLE);

                                //Remove the map because it no longer needed
                                getSupportFragmentManager().beginTransaction().remove(mMapFragment).commit();
                            }
                        });
                    }
                });
            } else {
                // A custom marker built from the listing is placed at its position, and the camera
                // moves there at zoom level 15.
                mMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(Util.createCustomMarker(ListingDetailActivity.this, listing)));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                // Hides any blurred image left visible by an earlier call.
                mBinding.mapBlur.setVisibility(View.GONE);
            }

            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Reads the listing from the binding at click time, so a listing bound later
                    // by setData is the one that opens.
                    MapViewActivity.open(ListingDetailActivity.this, mBinding.getListing(), R.style.AppThemeOverlay_Listing);
                }
            });

            if (!TextUtils.isEmpty(listing.getAddress())) {
                // Bottom padding of map_padding_bottom pixels is added only when the listing has
                // an address. Otherwise the existing padding is left unchanged.
                int mapPaddingBottom = getResources().getDimensionPixelSize(R.dimen.map_padding_bottom);
                mMap.setPadding(0, 0, 0, mapPaddingBottom);
            }
        }

        //If no map to be drawn, pan to a fixed default position and disable interaction
        if (mMap != null && listing != null && listing.getGeo() == null) {
            // Without a geo, the camera animates to a fixed coordinate at zoom 10, and the map
            // toolbar and all gestures are turned off so the map is only a backdrop.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(42.7848854, -75.9603358), 10));
            mMap.getUiSettings().setMapToolbarEnabled(false);
            mMap.getUiSettings().setAllGesturesEnabled(false);
            // getView can be null before the fragment's view is created, hence the check.
            if (mMapFragment.getView() != null) mMapFragment.getView().setClickable(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fixes the button alpha wrong
        mBinding.buttonEmail.setAlpha(1f);
        // The listing is loaded on every resume, not just at creation, so returning to the screen
        // fetches it again.
        userActionListener.loadListing(mListingId);
    }

    @Override
    protected void onPause() {
        // Stops the video in the main web view before the activity pauses.
        VideoUtil.stopVideo(mBinding.webView);
        super.onPause();
    }

    /**
     * Disables scrolling and collapses the app bar
     */
    private void collapseToolbar() {
        // Collapses the app bar with animation, then disables the custom behavior. expandToolbar
        // re-enables it before expanding.
        mBinding.appbarLayout.setExpanded(false, true);
        ((DisableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) mBinding.appbarLayout
                .getLayoutParams()).getBehavior())
                .setEnabled(false);
    }

    /**
     * Enables scrolling and expands the app bar
     */
    private void expandToolbar() {
        ((DisableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) mBinding.appbarLayout
                .getLayoutParams()).getBehavior())
                .setEnabled(true);
        mBinding.appbarLayout.setExpanded(true, true);
    }

    @Override
    public void setData(Listing listing) {
        if (listing != null) {
            mBinding.setListing(listing);
            mBinding.setHandlers(new Handlers(this));
            // Scrolls back to the top so newly loaded data starts at the beginning.
            mBinding.nestedScrollView.scrollTo(0, 0);

            // The toolbar is only expanded again when the gallery is non-empty. Without one it
            // stays as showIntermittentProgress(true) left it.
            boolean hasGallery = listing.getGallery() != null && !listing.getGallery().isEmpty();
            if (hasGallery) {
                expandToolbar();
            }
        }

        setUpMap();
        setupWebView();
        setupLongDescriptionWebView();

        setFavoritable(listing);

        // Wires the send-email button with the "listing" type and this listing's id.
        IntentUtil.bindSendEmailClick(this, mBinding.buttonSendEmail, "listing", listing.getId(), mBinding.webView);

        // Create the share intent
        mShareIntent = new Intent(Intent.ACTION_SEND);
        mShareIntent.setType("text/plain");
        // The shared text is the title, a newline, then the detail URL.
        mShareIntent.putExtra(Intent.EXTRA_TEXT, listing.getTitle() + "\n" + listing.getDetailUrl());
        setShareIntent(mShareIntent);
    }

    @Override
    public void showIntermittentProgress(boolean show) {
        // The loading view and the content always have opposite visibility, and the error view is
        // hidden in both states.
        mBinding.loadingView.loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.content.setVisibility(show ? View.GONE : View.VISIBLE);
        mBinding.errorView.errorView.setVisibility(View.GONE);

        // Favorite and share stay hidden while loading. Invalidating the menu makes
        // onPrepareOptionsMenu apply the new flag.
        this.isFavoriteAndShareMenusVisible = !show;
        supportInvalidateOptionsMenu();

        // Collapse the toolbar.
        if (show) collapseToolbar();
    }

    @Override
    public void showError() {
        // Hides the content and shows the something_wrong text in the error view. The loading
        // view's visibility is not changed here.
        mBinding.content.setVisibility(View.GONE);
        mBinding.errorView.errorView.setVisibility(View.VISIBLE);
        mBinding.errorView.errorView.setText(R.string.something_wrong);
    }

    @Override
    public void showSearch() {
        ActivityCompat.startActivity(this, new Intent(this, SearchActivity.class), null);
        // Opens search with no transition animation.
        overridePendingTransition(0, 0);
    }

    private void setupWebView() {
        // Loads the listing's video snippet into the main web view.
        VideoUtil.setupWebView(mWebView, mBinding.getListing().getVideoSnippet(), 0.0f, true);
    }

    private void setupLongDescriptionWebView() {
        //Load the long description, falling back to the description
        if (mBinding.getListing().getLongDescription() != null && !mBinding.getListing().getLongDescription().isEmpty()) {
            mLongDescriptionWebView.setVisibility(View.VISIBLE);
            VideoUtil.setupWebView(mLongDescriptionWebView, mBinding.getListing().getLongDescription(), 0.0f, true);
        } else if (mBinding.getListing().getDescription() != null && !mBinding.getListing().getDescription().isEmpty()) {
            mLongDescriptionWebView.setVisibility(View.VISIBLE);
            VideoUtil.setupWebView(mLongDescriptionWebView, mBinding.getListing().getDescription(), 0.0f, true);
        } else {
            mLongDescriptionWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Stops the pull-to-refresh spinner at once. The reload shows its progress through the
        // presenter's view callbacks.
        mBinding.contentView.setRefreshing(false);
        userActionListener.refresh(mListingId);
    }

    @Override
    public void finish() {
        // Every way of closing the activity, not only the up button, ends with the zoom-out
        // animation.
        super.finish();

        //Add zoom out animation when closing Activity
        overridePendingTransition(0, R.anim.zoom_out);
    }

    /**
     * Click targets bound to the layout through setHandlers in setData. Each one builds an intent
     * and starts it from the stored activity.
     */
    public static class Handlers {
        final Activity activity;

        public Handlers(Activity activity) {
            this.activity = activity;
        }

        public void onClickOpenUrl(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }

        public void onClickMoreInfo(Listing listing) {
            Intent intent = new Intent(activity, ListingMoreInformation.class);
            // The key "listing" has the same value as EXTRA_LISTING.
            intent.putExtra("listing", listing);
            Util.startThirdLevelActivity(activity, intent);
        }

        public void onClickReadMore(Listing listing) {
            Intent intent = new Intent(activity, HtmlTextActivity.class);
            intent.putExtra(Intent.EXTRA_TITLE, listing.getTitle());
            // Read more sends only the long description, never the short description that
            // setupLongDescriptionWebView falls back to.
            intent.putExtra(Intent.EXTRA_HTML_TEXT, listing.getLongDescription());
            intent.putExtra("theme", R.style.AppThemeOverlay_Listing);
            Util.startThirdLevelActivity(activity, intent);
        }

        public void onClickCall(String phone) {
            Intent intent = IntentUtil.dial(activity, phone);
            activity.startActivity(intent);
        }

        public void onClickWebsite(String website) {
            Intent intent = IntentUtil.visitWebsite(activity, website);
            activity.startActivity(intent);
        }

        public void onClickRating(Listing listing) {
            Intent intent = new Intent(activity, ReviewActivity.class);
            // The listing is passed to the review screen under the key "module".
            intent.putExtra("module", listing);
            activity.startActivity(intent);
        }

    }

}
