package com.solranex.ui.login;

/**
 * Contract between the sign-in screen and its presenter.
 */
public interface LoginContract {

    interface View {

        void close();

        void showError(int message);
    }

    interface UserActionListener {

        void login(String email, String password);
    }
}
