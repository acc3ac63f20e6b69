/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served
 * play-services-maps is built on androidx, so its SupportMapFragment is not the support-library
 * fragment this code casts, and its map is drawn by Google Play services, absent here. This
 * stand-in keeps only the members the app calls; see GoogleMap for what it does.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null, null, 0);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null, 0);
    }

    /**
     * Centres the bounds and takes the largest zoom that shows them inside the map less padding
     * (pixels) on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, bounds, padding);
    }
}
