/*
 * Shows a user's profile page: header images, name, counts, skill tags, VIP and photographer
 * badges, a follow button and four tabbed fragments. It also supports WeChat sharing, saving a
 * WeChat image, and changing the cover picture. onCreate reads the user type and uid from the
 * Intent and asks Presenter_ProfileV290 for basic info. The presenter calls back into
 * showBasicInfoNew, which fills the views and caches userInfo, followState and the share fields
 * that later click handlers read. All injected clicks arrive in onViewClicked, which branches on
 * the view id and, for follow, fans and cover actions, compares uid with the logged-in user's id.
 * Photos picked or captured come back through onActivityResult and are uploaded, and
 * showUplodInfoPhoto passes the resulting url to the presenter.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.FollowState;
import net.cydaren.iyd.presenters.Presenter_ProfileV290;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.EditInformationEveBus;
import net.cydaren.iyd.response.model.MsgBean;
import net.cydaren.iyd.response.model.NewMsgBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.RegisterURLBean;
import net.cydaren.iyd.response.model.UserBasicInfoNewBean;
import net.cydaren.iyd.response.model.UserVerifyInfoBean;
import net.cydaren.iyd.utils.AppBarStateChangeListener;
import net.cydaren.iyd.utils.CameraPhotoUtils;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.CircleImageView;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.FileConvert;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.PersonalHomeAdapter;
import net.cydaren.iyd.views.fragments.PersonalDynamicFragment;
import net.cydaren.iyd.views.fragments.PersonalHomeFragment;
import net.cydaren.iyd.views.fragments.PersonalPhotoFragment;
import net.cydaren.iyd.views.fragments.SynopsisFragment;
import net.cydaren.iyd.views.iview.View_ProfileV290;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;
import net.cydaren.iyd.views.tab.utils.SegmentTabLayout;
import net.cydaren.iyd.views.tab.utils.listener.OnTabSelectListener;

/**
 * 用户首页
 */
public class PersonalHomeActivity extends AppCompatActivity implements View_ProfileV290, View_UplodInfoPhoto {
    /**
     * Read with a default of -1. Any value other than 0, including a missing extra, takes the
     * other-user branch in applyIntent.
     */
    public static final String USER_TYPE = "userType";  //用户信息列表类型:0:自己,1其他
    /**
     * Read as a long with a default of 0 in both applyIntent and initTabs.
     */
    public static final String UID = "uid";             //用户id

    @InjectView(R.id.personal_head_back_iv)
    ImageView personalHeadBackIv;    //背景
    @InjectView(R.id.user_head_image)
    CircleImageView userHeadImage;   //用户头像
    @InjectView(R.id.icon_iv)
    ImageView iconIv;

    @InjectView(R.id.photographer_icon_iv)
    ImageView photographerIconIv; //摄影师图标

    @InjectView(R.id.vip_iv)
    ImageView vipIv;                 //摄影师的vip图标
    @InjectView(R.id.user_head_line)
    RelativeLayout userHeadLine;
    @InjectView(R.id.user_name_tv)
    TextView userNameTv;            //用户名称
    @InjectView(R.id.follow_num_tv)
    TextView followNumTv;           //关注人数
    @InjectView(R.id.fans_num_tv)
    TextView fansNumTv;             //粉丝人数
    @InjectView(R.id.user_fans_lin)
    LinearLayout userFansLin;
    @InjectView(R.id.user_signature_tv)
    TextView userSignatureTv;       //署名

    @InjectView(R.id.wechar_iv)
    ImageView wecharIv;             //微信icon(弹框显示二维码)

    @InjectView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;


