package com.solranex.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

import com.solranex.DirectoryApp;

/**
 * Finds the device's last known location for an activity, asking for the location permission
 * when it is not held. The location is kept in DirectoryApp and handed to the callback.
 */
public class LocationHelper {
    private static final int REQUEST_LOCATION_PERMISSION = 100;

    private final Activity mActivity;
    private final Callback mCallback;
    private boolean mAsked;

    public LocationHelper(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * With a location permission, reports the last known location; without one, asks for it once.
     */
    public void onStart() {
        if (hasLocationPermission()) {
            reportLastLocation();
        } else if (!mAsked) {
            mAsked = true;
            ActivityCompat.requestPermissions(mActivity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Nothing to release: the helper only reads the last known location.
     */
    public void onStop() {
    }

    /**
     * The answer to the permission request: a grant reports the last known location. After a
     * refusal nothing is reported, as the screens have loaded without one.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                reportLastLocation();
                return;
            }
        }
    }

    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Takes the newest of the enabled providers' last fixes (null when none is known).
     */
    @SuppressLint("MissingPermission")
    private void reportLastLocation() {
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        DirectoryApp.getInstance().setLastLocation(best);
        mCallback.onLastLocation(best);
    }

    /**
     * Told the location once it is known.
     */
    public interface Callback {
        void onLastLocation(Location location);
    }
}
