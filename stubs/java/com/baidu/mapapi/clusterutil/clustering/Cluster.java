/*
 * Part of the stand-in for the Baidu map cluster helper (com.baidu.mapapi.clusterutil, not served).
 * Plain clustering: items at the same position form one cluster, shown as one marker.
 */
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Items shown together as one marker.
 */
public final class Cluster<T extends ClusterItem> {

    private final LatLng mPosition;
    private final List<T> mItems = new ArrayList<>();

    Cluster(LatLng position) {
        mPosition = position;
    }

    LatLng getPosition() {
        return mPosition;
    }

    void add(T item) {
        mItems.add(item);
    }

    public Collection<T> getItems() {
        return mItems;
    }
}
