package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class LabelActivity$$ViewInjector<T extends LabelActivity> implements Injector<T>{
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624141, "field 'changeLayoutId'");
    target.changeLayoutId = finder.castView(view, 2131624141, "field 'changeLayoutId'");
    view = finder.findRequiredView(source, 2131624145, "field 'userGridView'");
    target.userGridView = finder.castView(view, 2131624145, "field 'userGridView'");
    view = finder.findRequiredView(source, 2131624147, "field 'otherGridView'");
    target.otherGridView = finder.castView(view, 2131624147, "field 'otherGridView'");
    view = finder.findRequiredView(source, 2131624142, "field 'subscribeMainLayout'");
    target.subscribeMainLayout = finder.castView(view, 2131624142, "field 'subscribeMainLayout'");
    view = finder.findRequiredView(source, 2131624139, "field 'rootView'");
    target.rootView = finder.castView(view, 2131624139, "field 'rootView'");
  }

  /**
   * Reached through ButterKnife.reset in onDestroy. It nulls the views set by inject.
   */
  @Override public void reset(T target) {
    target.changeLayoutId = null;
    target.userGridView = null;
    target.otherGridView = null;
    target.subscribeMainLayout = null;
    target.rootView = null;
  }
}
