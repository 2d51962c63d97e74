/*
 * Binds the upload-photos fragment's tab strip and view pager from an inflated view into the
 * fragment's fields, and clears those fields again when the view goes away.
 */
package net.cydaren.iyd.views.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;

@SuppressWarnings("ALL")
public class PhotographerUploadPhotosFragment$$ViewInjector<T extends PhotographerUploadPhotosFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a layout lacking either id fails here rather than
   * leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.slidingTabLayout, "field \'slidingTabLayout\'");
    target.slidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.slidingTabLayout, "field \'slidingTabLayout\'");
    view = (View) finder.findRequiredView(source, R.id.vp_upload, "field \'viewPager\'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp_upload, "field \'viewPager\'");
  }

  @Override public void reset(T target) {
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
