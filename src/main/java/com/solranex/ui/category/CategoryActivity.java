package com.solranex.ui.category;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Lists the categories of a module, or the children of a category.
 */
public class CategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
