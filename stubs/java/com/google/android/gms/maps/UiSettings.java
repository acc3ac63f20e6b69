package com.google.android.gms.maps;

/**
 * Stand-in for the Maps API's UiSettings (see GoogleMap): nothing is drawn, so these do nothing.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
