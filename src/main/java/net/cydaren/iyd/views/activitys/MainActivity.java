/*
 * Hosts the main screen: a left-side ResideMenu of items and a content frame that shows one
 * fragment at a time. onCreate registers with EventBus, reads the first-entry flag, creates the
 * Presenter_Main, registers for XG push when the user is not anonymous and builds the menu. Each
 * onResume asks IYDApp which tab to show and gets that fragment from the presenter. Menu item
 * clicks go to the presenter's btnClicked. EventBus events refresh the message icon, record
 * whether the tab is reset on destroy and pass a group photo position to the presenter.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar.Tab;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.special.ResideMenu.AddRaceMenuItem;
import com.special.ResideMenu.ProfileMenuItem;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenu.OnMenuListener;
import com.special.ResideMenu.ResideMenuItem;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.presenters.Presenter_Main;
import net.cydaren.iyd.presenters.Presenter_Main.TabWhich;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GroupPhotoEveBus;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MsgUtil;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.ToggleTab;
import net.cydaren.iyd.views.iview.View_MainActivity;

public class MainActivity extends BaseActionbarActivity implements View_MainActivity, View.OnClickListener {

    /**
     * Set to this in onCreate; initResideMenu and the menu listener use it to check for new
     * messages.
     */
    public MainActivity mContext;
    public static final String ARG_IS_FIRST_ENTER_APP_BOOLEAN = "MainActivity.isFirstEnterApp";
    public ResideMenuItem mItemMyRace, mItemRaceList, mItemMsgList, mItemSetting;
    public ProfileMenuItem mProfileItem;
    public AddRaceMenuItem mItemAddRace;
    /**
     * Static, so it is shared by every instance and keeps the manager of the most recently created
     * MainActivity.
     */
    public static FragmentManager mFragmentManager;
    public ResideMenu mResideMenu;
    Presenter_Main presenter;
    /**
     * Time in milliseconds of the last Back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * Decides whether onDestroy calls IYDApp.resetTab; a NeedResetTabTAG event can turn it off for
     * the next destroy only.
     */
    private boolean needResetTab = true;
    private int groupPhotoCurrentItem;
    private boolean pendingFlag = false;
    /**
     * Taken from the launching intent; when true the side menu opens by itself once the menu is
     * built.
     */
    private boolean isFirstEnterApp = false;

    public ResideMenu getResideMenu() {
        return mResideMenu;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with unregister in onDestroy; the onEvent methods below only receive events
        // between the two calls.
        EventBus.getDefault().register(this);

        //设置header
        initCustomActionbar(ResourceUtils.getString(R.string.actionbar_title_index_home));
        // Also stored in the static field so it can be reached without a MainActivity reference.
        mFragmentManager = getSupportFragmentManager();
        mContext = this;
        // The presenter must exist before checkPushRegistration, which may call regeistXGPush on
        // it.
        if (this.presenter == null)
            presenter = new Presenter_Main(this, this);
        // Must run before initResideMenu, which reads isFirstEnterApp to decide whether to open
        // the menu.
        handleIntent(getIntent());
        //注册设备
        checkPushRegistration();
        //侧滑菜单选项
        initResideMenu();
    }

    private void handleIntent(Intent intent) {
        // A missing extra reads as false, so only an intent that sets it to true opens the menu at
        // start.
        isFirstEnterApp = intent.getBooleanExtra(ARG_IS_FIRST_ENTER_APP_BOOLEAN, false);
        LogCus.d("isFirstEnter>>>" + isFirstEnterApp);
    }

    @Override protected void onResume() {
        super.onResume();
        updateMsgIcon();
        // The tab is chosen again on every resume, so returning from another screen shows the
        // fragment for whatever tab IYDApp holds now.
        Presenter_Main.TabWhich needSelectTabIndex = IYDApp.getMainTabWhich();
        toggleFragment(needSelectTabIndex);
    }

    void updateMsgIcon() {
        int resId = R.drawable.top_menu_logo_white_no_msg;
        // The action bar home icon shows the have-message logo when MsgUtil reports a new message,
        // otherwise the no-message logo.
        if (MsgUtil.hasNewMsg(this)) {
            resId = R.drawable.top_menu_logo_white_have_msg;
            LogCus.dWithTag("MainActivity", "有消息啊+++++++++++++++++++++");
        } else {
            LogCus.dWithTag("MainActivity", "no msg -----------------------");
        }
        getSupportActionBar().setHomeAsUpIndicator(resId);
    }

    /**
     * Any String posted on EventBus triggers this; the value is ignored and only the icon is
     * refreshed on the main thread.
     */
    public void onEventMainThread(String updateMsgIcon) {
        LogCus.dWithTag("MainActivity", "获取到了消息");
        updateMsgIcon();
    }

    /**
     * 检查tpush registration
     */
    private void checkPushRegistration() {
        // Anonymous sessions skip push registration entirely.
        boolean isLogined = !LoginManager.isAnonymityLogined();
        if (isLogined) {
            String token = PreferencesUtils.getString(this, "xg_token");
            // A cached token is reused without registering again; only a blank or missing token
            // starts a new XG registration.
            if (!StringUtils.isBlank(token)) {
                presenter.regeistXGPush(token);
            } else {
                initXGPush();
            }
        }
    }

    /**
     * 初始化 XG Push
     */
    void initXGPush() {
        XGPushConfig.enableDebug(this, false);

        final Context context = getApplicationContext();
        LogCus.d("initxg");
        // The callback may arrive after onDestroy has nulled presenter, hence the null check
        // before using it.
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override public void onSuccess(Object data, int flag) {
                LogCus.dWithTag("TPush", "注册成功");
                if (presenter != null)
                    presenter.regeistXGPush(data);
                if (data != null) {
                    // Caching the token lets the next checkPushRegistration take the cached path
                    // instead of registering again.
                    PreferencesUtils.putString(MainActivity.this, "xg_token", String.valueOf(data));
                }
            }

            @Override public void onFail(Object data, int errCode, String msg) {
                LogCus.dWithTag("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });

        // Started from the application context, so the push service does not depend on this
        // activity.
        context.startService(new Intent(context, XGPushService.class));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back exits only on a second press within 2000 ms. Because lastBackPressTime starts
        // at 0, the first press always shows the toast. Presses at t and t+1500 exit. With presses
        // at t and t+2500, the second only shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000) {
                ToastUtils.show(this, "再按一次退出程序");
                lastBackPressTime = now;
            } else {
                // Pending requests are cancelled before the process is ended with System.exit.
                RESTClient.cancleAllRequest();
                finish();
                System.exit(0);
            }
        } else {
            // Keys other than Back keep their default handling and result.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The flag applies to one destroy only; it is restored to true so a later destroy resets
        // the tab unless another event says otherwise.
        if (needResetTab)
            IYDApp.resetTab();
        needResetTab = true;
        presenter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's value is stored and used only when onDestroy runs.
     */
    public void onEventMainThread(EventBusTAGCls.NeedResetTabTAG tag) {
        boolean needReset = tag.needReset();
        LogCus.d("onEventMainThread是否需要重置tab>>>" + needReset);
        needResetTab = needReset;
    }

    /**
     * Receives Boolean events posted on EventBus and does nothing with them.
     */
    public void onEvent(Boolean event) {

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogCus.d("mainactivity   requestcode>>> " + requestCode);
        // For a result with request code 1988 the My Race item is clicked in code, which sends it
        // through onClick to the presenter as if the user had tapped it.
        if (requestCode == 1988) {
            LogCus.d("从add race 页进入详情页，然后又回到main");
            // Posted to the view's message queue instead of clicking now, so the click runs after
            // the current result handling has returned.
            mItemMyRace.post(new Runnable() {
                @Override public void run() {
                    mItemMyRace.callOnClick();
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initResideMenu() {
        mResideMenu = new ResideMenu(this);
        // The scale set just below must lie between 0.0f and 1.0f; 0.6f shrinks the content to 60
        // percent while the menu is open.
        mResideMenu.setBackground(R.drawable.menu_background);
        mResideMenu.attachToActivity(this);
        // valid scale factor is between 0.0f and 1.0f.
        mResideMenu.setScaleValue(0.6f);
        // create menu items;
        mProfileItem = new ProfileMenuItem(this, TabWhich.Index_PROFILE.mIconId, TabWhich.Index_PROFILE.mTitle);
        // Every item except the message list uses the icon and title of its TabWhich entry.
        mItemRaceList = new ResideMenuItem(this, TabWhich.Index_RACE_LIST.mIconId, TabWhich.Index_RACE_LIST.mTitle);
        int iconIdMsg;
        // When a new message exists the message item starts with the notification selector icon
        // instead of its TabWhich icon.
        if (MsgUtil.hasNewMsg(mContext)) {
            LogCus.d("有消息 xian shi msg menu");
            iconIdMsg = R.drawable.menu_msg_with_notification_selector;
        } else {
            LogCus.d("无消息 ");
            iconIdMsg = TabWhich.Index_MSG_LIST.mIconId;
        }
        mItemMsgList = new ResideMenuItem(this, iconIdMsg, TabWhich.Index_MSG_LIST.mTitle);
        mItemMyRace = new ResideMenuItem(this, TabWhich.Index_MY_RACE.mIconId, TabWhich.Index_MY_RACE.mTitle);
        mItemSetting = new ResideMenuItem(this, TabWhich.Index_SETTING.mIconId, TabWhich.Index_SETTING.mTitle);

        mProfileItem.setOnClickListener(this);
        mItemRaceList.setOnClickListener(this);
        mItemMsgList.setOnClickListener(this);
        mItemMyRace.setOnClickListener(this);
        mItemSetting.setOnClickListener(this);

        // Items appear on the left side in the order they are added: profile, race list, messages,
        // my race, settings.
        mResideMenu.addMenuItem(mProfileItem, ResideMenu.DIRECTION_LEFT);
        mResideMenu.addMenuItem(mItemRaceList, ResideMenu.DIRECTION_LEFT);
        mResideMenu.addMenuItem(mItemMsgList, ResideMenu.DIRECTION_LEFT);
        mResideMenu.addMenuItem(mItemMyRace, ResideMenu.DIRECTION_LEFT);
        mResideMenu.addMenuItem(mItemSetting, ResideMenu.DIRECTION_LEFT);

        // Each time the menu opens, the profile photo, nickname and message icon are read again,
        // so changes since the menu was built show up.
        OnMenuListener onMenuListener = new OnMenuListener() {
            @Override public void openMenu() {
                if (mProfileItem != null) {
                    String imageUrl = LoginManager.getUserProfilePhoto();
                    mProfileItem.setImageUrl(imageUrl);
                    String userNickName = LoginManager.getUserName();
                    // A blank nickname is replaced by the default nickname string, so the profile
                    // title is never empty.
                    if (StringUtils.isBlank(userNickName))
                        userNickName = ResourceUtils.getString(R.string.default_user_nick_name);
                    mProfileItem.setTitle(userNickName);
                }
                if (mItemMsgList != null) {
                    int iconId;
                    if (MsgUtil.hasNewMsg(mContext)) {
                        iconId = R.drawable.menu_msg_with_notification_selector;
                    } else {
                        iconId = TabWhich.Index_MSG_LIST.mIconId;
                    }
                    mItemMsgList.setIcon(iconId);
                }
            }

            @Override public void closeMenu() {
            }
        };
        // Only the left menu gets items; the right swipe is disabled just below, so the menu
        // cannot be swiped in from that side.
        mResideMenu.setMenuListener(onMenuListener);

        // You can disable a direction by setting ->
        mResideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        // Runs after every item and the listener are set, so a menu opened on first entry is
        // already complete.
        if (isFirstEnterApp) {
            mResideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
        }
    }

    private void showFragment(Fragment fragment) {
        // Clears the views the menu ignores for swipes before the new fragment replaces the old
        // one in the content frame.
        mResideMenu.clearIgnoredViewList();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content_frame, fragment)
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                openMenu();
                break;
            case android.R.id.icon:
                openMenu();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Every touch goes to the ResideMenu first, which lets it handle menu swipes over the whole
     * screen.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        return mResideMenu.dispatchTouchEvent(ev);
    }

    @Override public void onClick(View view) {
        presenter.btnClicked(view);
    }

    @Override public void toggleFragment(Presenter_Main.TabWhich tab) {
        // The presenter decides which fragment instance stands for the tab; this method only shows
        // it.
        Fragment fragment = presenter.currentFragment(tab);
        showFragment(fragment);
    }

    public void openMenu() {
        // The soft keyboard is hidden first so it does not stay over the opened menu.
        InputMethodUtil.hideIMEInThisActivity(this);
        // Opening is skipped when the menu is null or already open.
        if (mResideMenu != null && !mResideMenu.isOpened())
            mResideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
    }

    @Override public void closeMenu() {
        if (mResideMenu != null && mResideMenu.isOpened())
            mResideMenu.closeMenu();
    }

    public void setActionBarTitle(String title) {
        setPageTitle(title);
    }

    public void setHomeActionTab(ToggleTab toggleTab) {
        setHomeTab(toggleTab);
    }

    public void showIYDLogo() {
        showIYDIcon();
    }

    @Override public void setPageIcon(@DrawableRes int resId) {
        super.setPageIcon(resId);
    }

    public void onEventMainThread(GroupPhotoEveBus groupPhotoCurrentItemStack) {
        // The position is kept here and forwarded to the presenter for the group album.
        groupPhotoCurrentItem = groupPhotoCurrentItemStack.currentItem;
        presenter.setGroupAlbumCurrentItem(groupPhotoCurrentItem);
    }

    /**
     * Action bar tab listener that creates its fragment on the first selection and detaches and
     * reattaches that same instance on later switches.
     */
    public static class TabListener<T extends Fragment> implements android.support.v7.app.ActionBar.TabListener {
        private final Activity activity;

        private final String tag;

        private final Class<T> fragmentClass;

        private Fragment fragment;

        public TabListener(Activity activity, String tag, Class<T> clz) {
            this.activity = activity;
            this.tag = tag;
            this.fragmentClass = clz;
        }

        /* The following are each of the ActionBar.TabListener callbacks */

        public void onTabSelected(Tab tab, FragmentTransaction ft) {
            // Check if the fragment is already initialized
            if (fragment == null) {
                // If not, instantiate and add it to the activity
                fragment = Fragment.instantiate(activity, fragmentClass.getName());
                // The first selection adds the new fragment to the window's content view under the
                // given tag.
                ft.add(android.R.id.content, fragment, tag);
            } else {
                // If it exists, simply attach it in order to show it
                ft.attach(fragment);
            }
        }

        /**
         * Detaching keeps the fragment instance for the next onTabSelected; nothing happens if the
         * tab was never selected.
         */
        public void onTabUnselected(Tab tab, FragmentTransaction ft) {
            if (fragment != null) {
                // Detach the fragment, because another one is being attached
                ft.detach(fragment);
            }
        }

        /**
         * Reselecting the current tab changes nothing.
         */
        public void onTabReselected(Tab tab, FragmentTransaction ft) {
            // User selected the already selected tab. Usually do nothing.
        }
    }
}
