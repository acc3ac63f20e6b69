/*
 * Callers start it through open, which puts the listing in the intent as a Parcelable extra along
 * with a theme resource id. onCreate applies the theme, reads the listing back and adds a map
 * fragment that fills the content area. The map arrives later, in onMapReady, which places one
 * custom marker at the listing's position and centres the camera there.
 */
package com.solranex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solranex.model.module.Listing;
import com.solranex.util.Util;

/**
 * Shows the location of a listing on a full-screen map.
 */
public class MapViewActivity extends AppCompatActivity implements OnMapReadyCallback {

    private Listing mListing;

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
        // The theme is set before super.onCreate so the activity's views are created with it.
        setTheme(getIntent().getIntExtra("theme", 0));
        super.onCreate(savedInstanceState);
        // mListing is assigned before getMapAsync is called, so it is already set when onMapReady
        // runs.
        mListing = getIntent().getParcelableExtra("listing");
        setTitle(mListing.getTitle());
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // Replacing into android.R.id.content makes the fragment fill the activity's content area
        // without a layout.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The listing must carry a position here; the marker and the camera both use this point.
        LatLng latLng = mListing.getGeo().getLatLng();
        map.addMarker(new MarkerOptions().position(latLng).title(mListing.getTitle())
                .icon(Util.createCustomMarker(this, mListing)));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }
}
