/*
 * Binds the six view fields of SubscribeListAdapter.SportItemViewHolder to the matching views
 * inside an item layout. inject looks up each id as a required view and casts it to the field's
 * type. reset sets every field back to null. ButterKnife.inject runs inject from the holder's
 * constructor.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SubscribeListAdapter$SportItemViewHolder$$ViewInjector<T extends SubscribeListAdapter.SportItemViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The quoted field description is used only in the error ButterKnife raises when an id is absent
   * from the layout or the view has the wrong type, so a layout lacking any of these six ids fails
   * at inflation time.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = (ImageView) finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_tag_name, "field 'tv_tag_name'");
    target.tv_tag_name = (TextView) finder.castView(view, R.id.tv_tag_name, "field 'tv_tag_name'");
    view = finder.findRequiredView(source, R.id.tv_activity_name, "field 'tv_activity_name'");
    target.tv_activity_name = (TextView) finder.castView(view, R.id.tv_activity_name, "field 'tv_activity_name'");
    view = finder.findRequiredView(source, R.id.tv_photo_count, "field 'tv_photo_count'");
    target.tv_photo_count = (TextView) finder.castView(view, R.id.tv_photo_count, "field 'tv_photo_count'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = (RelativeLayout) finder.castView(view, R.id.rl_item, "field 'rl_item'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete'");
    target.btn_delete = (Button) finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
  }

  /**
   * Drops every view reference so the holder no longer points at the views.
   */
  @Override public void reset(T target) {
    target.iv_image = null;
    target.tv_tag_name = null;
    target.tv_activity_name = null;
    target.tv_photo_count = null;
    target.rl_item = null;
    target.btn_delete = null;
  }
}
