/*
 * Binds the two views that ChooseMaterialActivity declares with @InjectView, the draggable grid
 * and the progress overlay, when ButterKnife.inject runs for the activity. findRequiredView fails
 * with the quoted field name if a view is absent from the layout.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.animoto.android.views.DraggableGridView;

import net.cydaren.iyd.R;

public class ChooseMaterialActivity$$ViewInjector<T extends ChooseMaterialActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dgv_gv_container, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.dgv_gv_container, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.rl_progress_bar, "field 'layoutProgressing'");
    target.layoutProgressing = finder.castView(view, R.id.rl_progress_bar, "field 'layoutProgressing'");
  }

  /**
   * Nulls both bound fields so the activity no longer holds these views after ButterKnife resets
   * it.
   */
  @Override public void reset(T target) {
    target.mGridView = null;
    target.layoutProgressing = null;
  }
}
