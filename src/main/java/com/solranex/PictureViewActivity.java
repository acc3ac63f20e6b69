package com.solranex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the pictures of a gallery, from the "pictures" and "index" extras.
 */
public class PictureViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
