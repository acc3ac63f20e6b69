package com.solranex.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows an HTML text under a title, from the title and HTML text extras.
 */
public class HtmlTextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
