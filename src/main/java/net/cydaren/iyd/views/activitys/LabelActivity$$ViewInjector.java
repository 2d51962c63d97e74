/*
 * Connects LabelActivity to the views in its layout and disconnects them again. inject looks up
 * each required view by resource id through the Finder and casts it to the type of the matching
 * field. reset sets the same five fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class LabelActivity$$ViewInjector<T extends LabelActivity> implements Injector<T>{
  /**
   * The Finder resolves each id against source; the description string names the field in the
   * failure message when a required view is missing.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_layout_id, "field 'changeLayoutId'");
    target.changeLayoutId = finder.castView(view, R.id.change_layout_id, "field 'changeLayoutId'");
    view = finder.findRequiredView(source, R.id.user_gridView, "field 'userGridView'");
    target.userGridView = finder.castView(view, R.id.user_gridView, "field 'userGridView'");
    view = finder.findRequiredView(source, R.id.other_gridView, "field 'otherGridView'");
    target.otherGridView = finder.castView(view, R.id.other_gridView, "field 'otherGridView'");
    view = finder.findRequiredView(source, R.id.subscribe_main_Layout, "field 'subscribeMainLayout'");
    target.subscribeMainLayout = finder.castView(view, R.id.subscribe_main_Layout, "field 'subscribeMainLayout'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  /**
   * Clears exactly the fields that inject filled, so a view left after the screen is destroyed is
   * not kept reachable through the activity.
   */
  @Override public void reset(T target) {
    target.changeLayoutId = null;
    target.userGridView = null;
    target.otherGridView = null;
    target.subscribeMainLayout = null;
    target.rootView = null;
  }
}
