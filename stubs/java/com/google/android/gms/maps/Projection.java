package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for the Maps API's Projection (see GoogleMap).
 */
public final class Projection {
    private final VisibleRegion mVisibleRegion;

    Projection(VisibleRegion visibleRegion) {
        mVisibleRegion = visibleRegion;
    }

    public VisibleRegion getVisibleRegion() {
        return mVisibleRegion;
    }
}
