/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi, not served). The map is a plain
 * View that draws no tiles; BaiduMap keeps its settings and overlays in memory, and coordinates
 * are kept as given.
 */
package com.baidu.mapapi.map;

/**
 * Makes MapStatusUpdates.
 */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(zoom);
    }
}
