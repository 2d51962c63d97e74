/*
 * Binds five views of the live map screen's layout into the fields of a RunawayLiveActivity, and
 * clears them again. inject looks up each view by id in source through the finder, which treats
 * every one as required. It then casts the view to the field's type. The quoted field name is the
 * label the finder uses when a view is missing or has the wrong type. reset sets each of those
 * fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;

import net.cydaren.iyd.R;

public class RunawayLiveActivity$$ViewInjector<T extends RunawayLiveActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_ib, "field 'left_back_ib'");
    target.left_back_ib = finder.castView(view, R.id.left_back_ib, "field 'left_back_ib'");
    view = finder.findRequiredView(source, R.id.share_info_ib, "field 'share_info_ib'");
    target.share_info_ib = finder.castView(view, R.id.share_info_ib, "field 'share_info_ib'");
    view = finder.findRequiredView(source, R.id.mapViewRunawayLive, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapViewRunawayLive, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.ivFab, "field 'ivFab'");
    target.ivFab = finder.castView(view, R.id.ivFab, "field 'ivFab'");
    view = finder.findRequiredView(source, R.id.rvNumList, "field 'rvNumList'");
    target.rvNumList = finder.castView(view, R.id.rvNumList, "field 'rvNumList'");
  }

  @Override public void reset(T target) {
    target.left_back_ib = null;
    target.share_info_ib = null;
    target.mMapView = null;
    target.ivFab = null;
    target.rvNumList = null;
  }
}
