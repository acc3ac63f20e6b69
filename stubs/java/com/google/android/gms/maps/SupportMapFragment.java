/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served
 * play-services-maps is built on androidx, so its SupportMapFragment is not the support-library
 * fragment this code casts, and its map is drawn by Google Play services, absent here. This
 * stand-in keeps only the members the app calls; see GoogleMap for what it does.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A support-library fragment holding one map. Its view is a plain coloured View (nothing is drawn
 * on it); a click on that view is a click on the map at the camera's target.
 */
public class SupportMapFragment extends Fragment {
    private static final int MAP_COLOR = 0xFFE8EAD9;

    private GoogleMap mMap;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(MAP_COLOR);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMap().performMapClick();
            }
        });
        return view;
    }

    /**
     * Hands the map to the callback on the main looper, as the real fragment does.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(getMap());
            }
        });
    }

    private GoogleMap getMap() {
        if (mMap == null) {
            mMap = new GoogleMap(this);
        }
        return mMap;
    }
}
