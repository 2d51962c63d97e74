/*
 * Declares a map-screen contract on Baidu Map SDK types, built on IViewShare: a track overlay,
 * first and last points, clustered picture items, number plate lists and visible bounds.
 */
package net.cydaren.iyd.views.iview;

import android.support.annotation.StringRes;

import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.clusterutil.model.PicItem;

import java.util.List;

import net.cydaren.iyd.response.model.NumberPlate;

public interface IView_RunawayLive extends IViewShare {
    void showTrack(OverlayOptions o);

    void showFirstLastPoint(LatLng[] latLngs);

    void showClusters(List<PicItem> picItems);

    void showNumList(List<NumberPlate> numberPlates);

    void showMsg(String msg);

    void showMsg(@StringRes int resId);

    void setMapVisibleBounds(LatLngBounds bounds);
}
