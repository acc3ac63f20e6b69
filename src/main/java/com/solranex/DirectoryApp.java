package com.solranex;

import android.location.Location;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.solranex.model.UserProfile;
import com.solranex.model.conf.Config;
import com.solranex.util.Util;

import java.util.Timer;

/**
 * Main application class
 */

public class DirectoryApp extends MultiDexApplication {
    private static DirectoryApp instance;
    private Location mLastLocation;
    private Config mConfig;
    private UserProfile mProfile;
    private String baseUrl = BuildConfig.API_SCHEMA + "://" + BuildConfig.API_URL;
    private String token = BuildConfig.API_TOKEN;
    private static Timer TIMER = new Timer();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so getInstance returns this object for the rest of
        // startup. Before onCreate runs, getInstance returns null.
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Check if it's a demo app to override base url and token
        if (isDemoApp()) {
            // For the demo package, the url and token come from string resources and replace the
            // BuildConfig values set in the field initialisers.
            setBaseUrl(getString(R.string.solranex_api_url));
            setToken(getString(R.string.solranex_api_key));
        }
    }

    /**
     * @return whether it's a demo app or not
     */
    public boolean isDemoApp() {
        return "com.demodirectory.app".equals(getPackageName());
    }

    /**
     * Set a new location
     *
     * @param mLastLocation last known location
     */
    public void setLastLocation(Location mLastLocation) {
        this.mLastLocation = mLastLocation;
    }

    /**
     * @return current location
     */
    public Location getLastLocation() {
        return mLastLocation;
    }

    /**
     * Set the current configuration object
     *
     * @param mConfig current config object
     */
    public void setConfig(Config mConfig) {
        this.mConfig = mConfig;
    }

    /**
     * @return current configuration object
     */
    public Config getConfig() {
        return mConfig;
    }

    /**
     * Convenience method to return an instance of the current <b>Application</b>
     *
     * @return instance of current <b>Application</b>
     */
    public static DirectoryApp getInstance() {
        return instance;
    }

    /**
     * Set the api base url
     */
    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Api token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return api or base url
     */
    public String getBaseUrl() {
        String path = String.format("/api/v%d/", Util.getApiVersion());
        return baseUrl + path;
    }

    /**
     * @return updated token
     */
    public String getToken() {
        return token;
    }

    /** The signed-in account, or null. */
    public UserProfile getProfile() {
        return mProfile;
    }

    public void setProfile(UserProfile profile) {
        mProfile = profile;
    }

    public static Timer getTimer(){
        return TIMER;
    }

    public static void resetTimerTasks(){
        // A cancelled Timer accepts no new tasks, so a fresh one replaces it. References taken
        // earlier from getTimer still point at the cancelled timer, and scheduling on them throws
        // IllegalStateException.
        TIMER.cancel();
        TIMER = new Timer();
    }
}
