/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi, not served). The map is a plain
 * View that draws no tiles; BaiduMap keeps its settings and overlays in memory, and coordinates
 * are kept as given.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts a point from another coordinate system to the map's. The plain map draws nothing, so
 * convert() returns the point as given.
 */
public class CoordinateConverter {

    private LatLng mCoord;

    /**
     * The type is ignored since nothing is converted; the SDK converts from it.
     */
    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        mCoord = coord;
        return this;
    }

    public LatLng convert() {
        return mCoord;
    }

    /** Source coordinate systems. */
    public enum CoordType {
        GPS
    }
}
