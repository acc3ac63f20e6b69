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
 * Stand-in for the Maps API's SupportMapFragment (see GoogleMap): a support-library fragment whose
 * view is a plain coloured View; a click on it is a map click at the camera's target.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap mMap;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFE8EAD9);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMap().performMapClick();
            }
        });
        return view;
    }

    /** Hands the map to the callback on the main looper, as the real fragment does. */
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
