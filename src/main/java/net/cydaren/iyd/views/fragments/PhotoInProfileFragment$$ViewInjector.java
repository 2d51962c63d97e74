package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Each findRequiredView throws if its view is absent, so the fragment layout must hold all four
 * views.
 */
public class PhotoInProfileFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.PhotoInProfileFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624496, "field 'batchDownLoad'");
    target.batchDownLoad = finder.castView(view, 2131624496, "field 'batchDownLoad'");
    view = finder.findRequiredView(source, 2131624497, "field 'shareMaterialId'");
    target.shareMaterialId = finder.castView(view, 2131624497, "field 'shareMaterialId'");
    view = finder.findRequiredView(source, 2131624158, "field 'progressBarId'");
    target.progressBarId = finder.castView(view, 2131624158, "field 'progressBarId'");
    view = finder.findRequiredView(source, 2131624821, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, 2131624821, "field 'pullRefreshListview'");
  }

  /**
   * After this, progressBarId is null, which the progress callbacks check for.
   */
  @Override public void reset(T target) {
    target.batchDownLoad = null;
    target.shareMaterialId = null;
    target.progressBarId = null;
    target.pullRefreshListview = null;
  }
}
