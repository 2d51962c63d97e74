/*
 * Binds every view field of PersonalCenterFragment to its view in an inflated layout, wires click
 * handling, and later clears those fields again. inject looks up each id through the ButterKnife
 * Finder in the given source and casts it to the field's type. It stores the view on the target
 * and, for clickable ids, attaches a debouncing listener that passes the clicked view to
 * target.onViewClicked, where a switch on the view id picks the action. The fragment calls inject
 * from onCreateView through ButterKnife.inject and reset from onDestroyView through
 * ButterKnife.reset, so the fields are filled only between those two calls.
 */
package net.cydaren.iyd.views.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.CircleImageView;

/**
 * Implements ButterKnife.Injector for the fragment type or any subclass. It writes the fragment's
 * package-private fields directly, which compiles only because it is in the same package as
 * PersonalCenterFragment.
 */
public class PersonalCenterFragment$$ViewInjector<T extends PersonalCenterFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener gets the clicked view as its own
        // parameter, so reassigning this local later does not change what an earlier listener
        // passes on.
        View view;
        // The view is looked up once and used twice: cast into the field, then given the click
        // listener. Field and listener therefore always refer to the same view instance.
        view = finder.findRequiredView(source, R.id.my_setting_iv, "field 'mySettingIv' and method 'onViewClicked'");
        target.mySettingIv = finder.castView(view, R.id.my_setting_iv, "field 'mySettingIv'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive too soon after a
        // previous debounced click, then calls doClick. Every listener in this method calls the
        // same onViewClicked, so a new clickable id added here also needs a matching case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the view itself rather than its id, so onViewClicked reads view.getId()
                // to choose its branch.
                target.onViewClicked(view);
            }
        });
        // The head image is cast to the app's CircleImageView. It and the next three clickable
        // header views, plus userInforRela, all fall into one case in onViewClicked that opens the
        // personal home page.
        view = finder.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage' and method 'onViewClicked'");
        target.userHeadImage = finder.castView(view, R.id.user_head_image, "field 'userHeadImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.photographer_icon_iv, "field 'photographerIconIv' and method 'onViewClicked'");
        target.photographerIconIv = finder.castView(view, R.id.photographer_icon_iv, "field 'photographerIconIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.user_nickname_tv, "field 'userNicknameTv' and method 'onViewClicked'");
        target.userNicknameTv = finder.castView(view, R.id.user_nickname_tv, "field 'userNicknameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.user_uid_tv, "field 'userUidTv' and method 'onViewClicked'");
        target.userUidTv = finder.castView(view, R.id.user_uid_tv, "field 'userUidTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This indicator gets no listener, so taps on it never reach onViewClicked; the fragment
        // only changes its visibility, in showNewMsg.
        view = finder.findRequiredView(source, R.id.new_msg_iv, "field 'newMsgIv'");
        target.newMsgIv = finder.castView(view, R.id.new_msg_iv, "field 'newMsgIv'");
        // msgIv and go_msg_tv lead to the same case, which hides updateRemindingIv before opening
        // the message list.
        view = finder.findRequiredView(source, R.id.msg_iv, "field 'msgIv' and method 'onViewClicked'");
        target.msgIv = finder.castView(view, R.id.msg_iv, "field 'msgIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // A ProgressBar that also gets a listener; showBasicInfoNew sets its progress and its
        // progress drawable.
        view = finder.findRequiredView(source, R.id.vip_space_sb, "field 'vipSpaceSb' and method 'onViewClicked'");
        target.vipSpaceSb = finder.castView(view, R.id.vip_space_sb, "field 'vipSpaceSb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Display-only fields like this one are bound without a listener. The same pattern repeats
        // below: only entries whose description mentions onViewClicked get one.
        view = finder.findRequiredView(source, R.id.vip_space_tv, "field 'vipSpaceTv'");
        target.vipSpaceTv = finder.castView(view, R.id.vip_space_tv, "field 'vipSpaceTv'");
        view = finder.findRequiredView(source, R.id.downloaded_num_tv, "field 'downloadedNumTv' and method 'onViewClicked'");
        target.downloadedNumTv = finder.castView(view, R.id.downloaded_num_tv, "field 'downloadedNumTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.upload_num_tv, "field 'uploadNumTv' and method 'onViewClicked'");
        target.uploadNumTv = finder.castView(view, R.id.upload_num_tv, "field 'uploadNumTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.follow_num_tv, "field 'followNumTv' and method 'onViewClicked'");
        target.followNumTv = finder.castView(view, R.id.follow_num_tv, "field 'followNumTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fans_num_tv, "field 'fansNumTv' and method 'onViewClicked'");
        target.fansNumTv = finder.castView(view, R.id.fans_num_tv, "field 'fansNumTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.commonly_tv, "field 'commonlyTv' and method 'onViewClicked'");
        target.commonlyTv = finder.castView(view, R.id.commonly_tv, "field 'commonlyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_shot_tv, "field 'myShotTv' and method 'onViewClicked'");
        target.myShotTv = finder.castView(view, R.id.my_shot_tv, "field 'myShotTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_photo_tv, "field 'myPhotoTv' and method 'onViewClicked'");
        target.myPhotoTv = finder.castView(view, R.id.my_photo_tv, "field 'myPhotoTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_account_tv, "field 'myAccountTv' and method 'onViewClicked'");
        target.myAccountTv = finder.castView(view, R.id.my_account_tv, "field 'myAccountTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_subscribe_tv, "field 'mySubscribeTv' and method 'onViewClicked'");
        target.mySubscribeTv = finder.castView(view, R.id.my_subscribe_tv, "field 'mySubscribeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_activity_tv, "field 'myActivityTv' and method 'onViewClicked'");
        target.myActivityTv = finder.castView(view, R.id.my_activity_tv, "field 'myActivityTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_photographer_tv, "field 'myPhotographerTv' and method 'onViewClicked'");
        target.myPhotographerTv = finder.castView(view, R.id.my_photographer_tv, "field 'myPhotographerTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // time_code_tv and my_family_tv are bound with listeners even when the fragment makes them
        // transparent and disabled. A disabled view does not deliver clicks, so their listeners
        // then do nothing.
        view = finder.findRequiredView(source, R.id.time_code_tv, "field 'timeCodeTv' and method 'onViewClicked'");
        target.timeCodeTv = finder.castView(view, R.id.time_code_tv, "field 'timeCodeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.photographer_system_tv, "field 'photographerSystemTv' and method 'onViewClicked'");
        target.photographerSystemTv = finder.castView(view, R.id.photographer_system_tv, "field 'photographerSystemTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.photo_photographer_tv, "field 'photoPhotographerTv' and method 'onViewClicked'");
        target.photoPhotographerTv = finder.castView(view, R.id.photo_photographer_tv, "field 'photoPhotographerTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_progress_tv, "field 'myProgressTv' and method 'onViewClicked'");
        target.myProgressTv = finder.castView(view, R.id.my_progress_tv, "field 'myProgressTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_family_tv, "field 'myFamilyTv' and method 'onViewClicked'");
        target.myFamilyTv = finder.castView(view, R.id.my_family_tv, "field 'myFamilyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_classroom_tv, "field 'myClassroomTv' and method 'onViewClicked'");
        target.myClassroomTv = finder.castView(view, R.id.my_classroom_tv, "field 'myClassroomTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.update_reminding_iv, "field 'updateRemindingIv'");
        target.updateRemindingIv = finder.castView(view, R.id.update_reminding_iv, "field 'updateRemindingIv'");
        // viewBinding and commonlyView are declared as plain View, so no cast is needed and the
        // found view is stored as it is.
        view = finder.findRequiredView(source, R.id.view_binding, "field 'viewBinding'");
        target.viewBinding = view;
        view = finder.findRequiredView(source, R.id.binding_account_tv, "field 'bindingAccountTv' and method 'onViewClicked'");
        target.bindingAccountTv = finder.castView(view, R.id.binding_account_tv, "field 'bindingAccountTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Both binding entries write the same preference and hide bindingAccountRela; only this
        // button also opens the phone number settings.
        view = finder.findRequiredView(source, R.id.binding_account_btn, "field 'bindingAccountBtn' and method 'onViewClicked'");
        target.bindingAccountBtn = finder.castView(view, R.id.binding_account_btn, "field 'bindingAccountBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This layout is only found and cast. The fragment hides it when either binding entry is
        // clicked, or when the account already has a phone bound.
        view = finder.findRequiredView(source, R.id.binding_account_rela, "field 'bindingAccountRela'");
        target.bindingAccountRela = finder.castView(view, R.id.binding_account_rela, "field 'bindingAccountRela'");
        view = finder.findRequiredView(source, R.id.downloaded_num_line, "field 'downloadedNumLine'");
        target.downloadedNumLine = finder.castView(view, R.id.downloaded_num_line, "field 'downloadedNumLine'");
        view = finder.findRequiredView(source, R.id.upload_num_line, "field 'uploadNumLine'");
        target.uploadNumLine = finder.castView(view, R.id.upload_num_line, "field 'uploadNumLine'");
        // The follow and fans rows get listeners, while the download and upload rows above do not;
        // onViewClicked has a case for each of these two rows.
        view = finder.findRequiredView(source, R.id.follow_num_line, "field 'followNumLine' and method 'onViewClicked'");
        target.followNumLine = finder.castView(view, R.id.follow_num_line, "field 'followNumLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ans_num_line, "field 'ansNumLine' and method 'onViewClicked'");
        target.ansNumLine = finder.castView(view, R.id.ans_num_line, "field 'ansNumLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.data_line, "field 'dataLine'");
        target.dataLine = finder.castView(view, R.id.data_line, "field 'dataLine'");
        view = finder.findRequiredView(source, R.id.commonly_line, "field 'commonlyLine'");
        target.commonlyLine = finder.castView(view, R.id.commonly_line, "field 'commonlyLine'");
        // rankingListTv and rankingTv share one case. showRegister shows exactly one of the two
        // depending on userType.
        view = finder.findRequiredView(source, R.id.ranking_list_tv, "field 'rankingListTv' and method 'onViewClicked'");
        target.rankingListTv = finder.castView(view, R.id.ranking_list_tv, "field 'rankingListTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ranking_tv, "field 'rankingTv' and method 'onViewClicked'");
        target.rankingTv = finder.castView(view, R.id.ranking_tv, "field 'rankingTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_inclue_tv, "field 'myInclueTv' and method 'onViewClicked'");
        target.myInclueTv = finder.castView(view, R.id.my_inclue_tv, "field 'myInclueTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The field name keeps its underscores, so that exact spelling must match the fragment's
        // declaration, this line and reset.
        view = finder.findRequiredView(source, R.id.common_photo_tv, "field 'common_photo_tv' and method 'onViewClicked'");
        target.common_photo_tv = finder.castView(view, R.id.common_photo_tv, "field 'common_photo_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The id and the field name differ here: photo_photographer_line is stored into
        // photographerLine.
        view = finder.findRequiredView(source, R.id.photo_photographer_line, "field 'photographerLine'");
        target.photographerLine = finder.castView(view, R.id.photo_photographer_line, "field 'photographerLine'");
        // Like viewBinding, this is stored without a cast because the field is typed as View.
        view = finder.findRequiredView(source, R.id.commonly_view, "field 'commonlyView'");
        target.commonlyView = view;
        view = finder.findRequiredView(source, R.id.my_classroom_line, "field 'myClassroomLine'");
        target.myClassroomLine = finder.castView(view, R.id.my_classroom_line, "field 'myClassroomLine'");
        view = finder.findRequiredView(source, R.id.account_red_iv, "field 'accountRedIv' and method 'onViewClicked'");
        target.accountRedIv = finder.castView(view, R.id.account_red_iv, "field 'accountRedIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The whole user info layout is clickable as well as its children. A tap on a child goes
        // to the child's own listener, and both end in the same case.
        view = finder.findRequiredView(source, R.id.user_infor_rela, "field 'userInforRela' and method 'onViewClicked'");
        target.userInforRela = finder.castView(view, R.id.user_infor_rela, "field 'userInforRela'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.data_line_card_view, "field 'dataLineCardView'");
        target.dataLineCardView = finder.castView(view, R.id.data_line_card_view, "field 'dataLineCardView'");
        // From here to iyd_freeca_date, every view is bound without a listener. The two message
        // rows get their click handling later, from showMsgInfor, through NoDoubleClickListener.
        view = finder.findRequiredView(source, R.id.new_msg_one_tv, "field 'newMsgOneTv'");
        target.newMsgOneTv = finder.castView(view, R.id.new_msg_one_tv, "field 'newMsgOneTv'");
        view = finder.findRequiredView(source, R.id.new_msg_one_iv, "field 'newMsgOneIv'");
        target.newMsgOneIv = finder.castView(view, R.id.new_msg_one_iv, "field 'newMsgOneIv'");
        view = finder.findRequiredView(source, R.id.new_msg_one_line, "field 'newMsgOneLine'");
        target.newMsgOneLine = finder.castView(view, R.id.new_msg_one_line, "field 'newMsgOneLine'");
        view = finder.findRequiredView(source, R.id.new_msg_two_tv, "field 'newMsgTwoTv'");
        target.newMsgTwoTv = finder.castView(view, R.id.new_msg_two_tv, "field 'newMsgTwoTv'");
        view = finder.findRequiredView(source, R.id.new_msg_two_iv, "field 'newMsgTwoIv'");
        target.newMsgTwoIv = finder.castView(view, R.id.new_msg_two_iv, "field 'newMsgTwoIv'");
        view = finder.findRequiredView(source, R.id.new_msg_two_line, "field 'newMsgTwoLine'");
        target.newMsgTwoLine = finder.castView(view, R.id.new_msg_two_line, "field 'newMsgTwoLine'");
        view = finder.findRequiredView(source, R.id.no_new_msg, "field 'noNewMsg'");
        target.noNewMsg = finder.castView(view, R.id.no_new_msg, "field 'noNewMsg'");
        view = finder.findRequiredView(source, R.id.iyd_freeca_name, "field 'iyd_freeca_name'");
        target.iyd_freeca_name = finder.castView(view, R.id.iyd_freeca_name, "field 'iyd_freeca_name'");
        view = finder.findRequiredView(source, R.id.iyd_freeca_date, "field 'iyd_freeca_date'");
        target.iyd_freeca_date = finder.castView(view, R.id.iyd_freeca_date, "field 'iyd_freeca_date'");
        // The last field binding with a listener; its clicks reach the lab_buy_freeca case, which
        // opens a web page.
        view = finder.findRequiredView(source, R.id.lab_buy_freeca, "field 'lab_buy_freeca' and method 'onViewClicked'");
        target.lab_buy_freeca = finder.castView(view, R.id.lab_buy_freeca, "field 'lab_buy_freeca'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // go_msg_tv has no field in the fragment, so the view is found only to attach a listener,
        // and the description names just the method. With nothing stored, reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.go_msg_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Same as above for my_video_tv, whose case in onViewClicked sends a statistics event
        // before opening the video screen.
        view = finder.findRequiredView(source, R.id.my_video_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Follows the order of inject. A field added to inject must also be added here, or the
        // fragment keeps a reference to the old view after its view is destroyed.
        target.mySettingIv = null;
        target.userHeadImage = null;
        target.photographerIconIv = null;
        target.userNicknameTv = null;
        target.userUidTv = null;
        target.newMsgIv = null;
        target.msgIv = null;
        target.vipSpaceSb = null;
        target.vipSpaceTv = null;
        target.downloadedNumTv = null;
        target.uploadNumTv = null;
        target.followNumTv = null;
        target.fansNumTv = null;
        target.commonlyTv = null;
        target.myShotTv = null;
        target.myPhotoTv = null;
        target.myAccountTv = null;
        target.mySubscribeTv = null;
        target.myActivityTv = null;
        target.myPhotographerTv = null;
        target.timeCodeTv = null;
        target.photographerSystemTv = null;
        target.photoPhotographerTv = null;
        target.myProgressTv = null;
        target.myFamilyTv = null;
        target.myClassroomTv = null;
        target.updateRemindingIv = null;
        target.viewBinding = null;
        target.bindingAccountTv = null;
        target.bindingAccountBtn = null;
        target.bindingAccountRela = null;
        target.downloadedNumLine = null;
        target.uploadNumLine = null;
        target.followNumLine = null;
        target.ansNumLine = null;
        target.dataLine = null;
        target.commonlyLine = null;
        target.rankingListTv = null;
        target.rankingTv = null;
        target.myInclueTv = null;
        target.common_photo_tv=null;
        target.photographerLine = null;
        target.commonlyView = null;
        target.myClassroomLine = null;
        target.accountRedIv = null;
        target.userInforRela = null;
        target.dataLineCardView = null;
        target.newMsgOneTv = null;
        target.newMsgOneIv = null;
        target.newMsgOneLine = null;
        target.newMsgTwoTv = null;
        target.newMsgTwoIv = null;
        target.newMsgTwoLine = null;
        target.noNewMsg = null;
        target.iyd_freeca_name = null;
        target.iyd_freeca_date = null;
        // The last field; go_msg_tv and my_video_tv are absent from this list because inject
        // stores no field for them.
        target.lab_buy_freeca = null;

  }
}
