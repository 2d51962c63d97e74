/*
 * Binds the seven view fields of BindLiveInfoActivity to the views with matching resource ids, and
 * clears them again. inject looks up each id in source through the Finder, then casts the view to
 * the field's type. Because each lookup is required, a missing view makes the Finder fail rather
 * than leave a field null. reset nulls the same seven fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class BindLiveInfoActivity$$ViewInjector<T extends BindLiveInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast. The quoted field name is used only to label a lookup or
    // cast failure.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftBackIbn'");
    target.leftBackIbn = finder.castView(view, R.id.left_tv, "field 'leftBackIbn'");
    view = finder.findRequiredView(source, R.id.add_bind_button, "field 'addBindButton'");
    target.addBindButton = finder.castView(view, R.id.add_bind_button, "field 'addBindButton'");
    view = finder.findRequiredView(source, R.id.add_bind_edit, "field 'addBindEdit'");
    target.addBindEdit = finder.castView(view, R.id.add_bind_edit, "field 'addBindEdit'");
    view = finder.findRequiredView(source, R.id.bind_nums_grid, "field 'bindNumsGrid'");
    target.bindNumsGrid = finder.castView(view, R.id.bind_nums_grid, "field 'bindNumsGrid'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bind_tv, "field 'bindTv'");
    target.bindTv = finder.castView(view, R.id.bind_tv, "field 'bindTv'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * After this, any code that reads these fields sees null. That is why the activity null-checks
   * dialogLoadingView before use.
   */
  @Override public void reset(T target) {
    target.leftBackIbn = null;
    target.addBindButton = null;
    target.addBindEdit = null;
    target.bindNumsGrid = null;
    target.tvTitle = null;
    target.bindTv = null;
    target.dialogLoadingView = null;
  }
}
