package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps API's Marker (see GoogleMap), made by GoogleMap.addMarker.
 */
public final class Marker {
    private final LatLng mPosition;
    private final String mTitle;

    public Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mTitle = options.mTitle;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
