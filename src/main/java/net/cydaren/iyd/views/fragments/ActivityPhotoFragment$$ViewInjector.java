package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ActivityPhotoFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.ActivityPhotoFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624734, "field 'activityCategoryId'");
    target.activityCategoryId = finder.castView(view, 2131624734, "field 'activityCategoryId'");
    view = finder.findRequiredView(source, 2131624735, "field 'activityMaterialId'");
    target.activityMaterialId = finder.castView(view, 2131624735, "field 'activityMaterialId'");
    view = finder.findRequiredView(source, 2131624158, "field 'progressBarId'");
    target.progressBarId = finder.castView(view, 2131624158, "field 'progressBarId'");
  }

  @Override public void reset(T target) {
    target.activityCategoryId = null;
    target.activityMaterialId = null;
    target.progressBarId = null;
  }
}
