/*
 * Binds the PersonalHomeActivity's view fields to views found by resource id, and sends clicks on
 * ten of those views to the activity's single onViewClicked handler. inject looks up each required
 * view through the ButterKnife Finder and casts it to the field's type. For clickable ids it also
 * installs a DebouncingOnClickListener that forwards the clicked view. reset nulls all twenty
 * fields that inject assigned, so the activity stops holding the views. inject has to run after
 * the layout is set, because every lookup is required.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PersonalHomeActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PersonalHomeActivity> implements ButterKnife.Injector<T> {

    /**
     * source is the object the views are searched in. The quoted description strings are used only
     * in the error that findRequiredView raises when an id is not in the layout, so a missing view
     * fails at inject time rather than later.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable id. The same found view is first cast into its field and then
        // given the listener, so the field and the listener always refer to one instance.
        View view;
        view = finder.findRequiredView(source, R.id.personal_head_back_iv, "field 'personalHeadBackIv' and method 'onViewClicked'");
        target.personalHeadBackIv = finder.castView(view, R.id.personal_head_back_iv, "field 'personalHeadBackIv'");
        // A debounced listener drops a second click that arrives before the first has been
        // dispatched. The handler therefore runs once per tap even on rapid double taps.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              // Every clickable view forwards to the same onViewClicked method, which branches on
              // the view's id.
              target.onViewClicked(p0);
            }
          });
        // Views that only need a field are found and cast in one chained call, with no listener
        // attached.
        target.userHeadImage = finder.castView(finder.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage'"), R.id.user_head_image, "field 'userHeadImage'");
        target.iconIv = finder.castView(finder.findRequiredView(source, R.id.icon_iv, "field 'iconIv'"), R.id.icon_iv, "field 'iconIv'");
        target.photographerIconIv = finder.castView(finder.findRequiredView(source, R.id.photographer_icon_iv, "field 'photographerIconIv'"), R.id.photographer_icon_iv, "field 'photographerIconIv'");
        target.vipIv = finder.castView(finder.findRequiredView(source, R.id.vip_iv, "field 'vipIv'"), R.id.vip_iv, "field 'vipIv'");
        target.userHeadLine = finder.castView(finder.findRequiredView(source, R.id.user_head_line, "field 'userHeadLine'"), R.id.user_head_line, "field 'userHeadLine'");
        target.userNameTv = finder.castView(finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'"), R.id.user_name_tv, "field 'userNameTv'");
        view = finder.findRequiredView(source, R.id.follow_num_tv, "field 'followNumTv' and method 'onViewClicked'");
        target.followNumTv = finder.castView(view, R.id.follow_num_tv, "field 'followNumTv'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.fans_num_tv, "field 'fansNumTv' and method 'onViewClicked'");
        target.fansNumTv = finder.castView(view, R.id.fans_num_tv, "field 'fansNumTv'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
        target.userFansLin = finder.castView(finder.findRequiredView(source, R.id.user_fans_lin, "field 'userFansLin'"), R.id.user_fans_lin, "field 'userFansLin'");
        target.userSignatureTv = finder.castView(finder.findRequiredView(source, R.id.user_signature_tv, "field 'userSignatureTv'"), R.id.user_signature_tv, "field 'userSignatureTv'");
        view = finder.findRequiredView(source, R.id.wechar_iv, "field 'wecharIv' and method 'onViewClicked'");
        target.wecharIv = finder.castView(view, R.id.wechar_iv, "field 'wecharIv'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
        target.idFlowlayout = finder.castView(finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'"), R.id.id_flowlayout, "field 'idFlowlayout'");
        target.segmentTabLayout = finder.castView(finder.findRequiredView(source, R.id.segmentTabLayout, "field 'segmentTabLayout'"), R.id.segmentTabLayout, "field 'segmentTabLayout'");
        target.personalVp = finder.castView(finder.findRequiredView(source, R.id.personal_vp, "field 'personalVp'"), R.id.personal_vp, "field 'personalVp'");
        view = finder.findRequiredView(source, R.id.edit_user_infor_iv, "field 'editUserInforIv' and method 'onViewClicked'");
        target.editUserInforIv = finder.castView(view, R.id.edit_user_infor_iv, "field 'editUserInforIv'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.share_user_infor_iv, "field 'shareUserInforIv' and method 'onViewClicked'");
        target.shareUserInforIv = finder.castView(view, R.id.share_user_infor_iv, "field 'shareUserInforIv'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.other_user_add_follow, "field 'otherUserAddFollow' and method 'onViewClicked'");
        target.otherUserAddFollow = finder.castView(view, R.id.other_user_add_follow, "field 'otherUserAddFollow'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
        target.nophotographerVipIv = finder.castView(finder.findRequiredView(source, R.id.nophotographer_vip_iv, "field 'nophotographerVipIv'"), R.id.nophotographer_vip_iv, "field 'nophotographerVipIv'");
        target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'");
        // fans_tv, follow_tv and personal_back_iv get a listener but no field. That is why their
        // description mentions only the method and why reset does not touch them.
        view = finder.findRequiredView(source, R.id.fans_tv, "method 'onViewClicked'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.follow_tv, "method 'onViewClicked'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.personal_back_iv, "method 'onViewClicked'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
      }

    /**
     * Clears exactly the fields inject assigned. It does not remove the click listeners, which
     * stay on the views.
     */
    @Override public void reset(T target) {
      target.personalHeadBackIv = null;
      target.userHeadImage = null;
      target.iconIv = null;
      target.photographerIconIv = null;
      target.vipIv = null;
      target.userHeadLine = null;
      target.userNameTv = null;
      target.followNumTv = null;
      target.fansNumTv = null;
      target.userFansLin = null;
      target.userSignatureTv = null;
      target.wecharIv = null;
      target.idFlowlayout = null;
      target.segmentTabLayout = null;
      target.personalVp = null;
      target.editUserInforIv = null;
      target.shareUserInforIv = null;
      target.otherUserAddFollow = null;
      target.nophotographerVipIv = null;
      target.appBarLayout = null;
    }
  }
