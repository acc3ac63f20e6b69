/*
 * Shows a home screen of listings: an image slider in the app bar, a featured-category strip and a
 * two-sided staggered grid of listing cards that pages as the user scrolls. The activity is the
 * view half of ListingHomePresenter: swipe refresh, a location fix, reaching the end of the list,
 * the search menu item and the snackbar retry all call into the presenter, which answers through
 * setData for a first page, addListings for later pages and the progress, content and error
 * methods. The adapter owns the rows, the EndlessScrollListener's loading flag keeps page requests
 * from overlapping, and the app bar is collapsed and locked whenever the slider has no items.
 */
package com.solranex.ui.listing.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.solranex.BaseRootActivity;
import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.databinding.ActListingHomeBinding;
import com.solranex.databinding.ListingHomeBinding;
import com.solranex.databinding.ListingHomeItemViewBinding;
import com.solranex.helper.LocationHelper;
import com.solranex.model.Category;
import com.solranex.model.FeaturedCategoryResult;
import com.solranex.model.SliderItem;
import com.solranex.model.module.Listing;
import com.solranex.ui.category.CategoryActivity;
import com.solranex.ui.category.FeaturedCategoryWidget;
import com.solranex.ui.home.HomeActivity;
import com.solranex.ui.listing.detail.ListingDetailActivity;
import com.solranex.ui.search.SearchActivity;
import com.solranex.ui.widget.DisableAppBarLayoutBehavior;
import com.solranex.ui.widget.EndlessScrollListener;
import com.solranex.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class ListingHomeActivity extends BaseRootActivity implements ListingHomeContract.View,
        EndlessScrollListener.OnEndlessListener, SwipeRefreshLayout.OnRefreshListener,
        FeaturedCategoryWidget.OnFeaturedCategoryClickListener, LocationHelper.Callback {
    /**
     * Request code under which the search screen is opened in showSearch.
     */
    private static final int REQUEST_SEARCH_TEXT = 201;
    private ListingHomeBinding binding;
    private ListingHomePresenter mPresenter;
    private ListingHomeAdapter mAdapter;
    /**
     * Built at field init with this activity as callback; its loading flag is set in onEndOfList
     * and cleared again by setData and addListings.
     */
    private EndlessScrollListener endlessScrollListener = new EndlessScrollListener(this);
    private LocationHelper locationHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The outer layout binding is only used to reach its included listing_home binding, which
        // every other method works against.
        binding = DataBindingUtil.<ActListingHomeBinding>setContentView(this, R.layout.act_listing_home).listingHome;
        // The presenter keeps this activity as its view until onDestroy calls unbind.
        mPresenter = new ListingHomePresenter(new ServiceCreatorImpl().getService(), this);
        binding.emptyView.emptyButton.setOnClickListener(onClickHomePage());
        binding.recyclerView.addItemDecoration(new ListingHomeItemDecoration(this));
        mAdapter = new ListingHomeAdapter(this, mPresenter);
        binding.recyclerView.setAdapter(mAdapter);
        // The next statement casts the layout manager from the layout to
        // StaggeredGridLayoutManager and lets it move items between spans, so columns rebalance
        // when rows are added or cleared.
        binding.recyclerView.addOnScrollListener(endlessScrollListener);
        ((StaggeredGridLayoutManager) binding.recyclerView.getLayoutManager())
                .setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        binding.swipeRefresh.setOnRefreshListener(this);
        // The helper gets this activity both as context and as callback; its start, stop and
        // permission hooks are forwarded below and a fix comes back through onLastLocation.
        locationHelper = new LocationHelper(this, this);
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
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // When either location permission is granted, the first load is left to onLastLocation,
        // which calls refreshResults itself.
        if (ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // only load listings if location has not been given
            mPresenter.refreshResults();
        }
    }
    @Override protected void onDestroy() {
        // Unbinding before super drops the view and cancels in-flight calls, so late callbacks
        // reach setViewData with a null view and return without touching destroyed widgets.
        mPresenter.unbind();
        super.onDestroy();
    }

    /**
     * Disabling the custom behavior after collapsing keeps the user from dragging the empty app
     * bar back open; expandToolbar undoes both. The null check covers layout params with no
     * behavior attached.
     */
    private void collapseToolbar() {
        DisableAppBarLayoutBehavior behavior = ((DisableAppBarLayoutBehavior)((CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams()).getBehavior());
        binding.appbar.setExpanded(false);
        if (behavior != null) behavior.setEnabled(false);
    }

    private void expandToolbar() {
        DisableAppBarLayoutBehavior behavior = ((DisableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) binding.appbar.getLayoutParams()).getBehavior());
        binding.appbar.setExpanded(true);
        if (behavior != null) behavior.setEnabled(true);
    }

    @Override
    public void onFeaturedCategoryClicked(Category category) {
        // Passes the module key "listing", the same key used by onMoreCategoryClicked and by the
        // presenter's category request.
        CategoryActivity.open(this, category, getTitle(), "listing");
    }

    @Override
    public void onMoreCategoryClicked() {
        // Opens the full category list with no category chosen, carrying only the title and module
        // extras.
        startActivity(new Intent(this, CategoryActivity.class).putExtra("title", getTitle()).putExtra("module", "listing"));
    }

    /**
     * The empty view's button starts HomeActivity; this activity is not finished, so back returns
     * here.
     */
    private View.OnClickListener onClickHomePage() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ListingHomeActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        };
    }

    @Override
    public void showListingDetail(Listing listing, View transitionView) {
        Intent intent = new Intent(this, ListingDetailActivity.class);
        intent.putExtra("listing", listing);
        // The listing travels as the "listing" extra, and the tapped card view is handed over with
        // the intent.
        Util.startSecondLevelActivity(this, transitionView, intent);
    }

    @Override
    public void setData(@NonNull ArrayList<SliderItem> items, FeaturedCategoryResult result, @NonNull List<Listing> initialData) {
        // An empty slider is cleared and the app bar locked shut; setContentsVisible only reopens
        // it when the slider has items.
        if (items.size() == 0) {
            binding.sliderImage.clear();
            collapseToolbar();
        } else {
            binding.sliderImage.setData(items);
        }
        // Null when the categories never loaded.
        if (result != null) mAdapter.setFeaturedCategoryResult(result);
        // A new first page may page again, even after the end of the last list.
        endlessScrollListener.setLoadingData(false);
        // Rows are appended, not replaced: onRefresh and onLastLocation clear the adapter right
        // after calling refreshResults, before any response can arrive, so a first page lands in
        // an empty list.
        mAdapter.addListings(initialData);
    }

    @Override
    public void addListings(@NonNull List<Listing> listings) {
        endlessScrollListener.setLoadingData(false);

        // Keeps the app bar shut on later pages while the slider holds no data.
        if (binding.sliderImage.getDataCount() == 0) collapseToolbar();
        mAdapter.addListings(listings);
        // Dropping the loading flag removes the trailing spinner row.
        mAdapter.setLoading(false);
    }

    @Override
    public void showSearch() {
        ActivityCompat.startActivityForResult(this, new Intent(this, SearchActivity.class), REQUEST_SEARCH_TEXT, null);
        // Zero resources switch off the enter and exit animations for the search screen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void showProgressIndicator(boolean show, boolean initialLoad) {
        // Swipe refresh stays disabled for as long as any load shows progress, so a swipe cannot
        // start a second refresh on top of one. A first-page load uses the full-screen loading
        // view; a paging load uses the adapter's trailing spinner row.
        binding.swipeRefresh.setEnabled(!show);
        if (initialLoad) {
            if (show) binding.loadingView.loadingView.setVisibility(View.VISIBLE);
            else binding.loadingView.loadingView.setVisibility(View.GONE);
        } else {
            mAdapter.setLoading(show);
        }
    }

    @Override
    public void setContentsVisible(boolean visible) {
        if (visible) {
            // The item count includes the category row, so categories with no listings still show
            // the list instead of the empty view.
            if (mAdapter.getItemCount() > 0) {
                if (binding.sliderImage.getSize() > 0) {
                    expandToolbar();
                }

                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.emptyHomeModule.setVisibility(View.GONE);
            } else {
                binding.emptyView.emptyHomeModule.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding collapses the app bar and hides the list; the empty and error views are left
            // as they are.
            collapseToolbar();
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setErrorVisible(boolean visible) {
        if (visible) {
            // With rows already on screen the error shows as a snackbar that stays until acted on,
            // keeping the loaded rows; its action asks the presenter to retry the next page. With
            // no rows the full-screen error text is shown instead.
            if (mAdapter.getItemCount() > 0) {
                final Snackbar snackbar = Snackbar.make(binding.getRoot(), R.string.something_wrong, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.try_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                        mPresenter.retry();
                    }
                }).show();
                // Removes the spinner row left by the failed page request.
                mAdapter.setLoading(false);
            } else {
                binding.errorView.errorView.setText(R.string.something_wrong);
                binding.errorView.errorView.setVisibility(View.VISIBLE);
            }
        } else binding.errorView.errorView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every item, search included, still returns the
        // result of the superclass call.
        switch (item.getItemId()) {
            case R.id.action_search:
                mPresenter.onSearchClick();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEndOfList() {
        // Guards against a second page request while one is in flight. addListings and setData
        // clear the flag.
        if (!endlessScrollListener.isLoadingData()) {
            // The flag is set before the request so further scroll callbacks are ignored until a
            // page arrives.
            endlessScrollListener.setLoadingData(true);
            mPresenter.loadMoreListings();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once because progress is shown by the loading view;
        // refreshResults disables swipe again through showProgressIndicator. Clearing after the
        // call is enough, since the responses arrive later.
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(false);
        mPresenter.refreshResults();
        mAdapter.clear();
    }

    @Override
    public void onLastLocation(Location location) {
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(false);
        mPresenter.refreshResults();
        mAdapter.clear();
    }

    /**
     * After its first layout the image's height is set to three quarters of its measured width,
     * e.g. a 400 px wide image becomes 300 px tall. A recycled holder keeps that size.
     */
    private static class ListingViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ListingViewHolder";
        final ListingHomeItemViewBinding binding;
        final View imageView;
        ListingViewHolder(ListingHomeItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            imageView = itemView.findViewById(R.id.image);
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the layout change made below does not call this listener
                    // again; it runs once per holder.
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    imageViewLayoutParams.weight =  imageView.getWidth();
                    imageViewLayoutParams.height = (int) (imageView.getWidth() * 3f / 4f);
                    imageView.setLayoutParams(imageViewLayoutParams);
                    Log.d(TAG, "ListingViewHolder: LP:"+imageViewLayoutParams.weight+" / "+imageViewLayoutParams.height);
                }
            });
        }
    }

    /**
     * Holds the featured-category widget that sits on the category row.
     */
    private static class CategoriesViewHolder extends RecyclerView.ViewHolder {
        final FeaturedCategoryWidget widget;
        CategoriesViewHolder(View itemView) {
            super(itemView);
            widget = itemView.findViewById(R.id.featured_category);
        }
    }

    /**
     * Holds the inflated spinner layout; nothing is bound to it.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    // adapter for listings
    private static class ListingHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Row order: position 0 is the category row when categories exist, then one row per
         * listing, then one trailing spinner row while loading and at least one listing is
         * present.
         */
        static final int TYPE_LISTING = 0;
        static final int TYPE_CATEGORY = 1;
        static final int TYPE_LOADING = 2;

        final ArrayList<Listing> mListings = new ArrayList<>();
        final ArrayList<Category> mCategories = new ArrayList<>();
        /**
         * Passed to the widget with the categories on every bind of the category row.
         */
        boolean mMoreCategories;
        boolean loading;
        final FeaturedCategoryWidget.OnFeaturedCategoryClickListener featuredCategoryListener;
        /**
         * The presenter, told when a listing card is tapped.
         */
        final ListingHomeContract.UserActionListener listingClickListener;

        ListingHomeAdapter(FeaturedCategoryWidget.OnFeaturedCategoryClickListener featuredCategoryListener, ListingHomeContract.UserActionListener listingClickListener) {
            this.featuredCategoryListener = featuredCategoryListener;
            this.listingClickListener = listingClickListener;
        }

        /**
         * Leaves the loading flag and mMoreCategories unchanged.
         */
        void clear() {
            mListings.clear();
            mCategories.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_LISTING: {
                    return new ListingViewHolder(ListingHomeItemViewBinding.inflate(inflater, parent, false));
                }
                case TYPE_CATEGORY: {
                    View view = inflater.inflate(R.layout.category_featured, parent, false);
                    return new CategoriesViewHolder(view);
                }
                case TYPE_LOADING: {
                    View view = inflater.inflate(R.layout.loading_view, parent, false);
                    return new LoadingViewHolder(view);
                }
                default:
                    // Reached for any view type other than the three constants.
                    throw new UnknownError("Unknown view type " + viewType);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                // The category row is bound from the adapter's current lists and then marked
                // full-span, so it stretches across every column of the grid.
                case TYPE_CATEGORY: {
                    CategoriesViewHolder categoriesViewHolder = (CategoriesViewHolder) holder;
                    FeaturedCategoryWidget widget = categoriesViewHolder.widget;
                    widget.setData(mCategories, mMoreCategories);
                    widget.setColorTint(ContextCompat.getColor(holder.itemView.getContext(), R.color.listing));
                    widget.setOnFeaturedCategoryClickListener(featuredCategoryListener);

                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                    break;
                } case TYPE_LISTING: {
                    ListingViewHolder listingHolder = (ListingViewHolder) holder;
                    // Skips the category row when it exists, e.g. with categories, adapter
                    // position 3 reads mListings index 2.
                    int modifiedPosition = position - (mCategories.isEmpty() ? 0 : 1);
                    final ListingHomeItemViewBinding binding = listingHolder.binding;
                    // The binding gets the raw adapter position, not the shifted list index.
                    binding.setPos(position);
                    final Listing listing = mListings.get(modifiedPosition);
                    binding.setListing(listing);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click hands back the listing captured at bind time together with
                            // the tapped card view.
                            if (listingClickListener != null) listingClickListener.onListingClicked(listing, view);
                        }
                    });
                    break;
                } case TYPE_LOADING: break;
                default:
                    throw new IllegalArgumentException("Unknown view type at position " + position);
            }
        }

        @Override public int getItemCount() {
            // E.g. 10 listings, categories present and loading gives 10 + 1 + 1 = 12 rows; while
            // loading with no listings no spinner row is added.
            return mListings.size() + (mCategories.isEmpty() ? 0 : 1) +
                    ((mListings.isEmpty() || !isLoading()) ? 0 : 1);
        }

        void addListings(Collection<Listing> listings) {
            // A null page is ignored; each call appends and redraws the whole list.
            if (listings == null) return;
            mListings.addAll(listings);
            notifyDataSetChanged();
        }

        void setFeaturedCategoryResult(FeaturedCategoryResult result) {
            mCategories.clear();
            // Replaces any earlier categories; a non-empty list adds the category row at position
            // 0.
            mCategories.addAll(result.getData());
            mMoreCategories = result.isMoreCategories();
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // E.g. categories, 10 listings and loading give 12 rows: position 0 is the category
            // row, 11 the spinner and 1 to 10 listings. The category check comes first, so
            // position 0 with categories is never a spinner.
            final boolean lastPosition = ((getItemCount() - 1) == position);
            if (!mCategories.isEmpty() && position == 0) {
                return TYPE_CATEGORY;
            } else if (!mListings.isEmpty() && isLoading() && lastPosition) {
                return TYPE_LOADING;
            } else {
                return TYPE_LISTING;
            }
        }

        public boolean isLoading() {
            return loading;
        }

        /**
         * A full redraw, since the row count changes when the spinner row appears or goes.
         */
        public void setLoading(boolean loading) {
            this.loading = loading;
            notifyDataSetChanged();
        }
    }

    /**
     * Spacing comes from one dimension: listing cards get that padding below and half of it on
     * each side, rounded up, e.g. 15 px gives 8 px left and right; the category row and the first
     * two listing positions get three times the padding above.
     */
    private static class ListingHomeItemDecoration extends RecyclerView.ItemDecoration {
        final int padding;
        final int categoryTopBottom;
        final int centerPadding;
        private ListingHomeItemDecoration(Context context) {
            this.padding = context.getResources().getDimensionPixelSize(R.dimen.card_space_horizontal);
            this.centerPadding = (int)(Math.ceil(padding / 2.f));
            this.categoryTopBottom = padding * 3;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

            // Tells where listings start, so the top gap below lands on the first two listing
            // positions whether or not a category row exists.
            boolean firstIsCategory = (ListingHomeAdapter.TYPE_CATEGORY == parent.getAdapter().getItemViewType(0));
            int position = layoutManager.getPosition(view);
            int column = layoutParams.getSpanIndex();

            // The category row gets only the large top gap; every other row gets bottom padding
            // and half padding on each side.
            if (parent.getAdapter().getItemViewType(position) == ListingHomeAdapter.TYPE_CATEGORY) {
                outRect.top = categoryTopBottom;
            } else {
                outRect.bottom = padding;
                outRect.left = outRect.right = centerPadding;
            }

            // With a category row this covers positions 1 and 2, otherwise positions 0 and 1.
            if (position >= (firstIsCategory ? 1 : 0) && position <= (firstIsCategory ? 2 : 1)) {
                outRect.top = categoryTopBottom;
            }
        }
    }
}
