/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi, not served). The map is a plain
 * View that draws no tiles; BaiduMap keeps its settings and overlays in memory, and coordinates
 * are kept as given.
 */
package com.baidu.mapapi.map;

/**
 * The camera of the map.
 */
public final class MapStatus {

    /**
     * Only zoom; the SDK's status also has target, rotation and overlook.
     */
    public final float zoom;

    MapStatus(float zoom) {
        this.zoom = zoom;
    }
}
