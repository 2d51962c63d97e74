/*
 * Shows one user's profile: newInstance stores the uid in the arguments, and onCreate reads it
 * back and works out whether the viewer owns the profile and whether the login is anonymous. When
 * the view is created, four custom tabs are built and the photo child fragment is placed in the
 * container. Each onResume makes a fresh presenter and requests basic info, which comes back
 * through showBasicInfoNew to fill the header and tab counts. Tags 0 and 1 swap child fragments.
 * Tags 2 and 3 log an event, open another activity and re-select the previous tab.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ProfileV290;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.MsgBean;
import net.cydaren.iyd.response.model.NewMsgBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.RegisterURLBean;
import net.cydaren.iyd.response.model.UserBasicInfoNewBean;
import net.cydaren.iyd.response.model.UserVerifyInfoBean;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.ViewStyleHelper;
import net.cydaren.iyd.views.activitys.MainV290Activity;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_ProfileV290;

/**
 * 个人资料界面
 */
public class ProfileV290Fragment extends BaseFragmentHasItsMenu implements View_ProfileV290 {

    public static final String TAG = "ProfileV290Fragment";


    /**
     * Set in onAttach and cleared in onDetach; it is the context for tab inflation, navigation,
     * toasts and statistics, so those calls assume the fragment is attached.
     */
    Activity activity;
    /**
     * Replaced on every onResume; the follow button's click handler reads this field at click
     * time, so it uses the latest presenter.
     */
    Presenter_ProfileV290 presenter;

    @InjectView(R.id.profile_in_view_tabLayout)
    TabLayout tabPrifileInView;

    @InjectView(R.id.app_bar_layout)
    AppBarLayout appbar;
    @InjectView(R.id.iv_head_portrait)
    ImageView ivProfilePic;
    @InjectView(R.id.iv_edit)
    ImageView ivCanEdit;
    @InjectView(R.id.tv_follow)
    TextView tvFollow;

    @InjectView(R.id.tv_name)
    TextView tvUserName;

    @InjectView(R.id.tv_mine_condation)
    TextView tvMineCondation;

    // 头像区
    @InjectView(R.id.layout_profile_info)
    RelativeLayout layoutProfileInfo;
    /**
     * Not injected: createTabs finds these inside each tab's custom view, so they stay null until
     * createTabs has run, and showProfileInfo writes the counts into them.
     */
    TextView tvPhotoCount;
    TextView tvAlbumCount;
    TextView tvSocialCount;
    TextView tvHaveMeCount;

    /**
     * Kept so selectCurrentTab can programmatically re-select the photo or album tab.
     */
    TabLayout.Tab tabPhoto;
    TabLayout.Tab tabAlbum;
    TabLayout.Tab tabFollow;
    TabLayout.Tab tabMine;

    FragmentManager childFragmentManager;
    /**
     * Stays 0 when there are no arguments, and is -1 when the arguments lack the uid key.
     */
    private int uid;


    /**
     * Tag of the tab whose child fragment is shown; only tags 0 and 1 ever set it, because tags 2
     * and 3 open activities instead.
     */
    private int currentTab = 0;


