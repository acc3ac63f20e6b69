package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps API's BitmapDescriptor (see GoogleMap): a marker image, never drawn.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
