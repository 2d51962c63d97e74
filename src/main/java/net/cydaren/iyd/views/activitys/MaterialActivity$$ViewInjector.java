/*
 * Binds eight views of a MaterialActivity layout to the activity's fields, and clears them again.
 * inject looks up each view by resource id in source through the Finder, casts it to the field's
 * type and assigns it. reset nulls the same eight fields so the views can be released once the
 * activity is torn down.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class MaterialActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.MaterialActivity> implements Injector<T> {
  /**
   * Each lookup is required, so the Finder fails when an id is absent from source, and the quoted
   * field description is what appears in that failure message. inject must therefore run only
   * after the layout has been set.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.g_view, "field 'toPullRefreshMainList'");
    target.toPullRefreshMainList = finder.castView(view, R.id.g_view, "field 'toPullRefreshMainList'");
    view = finder.findRequiredView(source, R.id.progress_bar_id, "field 'progressBarId'");
    target.progressBarId = finder.castView(view, R.id.progress_bar_id, "field 'progressBarId'");
    view = finder.findRequiredView(source, R.id.batchUpLoad, "field 'batchUpLoad'");
    target.batchUpLoad = finder.castView(view, R.id.batchUpLoad, "field 'batchUpLoad'");
    view = finder.findRequiredView(source, R.id.batch_down_load, "field 'batchDownLoad'");
    target.batchDownLoad = finder.castView(view, R.id.batch_down_load, "field 'batchDownLoad'");
    view = finder.findRequiredView(source, R.id.share_material_id, "field 'shareMaterialId'");
    target.shareMaterialId = finder.castView(view, R.id.share_material_id, "field 'shareMaterialId'");
    view = finder.findRequiredView(source, R.id.search_id, "field 'searchId'");
    target.searchId = finder.castView(view, R.id.search_id, "field 'searchId'");
  }

  /**
   * Reached through ButterKnife.reset from the activity's onDestroy; it clears only the field
   * references and leaves the views themselves alone.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.tvTitle = null;
    target.toPullRefreshMainList = null;
    target.progressBarId = null;
    target.batchUpLoad = null;
    target.batchDownLoad = null;
    target.shareMaterialId = null;
    target.searchId = null;
  }
}
