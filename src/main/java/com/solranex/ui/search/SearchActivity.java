package com.solranex.ui.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Search form with keyword and location fields and recent searches.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
