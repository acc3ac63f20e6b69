package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps API's LatLng (see GoogleMap): a point in degrees, latitude clamped to
 * [-90, 90] and longitude wrapped into [-180, 180) as in the real class.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90d, Math.min(90d, latitude));
        this.longitude = -180d <= longitude && longitude < 180d ? longitude : ((longitude - 180d) % 360d + 360d) % 360d - 180d;
    }
}
