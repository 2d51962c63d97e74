/*
 * Part of the stand-in for the Baidu map SDK (com.baidu.mapapi, not served). The map is a plain
 * View that draws no tiles; BaiduMap keeps its settings and overlays in memory, and coordinates
 * are kept as given.
 */
package com.baidu.mapapi.map;

/**
 * Which gestures the map takes.
 */
public final class UiSettings {

    private boolean mRotateGesturesEnabled = true;
    private boolean mOverlookingGesturesEnabled = true;

    UiSettings() {
    }

    /**
     * Only recorded; the SDK turns the gesture on or off.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        mOverlookingGesturesEnabled = enabled;
    }

    @Override
    public String toString() {
        return "UiSettings[rotate=" + mRotateGesturesEnabled + ", overlooking=" + mOverlookingGesturesEnabled + "]";
    }
}
