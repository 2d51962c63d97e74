/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi, not served). The map is a plain
 * View that draws no tiles; BaiduMap keeps its settings and overlays in memory, and coordinates
 * are kept as given.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker on the map, made by BaiduMap.addOverlay(MarkerOptions).
 */
public final class Marker extends Overlay {

    private final LatLng mPosition;

    Marker(BaiduMap map, LatLng position) {
        super(map);
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
