/*
 * Loads the listing home screen's data, featured categories, slider items and pages of listings,
 * through three Retrofit calls that refreshResults starts together. Each callback clears its own
 * loading flag and calls setViewData, which does nothing until none of the three is in flight and
 * then sends the view an error, a later page through addListings, or the first page with slider
 * and categories through setData. Paging state is the last successful ListingResult, from which
 * retry and loadMoreListings pick the next page number. unbind drops the view and cancels whatever
 * is still running.
 */
package com.solranex.ui.listing.home;

import android.view.View;

import com.solranex.client.ApiService;
import com.solranex.model.FeaturedCategoryResult;
import com.solranex.model.ListingResult;
import com.solranex.model.Result;
import com.solranex.model.SliderItem;
import com.solranex.model.module.Listing;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ListingHomePresenter implements ListingHomeContract.UserActionListener {
    private final ApiService mService;
    private ListingHomeContract.View mView;
    private Call<ListingResult> mListingCall;
    private Call<Result<ArrayList<SliderItem>>> mSliderCall;
    private Call<FeaturedCategoryResult> mCategoryCall;
    private FeaturedCategoryResult mCategoryResult;
    private ListingResult mLastListingResult;
    /**
     * Holds only the most recent page's listings, not all loaded pages.
     */
    private List<Listing> mListings;
    private boolean mIsLoadingCategories = false;
    private boolean mIsLoadingListings = false;
    private boolean mIsLoadingSlider = false;
    private boolean mHasErrorLoadingListings = false;
    /**
     * Replaced only when a slider response succeeds, so a failed refresh reuses the items from the
     * previous load.
     */
    private ArrayList<SliderItem> mSliderItems = new ArrayList<>();

    ListingHomePresenter(ApiService service, ListingHomeContract.View view) {
        this.mService = service;
        this.mView = view;
    }

    /**
     * Retrofit reports a cancelled call through onFailure, which reaches setViewData with a null
     * view and returns.
     */
    public void unbind() {
        mView = null;
        if (mCategoryCall != null) mCategoryCall.cancel();
        if (mSliderCall != null) mSliderCall.cancel();
        if (mListingCall != null) mListingCall.cancel();
    }

    private void loadCategories() {
        mIsLoadingCategories = true;
        mCategoryCall = mService.featuredCategories("listing");

        mCategoryCall.enqueue(new Callback<FeaturedCategoryResult>() {
            @Override
            public void onResponse(Call<FeaturedCategoryResult> call, Response<FeaturedCategoryResult> response) {
                if (response.isSuccessful()) {
                    // A failed or empty response leaves the previous result in place; before any
                    // success it stays null.
                    mCategoryResult = response.body();
                }
                mIsLoadingCategories = false;
                setViewData(true);
            }

            @Override
            public void onFailure(Call<FeaturedCategoryResult> call, Throwable t) {
                mIsLoadingCategories = false;
                setViewData(true);
            }
        });
    }

    private void loadSliderItems() {
        mIsLoadingSlider = true;
        mSliderCall = mService.sliderListings();
        mSliderCall.enqueue(new Callback<Result<ArrayList<SliderItem>>>() {
            @Override
            public void onResponse(Call<Result<ArrayList<SliderItem>>> call, Response<Result<ArrayList<SliderItem>>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<SliderItem> items = response.body().getData();
                    mSliderItems = items == null ? new ArrayList<SliderItem>() : items;
                }
                mIsLoadingSlider = false;
                setViewData(true);
            }

            @Override
            public void onFailure(Call<Result<ArrayList<SliderItem>>> call, Throwable t) {
                mIsLoadingSlider = false;
                setViewData(true);
            }
        });
    }

    private void loadListings(int page, final boolean initialLoad) {
        mIsLoadingListings = true;
        // The second argument is always 1 here; only the page number varies.
        mListingCall = mService.listings(page, 1);
        mListingCall.enqueue(new Callback<ListingResult>() {
            @Override
            public void onResponse(Call<ListingResult> call, Response<ListingResult> response) {
                // A non-2xx response counts as an error; a successful response with no body keeps
                // the previous page and result.
                mHasErrorLoadingListings = !response.isSuccessful();
                if (!mHasErrorLoadingListings && response.body() != null) {
                    mLastListingResult = response.body();
                    mListings = mLastListingResult.getData();
                }

                mIsLoadingListings = false;
                setViewData(initialLoad);
            }

            @Override
            public void onFailure(Call<ListingResult> call, Throwable t) {
                mHasErrorLoadingListings = true;
                mIsLoadingListings = false;
                setViewData(initialLoad);
            }
        });
    }

    private void setViewData(boolean initialLoad) {
        // Only the last of the three calls to finish renders, using its own initialLoad flag, e.g.
        // on refresh if categories and slider return first they return here and the listings
        // callback draws everything.
        if (mView == null || mIsLoadingCategories || mIsLoadingSlider || mIsLoadingListings) return;
        // With no successful result yet the page counts as 1, so the data goes to setData as a
        // first page.
        final int page = mLastListingResult != null ? mLastListingResult.getPaging().getPage() : 1;
        if (mHasErrorLoadingListings) {
            mView.showProgressIndicator(false, initialLoad);
            mView.setErrorVisible(true);
        } else if (page > 1) {
            mView.showProgressIndicator(false, initialLoad);
            mView.addListings(mListings);
        } else if (page == 1) {
            mView.setData(mSliderItems, mCategoryResult, mListings);
            mView.showProgressIndicator(false, initialLoad);
            mView.setContentsVisible(true);
        }
    }

    @Override
    public void onSearchClick() {
        mView.showSearch();
    }

    @Override
    public void refreshResults() {
        mView.setContentsVisible(false);
        mView.setErrorVisible(false);
        mView.showProgressIndicator(true, true);
        // The view clears its rows, so paging starts again at page 1.
        mLastListingResult = null;
        loadCategories();
        loadSliderItems();
        loadListings(1, true);
    }

    @Override
    public void retry() {
        mView.setErrorVisible(false);
        mView.showProgressIndicator(true, false);
        // Requests the page after the last one that succeeded, e.g. after page 3 it asks for 4, or
        // page 1 if none has succeeded since the last refresh.
        int page = mLastListingResult != null ? 1 + mLastListingResult.getPaging().getPage() : 1;
        loadListings(page, false);
    }

    @Override
    public void loadMoreListings() {
        // True before any result, or while the current page is below the total, e.g. page 3 of 3
        // starts no request and shows no spinner.
        boolean moreData = mLastListingResult == null || mLastListingResult.getPaging().getPage() < mLastListingResult.getPaging().getPages();
        if (moreData) {
            mView.showProgressIndicator(true, false);
            int page = mLastListingResult != null ? 1 + mLastListingResult.getPaging().getPage() : 1;
            loadListings(page, false);
        }
    }

    @Override
    public void onListingClicked(Listing listing, View transitionView) {
        mView.showListingDetail(listing, transitionView);
    }
}
