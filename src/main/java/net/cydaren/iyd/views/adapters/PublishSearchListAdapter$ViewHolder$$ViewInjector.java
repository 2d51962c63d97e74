/*
 * Binds each view field of the search-list album row holder to a child view looked up by resource
 * id, and clears those fields again. inject finds each of the seven ids under source through the
 * finder, then casts the view to the field's declared type. reset sets the same seven fields back
 * to null, so the holder no longer references the row's views.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PublishSearchListAdapter$ViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.PublishSearchListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two calls, find and then cast. The quoted string names the field, so a
   * missing id or a failed cast reports which field it was.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_poster_iv, "field 'albumPosterIv'");
    target.albumPosterIv = finder.castView(view, R.id.album_poster_iv, "field 'albumPosterIv'");
    view = finder.findRequiredView(source, R.id.album_name_tv, "field 'albumNameTv'");
    target.albumNameTv = finder.castView(view, R.id.album_name_tv, "field 'albumNameTv'");
    view = finder.findRequiredView(source, R.id.album_type_iv, "field 'albumTypeIv'");
    target.albumTypeIv = finder.castView(view, R.id.album_type_iv, "field 'albumTypeIv'");
    view = finder.findRequiredView(source, R.id.album_info_iv, "field 'albumInfoIv'");
    target.albumInfoIv = finder.castView(view, R.id.album_info_iv, "field 'albumInfoIv'");
    view = finder.findRequiredView(source, R.id.album_time_tv, "field 'albumTimeTv'");
    target.albumTimeTv = finder.castView(view, R.id.album_time_tv, "field 'albumTimeTv'");
    view = finder.findRequiredView(source, R.id.material_count_tv, "field 'materialCountTv'");
    target.materialCountTv = finder.castView(view, R.id.material_count_tv, "field 'materialCountTv'");
    view = finder.findRequiredView(source, R.id.target_activity_info, "field 'targetActivityInfo'");
    target.targetActivityInfo = finder.castView(view, R.id.target_activity_info, "field 'targetActivityInfo'");
  }

  /**
   * This must clear exactly the fields that inject sets. A field added to inject but left out here
   * would keep its view after reset.
   */
  @Override public void reset(T target) {
    target.albumPosterIv = null;
    target.albumNameTv = null;
    target.albumTypeIv = null;
    target.albumInfoIv = null;
    target.albumTimeTv = null;
    target.materialCountTv = null;
    target.targetActivityInfo = null;
  }
}
