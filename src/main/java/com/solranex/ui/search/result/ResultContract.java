/*
 * Pairs the result screen with its presenter through two interfaces. View lists what the presenter
 * can ask the screen to do: show progress, append results, report errors, open detail, filter and
 * search screens, switch between list and map, and clear. UserActionListener lists the loads and
 * user actions that the screen forwards.
 */
package com.solranex.ui.search.result;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.solranex.model.module.Module;

import java.util.ArrayList;

/**
 * Contract between the result screen and its presenter.
 */
public interface ResultContract {

    interface View {

        void setProgressIndicator(boolean active);

        /**
         * In ResultActivity each call appends to what is already shown; clear empties the screen
         * before a new search.
         */
        void setResults(ArrayList<Module> results);

        void showError(Throwable error);

        void openDetail(android.view.View view, Module item, int position);

        void openFilter(android.view.View view, Bundle args);

        void openSearch(Bundle args);

        void showResultInList();

        void showResultInMap();

        void clear();
    }

    interface UserActionListener {

        void loadResults(@NonNull Bundle args);

        void onClickResultItem(@NonNull android.view.View view, @NonNull Module item, int position);

        void onClickFilterButton(@NonNull android.view.View view);

        void onClickEditKeyword();

        void onClickVoiceSearch();

        void onClickEditLocation();

        void onClickResultsAsList();

        void onClickResultsAsMap();

        void onScrollResultUntilEnd();

        void cancelRequest();

        void refreshResults();

        /**
         * Each corner is a "lat,lng" string, top-left first, as ResultActivity builds them from
         * the visible map region.
         */
        void setFilterWithBounds(String topLeft, String bottomRight);
    }
}
