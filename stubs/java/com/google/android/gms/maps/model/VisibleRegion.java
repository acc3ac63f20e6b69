package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps API's VisibleRegion (see GoogleMap): the part of the world shown.
 */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
