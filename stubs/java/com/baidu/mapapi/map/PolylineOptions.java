/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi, not served). The map is a plain
 * View that draws no tiles; BaiduMap keeps its settings and overlays in memory, and coordinates
 * are kept as given.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points.
 */
public final class PolylineOptions extends OverlayOptions {

    private int mWidth;
    private int mColor;
    private int mZIndex;
    private List<LatLng> mPoints = new ArrayList<>();
    private BitmapDescriptor mCustomTexture;

    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor texture) {
        mCustomTexture = texture;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        // Width, colour, points, texture and z-index are dropped for a bare Overlay, where the SDK
        // builds a Polyline from them.
        return new Overlay(map);
    }
}
