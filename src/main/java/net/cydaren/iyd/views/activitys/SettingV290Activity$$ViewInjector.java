/*
 * Generated ButterKnife injector that stores the required toolbar view in SettingV290Activity's
 * field and nulls it again on reset.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SettingV290Activity$$ViewInjector<T extends SettingV290Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
