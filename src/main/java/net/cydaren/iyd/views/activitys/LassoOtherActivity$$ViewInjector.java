package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class LassoOtherActivity$$ViewInjector<T extends LassoOtherActivity> implements Injector<T>{
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624339, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, 2131624339, "field 'btnCancel'");
    view = finder.findRequiredView(source, 2131624340, "field 'etLassoOther'");
    target.etLassoOther = finder.castView(view, 2131624340, "field 'etLassoOther'");
    view = finder.findRequiredView(source, 2131624341, "field 'mTvNewTag'");
    target.mTvNewTag = finder.castView(view, 2131624341, "field 'mTvNewTag'");
    view = finder.findRequiredView(source, 2131624342, "field 'recycler'");
    target.recycler = finder.castView(view, 2131624342, "field 'recycler'");
  }

  /**
   * Nulls the four fields set by inject.
   */
  @Override public void reset(T target) {
    target.btnCancel = null;
    target.etLassoOther = null;
    target.mTvNewTag = null;
    target.recycler = null;
  }
}
