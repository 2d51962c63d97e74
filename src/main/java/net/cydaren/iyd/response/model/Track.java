/*
 * Collects the points of a path in order and keeps a bounding box updated as points are added.
 * addTrackPoint appends to mTrackPoints and then calls calcTrackRange. That method widens
 * mTopLeftPoi (highest latitude, lowest longitude) and mBottomRightPoi (lowest latitude, highest
 * longitude). Comparisons use coordinates scaled by 1E6 and truncated to int, so corner values
 * carry at most six decimal places. A static overload runs the same update on corner points
 * supplied by the caller and returns them, so it works without a Track instance.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.utils.LogCus;

/**
 * 轨迹
 */
public class Track implements Serializable {
    /**
     * Only addTrackPoint keeps the corners in step with this list. Adding to the public list
     * directly skips calcTrackRange.
     */
    public List<TrackPoint> mTrackPoints = new ArrayList<>();

    public TrackPoint mTopLeftPoi;//轨迹左上角坐标点
    public TrackPoint mBottomRightPoi;//轨迹点右下角坐标点
    private static TrackPoint mSingletonTrackPoint; //单点轨迹

    public Track() {
    }

    //获取轨迹的第一个点和最后一个点
    public TrackPoint[] getFirstLastPoint() {
        // Returns null for an empty list. With a single point, both array slots hold that same
        // point.
        if (mTrackPoints != null && !mTrackPoints.isEmpty()) {
            int size = mTrackPoints.size();
            return new TrackPoint[]{mTrackPoints.get(0), mTrackPoints.get(size - 1)};
        }
        return null;
    }

    /**
     * Nulling the corners matters: the next calcTrackRange sees null and restarts the box from
     * sentinel values instead of widening the old box.
     */
    public void clearAllData() {
        mTrackPoints.clear();
        mTopLeftPoi = null;
        mBottomRightPoi = null;
    }

    /**
     * The point must be non-null, because calcTrackRange reads its latitude and longitude.
     */
    public void addTrackPoint(TrackPoint trackPoint) {
        mTrackPoints.add(trackPoint);
        calcTrackRange(trackPoint);
    }

    public void addTrackPoint(double latitude, double longitude) {
        addTrackPoint(new TrackPoint(latitude, longitude));
    }

    /**
     * The corners are stored in degrees but compared as micro-degree ints rebuilt from them on
     * each call. Example: the first point (39.9087654, 116.3974459) finds both corners null and
     * starts from Integer.MIN_VALUE and MAX_VALUE, so all four tests pass and both corners become
     * (39.908765, 116.397445). A second point (39.5, 116.5) gives 39500000, below 39908765, and
     * 116500000, above 116397445, so only the bottom-right corner moves.
     */
    public void calcTrackRange(TrackPoint trackPoi) {
        int maxLat = 0, minLon = Integer.MAX_VALUE;
        int minLat = Integer.MAX_VALUE, maxLon = 0;
        boolean topLeftChanged = false, bottomRightChanged = false;

        if (mTopLeftPoi == null) {
            mTopLeftPoi = new TrackPoint();
            maxLat = Integer.MIN_VALUE;
            minLon = Integer.MAX_VALUE;
        } else {
            maxLat = (int)(mTopLeftPoi.latitude *1E6);
            minLon = (int)(mTopLeftPoi.longitude *1E6);
        }

        if (mBottomRightPoi == null) {
            mBottomRightPoi = new TrackPoint();
            minLat = Integer.MAX_VALUE;
            maxLon = Integer.MIN_VALUE;
        } else {
            minLat = (int)(mBottomRightPoi.latitude *1E6);
            maxLon = (int)(mBottomRightPoi.longitude *1E6);
        }


        // The cast truncates toward zero, so 116.3974459 becomes 116397445. Degrees within ±180
        // scale to at most 180000000, which is inside int range.
        int poiLat = (int)(trackPoi.latitude *1E6);
        int poiLon = (int)(trackPoi.longitude *1E6);

        if (poiLat > maxLat) {
            maxLat = poiLat;
            topLeftChanged = true;
        }
        if (poiLon < minLon) {
            minLon = poiLon;
            topLeftChanged = true;
        }
        if (poiLat < minLat) {
            minLat = poiLat;
            bottomRightChanged = true;
        }
        if (poiLon > maxLon) {
            maxLon = poiLon;
            bottomRightChanged = true;
        }
        // Only a corner whose bounds moved is rewritten, and each rewrite sets both its latitude
        // and longitude from the int bounds.
        if (topLeftChanged) {
            mTopLeftPoi.longitude = minLon/1E6;
            mTopLeftPoi.latitude = maxLat/1E6;
        }
        if (bottomRightChanged) {
            mBottomRightPoi.longitude = maxLon/1E6;
            mBottomRightPoi.latitude = minLat/1E6;
        }
    }


