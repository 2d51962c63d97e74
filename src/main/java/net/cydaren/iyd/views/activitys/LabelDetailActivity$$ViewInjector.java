package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class LabelDetailActivity$$ViewInjector<T extends LabelDetailActivity> implements Injector<T>{
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
    target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
    view = finder.findRequiredView(source, 2131624077, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624077, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624569, "field 'fillFragmentId'");
    target.fillFragmentId = finder.castView(view, 2131624569, "field 'fillFragmentId'");
    view = finder.findRequiredView(source, 2131624570, "field 'activityId'");
    target.activityId = finder.castView(view, 2131624570, "field 'activityId'");
    view = finder.findRequiredView(source, 2131624571, "field 'storyId'");
    target.storyId = finder.castView(view, 2131624571, "field 'storyId'");
  }

  /**
   * Reached through ButterKnife.reset in onDestroy. It nulls every view bound by inject.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.tvTitle = null;
    target.fillFragmentId = null;
    target.activityId = null;
    target.storyId = null;
  }
}
