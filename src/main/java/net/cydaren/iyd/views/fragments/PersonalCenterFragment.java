/*
 * Shows the signed-in user's personal center: profile header, storage bar, counts, feature
 * entries, phone binding prompt and the two newest messages. onCreateView injects the views,
 * registers on the default EventBus and calls initEmptyViews, which sends several requests through
 * Presenter_ProfileV290. Answers come back through View_ProfileV290 callbacks such as
 * showRegister, showBasicInfoNew, showInfor, showNewMsg and showMsgInfor, which fill or hide views
 * and store sysType and userType. EventBus events rerun the same requests, taps go through
 * onViewClicked or onItemClick to screens opened by ToggleAcitivyUtil, and onDestroyView undoes
 * the injection and the registration. Callbacks check mIsViewDestroyed so they skip updates once
 * the view is gone.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ProfileV290;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.EditInformationEveBus;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.response.model.MsgBean;
import net.cydaren.iyd.response.model.NewMsgBean;
import net.cydaren.iyd.response.model.PublishVipEveBus;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.RegisterURLBean;
import net.cydaren.iyd.response.model.TransformMessage;
import net.cydaren.iyd.response.model.UserBasicInfoNewBean;
import net.cydaren.iyd.response.model.UserVerifyInfoBean;
import net.cydaren.iyd.utils.CircleImageView;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_ProfileV290;

/**
 * 个人中心界面
 */
public class PersonalCenterFragment extends BaseFragmentHasItsMenu implements View_ProfileV290 {
    public static final int account_state = 1;

    @InjectView(R.id.my_setting_iv)
    ImageView mySettingIv;
    @InjectView(R.id.user_head_image)
    CircleImageView userHeadImage;
    @InjectView(R.id.photographer_icon_iv)
    ImageView photographerIconIv;
    @InjectView(R.id.user_nickname_tv)
    TextView userNicknameTv;
    @InjectView(R.id.user_uid_tv)
    TextView userUidTv;
    @InjectView(R.id.new_msg_iv)
    ImageView newMsgIv;
    @InjectView(R.id.msg_iv)
    ImageView msgIv;

    @InjectView(R.id.vip_space_sb)
    ProgressBar vipSpaceSb;
    @InjectView(R.id.vip_space_tv)
    TextView vipSpaceTv;
    @InjectView(R.id.downloaded_num_tv)
    TextView downloadedNumTv;
    @InjectView(R.id.upload_num_tv)
    TextView uploadNumTv;
    @InjectView(R.id.follow_num_tv)
    TextView followNumTv;
    @InjectView(R.id.fans_num_tv)
    TextView fansNumTv;
    @InjectView(R.id.commonly_tv)
    TextView commonlyTv;
    @InjectView(R.id.my_shot_tv)
    TextView myShotTv;
    @InjectView(R.id.my_photo_tv)
    TextView myPhotoTv;

    @InjectView(R.id.my_account_tv)
    TextView myAccountTv;
    @InjectView(R.id.my_subscribe_tv)
    TextView mySubscribeTv;
    @InjectView(R.id.my_activity_tv)
    TextView myActivityTv;
    @InjectView(R.id.my_photographer_tv)
    TextView myPhotographerTv;
    @InjectView(R.id.time_code_tv)
    TextView timeCodeTv;
    @InjectView(R.id.photographer_system_tv)
    TextView photographerSystemTv;
    @InjectView(R.id.photo_photographer_tv)
    TextView photoPhotographerTv;
    @InjectView(R.id.my_progress_tv)
    TextView myProgressTv;
    @InjectView(R.id.my_family_tv)
    TextView myFamilyTv;
    /**
     * 进阶学习
     */
    @InjectView(R.id.my_classroom_tv)
    TextView myClassroomTv;

    @InjectView(R.id.update_reminding_iv)
    ImageView updateRemindingIv;

    @InjectView(R.id.view_binding)
    View viewBinding;
    @InjectView(R.id.binding_account_tv)
    TextView bindingAccountTv;
    @InjectView(R.id.binding_account_btn)
    Button bindingAccountBtn;
    @InjectView(R.id.binding_account_rela)
    RelativeLayout bindingAccountRela;

