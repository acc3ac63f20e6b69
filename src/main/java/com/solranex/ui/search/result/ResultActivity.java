package com.solranex.ui.search.result;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.solranex.model.module.Module;

import java.util.ArrayList;

/**
 * Shows the results of a search or a category; its extras are the search arguments.
 */
public class ResultActivity extends AppCompatActivity implements ResultContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setProgressIndicator(boolean active) {
    }

    @Override
    public void setResults(ArrayList<Module> results) {
    }

    @Override
    public void showError(Throwable error) {
    }

    @Override
    public void openDetail(View view, Module item, int position) {
    }

    @Override
    public void openFilter(View view, Bundle args) {
    }

    @Override
    public void openSearch(Bundle args) {
    }

    @Override
    public void showResultInList() {
    }

    @Override
    public void showResultInMap() {
    }

    @Override
    public void clear() {
    }
}
