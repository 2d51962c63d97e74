/*
 * Binds the ten widgets of the photographer-profile edit screen to the activity's fields by
 * resource id, and clears them again. ButterKnife.inject on the activity runs inject, and reset
 * undoes it by nulling every field that inject set, in the same order.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ModifyPhotographerInfoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ModifyPhotographerInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls looks the view up by id under source, then casts it to the field's declared
   * type. findRequiredView reports a missing id using the quoted field description, and castView
   * reports a view of the wrong class the same way. So a layout that drops or retypes one of these
   * ids fails here, at inject time, instead of leaving a null or mistyped field for the activity
   * to trip over later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_ibn, "field 'left_back_ibn'");
    target.left_back_ibn = (ImageButton) finder.castView(view, R.id.left_back_ibn, "field 'left_back_ibn'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'button_submit'");
    target.button_submit = (Button) finder.castView(view, R.id.button_submit, "field 'button_submit'");
    view = finder.findRequiredView(source, R.id.ll_select_camera, "field 'll_select_camera'");
    target.ll_select_camera = (LinearLayout) finder.castView(view, R.id.ll_select_camera, "field 'll_select_camera'");
    view = finder.findRequiredView(source, R.id.ll_select_lens, "field 'll_select_lens'");
    target.ll_select_lens = (LinearLayout) finder.castView(view, R.id.ll_select_lens, "field 'll_select_lens'");
    view = finder.findRequiredView(source, R.id.chkbox_is_professional, "field 'chkbox_is_professional'");
    target.chkbox_is_professional = (CheckBox) finder.castView(view, R.id.chkbox_is_professional, "field 'chkbox_is_professional'");
    view = finder.findRequiredView(source, R.id.ll_select_expert_type, "field 'll_select_expert_type'");
    target.ll_select_expert_type = (LinearLayout) finder.castView(view, R.id.ll_select_expert_type, "field 'll_select_expert_type'");
    view = finder.findRequiredView(source, R.id.tv_selected_camera, "field 'tv_selected_camera'");
    target.tv_selected_camera = (TextView) finder.castView(view, R.id.tv_selected_camera, "field 'tv_selected_camera'");
    view = finder.findRequiredView(source, R.id.tv_selected_lens, "field 'tv_selected_lens'");
    target.tv_selected_lens = (TextView) finder.castView(view, R.id.tv_selected_lens, "field 'tv_selected_lens'");
    view = finder.findRequiredView(source, R.id.tv_selected_expert_type, "field 'tv_selected_expert_type'");
    target.tv_selected_expert_type = (TextView) finder.castView(view, R.id.tv_selected_expert_type, "field 'tv_selected_expert_type'");
    view = finder.findRequiredView(source, R.id.gridview_photos, "field 'gridview_photos'");
    target.gridview_photos = (GridView) finder.castView(view, R.id.gridview_photos, "field 'gridview_photos'");
  }

  /**
   * Nulls exactly the ten fields inject assigned, so the activity stops holding the views; any
   * later use of them without a null check throws.
   */
  @Override public void reset(T target) {
    target.left_back_ibn = null;
    target.button_submit = null;
    target.ll_select_camera = null;
    target.ll_select_lens = null;
    target.chkbox_is_professional = null;
    target.ll_select_expert_type = null;
    target.tv_selected_camera = null;
    target.tv_selected_lens = null;
    target.tv_selected_expert_type = null;
    target.gridview_photos = null;
  }
}