    @InjectView(R.id.downloaded_num_line)
    LinearLayout downloadedNumLine;
    @InjectView(R.id.upload_num_line)
    LinearLayout uploadNumLine;
    @InjectView(R.id.follow_num_line)
    LinearLayout followNumLine;
    @InjectView(R.id.ans_num_line)
    LinearLayout ansNumLine;
    @InjectView(R.id.data_line)
    LinearLayout dataLine;
    @InjectView(R.id.commonly_line)
    LinearLayout commonlyLine;

    @InjectView(R.id.ranking_list_tv)
    TextView rankingListTv;
    @InjectView(R.id.ranking_tv)
    TextView rankingTv;
    @InjectView(R.id.my_inclue_tv)
    TextView myInclueTv;
    @InjectView(R.id.common_photo_tv)
    TextView common_photo_tv;
    @InjectView(R.id.photo_photographer_line)
    LinearLayout photographerLine;
    @InjectView(R.id.commonly_view)
    View commonlyView;

    @InjectView(R.id.my_classroom_line)
    LinearLayout myClassroomLine;

    @InjectView(R.id.account_red_iv)
    ImageView accountRedIv;

    @InjectView(R.id.user_infor_rela)
    RelativeLayout userInforRela;

    @InjectView(R.id.data_line_card_view)
    CardView dataLineCardView;
    @InjectView(R.id.new_msg_one_tv)
    TextView newMsgOneTv;
    @InjectView(R.id.new_msg_one_iv)
    ImageView newMsgOneIv;
    @InjectView(R.id.new_msg_one_line)
    LinearLayout newMsgOneLine;
    @InjectView(R.id.new_msg_two_tv)
    TextView newMsgTwoTv;
    @InjectView(R.id.new_msg_two_iv)
    ImageView newMsgTwoIv;
    @InjectView(R.id.new_msg_two_line)
    LinearLayout newMsgTwoLine;
    @InjectView(R.id.no_new_msg)
    TextView noNewMsg;

    @InjectView(R.id.iyd_freeca_name)
    TextView iyd_freeca_name;

    @InjectView(R.id.iyd_freeca_date)
    TextView iyd_freeca_date;

    @InjectView(R.id.lab_buy_freeca)
    RelativeLayout lab_buy_freeca;

    /**
     * Set from the register response in showRegister and read by the time code, family and
     * progress entries and by showBasicInfoNew. Until that response arrives it is 0: the time code
     * entry then opens nothing, the family entry treats it like any value other than 1, and the
     * progress entry passes it on as it is.
     */
    private int sysType;

    /**
     * Set only in showRegister, which also saves it under the utype preference. showBasicInfoNew
     * does not use this field; it reads its own utype from the basic info result.
     */
    private int userType;
    /**
     * Created on the first initEmptyViews and kept afterwards, so its constructor receives the uid
     * read on that first call. Later requests that take a uid are given the current
     * userThirdPartyUid explicitly.
     */
    private Presenter_ProfileV290 profilePresenter;
    /**
     * Captured in onAttach and used as the Context for every preference, toast, statistics, dialog
     * and navigation call. Nothing here clears it.
     */
    private Activity activity;
	/**
	 * Read again from LoginManager on each initEmptyViews, so it stays 0 until onCreateView has
	 * run. The click handlers and the UID label use this copy, while the activity and purchase web
	 * entries read LoginManager directly.
	 */
	private long userThirdPartyUid;

    public PersonalCenterFragment() {
    }

