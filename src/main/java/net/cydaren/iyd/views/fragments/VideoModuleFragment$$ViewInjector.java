/*
 * Binds VideoModuleFragment's RadioGroup field to the required rb_container view under the source,
 * failing with the field name if it is absent. reset clears the field again.
 */
package net.cydaren.iyd.views.fragments;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class VideoModuleFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.VideoModuleFragment> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    target.rgModuleContainer = finder.castView(finder.findRequiredView(source, R.id.rb_container, "field 'rgModuleContainer'"), R.id.rb_container, "field 'rgModuleContainer'");
  }

  @Override public void reset(T target) {
    target.rgModuleContainer = null;
  }
}
