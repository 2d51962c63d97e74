package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ChoiceMaterialActivity$$ViewInjector<T extends ChoiceMaterialActivity>
        implements Injector<T>


{
  @Override
  public void inject(final Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView throws if the view is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");

    target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
    view = finder.findRequiredView(source, 2131624077, "field 'tvTitle'");

    target.tvTitle =finder.castView(view, 2131624077, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624293, "field 'toPullRefreshMainList'");

    target.toPullRefreshMainList = finder.castView(view, 2131624293, "field 'toPullRefreshMainList'");
    view = finder.findRequiredView(source, 2131624154, "field 'selectPicNum'");

    target.selectPicNum = finder.castView(view, 2131624154, "field 'selectPicNum'");
    view = finder.findRequiredView(source, 2131624158, "field 'progressBarId'");

    target.progressBarId = finder.castView(view, 2131624158, "field 'progressBarId'");
  }

  @Override
  public void reset(T target)
  {
    // Nulls every binding, which is why the activity checks some views for null before use.
    target.leftButton = null;
    target.tvTitle = null;
    target.toPullRefreshMainList = null;
    target.selectPicNum = null;
    target.progressBarId = null;
  }
}
