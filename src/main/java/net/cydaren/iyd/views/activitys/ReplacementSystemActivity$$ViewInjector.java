/*
 * Binds the views of the replacement-system screen to the fields of a ReplacementSystemActivity
 * and later clears them. inject looks up each id in source through the Finder, casts it to the
 * field's declared type and stores it on target. It also hooks the back text and the confirm
 * button to target.onViewClicked. reset sets the same fields back to null, so code that may run
 * after a reset has to null-check them, as the activity's progress methods do.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * T is bounded by ReplacementSystemActivity so the target's package-private fields and
 * onViewClicked can be written and called directly from this same package.
 */
public class ReplacementSystemActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ReplacementSystemActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes inject fail at
   * the first missing one instead of leaving a field null. The quoted description names the field
   * in that error. The single local view is reused for each id in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // left_back_tv is both stored and made clickable, which is why its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
    target.leftBackTv = finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap cannot run onViewClicked twice at once. It passes the clicked view so
    // onViewClicked can branch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.explain_liner, "field 'explainLiner'");
    target.explainLiner = finder.castView(view, R.id.explain_liner, "field 'explainLiner'");
    view = finder.findRequiredView(source, R.id.change_title, "field 'changeTitle'");
    target.changeTitle = finder.castView(view, R.id.change_title, "field 'changeTitle'");
    view = finder.findRequiredView(source, R.id.change_infor_et, "field 'changeInforEt'");
    target.changeInforEt = finder.castView(view, R.id.change_infor_et, "field 'changeInforEt'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.referee_title, "field 'refereeTitle'");
    target.refereeTitle = finder.castView(view, R.id.referee_title, "field 'refereeTitle'");
    view = finder.findRequiredView(source, R.id.referee_infor_et, "field 'refereeInforEt'");
    target.refereeInforEt = finder.castView(view, R.id.referee_infor_et, "field 'refereeInforEt'");
    view = finder.findRequiredView(source, R.id.determine_btn, "field 'determineBtn' and method 'onViewClicked'");
    target.determineBtn = finder.castView(view, R.id.determine_btn, "field 'determineBtn'");
    // The confirm button uses the same routing: onViewClicked receives this view, matches
    // R.id.determine_btn and then branches on the button's current text.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.explain_infor, "field 'explainInfor'");
    target.explainInfor = finder.castView(view, R.id.explain_infor, "field 'explainInfor'");
    // view_explain, view_title, uesr_all_infor_view, change_infor_view and time_view are declared
    // as plain View fields, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.view_explain, "field 'viewExplain'");
    target.viewExplain = view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.viewTitle = view;
    view = finder.findRequiredView(source, R.id.explain_title, "field 'explainTitle'");
    target.explainTitle = finder.castView(view, R.id.explain_title, "field 'explainTitle'");
    view = finder.findRequiredView(source, R.id.change_infor_tv, "field 'changeInforTv'");
    target.changeInforTv = finder.castView(view, R.id.change_infor_tv, "field 'changeInforTv'");
    view = finder.findRequiredView(source, R.id.rela_change, "field 'relaChange'");
    target.relaChange = finder.castView(view, R.id.rela_change, "field 'relaChange'");
    view = finder.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage'");
    target.userHeadImage = finder.castView(view, R.id.user_head_image, "field 'userHeadImage'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.user_position_tv, "field 'userPositionTv'");
    target.userPositionTv = finder.castView(view, R.id.user_position_tv, "field 'userPositionTv'");
    view = finder.findRequiredView(source, R.id.user_uid_tv, "field 'userUidTv'");
    target.userUidTv = finder.castView(view, R.id.user_uid_tv, "field 'userUidTv'");
    view = finder.findRequiredView(source, R.id.uesr_all_infor_rala, "field 'uesrAllInforRala'");
    target.uesrAllInforRala = finder.castView(view, R.id.uesr_all_infor_rala, "field 'uesrAllInforRala'");
    view = finder.findRequiredView(source, R.id.uesr_all_infor_view, "field 'uesrAllInforView'");
    target.uesrAllInforView = view;
    view = finder.findRequiredView(source, R.id.count_down_tv, "field 'countDownTv'");
    target.countDownTv = finder.castView(view, R.id.count_down_tv, "field 'countDownTv'");
    // surplusTimeTv is cast to the CountdownView widget, not to a TextView, so castView fails if
    // the layout holds another type under this id.
    view = finder.findRequiredView(source, R.id.surplus_time_tv, "field 'surplusTimeTv'");
    target.surplusTimeTv = finder.castView(view, R.id.surplus_time_tv, "field 'surplusTimeTv'");
    view = finder.findRequiredView(source, R.id.now_time_tv, "field 'nowTimeTv'");
    target.nowTimeTv = finder.castView(view, R.id.now_time_tv, "field 'nowTimeTv'");
    view = finder.findRequiredView(source, R.id.referee_infor_relative, "field 'refereeInforRelative'");
    target.refereeInforRelative = finder.castView(view, R.id.referee_infor_relative, "field 'refereeInforRelative'");
    view = finder.findRequiredView(source, R.id.change_infor_view, "field 'changeInforView'");
    target.changeInforView = view;
    view = finder.findRequiredView(source, R.id.time_linear, "field 'timeLinear'");
    target.timeLinear = finder.castView(view, R.id.time_linear, "field 'timeLinear'");
    view = finder.findRequiredView(source, R.id.rela_repla, "field 'relaRepla'");
    target.relaRepla = finder.castView(view, R.id.rela_repla, "field 'relaRepla'");
    view = finder.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.timeView = view;
    // dialogLoadingView is the panel that showProgressbar and hideProgressbar toggle.
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Clears every field that inject set, in the same order, while the listeners installed on
   * left_back_tv and determine_btn stay on those views. It is reached through ButterKnife.reset in
   * the activity's onDestroy.
   */
  @Override public void reset(T target) {
    target.leftBackTv = null;
    target.tvTitle = null;
    target.topLayout = null;
    target.explainLiner = null;
    target.changeTitle = null;
    target.changeInforEt = null;
    target.numTv = null;
    target.refereeTitle = null;
    target.refereeInforEt = null;
    target.determineBtn = null;
    target.explainInfor = null;
    target.viewExplain = null;
    target.viewTitle = null;
    target.explainTitle = null;
    target.changeInforTv = null;
    target.relaChange = null;
    target.userHeadImage = null;
    target.userNameTv = null;
    target.userPositionTv = null;
    target.userUidTv = null;
    target.uesrAllInforRala = null;
    target.uesrAllInforView = null;
    target.countDownTv = null;
    target.surplusTimeTv = null;
    target.nowTimeTv = null;
    target.refereeInforRelative = null;
    target.changeInforView = null;
    target.timeLinear = null;
    target.relaRepla = null;
    target.timeView = null;
    target.dialogLoadingView = null;
  }
}
