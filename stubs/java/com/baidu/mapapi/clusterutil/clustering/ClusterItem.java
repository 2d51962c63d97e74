/*
 * Part of the stand-in for the Baidu map cluster helper (com.baidu.mapapi.clusterutil, not served).
 * Plain clustering: items at the same position form one cluster, shown as one marker.
 */
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * Something placed on the map by a ClusterManager.
 */
public interface ClusterItem {

    /** Where the item is, or null to leave it off the map. */
    LatLng getPositions();

    /** Its marker icon, or null. */
    BitmapDescriptor getBitmapDescriptor();
}
