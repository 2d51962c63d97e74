/*
 * Binds five views of a ChoiceMaterialActivity to its fields. inject looks up each view by
 * resource id in the source, requiring that it exist, and casts it to the field's type; reset
 * clears the same fields to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ChoiceMaterialActivity$$ViewInjector<T extends ChoiceMaterialActivity>
        implements Injector<T>


{
  @Override
  public void inject(final Finder finder, final T target, Object source)
  {
    // The one view variable is reused for every lookup, and each result is cast and stored
    // straight away, so the five lookups do not depend on each other's order.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");

    target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");

    target.tvTitle =finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.g_view, "field 'toPullRefreshMainList'");

    target.toPullRefreshMainList = finder.castView(view, R.id.g_view, "field 'toPullRefreshMainList'");
    view = finder.findRequiredView(source, R.id.select_pic_num, "field 'selectPicNum'");

    target.selectPicNum = finder.castView(view, R.id.select_pic_num, "field 'selectPicNum'");
    view = finder.findRequiredView(source, R.id.progress_bar_id, "field 'progressBarId'");

    target.progressBarId = finder.castView(view, R.id.progress_bar_id, "field 'progressBarId'");
  }

  @Override
  public void reset(T target)
  {
    // reset must clear exactly the fields that inject assigns, so a new binding above needs a
    // matching null here.
    target.leftButton = null;
    target.tvTitle = null;
    target.toPullRefreshMainList = null;
    target.selectPicNum = null;
    target.progressBarId = null;
  }
}
