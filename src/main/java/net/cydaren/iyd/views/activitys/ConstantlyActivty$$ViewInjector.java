/*
 * Binds a ConstantlyActivty's views: it looks up four required views by id in the source, casts
 * each to its field type and stores it on the target. It also attaches debounced click listeners
 * to the search, add and left views, and all three forward to the target's onViewClicked. reset
 * nulls the four view fields but leaves the listeners in place.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;

public class ConstantlyActivty$$ViewInjector<T extends ConstantlyActivty> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // every binding that needed it. The view variable is reused below for the listener.
    view = (View) finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = (ImageView) finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets no listener, so the lookup and the cast are done in one expression.
    target.tayLayoutConstantly = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tayLayout_constantly, "field 'tayLayoutConstantly'"), R.id.tayLayout_constantly, "field 'tayLayoutConstantly'");
    view = (View) finder.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
    target.addIv = (ImageView) finder.castView(view, R.id.add_iv, "field 'addIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpConstantly = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_constantly, "field 'vpConstantly'"), R.id.vp_constantly, "field 'vpConstantly'");
    // left_tv is looked up only for its click listener and is never stored, so reset has no field
    // to clear for it.
    view = (View) finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void reset(T target) {
    target.searchIv = null;
    target.tayLayoutConstantly = null;
    target.addIv = null;
    target.vpConstantly = null;
  }
}
