/*
 * Converts track points to Baidu map LatLng values in the same order, and gives an empty list for
 * null input.
 */
package net.cydaren.iyd.utils;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.TrackPoint;

/**
 * 轨迹工具。
 */
public class TrackUtils {

    private TrackUtils() {
    }

    /**
     * 轨迹点转成地图上的坐标（顺序不变，null 为空列表）
     */
    public static List<LatLng> convertTrackPoints2LatLngs(List<TrackPoint> trackPoints) {
        List<LatLng> latLngs = new ArrayList<>();
        if (trackPoints == null) {
            return latLngs;
        }
        for (TrackPoint point : trackPoints) {
            // LatLng takes latitude first, so swapping the two would put every point in the wrong
            // place.
            latLngs.add(new LatLng(point.latitude, point.longitude));
        }
        return latLngs;
    }
}
