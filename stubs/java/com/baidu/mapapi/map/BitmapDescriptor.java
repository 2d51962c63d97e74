/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi, not served). The map is a plain
 * View that draws no tiles; BaiduMap keeps its settings and overlays in memory, and coordinates
 * are kept as given.
 */
package com.baidu.mapapi.map;

/**
 * An image for a marker or a line texture, by drawable resource id.
 */
public final class BitmapDescriptor {

    private final int mResourceId;

    /**
     * Keeps just the id; the SDK's descriptor holds a loaded bitmap.
     */
    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
