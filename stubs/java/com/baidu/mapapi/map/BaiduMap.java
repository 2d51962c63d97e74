/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi, not served). The map is a plain
 * View that draws no tiles; BaiduMap keeps its settings and overlays in memory, and coordinates
 * are kept as given.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView: type, zoom range and camera, overlays and listeners.
 * animateMapStatus applies the zoom (kept within the range) at once and tells the status listener.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings mUiSettings = new UiSettings();
    private final List<Overlay> mOverlays = new ArrayList<>();
    private int mMapType = MAP_TYPE_NORMAL;
    private float mMaxZoom = 21f;
    private float mMinZoom = 3f;
    private float mZoom = 12f;
    private LatLngBounds mStatusLimits;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapStatusChangeListener mStatusChangeListener;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        mMaxZoom = max;
        mMinZoom = min;
        mZoom = Math.max(min, Math.min(max, mZoom));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mZoom = Math.max(mMinZoom, Math.min(mMaxZoom, update.zoom));
        if (mStatusChangeListener != null) {
            MapStatus status = new MapStatus(mZoom);
            mStatusChangeListener.onMapStatusChangeStart(status);
            mStatusChangeListener.onMapStatusChange(status);
            mStatusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        mOverlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    /**
     * Only stored: nothing here keeps the camera inside these bounds, while the SDK limits the
     * visible area to them.
     */
    public void setMapStatusLimits(LatLngBounds bounds) {
        mStatusLimits = bounds;
    }

    /** Called when the map has loaded. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Called when a marker is tapped; true when the tap was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Called when the camera changes. */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
