/*
 * Binds the seven view fields of LivePicturesActivity to the views with the matching resource ids,
 * and clears them again. inject looks up each id in source through the Finder and then casts the
 * view to the field's declared type. findRequiredView fails with the quoted field description when
 * the layout lacks that id. reset nulls the same seven fields, so the activity keeps no view
 * references after unbinding.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class LivePicturesActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.LivePicturesActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup and cast pair uses the same id twice. Changing a layout id therefore means editing
   * both calls of the pair.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names and ids differ here and at add_tv (leftBackIb comes from left_back_tv, addIv
    // from add_tv), so the field name does not tell you the id.
    view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackIb'");
    target.leftBackIb = finder.castView(view, R.id.left_back_tv, "field 'leftBackIb'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'shareInfoIb'");
    target.shareInfoIb = finder.castView(view, R.id.right_iv, "field 'shareInfoIb'");
    view = finder.findRequiredView(source, R.id.rvNumList, "field 'rvNumList'");
    target.rvNumList = finder.castView(view, R.id.rvNumList, "field 'rvNumList'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addIv'");
    target.addIv = finder.castView(view, R.id.add_tv, "field 'addIv'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * inject sets no listeners, so clearing the fields undoes everything it did.
   */
  @Override public void reset(T target) {
    target.leftBackIb = null;
    target.shareInfoIb = null;
    target.rvNumList = null;
    target.tvTitle = null;
    target.addIv = null;
    target.recyclerview = null;
    target.dialogLoadingView = null;
  }
}