    @InjectView(R.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;  //分类列表

    @InjectView(R.id.personal_vp)
    ViewPager personalVp;           //标签页ViewPager

    @InjectView(R.id.edit_user_infor_iv)
    TextView editUserInforIv;       //编辑按钮
    @InjectView(R.id.share_user_infor_iv)
    ImageView shareUserInforIv;     //分享按钮
    @InjectView(R.id.other_user_add_follow)
    TextView otherUserAddFollow;    //加关注
    @InjectView(R.id.nophotographer_vip_iv)
    ImageView nophotographerVipIv;   //非摄影师的vip图标

    @InjectView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Assigned in initToolbar. The AppBar listener added in showBasicInfoNew sets its title, so
     * initToolbar has to run before that listener fires.
     */
    private CollapsingToolbarLayout collapsingToolbar;  //折叠后显示用户名

    /**
     * Holds the most recent tab statistics string. Both the tab listener and the page listener
     * overwrite it before sending.
     */
    private String statisticsParams;

    /**
     * 用户ID
     **/
    private long uid;
    /**
     * Created once in loadUserInfo with the uid of that moment. Later requests pass the current
     * uid explicitly.
     */
    private Presenter_ProfileV290 presenter;

    /**
     * 数据请求成功了的userInfo
     */
    private UserBasicInfoNewBean.ResultBean userInfo;
    /**
     * Null until the first successful showBasicInfoNew. While it is null, onViewClicked ignores
     * taps on the follow button.
     */
    private FollowState followState;


    /**
     * A static controller shared by every instance. shareToWeChat and shareToWeChatCircle store
     * content in it, and doShare posts whatever was stored last.
     */
    public static final UMSocialService mShareController = UMServiceFactory.getUMSocialService("com.umeng.login");
    /**
     * These four are filled in showBasicInfoNew and stay null until then. As long as any of them
     * is blank, the share helpers refuse to share.
     */
    private String shareUrl;
    private String userName;
    private String signature;
    private String userImg;
    private Dialog shareDialog;
    /**
     * Set by the dialog button that was tapped, and read by doShare to choose the target platform.
     */
    private SHARE_MEDIA shareMedia;

    /**
     * Four titles whose order matches the fragment order in initTabs: index 0 is the synopsis
     * fragment, and indexes 1 to 3 are the fragments created with 1, 2 and 3.
     */
    private String[] tabTitles = {"\u7b80\u4ecb", "\u7cbe\u9009\u7167\u7247", "\u7cbe\u9009\u76f8\u518c", "\u76f8\u518c\u5217\u8868"};        //分类标签标题

    private int userType;
    private String weChat;

    /**
     * Kept as a field and cleared in initTabs before refilling, so repeated tab setup does not
     * accumulate fragments.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(); //各标签页的Fragment


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_home);
        // Injection must follow setContentView, since the lookups need the inflated layout. It
        // must also precede applyIntent, which changes the visibility of injected views.
        ButterKnife.inject(this);


        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // applyIntent sets uid before loadUserInfo uses it. initToolbar runs before the info
        // request so that collapsingToolbar exists when the AppBar listener fires.
        applyIntent(getIntent());
        initToolbar();
        loadUserInfo();
        initTabs();
        initUmengShare();

    }

    /**
     * 初始化友盟分享
     */
    private void initUmengShare() {
        // Removes two platforms from the shared controller's config and sets a Sina SSO handler.
        // It then registers two WeChat handlers, where the second is marked with setToCircle(true)
        // for the circle target.
        UMWXHandler wxCircleHandler;
        UMWXHandler wxHandler;
        //移除不显示的分享平台
        mShareController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.TENCENT);
        mShareController.getConfig().setSsoHandler(new SinaSsoHandler());
        // 添加微信好友平台
        wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxHandler.addToSocialSDK();
        // 添加微信朋友圈
        wxCircleHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxCircleHandler.setToCircle(true);//分享给朋友圈
        wxCircleHandler.addToSocialSDK();
    }
    /**
     * Returns false without touching the controller if any argument is blank. For example, tapping
     * share before user info has loaded leaves userName null, so nothing is posted. Otherwise it
     * stores friend-share content in the static controller for doShare.
     */
    private static boolean shareToWeChat(String shareTitle, String shareContent, String targetUrl, String shareImageUrl) {
        if (StringUtils.isBlank(shareTitle)
                || StringUtils.isBlank(shareContent)
                || StringUtils.isBlank(targetUrl)
                || StringUtils.isBlank(shareImageUrl)) {
            return false;
        }
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(shareTitle);
        weixinContent.setShareContent(shareContent);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareImage(new UMImage(IYDApp.getContext(), shareImageUrl));
        mShareController.setShareMedia(weixinContent);
        return true;
    }
    /**
     * Same rules as shareToWeChat. The difference is that it stores CircleShareContent, which the
     * WEIXIN_CIRCLE post uses.
     */
    private static boolean shareToWeChatCircle(String shareTitle, String shareContent,
                                                       String targetUrl, String shareImageUrl) {
        if (StringUtils.isBlank(shareTitle)
                || StringUtils.isBlank(shareContent)
                || StringUtils.isBlank(targetUrl)
                || StringUtils.isBlank(shareImageUrl)) {
            return false;
        }

        // 设置朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(shareTitle);
        circleMedia.setShareContent(shareContent);
        circleMedia.setTargetUrl(targetUrl);
        circleMedia.setShareImage(new UMImage(IYDApp.getContext(), shareImageUrl));
        mShareController.setShareMedia(circleMedia);

        return true;
    }


