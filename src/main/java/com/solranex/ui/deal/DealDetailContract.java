/*
 * Declares the calls between the deal detail screen and DealDetailPresenter: View takes the loaded
 * deal and the load, sign-in and redeem states; UserActionListener takes the load and redeem
 * requests.
 */
package com.solranex.ui.deal;

import com.solranex.model.module.Deal;

/**
 * Contract between the deal screen and its presenter.
 */
public interface DealDetailContract {

    interface View {

        void setDeal(Deal deal);

        void showError();

        void showLogin();

        void showRedeemProgress();

        void setRedeemed(Deal deal);

        void showRedeemError(int message);
    }

    interface UserActionListener {

        void loadDeal(long id);

        void redeem(Deal deal);
    }
}