    /**
     * Takes no arguments and sets none, so everything the fragment shows comes from LoginManager
     * and the presenter when the view is created.
     */
    public static PersonalCenterFragment newInstance() {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // Runs before initEmptyViews so the fields already exist by the time presenter callbacks
        // write into them.
        ButterKnife.inject(this, rootView);
        // The isRegistered check stops a second onCreateView on the same instance from registering
        // twice, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initEmptyViews();
        return rootView;
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so the view
     * updates that follow run there. An edit-information event reruns every request, so the header
     * reflects the changed data.
     */
    public void onEventMainThread(EditInformationEveBus editInforBean) {
            initEmptyViews();
    }

    /**
     * A PublishVipEveBus event triggers the same full reload.
     */
    public void onEventMainThread(PublishVipEveBus bean) {
        initEmptyViews();
    }

    /**
     * 请求个人中心所需的数据
     */
    private void initEmptyViews() {
        // Read again on every call so a login change between events reaches both the requests
        // below and the click handlers.
        userThirdPartyUid = LoginManager.getUserThirdPartyUid();
        if (profilePresenter == null) {
            profilePresenter = new Presenter_ProfileV290(activity, this, userThirdPartyUid);
        }
        // Five requests go out back to back, and each answer arrives through its own callback.
        // showBasicInfoNew reads sysType, which only showRegister sets, so its time code and
        // family handling depends on whether the register answer has already been handled.
        profilePresenter.showInfo();
        profilePresenter.getRegisterURL();
        profilePresenter.getUserBasicInfoNew(userThirdPartyUid);
        profilePresenter.getCountNotRead();
        profilePresenter.fetchMsgList("8,9,10,11,14,15");
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.reset clears the injected fields after the superclass teardown.
        // Unregistering then stops further events from starting requests for a view that no longer
        // exists.
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach(Activity) runs before onCreateView, so the presenter created there receives a
        // non-null activity.
        this.activity = activity;
    }

    /**
     * This id list and the listeners set in PersonalCenterFragment$$ViewInjector must name the
     * same ids. An id that reaches onViewClicked without a matching case below falls to default
     * and does nothing.
     */
    @OnClick({R.id.my_setting_iv, R.id.binding_account_tv, R.id.user_head_image, R.id.binding_account_btn, R.id.photographer_icon_iv, R.id.user_nickname_tv, R.id.user_uid_tv, R.id.msg_iv, R.id.downloaded_num_tv, R.id.upload_num_tv, R.id.follow_num_tv, R.id.fans_num_tv, R.id.vip_space_sb, R.id.commonly_tv, R.id.my_shot_tv, R.id.my_photo_tv, R.id.go_msg_tv, R.id.my_account_tv, R.id.my_subscribe_tv, R.id.my_activity_tv, R.id.my_photographer_tv, R.id.photographer_system_tv,R.id.photo_photographer_tv, R.id.my_progress_tv, R.id.my_family_tv, R.id.my_classroom_tv, R.id.follow_num_line, R.id.ans_num_line,
            R.id.time_code_tv,R.id.ranking_list_tv, R.id.ranking_tv, R.id.user_infor_rela, R.id.account_red_iv, R.id.my_inclue_tv, R.id.my_video_tv,R.id.common_photo_tv,R.id.lab_buy_freeca})
    public void onViewClicked(View view) {
        // One switch on the clicked view's id. Several ids share a case when they lead to the same
        // screen, and some cases send a statistics event through StatisticsUtils before
        // navigating.
        switch (view.getId()) {
            case R.id.my_video_tv:
                reportVideoStatistics();
                ToggleAcitivyUtil.toMyVoideActivity(activity,"我的视频",0);
                break;
            //设置
            case R.id.my_setting_iv:
                ToggleAcitivyUtil.toSettingActivity(activity, userThirdPartyUid);
                break;
            //个人主页
            case R.id.user_head_image:
            case R.id.photographer_icon_iv:
            case R.id.user_nickname_tv:
            case R.id.user_uid_tv:
            case R.id.user_infor_rela:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "pi1", "pi1", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toPersonalHomeActivity(activity, 0, userThirdPartyUid);
                break;
            case R.id.msg_iv:
            case R.id.go_msg_tv:
                // The preference is written before the dot is hidden. showInfor checks the same
                // key, so the dot also stays hidden on later refreshes.
                PreferencesUtils.putString(activity, "update_reminding", "frist");
                updateRemindingIv.setVisibility(View.GONE);
                ToggleAcitivyUtil.toHomeMessageListActivity(activity);
                break;

            //空间与统计
            case R.id.follow_num_line:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "e12", "e1", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toFollowActivity(activity, userThirdPartyUid);
                break;
            case R.id.ans_num_line:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "e12", "e1", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toFansActivity(activity, userThirdPartyUid);
                break;
            case R.id.lab_buy_freeca:
                // The page address joins a fixed host, the R.string.freeca_buy text and the uid
                // from LoginManager.getUserUid. That is a different getter from the third-party
                // uid used by the other entries.
                ToggleAcitivyUtil.toWebViewPageActivity(activity,"http://m.photo-service.example"+getString(R.string.freeca_buy)+"&uid="+LoginManager.getUserUid(),"会员");
                break;
            case R.id.my_account_tv:
                // Any non-empty value stored under red_loge makes showRegister hide accountRedIv
                // from then on; here the dot is also hidden at once.
                PreferencesUtils.putString(activity, "red_loge", "red");
                accountRedIv.setVisibility(View.GONE);
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "e14", "e1", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toAcountMoneyActivity(activity, "账户", 1L);
                break;
            case R.id.my_subscribe_tv:
                ToggleAcitivyUtil.toSubscribeListActivity(activity);
                break;
            case R.id.my_activity_tv:
                ToggleAcitivyUtil.toWebViewPageActivity(activity, "http://m.photo-service.example" + activity.getString(R.string.event_shooting) + LoginManager.getUserThirdPartyUid(), "赛事活动拍摄");
                break;
            case R.id.my_photographer_tv:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "n1", "n1", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toWebViewPageActivity(activity, "http://m.photo-service.example" +  activity.getString(R.string.photographer_registration)+ "&uid=" + userThirdPartyUid, "摄影师加盟通道");
                break;
            case R.id.time_code_tv:
                // sysType is saved under Sys_type before branching, even when it matches neither 1
                // nor 2 and nothing is opened.
                PreferencesUtils.putInt(activity,"Sys_type",sysType);
                if(sysType == 1){
                    ToggleAcitivyUtil.toPSeriesTransformationActivity(activity);
                }else if(sysType == 2){
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "n71", "n7", "", "0"));
                    ToggleAcitivyUtil.toTimeCode(activity, 1L, "二维码邀请函", 1L);}
                break;
            case R.id.my_family_tv:
             // Unlike the time code case, every value other than 1 goes to the partner screen,
             // including the default 0.
             if (sysType ==1){
                    ToggleAcitivyUtil.toPSeriesTransformationActivity(activity);
                }else {
                    ToggleAcitivyUtil.toPartnerActivity(activity);
                }
                break;
            case R.id.my_progress_tv:
                ToggleAcitivyUtil.toAssessmentDataActivity(activity,sysType);
                break;
            //进阶学习
            case R.id.my_classroom_tv:
                ToggleAcitivyUtil.toAdvancedLearningActivity(activity);
                break;

            //照片
            case R.id.my_shot_tv:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "e13", "e1", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toMyAlbumListActivity(activity, userThirdPartyUid,0L);
                break;
            case R.id.my_photo_tv:
                ToggleAcitivyUtil.toMyPictureActivity(activity);
                break;
            case R.id.ranking_list_tv:
            case R.id.ranking_tv:
                ToggleAcitivyUtil.toWebViewPageActivity(activity, "http://m.photo-service.example" + activity.getString(R.string.ranking_list), "排行榜");
                break;
            case R.id.photo_photographer_tv:
                ToggleAcitivyUtil.toPersonalHomepageActivity(activity);
                break;
            case R.id.my_inclue_tv:
            case R.id.common_photo_tv:
                ToggleAcitivyUtil.toCommonPhotoManagementActivity(activity);
                break;
            case R.id.binding_account_tv:
                // Both binding entries store the same marker. showBasicInfoNew compares against it
                // to keep the prompt hidden while the phone is still unbound.
                PreferencesUtils.putString(activity, "binding", "binding");
                bindingAccountRela.setVisibility(View.GONE);
                break;
            case R.id.binding_account_btn:
                PreferencesUtils.putString(activity, "binding", "binding");
                ToggleAcitivyUtil.toPhoneNumberSettingActivity(activity, null);
                bindingAccountRela.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Passes an empty map to getSelfparams where the other reports pass null; only the edv1 event
     * codes set this report apart.
     */
    private void reportVideoStatistics() {
        HashMap<String, String> map = new HashMap<>();
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "edv1", "edv1", StatisticsUtils.getSelfparams(map), "0"));
    }

    @Override
    public void showProgressbar() {
    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msgToast) {
        // mIsViewDestroyed comes from the base fragment; this guard drops toasts that arrive after
        // the view is torn down.
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(activity, msgToast);
    }

    /**
     * Repeats one request after a token refresh, but only when beaseRefreshToken returns 0.
     * reuest_type 0 repeats getUserBasicInfoNew, 1 repeats getRegisterURL and 2 repeats showInfo;
     * other codes do nothing.
     */
    @Override
    public void refreshToken(int reuest_type) {
        if (beaseRefreshToken(activity) == 0) {
            switch (reuest_type) {
                case 0:
                    if (profilePresenter != null) {
                        profilePresenter.getUserBasicInfoNew(userThirdPartyUid);
                    }
                    break;
                case 1:
                    if (profilePresenter != null) {
                        profilePresenter.getRegisterURL();
                    }
                    break;
                case 2:
                    if (profilePresenter != null) {
                        profilePresenter.showInfo();
                    }
                    break;
            }
        }
    }

    @Override
    public void showMsg(String message) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(activity, message);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProfileInfo(@Nullable UserBasicInfoNewBean.ResultBean userBasicInfoBean) {

    }

    @Override
    public void showInfor(UserVerifyInfoBean userVerifyInfoBean) {

        // The bean itself must be non-null; only a null result is tolerated, and it is checked
        // before the destroyed flag.
        if (userVerifyInfoBean.getResult() == null) {
            return;
        }
        if (mIsViewDestroyed) {
            return;
        }
        UserVerifyInfoBean.ResultBean result = userVerifyInfoBean.getResult();
        long is_binding = result.getIs_binding();
        long identity_is_verify = result.getIdentity_is_verify();
        String update_reminding = PreferencesUtils.getString(activity, "update_reminding");
        // The dot changes only when the account is neither bound nor identity-verified. In that
        // case a missing update_reminding preference shows it, the stored "frist" value hides it,
        // and any other stored value leaves it as it was.
        if (is_binding == 0 && identity_is_verify == 0) {
            if (update_reminding == null) {
                updateRemindingIv.setVisibility(View.VISIBLE);
            } else if (update_reminding.equals("frist")) {
                updateRemindingIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRegister(RegisterURLBean bean) {
        // getResult is read before the destroyed check, so bean must be non-null even when the
        // view is gone.
        RegisterURLBean.ResultBean result = bean.getResult();
        if (mIsViewDestroyed) {
            return;
        }
        if (result == null) {
            return;
        }
        // sysType feeds the later taps and showBasicInfoNew, and userType picks which entries
        // below are visible.
        sysType = result.getSys_type();
        userType = result.getUtype();
        String red_loge = PreferencesUtils.getString(activity, "red_loge", "");
        // Example: userType 3 with no red_loge stored shows the dot. Once my_account_tv has been
        // tapped, the stored "red" keeps it hidden. Any other userType hides it regardless of the
        // preference.
        if (TextUtils.isEmpty(red_loge) && userType == 3) {
            if (accountRedIv != null) {
                accountRedIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (accountRedIv != null) {
                accountRedIv.setVisibility(View.GONE);
            }
        }
        // userType 3 shows rankingTv and myInclueTv and hides rankingListTv, common_photo_tv and
        // myPhotographerTv. Every other value gives the reverse. The null checks guard each field
        // individually.
        if (userType == 3) {
            if (myPhotographerTv != null) {
                myPhotographerTv.setVisibility(View.GONE);
            }
            if (rankingListTv != null) {
                rankingListTv.setVisibility(View.GONE);
            }
            if (rankingTv != null) {
                rankingTv.setVisibility(View.VISIBLE);
            }
            if (myInclueTv != null) {
                myInclueTv.setVisibility(View.VISIBLE);
            }
            if (common_photo_tv != null) {
                common_photo_tv.setVisibility(View.GONE);
            }
        } else {
            if (myPhotographerTv != null) {
                myPhotographerTv.setVisibility(View.VISIBLE);
            }
            if (rankingListTv != null) {
                rankingListTv.setVisibility(View.VISIBLE);
            }
            if (rankingTv != null) {
                rankingTv.setVisibility(View.GONE);
            }
            if (myInclueTv != null) {
                myInclueTv.setVisibility(View.GONE);
            }
            if (common_photo_tv != null) {
                common_photo_tv.setVisibility(View.VISIBLE);
            }
        }
        // Saved under utype on every answer, so the stored value follows the latest response.
        PreferencesUtils.putInt(activity, "utype", userType);
        RegisterURLBean.ResultBean.MInfoBean m = result.getM_info();
        if (m != null) {
            String title = m.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // An empty or missing title leaves the existing text in place.
                photoPhotographerTv.setText(title);
            }
        }

    }


    @Override
    public void showBasicInfoNew(UserBasicInfoNewBean basicInfoNewBean)
    {

        // Reads the result before the destroyed check, as showRegister does, so basicInfoNewBean
        // must be non-null.
        UserBasicInfoNewBean.ResultBean result = basicInfoNewBean.getResult();
        if (mIsViewDestroyed) {
            return;
        }
        if (result == null) {
            return;
        }

        //昵称
        String userName=result.getUser_name();
        if(!TextUtils.isEmpty(userName)) {
            userNicknameTv.setText(userName);
        }
        //uid
        userUidTv.setText("(UID:"+userThirdPartyUid+")");
        //头像
        ImageUtils.showCircleImgViaNet(userHeadImage, result.getUser_img(), R.mipmap.iyd_default_profile_photo);
        //vip空间
        vipSpaceSb.setProgress(result.getStorage_persent());
        // The storage percentage is applied as progress, and the drawable is chosen from the same
        // value. For example, 95 selects seekber_vip_bager and 89 selects seekber_vip.
        if(result.getStorage_persent()>=90)
            vipSpaceSb.setProgressDrawable(getResources().getDrawable(R.drawable.seekber_vip_bager));
        else
            vipSpaceSb.setProgressDrawable(getResources().getDrawable(R.drawable.seekber_vip));


        String vip_space = result.getStorage_space();

        // Without braces only the next setText is conditional; an empty storage text leaves the
        // previous one shown.
        if(!TextUtils.isEmpty(vip_space))
        vipSpaceTv.setText(vip_space);
        //vip等级
        result.getMembership_grade();

        //vip到期时间
        result.getExpiration_time();

        //下载使用数量
        downloadedNumTv.setText(""+result.getDownload_num());
        //上传作品数量
        uploadNumTv.setText(""+result.getUpload_num());
        //关注数量
        followNumTv.setText(""+result.getSocial_count());
        //粉丝数量
        fansNumTv.setText(""+result.getFans_count());

        //摄影师相关视图
        if(result.getUtype()==3) {
            // This branch uses the utype from this response, not the userType field from
            // showRegister, so the two can disagree if the responses differ.
            photographerIconIv.setVisibility(View.VISIBLE);
            photographerSystemTv.setVisibility(View.VISIBLE);
            photographerLine.setVisibility(View.VISIBLE);
            commonlyView.setVisibility(View.VISIBLE);
            myClassroomLine.setVisibility(View.VISIBLE);
            // The cast requires myClassroomLine's parent to be a RelativeLayout; otherwise it
            // throws ClassCastException.
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) myClassroomLine.getLayoutParams();
            // When sysType is 1, the time code and family entries stay in the layout but become
            // fully transparent and disabled, which keeps their space and blocks taps. The
            // classroom row is then squeezed to 1 pixel high instead of hidden. Any other sysType
            // restores alpha 1, enables both entries and sets the row height back to WRAP_CONTENT.
            if(sysType ==1){
                timeCodeTv.setAlpha(0);
                timeCodeTv.setEnabled(false);
                myFamilyTv.setAlpha(0);
                myFamilyTv.setEnabled(false);
                params.height=1;
            }else {
                timeCodeTv.setAlpha(1f);
                timeCodeTv.setEnabled(true);
                myFamilyTv.setAlpha(1f);
                myFamilyTv.setEnabled(true);
                params.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
            }

            // Reassigning the params requests a new layout pass, which makes the height change
            // take effect.
            myClassroomLine.setLayoutParams(params);
        }else {
            // Other utype values hide the whole group, including myClassroomLine, whose params are
            // left as last set.
            photographerIconIv.setVisibility(View.GONE);
            photographerSystemTv.setVisibility(View.GONE);
            photographerLine.setVisibility(View.GONE);
            commonlyView.setVisibility(View.GONE);
            myClassroomLine.setVisibility(View.GONE);
        }
        String binding = PreferencesUtils.getString(activity, "binding");
        int is_bind_tel = result.getIs_bind_tel();
        // When the phone is unbound (is_bind_tel 0), the prompt shows only if no binding
        // preference exists, and the stored value "binding" hides it. When the phone is bound, the
        // prompt is always hidden.
        if (is_bind_tel == 0) {
            if (binding == null) {
                bindingAccountRela.setVisibility(View.VISIBLE);
            } else if (binding.equals("binding")) {
                bindingAccountRela.setVisibility(View.GONE);
            }
        } else {
            bindingAccountRela.setVisibility(View.GONE);
        }
        int user_freeca_status=result.getUser_freeca_status();
        // Only status 1 changes the two freeca views; other values leave them as they were.
        if(user_freeca_status==1)
        {
            iyd_freeca_date.setText(result.getUser_freeca_end_time());
            iyd_freeca_name.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNewMsg(NewMsgBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        NewMsgBean.ResultBean result = bean.getResult();
        if (result == null) {
            return;
        }
        int new_count_comment = result.getNew_count_comment();
        int new_count_give_me_five = result.getNew_count_give_me_five();
        int new_count_book = result.getNew_count_book();
        int new_count_sys = result.getNew_count_sys();
        // The dot shows when any of the four counts is non-zero. For example, new_count_book 2
        // with the other three at 0 shows it.
        if (new_count_comment == 0 && new_count_give_me_five == 0 && new_count_book == 0 && new_count_sys == 0) {
            if (newMsgIv != null) {
                newMsgIv.setVisibility(View.GONE);
            }
        } else {
            if (newMsgIv != null) {
                newMsgIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMsgInfor(MsgBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        // The list must be non-null; its size decides which of the two preview rows appear.
        final List<Message> messages = bean.getResult();
        int size = messages.size();
        // At most two messages are previewed. An empty list shows the placeholder and hides both
        // rows, and three or more messages match no branch, leaving the rows as they were.
        if (size <= 0) {
            if (noNewMsg != null) {
                noNewMsg.setVisibility(View.VISIBLE);
            }
            newMsgOneLine.setVisibility(View.GONE);
            newMsgTwoLine.setVisibility(View.GONE);
        } else if (size == 1) {
            if (noNewMsg != null) {
                noNewMsg.setVisibility(View.GONE);
            }
            newMsgOneLine.setVisibility(View.VISIBLE);
            Message message = messages.get(0);
            String content = message.getContent();
            newMsgOneTv.setText(content);
            String summary = message.getSummary();
            ImageUtils.showImgViaNetAndGoneIfError(newMsgOneIv, summary, R.mipmap.iyd_default_profile_photo);
            // The listener is set again on each answer, replacing the previous one, and reads from
            // this response's list through the captured final reference.
            newMsgOneLine.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onItemClick(messages.get(0));
                }
            });
        } else if (size == 2) {
            if (noNewMsg != null) {
                noNewMsg.setVisibility(View.GONE);
            }
            newMsgOneLine.setVisibility(View.VISIBLE);
            newMsgTwoLine.setVisibility(View.VISIBLE);
            Message message_one = messages.get(0);
            String content_one = message_one.getContent();
            newMsgOneTv.setText(content_one);
            String summary_one = message_one.getSummary();
            ImageUtils.showImgViaNetAndGoneIfError(newMsgOneIv, summary_one, R.mipmap.iyd_default_profile_photo);

            Message message_two = messages.get(1);
            String content_two = message_two.getContent();
            newMsgTwoTv.setText(content_two);
            String summary_two = message_two.getSummary();
            // The second row's icon uses R.drawable.white_bg as its placeholder, while the first
            // uses the default profile photo.
            ImageUtils.showImgViaNetAndGoneIfError(newMsgTwoIv, summary_two, R.drawable.white_bg);
            newMsgTwoLine.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onItemClick(messages.get(1));
                }
            });
            newMsgOneLine.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onItemClick(messages.get(0));
                }
            });
        }
    }

    /**
     * The parameter named activity hides the field, so this.activity is needed for the Context. A
     * start time of 0 is passed as 0L in its own branch; otherwise the race's start time is
     * passed, and all other arguments are the same in both branches.
     */
    @Override
    public void toRaceAlbumPageV250(Race activity) {

        if (mIsViewDestroyed) {
            return;
        }
        if (activity.getStart_time() == 0) {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(this.activity, activity.getId(), activity.getSort(), 0L, activity.getTitle(), activity.getActivity_type(), activity.getIs_live(), activity.getEnd_time(), activity.getIs_subscribe());
        } else {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(this.activity,
                    activity.getId(), activity.getSort(), activity.getStart_time(), activity.getTitle(), activity.getActivity_type(), activity.getIs_live(), activity.getEnd_time(), activity.getIs_subscribe());
        }
    }

    /**
     * Routes a tapped preview message by its type, using the redirect, activity and topic ids it
     * carries; types without a case do nothing. Several branches parse ids with Long.parseLong,
     * which throws NumberFormatException for a null or non-numeric id.
     */
    public void onItemClick(Message message) {
        if (message == null) {
            return;
        }
        System.out.println("msg.getMsgType() = " + message.getMsgType());
        switch (message.getMsgType()) {
            // The labels are bare constants of the enum that getMsgType returns, as Java requires
            // in a switch on an enum. A null type throws NullPointerException at the switch.
            case Activity:
                profilePresenter.fetchRaceAlbumData(message.getRedirectId());
                break;
            case MsgTypeBatchThank:
                ToggleAcitivyUtil.toMyAlbumListActivity(activity);
                break;

            case TopicInfo:
            case MsgTypeCommentTopicInfo:
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, message.getRedirectId(), message.getActivity_id());
                break;
            case UserProfile:
                ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, message.getRedirectId());
                break;
            case MsgVideo:
                ToggleAcitivyUtil.toShowVideoActivity(activity, message.getActivity_name(), message.getBatch_no(), message.getActivity_id());
                break;
            case PerLive:
                ToggleAcitivyUtil.toSearchResultActivity(activity,message.getGame_number(),Long.parseLong(message.getActivity_id()),message.getGame_number(),-1L);
                break;
            case DynamicPricing:
                // On Wi-Fi the download page opens at once. Otherwise showDownloadTipDialog asks
                // first, and its confirm button opens the same page with the same arguments.
                if (NetWorkUtils.isWifiConnected()) {
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(activity, message.getUrl(), Long.parseLong(message.getTopic_info_id()), Long.parseLong(message.getActivity_id()), message.getQuality(), null);
                } else {
                    showDownloadTipDialog(message);
                }
                break;
            case MsgOrder:
                ToggleAcitivyUtil.toDetailsPageActivity(activity, message.getOrder_id(), "用户答谢", message.getOrder_type(), 1L, 1L);
                break;
            case Redpackage:
                // Fee, image and name are copied into the TransformMessage handed to the sliding
                // screen.
                TransformMessage transformMessage = buildTransformMessage(message);
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, Long.parseLong(message.getTopic_info_id()), message.getActivity_id(),transformMessage);
                break;
        }

    }

    /**
     * Builds a centered dialog showing the message's file size. The right button opens the
     * download page and then dismisses the dialog; the left button only dismisses it. The width is
     * set on the window attributes to the screen width in pixels.
     */
    private void showDownloadTipDialog(final Message message) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_download_tip);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);

        TextView mTextView = (TextView) dialog.findViewById(R.id.download_size);
        TextView left_text = (TextView) dialog.findViewById(R.id.left_text);
        TextView right_text = (TextView) dialog.findViewById(R.id.right_text);


        // formatFileSize's result is inserted into the R.string.download_size format.
        ViewsUtil.showTextInTV(mTextView, ResourceUtils.getStringWithFormat(R.string.download_size, new Object[]{formatFileSize(message.getSize())}));

        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (message != null) {
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(activity, message.getUrl(), Long.parseLong(message.getTopic_info_id()), Long.parseLong(message.getActivity_id()), message.getQuality(), null);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * Worked examples with the pattern "###.0": 1,572,864 bytes is at least 1,048,576, giving 1.5,
     * so "1.5MB". 512,000 is below that and gives 500, so "500.0KB". 512 gives 0.5, and since the
     * pattern needs no integer digit it becomes ".5KB". Size 0 returns an empty string, and the
     * last else is reached only for NaN, since every comparison with NaN is false.
     */
    private String formatFileSize(double size) {
        DecimalFormat df = new DecimalFormat("###.0");
        double kb = 1024;
        double mb = kb * 1024;
        if (size == 0)
            return "";
        else if (size < mb)
            return df.format(size / kb) + "KB";
        else if (size >= mb)
            return df.format(size / mb) + "MB";
        else
            return "";
    }


    /**
     * Copies only the total fee, user image and user name; other message fields are not carried
     * over.
     */
    private TransformMessage buildTransformMessage(Message message) {
        TransformMessage transformMess = new TransformMessage();
        transformMess.setTotal_fee(message.getTotal_fee());
        transformMess.setUser_img(message.getUser_img());
        transformMess.setUser_name(message.getUser_name());
        return transformMess;
    }
}
