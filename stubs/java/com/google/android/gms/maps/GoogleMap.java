package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps), whose served package is
 * built on androidx (its SupportMapFragment is not the support-library fragment this code casts)
 * and drawn by Google Play services, absent here. It keeps only the members called. This map
 * records markers and camera and fires its listeners; nothing is drawn. The visible region comes
 * from the camera and the view's size (Web Mercator: the world is 256 dp wide at zoom 0). Camera
 * moves by code do not fire the idle listener; {@link #simulateUserCameraMove} (a user's drag) does.
 */
public class GoogleMap {
    private final SupportMapFragment mFragment;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 2f;
    private OnMapClickListener mMapClickListener;
    private OnCameraIdleListener mCameraIdleListener;

    GoogleMap(SupportMapFragment fragment) {
        mFragment = fragment;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public void clear() {
        mMarkers.clear();
    }

    /** Zoom is kept within the real map's 2 to 21. */
    public void moveCamera(CameraUpdate update) {
        mTarget = update.target;
        mZoom = Math.max(2f, Math.min(21f, update.zoom));
    }

    /** Moves at once; there is no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return new UiSettings();
    }

    /** The visible region: the view's size (320 x 240 dp before layout) around the camera's target. */
    public Projection getProjection() {
        View view = mFragment.getView();
        float density = Resources.getSystem().getDisplayMetrics().density;
        float width = view != null && view.getWidth() > 0 ? view.getWidth() / density : 320;
        float height = view != null && view.getHeight() > 0 ? view.getHeight() / density : 240;
        double dpPerDegree = 256 * Math.pow(2, mZoom) / 360d;
        double lngSpan = Math.min(360d, width / dpPerDegree);
        double latSpan = Math.min(170d, height / dpPerDegree * Math.cos(Math.toRadians(mTarget.latitude)));
        return new Projection(new VisibleRegion(new LatLngBounds(
                new LatLng(mTarget.latitude - latSpan / 2, mTarget.longitude - lngSpan / 2),
                new LatLng(mTarget.latitude + latSpan / 2, mTarget.longitude + lngSpan / 2))));
    }

    /** Padding only moves the map's drawn controls, and nothing is drawn here. */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mCameraIdleListener = listener;
    }

    /** There is nothing to load: the callback runs on the main looper straight away. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /** Hands a picture of the fragment's view to the callback on the main looper. */
    public void snapshot(final SnapshotReadyCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                View view = mFragment.getView();
                Bitmap bitmap = Bitmap.createBitmap(view != null && view.getWidth() > 0 ? view.getWidth() : 320,
                        view != null && view.getHeight() > 0 ? view.getHeight() : 240, Bitmap.Config.ARGB_8888);
                if (view != null) {
                    view.draw(new Canvas(bitmap));
                }
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    /** Stand-in hook: the markers now on the map. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    /** Stand-in hook for a user dragging the map: moves the camera, then fires the idle listener. */
    public void simulateUserCameraMove(CameraUpdate update) {
        moveCamera(update);
        if (mCameraIdleListener != null) {
            mCameraIdleListener.onCameraIdle();
        }
    }

    /** A click on the fragment's view: a map click at the camera's target. */
    void performMapClick() {
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(mTarget);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
