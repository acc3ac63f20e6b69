/*
 * Declares the calls between the home screen and HomePresenter: View shows the home data,
 * progress, errors and search; UserActionListener takes loads, refreshes and search taps.
 */
package com.solranex.ui.home;

import com.solranex.model.Home;

/**
 * Contract between the home screen and its presenter.
 */
public interface HomeContract {

    interface View {

        void setData(Home data);

        void showIntermittentProgress(boolean show);

        void showError();

        void showSearch();
    }

    interface UserActionListener {

        void loadData();

        void refresh();

        void clickSearchIcon();
    }
}
