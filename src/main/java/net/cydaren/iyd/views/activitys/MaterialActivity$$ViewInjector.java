package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MaterialActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.MaterialActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the injection when a view is absent. After inject returns, every
    // field here is non-null.
    view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
    target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
    view = finder.findRequiredView(source, 2131624077, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624077, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624293, "field 'toPullRefreshMainList'");
    target.toPullRefreshMainList = finder.castView(view, 2131624293, "field 'toPullRefreshMainList'");
    view = finder.findRequiredView(source, 2131624158, "field 'progressBarId'");
    target.progressBarId = finder.castView(view, 2131624158, "field 'progressBarId'");
    view = finder.findRequiredView(source, 2131624495, "field 'batchUpLoad'");
    target.batchUpLoad = finder.castView(view, 2131624495, "field 'batchUpLoad'");
    view = finder.findRequiredView(source, 2131624496, "field 'batchDownLoad'");
    target.batchDownLoad = finder.castView(view, 2131624496, "field 'batchDownLoad'");
    view = finder.findRequiredView(source, 2131624497, "field 'shareMaterialId'");
    target.shareMaterialId = finder.castView(view, 2131624497, "field 'shareMaterialId'");
    view = finder.findRequiredView(source, 2131624258, "field 'searchId'");
    target.searchId = finder.castView(view, 2131624258, "field 'searchId'");
  }

  /**
   * Run by ButterKnife.reset in onDestroy. After it, every view field is null.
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