    /**
     * Computed once in readArguments; they decide whether the settings menu appears and which
     * header controls show.
     */
    private boolean isOneself = false;
    private boolean isAnonymousLogined = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate so both flags exist before onCreateOptionsMenu and showProfileInfo read
        // them.
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_v29, container, false);
        // Binds the @InjectView fields; ButterKnife.reset in onDestroyView clears them again.
        ButterKnife.inject(this, view);
        // The title is set only when the host is MainV290Activity; other hosts keep their own
        // title.
        if (activity instanceof MainV290Activity) {
            ((MainV290Activity) activity).setActionBarTitle(ResourceUtils.getString(R.string.tabbar_title_user_profile));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after injection because createTabs needs tabPrifileInView and the attached
        // activity.
        initContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogCus.d("onResumeinitOperation", "onResume");
        // Profile data is fetched again every time the fragment resumes, such as after returning
        // from an activity the tabs or header open.
        loadProfile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public static ProfileV290Fragment newInstance(int uid) {
        ProfileV290Fragment mfragment = new ProfileV290Fragment();
        Bundle args = new Bundle();
        // The key must match the one readArguments reads.
        args.putInt("ProfileV290Fragment.uid", uid);
        mfragment.setArguments(args);
        return mfragment;
    }


    private void readArguments(Bundle args) {
        if (args != null) {
            uid = args.getInt("ProfileV290Fragment.uid", -1);
        }

        // Runs even when args is null, in which case the check uses uid 0.
        isOneself = LoginManager.isOneself(uid);
        isAnonymousLogined = LoginManager.isAnonymityLogined();
    }


    /**
     * 控制菜单展示
     *
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The settings menu is inflated only for the owner's own, non-anonymous profile; its
        // action_setting item is handled in onOptionsItemSelected.
        if (isOneself && !isAnonymousLogined) {
            inflater.inflate(R.menu.menu_profile_v26, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_setting:
                // Opens settings for this uid, then still returns whatever the superclass reports.
                ToggleAcitivyUtil.toSettingActivity(activity, uid);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    private void initContent() {
        // Reset to 0 to match the photo fragment put into the container below, since a recreated
        // view starts again on the photo tab.
        currentTab = 0;
        // The photo fragment is placed directly rather than through onTabTagSelected, so no
        // statistics event is sent for the initial tab.
        createTabs();
        childFragmentManager = getChildFragmentManager();
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, PhotoProfileV290Fragment.newInstance(uid)).commit();
    }

    private void onTabTagSelected(Object tabTag) {
        // Tab tags are the Integers 0 to 3 set in createTabs, unboxed here.
        int tab = (int) tabTag;
        BaseFragment targetFragment = null;
        // Selecting the tab that is already current is ignored; the re-selection done by
        // selectCurrentTab relies on this to end without side effects.
        if (tab == currentTab) {
            LogCus.d("mCurrentTab", "tab == mCurrentTab");
        } else {
            switch (tab) {
                // Example: on the photo tab (currentTab 0), tapping tag 2 logs its event, and
                // selectCurrentTab re-selects tabPhoto. That fires onTabTagSelected(0), which
                // matches currentTab and does nothing. The activity opens, and targetFragment
                // stays null so the container is untouched.
                case 2:

                    // Each branch reports its own event code through StatisticsUtils before
                    // acting.
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity ,"e3","e",StatisticsUtils.getSelfparams(null), "0"));

                    selectCurrentTab();
                    ToggleAcitivyUtil.toConcernAmongUsersActivity(activity,uid);
                    LogCus.d("mCurrentTab", "点击了>>>TAB_FOLLOW");
                    break;
                case 3:
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity ,"e4","e",StatisticsUtils.getSelfparams(null), "0"));
                    selectCurrentTab();
                    ToggleAcitivyUtil.toRelatedToMeActivity(activity, uid);
                    LogCus.d("mCurrentTab", "点击了>>>TAB_MINE");
                    break;
                case 1:

                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity ,"e2","e",StatisticsUtils.getSelfparams(null), "0"));

                    targetFragment = AlbumProfileV290Fragment.newInstance(uid);
                    // Updating currentTab here makes later visits to tags 2 or 3 snap back to the
                    // album tab instead of photos.
                    currentTab = tab;
                    LogCus.d("mCurrentTab", "点击了>>>TAB_ALBUM");
                    break;

                // Covers tag 0 and any other tag, always loading the photo fragment.
                default:

                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity ,"e1","e",StatisticsUtils.getSelfparams(null), "0"));

                    LogCus.d("mCurrentTab", "点击了>>>TAB_PHOTO");
                    currentTab = tab;
                    targetFragment = PhotoProfileV290Fragment.newInstance(uid);
                    break;
            }
            // Null only for tags 2 and 3, so the visible child fragment stays as it was.
            if (targetFragment != null) {
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, targetFragment).commit();
            }
            LogCus.d("mCurrentTab", "mCurrentTab  >>>" + currentTab);
            LogCus.d("mCurrentTab", "当前tab为++++++++" + tabPrifileInView.getSelectedTabPosition());
        }
    }

    private void selectCurrentTab() {
        // currentTab only ever holds 0 or 1, so the default branch does nothing.
        switch (currentTab) {
            case 0:
                LogCus.d("mCurrentTab", "selectCurrentTab---------------TAB_PHOTO");
                tabPhoto.select();
                break;
            case 1:
                LogCus.d("mCurrentTab", "selectCurrentTab---------------TAB_ALBUM");
                tabAlbum.select();
                break;
            default:
                break;

        }
    }

    private void loadProfile() {
        // A new presenter is built on each load, bound to the current activity and this view, and
        // its reply arrives through the View_ProfileV290 callbacks.
        presenter = new Presenter_ProfileV290(activity, this, uid);
        presenter.getUserBasicInfoNew(uid);
    }

    private void createTabs() {
        // The same layout is inflated four times with no parent, giving each tab its own view, so
        // each tv_count found belongs to one tab.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_profile_tab, null, false);
        tvPhotoCount = (TextView) ViewsUtil.find(view, R.id.tv_count);
        TextView label = (TextView) ViewsUtil.find(view, R.id.tv_label);
        label.setText(R.string.profile_tabs_works);
        tabPhoto = tabPrifileInView.newTab().setCustomView(view);
        // Tags 0 to 3 match the cases in onTabTagSelected and the values currentTab may take.
        tabPhoto.setTag(0);
        tabPrifileInView.addTab(tabPhoto);

        view = LayoutInflater.from(activity).inflate(R.layout.view_profile_tab, null, false);
        tvAlbumCount = (TextView) ViewsUtil.find(view, R.id.tv_count);
        label = (TextView) ViewsUtil.find(view, R.id.tv_label);
        label.setText(R.string.profile_tabs_albums);
        tabAlbum = tabPrifileInView.newTab().setCustomView(view);
        tabAlbum.setTag(1);
        tabPrifileInView.addTab(tabAlbum);

        view = LayoutInflater.from(activity).inflate(R.layout.view_profile_tab, null, false);
        tvSocialCount = (TextView) ViewsUtil.find(view, R.id.tv_count);
        label = (TextView) ViewsUtil.find(view, R.id.tv_label);
        label.setText(R.string.profile_tabs_concern);
        tabFollow = tabPrifileInView.newTab().setCustomView(view);
        tabFollow.setTag(2);
        tabPrifileInView.addTab(tabFollow);

        view = LayoutInflater.from(activity).inflate(R.layout.view_profile_tab, null, false);
        tvHaveMeCount = (TextView) ViewsUtil.find(view, R.id.tv_count);
        label = (TextView) ViewsUtil.find(view, R.id.tv_label);
        label.setText(R.string.profile_tabs_interactions);
        tabMine = tabPrifileInView.newTab().setCustomView(view);
        tabMine.setTag(3);
        tabPrifileInView.addTab(tabMine);

        // Attached only after all four tabs are added, so adding them triggers no onTabTagSelected
        // call.
        tabPrifileInView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogCus.d(TAG, "onTabSelected>>>" + tab.getTag());

                onTabTagSelected(tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                LogCus.d(TAG, "onTabUnselected>>>" + tab.getTag());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection only logs; re-tapping the current tab does not reload its fragment.
                LogCus.d(TAG, "onTabReselected>>>" + tab.getTag());
            }
        });
    }

    @Override
    public void showProfileInfo(@Nullable final UserBasicInfoNewBean.ResultBean user) {
        // Injected views are reset once the view is destroyed, so a late presenter reply is
        // dropped, as is a null user.
        if (mIsViewDestroyed || user == null) return;
        //点击更改头像


        tvUserName.setText(user.getUser_name());
        ImageUtils.showImgViaNet(ivProfilePic, user.getUser_img());
        // The participation line is a formatted string filled with the competition count and the
        // competition photo count.
        ViewsUtil.showTextInTV(tvMineCondation, ResourceUtils.getStringWithFormat(R.string.profile_formation_participant, user.getCompetition_count(), user.getCompetition_photo_count()));
        ViewsUtil.showIntInTV(tvPhotoCount, user.getPhoto_count());
        ViewsUtil.showIntInTV(tvAlbumCount, user.getAlbum_count());
        ViewsUtil.showIntInTV(tvSocialCount, user.getSocial_count());
        ViewsUtil.showIntInTV(tvHaveMeCount, user.getHaveme_count());

        //如果是自己的主页
        if (this.isOneself) {
            ivCanEdit.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.GONE);
            // On the owner's profile, tapping the avatar opens the edit screen prefilled with the
            // current name and image.
            ivProfilePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleAcitivyUtil.toModifyPersonalInfoActivity(activity, user.getUser_name(), user.getUser_img());
                }
            });
        } else {

            ivCanEdit.setVisibility(View.GONE);
            tvFollow.setVisibility(View.VISIBLE);
            // For someone else's profile, the follow button is styled from the user's follow state
            // before its click handler is set.
            ViewStyleHelper.setFollowStateViaWhere(user.followState(), tvFollow, activity, 1989);

            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a third-party login may follow through the presenter; any other state
                    // is sent to the login screen instead.
                    if (LoginManager.isThirdPartyUserLogined()) {
                        presenter.onFollowBtnClicked(user);
                    } else {
                        ToggleAcitivyUtil.toLoginActivity(activity, true);
                    }
                }
            });

        }
    }

    /**
     * These View_ProfileV290 callbacks have empty bodies, so those presenter calls have no effect
     * in this fragment.
     */
    @Override
    public void showButton() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showProgressbar() {

    }


    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {
        // Toasts and messages both go through showMsg, using the attached activity as context.
        showMsg(msg);
    }

    @Override
    public void showBasicInfoNew(UserBasicInfoNewBean data) {
        // A null response becomes a null user, which showProfileInfo ignores.
        showProfileInfo(data == null ? null : data.getResult());
    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        // The status argument is not consulted; the base class's beaseRefreshToken receives only
        // the activity.
        beaseRefreshToken(activity);
    }

    @Override
    public void showNewMsg(NewMsgBean data) {

    }

    @Override
    public void showInfor(UserVerifyInfoBean data) {

    }

    @Override
    public void showMsgInfor(MsgBean data) {

    }

    @Override
    public void showRegister(RegisterURLBean data) {

    }

    @Override
    public void toRaceAlbumPageV250(Race race) {

    }


}
