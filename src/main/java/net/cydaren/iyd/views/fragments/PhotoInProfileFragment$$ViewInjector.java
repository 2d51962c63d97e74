/*
 * Binds the fragment's batch-download and share buttons, its progress bar and its list view from
 * the inflated layout into the matching fields. On reset it sets all four fields to null, so the
 * fragment keeps no views after its view is destroyed.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class PhotoInProfileFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.PhotoInProfileFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.batch_down_load, "field 'batchDownLoad'");
    target.batchDownLoad = finder.castView(view, R.id.batch_down_load, "field 'batchDownLoad'");
    view = finder.findRequiredView(source, R.id.share_material_id, "field 'shareMaterialId'");
    target.shareMaterialId = finder.castView(view, R.id.share_material_id, "field 'shareMaterialId'");
    // Each lookup is required: a missing id makes findRequiredView fail with the quoted field
    // name, and castView casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.progress_bar_id, "field 'progressBarId'");
    target.progressBarId = finder.castView(view, R.id.progress_bar_id, "field 'progressBarId'");
    view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
  }

  @Override public void reset(T target) {
    target.batchDownLoad = null;
    target.shareMaterialId = null;
    target.progressBarId = null;
    target.pullRefreshListview = null;
  }
}
