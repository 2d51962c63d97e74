/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi, not served). The map is a plain
 * View that draws no tiles; BaiduMap keeps its settings and overlays in memory, and coordinates
 * are kept as given.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker at a point with an icon.
 */
public final class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        // The icon is dropped; the SDK's marker shows it.
        return new Marker(map, mPosition);
    }
}
