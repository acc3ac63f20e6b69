package com.solranex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solranex.model.module.Listing;

/**
 * Shows the location of a listing on a full-screen map.
 */
public class MapViewActivity extends AppCompatActivity {

    /**
     * Opens the map for the listing, in the given theme.
     */
    public static void open(Activity activity, Listing listing, int themeRes) {
        Intent intent = new Intent(activity, MapViewActivity.class);
        intent.putExtra("listing", listing);
        intent.putExtra("theme", themeRes);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
