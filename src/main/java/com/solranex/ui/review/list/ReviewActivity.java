package com.solranex.ui.review.list;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Lists the reviews of the module item in the "module" extra.
 */
public class ReviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
