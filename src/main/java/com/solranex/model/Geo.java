/*
 * Holds a latitude and longitude as plain doubles and builds a Maps LatLng from them; the
 * no-argument constructor leaves both at 0.0.
 */
package com.solranex.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Geographic position of an item.
 */
public class Geo {
    private double lat;
    private double lng;

    public Geo() {
    }

    public Geo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Builds a new LatLng on each call, so callers never share one instance.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
