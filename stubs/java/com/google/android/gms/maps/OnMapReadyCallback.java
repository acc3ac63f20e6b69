/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served
 * play-services-maps is built on androidx, so its SupportMapFragment is not the support-library
 * fragment this code casts, and its map is drawn by Google Play services, absent here. This
 * stand-in keeps only the members the app calls; see GoogleMap for what it does.
 */
package com.google.android.gms.maps;

/**
 * Told when a map fragment's map is ready to use.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
