/*
 * Binds the three child views of a NativeUploadAdapter row to its ViewHolder fields. inject looks
 * up each view by resource id as a required view, casts it to the field's type, and passes the
 * quoted field name along as the label for failure messages.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class NativeUploadAdapter$ViewHolder$$ViewInjector<T extends NativeUploadAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.material_cover_iv, "field 'materialCoverIv'");
    target.materialCoverIv = finder.castView(view, R.id.material_cover_iv, "field 'materialCoverIv'");
    view = finder.findRequiredView(source, R.id.material_select_status_cb, "field 'materialSelectStatusCb'");
    target.materialSelectStatusCb = finder.castView(view, R.id.material_select_status_cb, "field 'materialSelectStatusCb'");
    view = finder.findRequiredView(source, R.id.play_button_id, "field 'playButtonId'");
    target.playButtonId = finder.castView(view, R.id.play_button_id, "field 'playButtonId'");
  }

  /**
   * Nulls the same three fields that inject set, so the holder no longer references the row's
   * views.
   */
  @Override public void reset(T target) {
    target.materialCoverIv = null;
    target.materialSelectStatusCb = null;
    target.playButtonId = null;
  }
}
