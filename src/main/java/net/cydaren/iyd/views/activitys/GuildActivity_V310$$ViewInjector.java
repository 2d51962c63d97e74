/*
 * Binds the seven views of the guide screen onto the activity's fields. These are the ViewPager of
 * guide images, the row of page dots, the WeChat, phone-registration and other-account entries,
 * the browse entry and the WeChat loading bar. inject looks each id up in the source, raises an
 * error naming the field if it is missing, casts it to the field's type and stores it on the
 * target. reset nulls the same seven fields.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class GuildActivity_V310$$ViewInjector<T extends GuildActivity_V310> implements Injector<T> {
  @Override
  public void inject(Finder finder, final T target, Object source) {
    View view;
    // ViewPager here is the v4 support class, so the layout must use that class for guide_vp or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.guide_vp, "field 'guide_vp'");
    target.guide_vp = (ViewPager) finder.castView(view, R.id.guide_vp, "field 'guide_vp'");
    view = finder.findRequiredView(source, R.id.guide_point_group, "field 'guide_point_group'");
    target.guide_point_group = (LinearLayout) finder.castView(view, R.id.guide_point_group, "field 'guide_point_group'");
    view = finder.findRequiredView(source, R.id.wechat_login_rl, "field 'wechat_login_rl'");
    target.wechat_login_rl = (RelativeLayout) finder.castView(view, R.id.wechat_login_rl, "field 'wechat_login_rl'");
    view = finder.findRequiredView(source, R.id.phone_regist_tv, "field 'phone_regist_tv'");
    target.phone_regist_tv = (TextView) finder.castView(view, R.id.phone_regist_tv, "field 'phone_regist_tv'");
    view = finder.findRequiredView(source, R.id.other_account_login_tv, "field 'other_account_login_tv'");
    target.other_account_login_tv = (TextView) finder.castView(view, R.id.other_account_login_tv, "field 'other_account_login_tv'");
    view = finder.findRequiredView(source, R.id.look_around_tv, "field 'look_around_tv'");
    target.look_around_tv = (TextView) finder.castView(view, R.id.look_around_tv, "field 'look_around_tv'");
    // The field is named pbLoadingWechat while the id is pb_loading_wechat; the quoted name in the
    // error follows the field.
    view = finder.findRequiredView(source, R.id.pb_loading_wechat, "field 'pbLoadingWechat'");
    target.pbLoadingWechat = (ProgressBar) finder.castView(view, R.id.pb_loading_wechat, "field 'pbLoadingWechat'");
  }

  @Override
  public void reset(T target) {
    target.guide_vp = null;
    target.guide_point_group = null;
    target.wechat_login_rl = null;
    target.phone_regist_tv = null;
    target.other_account_login_tv = null;
    target.look_around_tv = null;
    target.pbLoadingWechat = null;
  }
}
