/*
 * Part of the stand-in for the Baidu map cluster helper (com.baidu.mapapi.clusterutil, not served).
 * Plain clustering: items at the same position form one cluster, shown as one marker.
 */
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups items into clusters and puts one marker per cluster on the map. A marker tap on a
 * single-item cluster goes to the item listener, on a larger one to the cluster listener. The
 * clusters are rebuilt by cluster() and when the camera has changed.
 */
public class ClusterManager<T extends ClusterItem>
        implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener {

    private final BaiduMap mMap;
    private final List<T> mItems = new ArrayList<>();
    private final Map<LatLng, Cluster<T>> mClusters = new LinkedHashMap<>();
    private final List<Overlay> mMarkers = new ArrayList<>();
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mItemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        mMap = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    public void clearItems() {
        mItems.clear();
    }

    /** Rebuilds the clusters from the items and replaces the markers on the map. */
    public void cluster() {
        for (Overlay marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        mClusters.clear();
        for (T item : mItems) {
            LatLng position = item.getPositions();
            if (position == null) {
                continue;
            }
            Cluster<T> cluster = mClusters.get(position);
            if (cluster == null) {
                cluster = new Cluster<>(position);
                mClusters.put(position, cluster);
            }
            cluster.add(item);
        }
        for (Cluster<T> cluster : mClusters.values()) {
            T first = cluster.getItems().iterator().next();
            // Every cluster gets one plain marker with its first item's icon, whereas the
            // library's renderer draws a larger cluster as a bubble showing its item count.
            mMarkers.add(mMap.addOverlay(new MarkerOptions().position(cluster.getPosition())
                    .icon(first.getBitmapDescriptor())));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = mClusters.get(marker.getPosition());
        if (cluster == null) {
            return false;
        }
        if (cluster.getItems().size() == 1) {
            return mItemClickListener != null
                    && mItemClickListener.onClusterItemClick(cluster.getItems().iterator().next());
        }
        return mClusterClickListener != null && mClusterClickListener.onClusterClick(cluster);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        cluster();
    }

    /** Called when a cluster of several items is tapped; true when handled. */
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    /** Called when a single item is tapped; true when handled. */
    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
