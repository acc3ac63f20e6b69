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
 * A camera move made by CameraUpdateFactory: a new target, optionally a new zoom, or bounds to fit.
 */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
