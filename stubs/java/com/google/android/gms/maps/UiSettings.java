/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served
 * play-services-maps is built on androidx, so its SupportMapFragment is not the support-library
 * fragment this code casts, and its map is drawn by Google Play services, absent here. This
 * stand-in keeps only the members the app calls; see GoogleMap for what it does.
 */
package com.google.android.gms.maps;

/**
 * The map's user-interface switches, recorded only.
 */
public final class UiSettings {
    private boolean mMapToolbarEnabled = true;
    private boolean mGesturesEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mMapToolbarEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return mGesturesEnabled;
    }
}
