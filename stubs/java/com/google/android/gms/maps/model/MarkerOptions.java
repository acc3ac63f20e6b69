package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps API's MarkerOptions (see GoogleMap): a marker's position and title.
 */
public final class MarkerOptions {
    LatLng mPosition;
    String mTitle;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    /** Nothing is drawn, so the image is not kept. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
