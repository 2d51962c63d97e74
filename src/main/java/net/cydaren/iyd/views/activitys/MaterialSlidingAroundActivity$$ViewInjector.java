/*
 * Binds the layout's ViewPager to the activity's mViewPager field on inject and sets it back to
 * null on reset. A missing or wrongly typed view fails with a message naming the field.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class MaterialSlidingAroundActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.MaterialSlidingAroundActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.containerSearchResultVp, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.containerSearchResultVp, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
  }
}
