/*
 * Binds the views of MessageSettingActivity's layout to its fields and wires its back button, in
 * the form ButterKnife.inject expects. inject runs after the layout is set. For each of the nine
 * fields it finds the view by id in source and casts it to the field's type. Only the back view
 * also gets a click listener. reset clears the same nine fields, so the two methods must list the
 * same fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class MessageSettingActivity$$ViewInjector<T extends MessageSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // both the field and the method, so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack' and method 'onViewClicked'");
    target.tvLeftBack = finder.castView(view, R.id.tv_left_back, "field 'tvLeftBack'");
    // The debouncing listener drops taps that come too soon after the previous one, so a quick
    // double tap reaches onViewClicked, and so finish, once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // castView returns the view typed as the target field (TextView here, Switch for the rest), so
    // no explicit cast is written.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.switchMessageSettingNotice = finder.castView(finder.findRequiredView(source, R.id.switch_message_setting_notice, "field 'switchMessageSettingNotice'"), R.id.switch_message_setting_notice, "field 'switchMessageSettingNotice'");
    target.switchmessageSettingEncourage = finder.castView(finder.findRequiredView(source, R.id.switchmessage_setting_encourage, "field 'switchmessageSettingEncourage'"), R.id.switchmessage_setting_encourage, "field 'switchmessageSettingEncourage'");
    target.switchmessageSettingComment = finder.castView(finder.findRequiredView(source, R.id.switchmessage_setting_comment, "field 'switchmessageSettingComment'"), R.id.switchmessage_setting_comment, "field 'switchmessageSettingComment'");
    target.switchmessageSettingFollow = finder.castView(finder.findRequiredView(source, R.id.switchmessage_setting_follow, "field 'switchmessageSettingFollow'"), R.id.switchmessage_setting_follow, "field 'switchmessageSettingFollow'");
    target.switchmessageSettingSubscribe = finder.castView(finder.findRequiredView(source, R.id.switchmessage_setting_subscribe, "field 'switchmessageSettingSubscribe'"), R.id.switchmessage_setting_subscribe, "field 'switchmessageSettingSubscribe'");
    target.switchMessageSettingThanks = finder.castView(finder.findRequiredView(source, R.id.switch_message_setting_thanks, "field 'switchMessageSettingThanks'"), R.id.switch_message_setting_thanks, "field 'switchMessageSettingThanks'");
    target.switchMessageSettingBuy = finder.castView(finder.findRequiredView(source, R.id.switch_message_setting_buy, "field 'switchMessageSettingBuy'"), R.id.switch_message_setting_buy, "field 'switchMessageSettingBuy'");
  }

  /**
   * Nulls every field set by inject so the activity stops referring to the views; the click
   * listener stays attached to the back view itself.
   */
  @Override public void reset(T target) {
    target.tvLeftBack = null;
    target.tvTitle = null;
    target.switchMessageSettingNotice = null;
    target.switchmessageSettingEncourage = null;
    target.switchmessageSettingComment = null;
    target.switchmessageSettingFollow = null;
    target.switchmessageSettingSubscribe = null;
    target.switchMessageSettingThanks = null;
    target.switchMessageSettingBuy = null;
  }
}
