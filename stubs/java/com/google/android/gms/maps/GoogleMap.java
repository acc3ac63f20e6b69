/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served
 * play-services-maps is built on androidx, so its SupportMapFragment is not the support-library
 * fragment this code casts, and its map is drawn by Google Play services, absent here. This
 * stand-in keeps only the members the app calls; the class comment below says what it does.
 */
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map that records its markers and camera and fires the listeners set on it. Nothing is drawn:
 * the visible region is worked out from the camera and the fragment view's size with the Web
 * Mercator scale (256 dp for the world at zoom 0). The map counts as loaded at once, and a snapshot
 * is the fragment's plain view. Camera moves made by code do not fire the idle listener; only
 * {@link #simulateUserCameraMove(CameraUpdate)}, the stand-in's hook for a user's drag, does.
 */
public class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final float WORLD_DP = 256f;
    private static final int DEFAULT_WIDTH_DP = 320;
    private static final int DEFAULT_HEIGHT_DP = 240;

    private final SupportMapFragment mFragment;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private OnMapClickListener mMapClickListener;
    private OnCameraIdleListener mCameraIdleListener;
    private OnMarkerClickListener mMarkerClickListener;

    GoogleMap(SupportMapFragment fragment) {
        mFragment = fragment;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        mMarkers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target;
        float zoom = mCameraPosition.zoom;
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            zoom = zoomToFit(update.bounds, update.padding);
        } else if (update.zoom != null) {
            zoom = update.zoom;
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        mCameraPosition = CameraPosition.fromLatLngZoom(target, zoom);
    }

    /**
     * Moves at once; there is no animation to wait for.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Projection getProjection() {
        return new Projection(new VisibleRegion(visibleBounds()));
    }

    /**
     * Padding only moves the map's drawn controls, and nothing is drawn here.
     */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /**
     * The map has nothing to load, so the callback runs on the main looper straight away.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /**
     * Hands a picture of the fragment's view to the callback on the main looper.
     */
    public void snapshot(final SnapshotReadyCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(drawView());
            }
        });
    }

    /**
     * Stand-in hook: the markers now on the map.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    /**
     * Stand-in hook for a user dragging the map: moves the camera, then fires the idle listener.
     */
    public void simulateUserCameraMove(CameraUpdate update) {
        moveCamera(update);
        if (mCameraIdleListener != null) {
            mCameraIdleListener.onCameraIdle();
        }
    }

    /**
     * Stand-in hook for a user tapping a marker: fires the marker listener.
     *
     * @return what the listener returned, false when none is set
     */
    public boolean simulateMarkerClick(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    /**
     * A tap on the fragment's view: a map click at the camera's target.
     */
    void performMapClick() {
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(mCameraPosition.target);
        }
    }

    private LatLngBounds visibleBounds() {
        float[] size = sizeDp(0);
        LatLng target = mCameraPosition.target;
        double dpPerDegree = WORLD_DP * Math.pow(2, mCameraPosition.zoom) / 360d;
        double lngSpan = Math.min(360d, size[0] / dpPerDegree);
        double latSpan = Math.min(170d, size[1] / dpPerDegree * Math.cos(Math.toRadians(target.latitude)));
        return new LatLngBounds(
                new LatLng(target.latitude - latSpan / 2, target.longitude - lngSpan / 2),
                new LatLng(target.latitude + latSpan / 2, target.longitude + lngSpan / 2));
    }

    private float zoomToFit(LatLngBounds bounds, int paddingPx) {
        float[] size = sizeDp(paddingPx);
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double cos = Math.cos(Math.toRadians(bounds.getCenter().latitude));
        double zoomLng = lngSpan > 0 ? log2(size[0] * 360d / (WORLD_DP * lngSpan)) : MAX_ZOOM;
        double zoomLat = latSpan > 0 ? log2(size[1] * 360d * cos / (WORLD_DP * latSpan)) : MAX_ZOOM;
        return (float) Math.min(zoomLng, zoomLat);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /**
     * The map's width and height in dp less padding on each side; a view not yet laid out counts
     * as 320 x 240 dp.
     */
    private float[] sizeDp(int paddingPx) {
        View view = mFragment.getView();
        DisplayMetrics metrics = view != null ? view.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        float width = view != null && view.getWidth() > 0 ? view.getWidth() / metrics.density : DEFAULT_WIDTH_DP;
        float height = view != null && view.getHeight() > 0 ? view.getHeight() / metrics.density : DEFAULT_HEIGHT_DP;
        float padding = 2 * paddingPx / metrics.density;
        return new float[]{Math.max(1f, width - padding), Math.max(1f, height - padding)};
    }

    private Bitmap drawView() {
        View view = mFragment.getView();
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH_DP;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT_DP;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (view != null) {
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