    /***解绑***/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields. Any callback that arrives after this, such as a
        // presenter response, reaches views that are now null; that is why showBasicInfoNew checks
        // most of them.
        ButterKnife.reset(this);
        // The guard matches the one in onCreate, so unregistering is attempted only when this
        // instance is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * @param editInformationEveBus
     * @desc 用于编辑用户信息后接收数据从新请求
     */
    public void onEventMainThread(EditInformationEveBus editInformationEveBus) {

        // Re-reads the same Intent, so uid and userType stay unchanged. The effect is to request
        // the info again and rebuild the toolbar and tabs after the profile has been edited.
        applyIntent(getIntent());

        loadUserInfo();
        initToolbar();
        initTabs();
    }


    /**
     * Installs the layout's toolbar as the action bar, with an up arrow that behaves like back,
     * and caches the collapsing layout whose title the AppBar listener changes later.
     */
    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with a
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);

    }

    /**
     * 解析intent,设置按钮的显示
     *
     * @param intent
     */
    private void applyIntent(Intent intent) {
        userType = intent.getIntExtra(USER_TYPE, -1);    //默认值是-1
        uid = intent.getLongExtra(UID, 0);
        // This first guess comes from the Intent. showBasicInfoNew later sets the same three
        // visibilities by comparing uid with the logged-in id, so the final state follows that
        // comparison.
        if (userType == 0) {

            editUserInforIv.setVisibility(View.VISIBLE);

            shareUserInforIv.setVisibility(View.VISIBLE);
            otherUserAddFollow.setVisibility(View.GONE);

        } else {

            editUserInforIv.setVisibility(View.GONE);

            shareUserInforIv.setVisibility(View.GONE);
            otherUserAddFollow.setVisibility(View.VISIBLE);
        }

    }

    private void loadUserInfo() {
        // Only the first call creates the presenter. Each call then issues a new basic-info
        // request for the current uid.
        if (presenter == null) {
            //加载用户资料
            presenter = new Presenter_ProfileV290(this, this, uid);
        }
        presenter.getUserBasicInfoNew(uid);

    }

    private void initTabs() {
        // uid is re-read from the Intent here, so tab fragments always get the Intent's uid even
        // if initTabs runs on its own.
        uid = getIntent().getLongExtra(UID, 0);

        idFlowlayout.setMaxSelectCount(0);
        // Cleared first so that each call builds exactly four fragments.
        fragments.clear();
        fragments.add(SynopsisFragment.getInstance(uid, this));
        fragments.add(PersonalPhotoFragment.getInstance(1, uid, this));
        fragments.add(PersonalHomeFragment.getInstance(2, uid, this));
        fragments.add(PersonalDynamicFragment.getInstance(3, uid, this));

        if (segmentTabLayout != null) {
            segmentTabLayout.setTabData(tabTitles);
        }

        // The adapter receives the same list and titles, so page index and tab index match one to
        // one.
        PersonalHomeAdapter adapter = new PersonalHomeAdapter(getSupportFragmentManager(), fragments, tabTitles);
        if (personalVp != null) {
            personalVp.setAdapter(adapter);
        }

        if (segmentTabLayout != null) {
            // Selecting a tab moves the pager. The page listener below moves the tab back, which
            // keeps the two in step whichever one the user touches.
            segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {

                    if (personalVp != null) {
                        personalVp.setCurrentItem(position);
                    }

                    // The event id joins "pi14", the position and "1". For example, position 2
                    // gives "pi1421".
                    statisticsParams = StatisticsUtils.getFinalParams(PersonalHomeActivity.this, "pi14" + position + "1", "pi14", StatisticsUtils.getSelfparams(null), "0");
                    StatisticsUtils.fetchDataStatistics(statisticsParams);

                }


                @Override
                public void onTabReselect(int position) {

                }
            });
        }


        if (personalVp != null) {
            // Existing listeners are removed because initTabs also runs on every edit event.
            // Without this, each rebuild would add another listener and statistics would be sent
            // several times per page change.
            personalVp.clearOnPageChangeListeners();
            personalVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {


                    if (segmentTabLayout != null) {
                        segmentTabLayout.setCurrentTab(position);
                    }
                    statisticsParams = StatisticsUtils.getFinalParams(PersonalHomeActivity.this, "pi14" + position + "1", "pi14", StatisticsUtils.getSelfparams(null), "0");
                    StatisticsUtils.fetchDataStatistics(statisticsParams);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Starts the tab strip on the first tab.
        if (segmentTabLayout != null) {
            segmentTabLayout.setCurrentTab(0);
        }
    }

    /**
     * One handler for all ten clickable ids. The view injector gives each of them a debounced
     * listener that calls this method with the clicked view.
     */
    @OnClick({R.id.edit_user_infor_iv, R.id.share_user_infor_iv, R.id.wechar_iv,
            R.id.other_user_add_follow,
            R.id.personal_head_back_iv, R.id.personal_back_iv,
            R.id.follow_tv, R.id.fans_tv, R.id.follow_num_tv, R.id.fans_num_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_user_infor_iv:
                //编辑用户信息
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "pi11", "pi1", StatisticsUtils.getSelfparams(null),
                        "0"));
                ToggleAcitivyUtil.toEditInformationActivity(this);

                break;
            case R.id.share_user_infor_iv:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "pi12", "pi1", StatisticsUtils.getSelfparams(null),
                        "0"));
                showShareDialog();
                break;


            case R.id.wechar_iv:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "pi13", "pi1", StatisticsUtils.getSelfparams(null),
                        "0"));
                Dialogutils.showWechatDialog(this, weChat, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //长按下载微信图片
                        downloadImage(weChat);
                        Dialogutils.hideAialog();
                        return true;
                    }
                });
                break;

            case R.id.other_user_add_follow:

                // A tap before user info has loaded is ignored, because the follow state is not
                // known yet.
                if (followState == null) {
                    break;
                }
                switch (followState) {

                    // The two not-following states toggle right away. The two following states ask
                    // for confirmation first.
                    case NO_FOLLOW://未关注
                    case FOLLOW:
                        toggleFollow();
                        break;
                    case FOLLOWING://已关注
                    case FOLLOWING_EACHOTHER://互相关注
                        //确认取消关注
                        Dialogutils.showTwoBlueDialog(PersonalHomeActivity.this, "\u786e\u5b9a\u53d6\u6d88\u5173\u6ce8?", "\u4e0d\u53d6\u6d88", ResourceUtils.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks the button's label rather than followState. If the label
                                // already shows the text that showBasicInfoNew sets for NO_FOLLOW
                                // and FOLLOW, the dialog only closes and nothing is toggled.
                                if (otherUserAddFollow.getText().toString().equals("+\u5173\u6ce8")) {
                                    Dialogutils.hideAialog();
                                } else {
                                    toggleFollow();
                                    Dialogutils.hideAialog();
                                }
                            }
                        });
                        break;

                }
                break;

            case R.id.follow_tv:
            case R.id.follow_num_tv:
                // The follow list opens only on one's own profile. For other users the tap does
                // nothing.
                if (uid == LoginManager.getUserThirdPartyUid()) {
                    ToggleAcitivyUtil.toFollowActivity(PersonalHomeActivity.this, LoginManager.getUserThirdPartyUid());
                } else {
                    //不是自己的关注和粉丝列表不准跳转
                }
                break;
            case R.id.personal_back_iv:
            case R.id.personal_head_back_iv:  //用户背景封面
                // Both cover views share this own-profile check. The chosen or captured photo
                // comes back in onActivityResult.
                if (uid == LoginManager.getUserThirdPartyUid()) {
                    CameraPhotoUtils.showChoosePhotoDialog(ResourceUtils.getString(R.string.choose_back), PersonalHomeActivity.this);
                } else {
                    //不是自己的主页不能更换背景
                }
                break;
            case R.id.fans_tv:
            case R.id.fans_num_tv:
                if (uid == LoginManager.getUserThirdPartyUid()) {
                    ToggleAcitivyUtil.toFansActivity(PersonalHomeActivity.this, LoginManager.getUserThirdPartyUid());

                } else {
                    //其他人的粉丝列表不准跳转
                }
                break;
        }
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        LogCus.d("initShareDialog");
        // A new Dialog is built on each call and replaces the shareDialog field. That field is
        // what the cancel button and doShare dismiss.
        shareDialog = new Dialog(this, R.style.CustomDialog_Theme);
        View view = LayoutInflater.from(this).inflate(R.layout.iyd_share_dialog_layout, null);
        shareDialog.setContentView(view);
        view.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        ((TextView) ViewsUtil.find(view, R.id.tvTitleInShareDialog)).setText("\u5206\u4eab\u4e2a\u4eba\u4e3b\u9875");
        ViewsUtil.find(view, R.id.btnShare2WechatInShareDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareMedia is set before the content is stored, because doShare reads it to
                // choose the platform.
                shareMedia = SHARE_MEDIA.WEIXIN;
                if (shareToWeChat(userName, signature, shareUrl, userImg)) {
                    doShare();
                }

            }
        });
        ViewsUtil.find(view, R.id.btnShare2WxCircleInShareDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (shareToWeChatCircle(userName, signature, shareUrl, userImg)) {
                    doShare();
                }

            }
        });
        ViewsUtil.find(view, R.id.btnCancelInShareDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });

        // Only the WeChat friend and circle buttons stay visible. The edit, report and Weibo
        // controls are hidden.
        Button btnEdit = (Button) ViewsUtil.find(view, R.id.btnEditDialog);
        Button btnReport = (Button) ViewsUtil.find(view, R.id.btnReportInShareDialog);
        ImageButton btnShare2Weibo = (ImageButton) ViewsUtil.find(view, R.id.btnShare2SinaWeiboInShareDialog);
        Button btnSina = (Button) ViewsUtil.find(view, R.id.btnReportInShareDialog);
        TextView tvSina = (TextView) ViewsUtil.find(view, R.id.tv_sina);
        //只保留微信好友和朋友圈
        tvSina.setVisibility(View.GONE);
        btnSina.setVisibility(View.GONE);
        btnShare2Weibo.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
        btnReport.setVisibility(View.GONE);

        Window window = shareDialog.getWindow();
        // Anchors the dialog at the bottom of the screen with full width and content height. The
        // attributes are set after setContentView, so they apply to the inflated view.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        shareDialog.show();
    }

    private void doShare() {
        // Posts the content most recently stored by shareToWeChat or shareToWeChatCircle, to the
        // platform in shareMedia.
        mShareController.postShare(this, shareMedia, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
                // 200 shows a success toast. Any other code shows a failure toast that includes
                // the code, and -101 adds an extra explanatory text.
                if (stCode == 200) {
                    ToastUtils.show(PersonalHomeActivity.this, "\u5206\u4eab\u6210\u529f.");
                } else {
                    String eMsg = "";
                    if (stCode == -101) {
                        eMsg = "\u6ca1\u6709\u6388\u6743";
                    }
                    ToastUtils.show(PersonalHomeActivity.this, "\u5206\u4eab\u5931\u8d25[" + stCode + "] " +
                            eMsg);
                }
            }
        });
        // The dialog is dismissed right after the post starts, without waiting for onComplete.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * 添加关注或取消关注
     *
     */
    private void toggleFollow() {
        // A user who is not logged in is sent to login. Otherwise the presenter toggles the follow
        // state using the cached userInfo.
        if (LoginManager.isThirdPartyUserLogined()) {
            presenter.onFollowBtnClicked(userInfo);
        } else {
            IYDApp.toLogin(this);

        }
    }



    private void downloadImage(final String url) {
        // An empty or null url shows a toast and starts no download.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, "\u5bf9\u5e94\u7684\u4e0b\u8f7d\u8fde\u63a5\u4e3a\u7a7a");
            return;
        }
        // Wraps the OkGo file callback in an Observable: progress becomes onNext, success becomes
        // onComplete, and failure becomes onError with the response's exception.
        Observable.create(new ObservableOnSubscribe<Progress>() {
            @Override
            public void subscribe(final
                                  @NonNull
                                          ObservableEmitter<Progress> emitter) {
                OkGo.<File>get(url).converter(new FileConvert()).execute(new FileCallback() {

                    @Override
                    public void onSuccess(Response<File> response) {
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        emitter.onError(response.getException());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        emitter.onNext(progress);
                    }
                });

            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Progress>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Progress value) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                ToastUtils.show(PersonalHomeActivity.this, "\u4e0b\u8f7d\u5931\u8d25\u8bf7\u91cd\u8bd5");
            }

            @Override
            public void onComplete() {
                // The saved file's location is rebuilt from FileConvert's static getters, so it
                // refers to whatever FileConvert recorded for the latest download.
                String fileName = FileConvert.getFile();
                String absolutePath = FileConvert.getgetAbsolutePath();

                // Insert failures are caught and do not stop the method. The scan broadcast and
                // the success toast run either way.
                try {
                    //将下载的图片添加到相册
                    MediaStore.Images.Media.insertImage(getContentResolver(), absolutePath + fileName, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    //忽略其他异常
                }
                scanMediaFile(PersonalHomeActivity.this, absolutePath + fileName);
                ToastUtils.show(PersonalHomeActivity.this, "\u4e0b\u8f7d\u6210\u529f\u8bf7\u5728aiyundong\u76f8\u518c\u4e2d\u67e5\u770b");
            }
        });
    }

    @Override
    public void showProfileInfo(@Nullable UserBasicInfoNewBean.ResultBean data) {
        if (presenter != null) {
            // Answers this callback by requesting basic info again, so the displayed data arrives
            // through showBasicInfoNew and not from data.
            presenter.getUserBasicInfoNew(uid);
        }
    }

    /**
     * 图库刷新 调用说明:将已下载的文件部分属性更新到媒体库中,这样在文件浏览器才能即时看到
     *
     * @param context 上下文
     * @param file    文件的绝对路径
     */
    private static void scanMediaFile(Context context, String file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file)));
    }

    /**
     * 用户信息new方法
     *
     * @param userBasicInfoNewBean
     */

    @Override
    public void showBasicInfoNew(UserBasicInfoNewBean userBasicInfoNewBean) {
        // If the result is null, the method returns before touching any view or cached field.
        // followState and the share fields then keep their previous values.
        userInfo = userBasicInfoNewBean.getResult();
        if (userInfo == null)
            return;

        // Visibility here depends on whether uid equals the logged-in user's id, and it overrides
        // what applyIntent chose from userType.
        if (uid == LoginManager.getUserThirdPartyUid()) {

            if (editUserInforIv != null) {
                editUserInforIv.setVisibility(View.VISIBLE);
            }
            if (shareUserInforIv != null) {
                shareUserInforIv.setVisibility(View.VISIBLE);
            }
            if (otherUserAddFollow != null) {
                otherUserAddFollow.setVisibility(View.GONE);
            }
        } else {


            if (editUserInforIv != null) {
                editUserInforIv.setVisibility(View.GONE);
            }
            if (shareUserInforIv != null) {
                shareUserInforIv.setVisibility(View.GONE);
            }
            if (otherUserAddFollow != null) {
                otherUserAddFollow.setVisibility(View.VISIBLE);
            }

        }


        /**背景海报**/
        String poster = userInfo.getPoster();
        if (personalHeadBackIv != null) {
            // The same default image is used both while loading and on failure.
            ChangePicDegree.showImg(personalHeadBackIv, poster, R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        }
        if (userHeadImage != null) {
            /**头像**/
            ImageUtils.showCircleImgViaNet(userHeadImage, userInfo.getUser_img(), R.mipmap.iyd_default_profile_photo);
        }
        //微信
        if (!TextUtils.isEmpty(userInfo.getWeChat())) {
            if (wecharIv != null) {
                wecharIv.setVisibility(View.VISIBLE);
            }

        } else {
            if (wecharIv != null) {
                wecharIv.setVisibility(View.GONE);
            }

        }

        //保存微信弹框和分享所需的数据
        weChat = userInfo.getWeChat();
        // These cached values feed the WeChat dialog, the image download and the two share
        // helpers.
        userName = userInfo.getUser_name();
        signature = userInfo.getSignature();
        userImg = userInfo.getUser_img();
        shareUrl = userInfo.getShareUrl();


        /** 设置用户名称**/

        if (!TextUtils.isEmpty(userName)) {
            if (userNameTv != null) {
                userNameTv.setText(userName);
            }

        }

        /**根据AppBar的折叠状态设置Toolbar的标题**/

        if (appBarLayout != null) {
            // The title appears only when the bar is fully collapsed. userName is read when the
            // state changes, so the title shows the latest loaded name.
            appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    Log.d("STATE", state.name());
                    if (state == State.EXPANDED) {
                        //展开状态
                        collapsingToolbar.setTitle("");
                    } else if (state == State.COLLAPSED) {
                        //折叠状态
                        collapsingToolbar.setTitle(userName);
                    } else {
                        //中间状态
                        collapsingToolbar.setTitle("");
                    }

                }
            });
        }

        int utype = userInfo.getUtype();
        // utype 3 shows the photographer icon and hides the non-photographer VIP badge. Any other
        // utype hides only the photographer icon and leaves the badge to the membership logic
        // below.
        if (utype == 3) {

            if (photographerIconIv != null) {
                photographerIconIv.setVisibility(View.VISIBLE);
            }

            if (nophotographerVipIv != null) {
                nophotographerVipIv.setVisibility(View.GONE);
            }
        } else {

            if (photographerIconIv != null) {
                photographerIconIv.setVisibility(View.GONE);
            }
        }


        //Membership_grade：1:普通VIP,2:黄金VIP
        int membership_grade = userInfo.getMembership_grade();

        // A null vipIv ends the method here. Counts, signature, tags and the follow label are then
        // not updated.
        if (vipIv == null) {
            return;
        }
        //membership_grade的值决定是否是VIP
        if (membership_grade == 0) {
            vipIv.setVisibility(View.GONE);
            nophotographerVipIv.setVisibility(View.GONE);


        } else if (membership_grade == 1) {//普通VIP
            // Grade 1 and grade 2 differ only in the icon. utype decides which badge shows. For
            // example, grade 2 with utype 5 shows the gold icon on nophotographerVipIv and hides
            // vipIv. Grades other than 0, 1 and 2 leave both badges unchanged.
            vipIv.setImageResource(R.drawable.ordinary_home_vip_icon);
            nophotographerVipIv.setImageResource(R.drawable.ordinary_home_vip_icon);
            if (utype == 3) {//普通VIP摄影师
                vipIv.setVisibility(View.VISIBLE);
                nophotographerVipIv.setVisibility(View.GONE);
            } else {
                vipIv.setVisibility(View.GONE);
                nophotographerVipIv.setVisibility(View.VISIBLE);
            }
        } else if (membership_grade == 2) {  //黄金VIP
            vipIv.setImageResource(R.drawable.gold_home_vip_icon);
            nophotographerVipIv.setImageResource(R.drawable.gold_home_vip_icon);
            if (utype == 3) {//黄金VIP摄影师
                vipIv.setVisibility(View.VISIBLE);
                nophotographerVipIv.setVisibility(View.GONE);
            } else {
                vipIv.setVisibility(View.GONE);
                nophotographerVipIv.setVisibility(View.VISIBLE);
            }
        }

        long fansCount = userInfo.getFans_count();
        // Two trailing spaces are appended to the count. For example, 12 becomes "12  ".
        fansNumTv.setText(fansCount + "  ");


        long followCount = userInfo.getSocial_count();
        followNumTv.setText(followCount + "  ");
        //署名
        String nickname = userInfo.getNickname();

        // The signature line shows the nickname; the weChat field set above keeps the value for
        // the WeChat dialog.
        if (!TextUtils.isEmpty(nickname)) {
            userSignatureTv.setVisibility(View.VISIBLE);
            userSignatureTv.setText("\u7f72\u540d\uff1a" + nickname);
        } else {
            userSignatureTv.setVisibility(View.GONE);
        }

        //标签
        List<UserBasicInfoNewBean.ResultBean.SkillsBean> skills = userInfo.getSkills();

        // A null or empty skills list hides the tag layout.
        if (skills != null && skills.size() != 0) {
            idFlowlayout.setVisibility(View.VISIBLE);
            // Tags are added in reverse. For example, skills [a, b, c] display as c, b, a.
            final List<String> skillsList = new ArrayList();

            //倒序添加标签
            for (int i = skills.size() - 1; i >= 0; i--) {
                String content = skills.get(i).getContent();
                skillsList.add(content);
            }


            // Each tag is inflated with idFlowlayout as parent but not attached, and the adapter's
            // layout adds it.
            idFlowlayout.setAdapter(new TagAdapter(skillsList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return createTagView(parent, position, (String) o);
                }

                public View createTagView(FlowLayout parent, int position, String flowName) {
                    TextView textView = (TextView) LayoutInflater.from(PersonalHomeActivity.this).inflate(R.layout.id_flowlayout_itme, idFlowlayout, false);
                    textView.setText(flowName);
                    return textView;
                }
            });


        } else {
            idFlowlayout.setVisibility(View.GONE);
        }

        // Refreshed on every load. It sets the button label below and chooses the branch in
        // onViewClicked.
        followState = userInfo.followState();

        // NO_FOLLOW and FOLLOW get the same label, while FOLLOWING and FOLLOWING_EACHOTHER each
        // get their own.
        switch (followState) {
            case NO_FOLLOW:
                LogCus.d("\u4e92\u76f8\u672a\u5173\u6ce8");
                otherUserAddFollow.setText("+\u5173\u6ce8");
                break;
            case FOLLOWING:
                LogCus.d("\u6211\u5173\u6ce8\u4e86\u5bf9\u65b9\uff0c\u5bf9\u65b9\u672a\u5173\u6ce8\u6211");
                otherUserAddFollow.setText("\u5df2\u5173\u6ce8");
                break;
            case FOLLOW:
                otherUserAddFollow.setText("+\u5173\u6ce8");

                break;
            case FOLLOWING_EACHOTHER:
                LogCus.d("\u4e92\u76f8\u5173\u6ce8\u4e2d");

                otherUserAddFollow.setText("\u4e92\u76f8\u5173\u6ce8");
                break;

        }


    }


    // 选择图片或拍照返回后上传背景图
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and cancelled camera captures are ignored.
        if (resultCode == RESULT_OK) {
            new UplodInfoPhotoUtils(PersonalHomeActivity.this);


            // Every selected item is uploaded with the "uposter" type, but only the last item's
            // path is shown in the cover. With an empty result nothing is uploaded, and photoPath
            // keeps its earlier value.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedMedia) {
                    photoPath = media.getPath();
                    UplodInfoPhotoUtils.getGeneralOssRequestMap(PersonalHomeActivity.this, photoPath, "uposter");

                }

                GlideUtils.noDiskCache(PersonalHomeActivity.this, photoPath, personalHeadBackIv);

            } else if (requestCode == 909) {
                // 拍照结果回调
                String cameraPath = CameraPhotoUtils.getCameraPath();
                // The captured photo's path comes from CameraPhotoUtils, not from data. It is
                // uploaded and shown the same way as a picked image.
                UplodInfoPhotoUtils.getGeneralOssRequestMap(PersonalHomeActivity.this, cameraPath, "uposter");

                GlideUtils.noDiskCache(PersonalHomeActivity.this, cameraPath, personalHeadBackIv);
            }
        }
    }

    /**
     * 图片主页   修改
     *
     * @param url
     */
    @Override
    public void showUplodInfoPhoto(String url) {
        // The url reported after an upload is passed to the presenter. Nothing happens if the
        // presenter has not been created yet.
        if (presenter != null)
            presenter.getPdateWeChatAndPoster(url);
    }

    /**
     * Replaced by each picker result in onActivityResult.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Holds the path of the last uploaded picked image, which is the one displayed as the cover.
     */
    private String photoPath;





    /**
     * This callback and those below from the two view interfaces have empty bodies, so the screen
     * ignores them.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }


    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showInfor(UserVerifyInfoBean userVerifyInfoBean) {

    }

    @Override
    public void showRegister(RegisterURLBean registerURLBean) {

    }

    @Override
    public void showNewMsg(NewMsgBean newMsg) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showMsgInfor(MsgBean msgBean) {

    }

    @Override
    public void refreshToken(int error) {

    }

    @Override
    public void toRaceAlbumPageV250(Race race) {

    }
}
