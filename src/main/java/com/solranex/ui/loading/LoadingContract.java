package com.solranex.ui.loading;

/**
 * Contract between the splash screen and its presenter.
 */
public interface LoadingContract {

    interface View {

        void setErrorVisible(boolean visible);

        void showSolranexLogo();

        void openConnectionError();

        void openHome();
    }

    interface UserActionListener {

        void loadConfiguration();
    }
}