    /**
     * @param trackPoi        待计算点
     * @param leftUpTrackPoi  左上点坐标
     * @param rightDnTrackPoi 右下点坐标
     * @return 返回两个值是新的左上，右下坐标
     * @Description Track轨迹的左上，右下坐标范围
     */
    public static TrackPoint[] calcTrackRange(TrackPoint trackPoi, TrackPoint leftUpTrackPoi, TrackPoint rightDnTrackPoi) {
        // Changes the passed corner objects in place. A null corner is replaced by a new
        // TrackPoint that only the returned array holds, so callers must take the corners from the
        // result: index 0 is top-left and index 1 is bottom-right.
        int maxLat = 0, minLon = Integer.MAX_VALUE;
        int minLat = Integer.MAX_VALUE, maxLon = 0;
        boolean topLeftChanged = false, bottomRightChanged = false;

        if (leftUpTrackPoi == null) {//初始化各坐标点信息
            leftUpTrackPoi = new TrackPoint();
            maxLat = Integer.MIN_VALUE;
            minLon = Integer.MAX_VALUE;
        } else {
            maxLat = (int)(leftUpTrackPoi.latitude *1E6);
            minLon = (int)(leftUpTrackPoi.longitude *1E6);
        }

        if (rightDnTrackPoi == null) {
            rightDnTrackPoi = new TrackPoint();
            minLat = Integer.MAX_VALUE;
            maxLon = Integer.MIN_VALUE;
        } else {
            minLat = (int)(rightDnTrackPoi.latitude *1E6);
            maxLon = (int)(rightDnTrackPoi.longitude *1E6);
        }


        int poiLat = (int)(trackPoi.latitude *1E6);
        int poiLon = (int)(trackPoi.longitude *1E6);
        LogCus.d("calcTrackRanges","左上角 maxLat,minLon>>>"+maxLat+","+minLon);
        LogCus.d("calcTrackRanges","右下角 minLat,maxLon>>>"+minLat+","+maxLon);
        LogCus.d("calcTrackRanges","待计算点 poiLatE6,poiLonE6>>>"+poiLat+","+poiLon);

        if (poiLat > maxLat) {
            maxLat = poiLat;
            topLeftChanged = true;
        }
        if (poiLon < minLon) {
            minLon = poiLon;
            topLeftChanged = true;
        }
        if (poiLat < minLat) {
            minLat = poiLat;
            bottomRightChanged = true;
        }
        if (poiLon > maxLon) {
            maxLon = poiLon;
            bottomRightChanged = true;
        }
        if (topLeftChanged) {
            leftUpTrackPoi.longitude = minLon/1E6;
            leftUpTrackPoi.latitude = maxLat/1E6;
        }
        if (bottomRightChanged) {
            rightDnTrackPoi.longitude = maxLon/1E6;
            rightDnTrackPoi.latitude = minLat/1E6;
        }
        LogCus.d("calcTrackRanges","最终左上角 longitude,latitude>>>"+leftUpTrackPoi.longitude+","+leftUpTrackPoi.latitude);
        LogCus.d("calcTrackRanges","最终右下角 longitude,latitude>>>"+rightDnTrackPoi.longitude+","+rightDnTrackPoi.latitude);

        return new TrackPoint[]{leftUpTrackPoi, rightDnTrackPoi};

    }
}
