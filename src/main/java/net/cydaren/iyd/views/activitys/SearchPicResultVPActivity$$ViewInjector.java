/*
 * Binds the six views of the large-image pager screen, namely the back and share buttons, the
 * author photo, name and time, and the pager, to the activity's fields, and clears them in reset.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.views.widget.CircleImageView;

import net.cydaren.iyd.R;

public class SearchPicResultVPActivity$$ViewInjector<T extends SearchPicResultVPActivity> implements Injector<T>  {

  @Override
  public void inject(final Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when an id is missing, and castView
    // then converts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.create_time_id, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.create_time_id, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.m_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.m_view_pager, "field 'mViewPager'");
  }

  /**
   * Clears exactly the six fields set by inject, so the activity stops holding the views.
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
