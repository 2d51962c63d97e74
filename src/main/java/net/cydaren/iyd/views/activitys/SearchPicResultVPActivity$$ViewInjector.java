package net.cydaren.iyd.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.views.widget.CircleImageView;

public class SearchPicResultVPActivity$$ViewInjector<T extends SearchPicResultVPActivity> implements Injector<T>  {

  @Override
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624148, "field 'btnBack'");
    target.btnBack = finder.castView(view, 2131624148, "field 'btnBack'");
    view = finder.findRequiredView(source, 2131624165, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, 2131624165, "field 'ivUserPhoto'");
    view = finder.findRequiredView(source, 2131624166, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131624166, "field 'tvUserName'");
    view = finder.findRequiredView(source, 2131624521, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131624521, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131624150, "field 'btnShare'");
    target.btnShare = finder.castView(view, 2131624150, "field 'btnShare'");
    view = finder.findRequiredView(source, 2131624481, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131624481, "field 'mViewPager'");
  }

  /**
   * This sets every bound field to null. showUserInfo checks the destroyed flag before touching
   * these views.
   */
  @Override
  public void reset(T target) {
    target.btnBack = null;
    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.btnShare = null;
    target.mViewPager = null;
  }
}
