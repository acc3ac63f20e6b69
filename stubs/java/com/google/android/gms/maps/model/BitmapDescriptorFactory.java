package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Maps API's BitmapDescriptorFactory (see GoogleMap).
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor();
    }
}
