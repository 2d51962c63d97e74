/*
 * Part of the stand-in for the Baidu map cluster helper (com.baidu.mapapi.clusterutil, not served).
 * Plain clustering: items at the same position form one cluster, shown as one marker.
 */
package com.baidu.mapapi.clusterutil.model;

import android.content.Context;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;

/**
 * A picture placed on the map at the point it was taken.
 */
public class PicItem implements ClusterItem {

    /** The picture's id, set by the code that makes the item. */
    public long id;

    private final LatLng mPosition;
    private String mImgPath;

    public PicItem(LatLng position, String imgPath, Context context) {
        mPosition = position;
        mImgPath = imgPath;
    }

    public void putImagePath(String imgPath) {
        mImgPath = imgPath;
    }

    public String getImgPath() {
        return mImgPath;
    }

    @Override
    public LatLng getPositions() {
        return mPosition;
    }

    /** No icon is made from the picture; the marker uses the map's default. */
    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return null;
    }
}
