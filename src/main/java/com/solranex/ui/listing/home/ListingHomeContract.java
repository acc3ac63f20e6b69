/*
 * Declares the calls between the listing home screen and its presenter. View takes the slider, the
 * featured categories and the first listings in one setData call and later pages through
 * addListings. It also sets progress, content and error visibility and opens search or a listing's
 * detail. UserActionListener takes search, refresh, retry, paging and listing taps.
 */
package com.solranex.ui.listing.home;

import com.solranex.model.FeaturedCategoryResult;
import com.solranex.model.SliderItem;
import com.solranex.model.module.Listing;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the listing home screen and its presenter.
 */
public interface ListingHomeContract {

    interface View {

        void showListingDetail(Listing listing, android.view.View transitionView);

        void setData(ArrayList<SliderItem> items, FeaturedCategoryResult result, List<Listing> initialData);

        void addListings(List<Listing> listings);

        void showSearch();

        void showProgressIndicator(boolean show, boolean initialLoad);

        void setContentsVisible(boolean visible);

        void setErrorVisible(boolean visible);
    }

    interface UserActionListener {

        void onSearchClick();

        void refreshResults();

        void retry();

        void loadMoreListings();

        void onListingClicked(Listing listing, android.view.View transitionView);
    }
}
