/*
 * Declares the calls between the listing detail screen and ListingDetailPresenter: View takes the
 * listing, progress, errors and search; UserActionListener takes loads by id, refreshes and search
 * taps.
 */
package com.solranex.ui.listing.detail;

import com.solranex.model.module.Listing;

/**
 * Contract between the listing detail screen and its presenter.
 */
public interface ListingDetailContract {

    interface View {

        void setData(Listing listing);

        void showIntermittentProgress(boolean show);

        void showError();

        void showSearch();
    }

    interface UserActionListener {

        void loadListing(long id);

        void refresh(long id);

        void clickSearchIcon();
    }
}
