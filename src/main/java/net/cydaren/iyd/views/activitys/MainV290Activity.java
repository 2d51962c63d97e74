/*
 * Hosts the app's main screen: a radio group of five tab buttons picks which page fills the
 * container above it. A check change on the group is mapped to a Presenter_Main.TabWhich value and
 * handed to the presenter. toggleFragment, the view-interface method, asks the presenter for a
 * tab's page and swaps it in. Startup also reads the intent for a login redirect, checks for a
 * newer app version, registers a login broadcast and asks for six runtime permissions. A found
 * update is shown as a dialog two seconds later. The tab stored in IYDApp is selected on create
 * and re-applied on each start, unless a logout flag forces the home tab.
 */
package net.cydaren.iyd.views.activitys;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.manager.VersionManager;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.presenters.Presenter_Main;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.IydVersion;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.AppUtils;
import net.cydaren.iyd.utils.DownloadUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_MainActivity;
import net.cydaren.iyd.views.widget.UpdateVersionNotifyDialog;

/**
 * 首页，底部 tab 切换各模块
 */
public class MainV290Activity extends BaseActionbarActivity implements RadioGroup.OnCheckedChangeListener, View_MainActivity {

    public static final String ARG_IS_FIRST_ENTER_APP_BOOLEAN = "MainActivity.isFirstEnterApp";
    /**
     * Intent extra read by onNewIntent; when true, the activity sends the user to login and
     * finishes itself.
     */
    public static final String ARG_IS_AUTO_TO_LOGIN = "MainActivity.isAutoToLogin";
    /**
     * Static handle set to this instance in onCreate, so it points at whichever instance was
     * created last.
     */
    public static MainV290Activity mActivity;
    /**
     * Broadcast action that loginReceiver listens for; receiving it reopens the main screen
     * through ToggleAcitivyUtil.
     */
    public static final String ACTION_LOGIN = "action_login";
    public static final String PHOTO_GRAPHER_VIP_UID = "photographerVipUid";
    public static final String PHOTO_GRAPHER_UID = "photographeruid";

    /**
     * This and the next five view fields are filled by ButterKnife.inject in onCreate, so they are
     * null before that call.
     */
    @InjectView(R.id.btnAlbumMain)
    RadioButton btnAlbumMain;

    @InjectView(R.id.btnCameraMain)
    RadioButton btnCameraMain;

    @InjectView(R.id.btnHomeMain)
    RadioButton btnHomeMain;

    @InjectView(R.id.btnMsgMain)
    RadioButton btnMsgMain;

    @InjectView(R.id.btnProfileMain)
    RadioButton btnProfileMain;

    @InjectView(R.id.rgModuleMainV290)
    RadioGroup mRgModule;
    /**
     * Last page passed to showFragment; set before its transaction is committed.
     */
    Fragment currentFragment;
    private Presenter_Main presenter;
    /**
     * Built on the first update notice and reused afterwards, so the upgrade level given to the
     * constructor is the one from that first notice.
     */
    UpdateVersionNotifyDialog updateDialog;


    /**
     * Message code of a queued update prompt; onDestroy removes any message still pending under
     * this code.
     */
    public static final int MSG_WHAT_UPDATE_STAMP = 0x11;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always finds a gap over 2000 ms.
     */
    private long lastBackPressTime = 0;
    /**
     * Created on the main thread, so handleMessage runs there. It opens the dialog only when both
     * the description and the download URL are non-empty; the upgrade level defaults to 1 when
     * absent.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_UPDATE_STAMP) {
                final String description = msg.getData().getString("description", "");
                final String downUrl = msg.getData().getString("down_url", "");
                int upgradeRet = msg.getData().getInt("UpgradeRet", 1);

                if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(downUrl)) {
                    showUpdateDialog(description, downUrl, upgradeRet);
                }
            }
        }
    };
    private boolean autoToLogin = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_main_v290);

        // Called by hand so the launching intent gets the same login-redirect check as intents
        // delivered later.
        onNewIntent(getIntent());

        ButterKnife.inject(this);

        initPresenter(); //presenter初始化

        // Checking the tab fires onCheckedChanged, which calls presenter.toThisModule. So the
        // listener and presenter must already exist, as set up by initPresenter above.
        initCheckedTab();

        checkAppVersion();
        // Paired with the unregister in onDestroy.
        registerReceiver(loginReceiver, new IntentFilter(ACTION_LOGIN));

        checkPermissions();
    }

    /**
     * Checks the six permissions one by one and asks for all of them together when any single one
     * is not granted.
     */
    private void checkPermissions() {

        int permissionReadSDCard = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWriteSDCard = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCallPhone = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);
        int permissionCamera = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int permissionReadGPSLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        // If any one of the six is missing, all six are requested again under request code 124.
        if (! (PackageManager.PERMISSION_GRANTED==permissionReadSDCard && PackageManager.PERMISSION_GRANTED==permissionWriteSDCard
                && PackageManager.PERMISSION_GRANTED==permissionReadLocation && PackageManager.PERMISSION_GRANTED==permissionCallPhone
                && PackageManager.PERMISSION_GRANTED==permissionReadGPSLocation
                && PackageManager.PERMISSION_GRANTED==permissionCamera)) {

            ActivityCompat.requestPermissions(MainV290Activity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA
                    },
                    124);
        }


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        autoToLogin = false;
        if (intent != null) {

            autoToLogin = intent.getBooleanExtra(ARG_IS_AUTO_TO_LOGIN, false);
        }

        if (autoToLogin) {
            // Hands off to the login flow and closes this screen. When reached from onCreate, the
            // rest of onCreate still runs afterwards.
            IYDApp.toLogin(this);
            finish();
        }
    }

    /**
     * 初始化 Presenter 层
     */
    private void initPresenter() {
        bindTabListener();
        // Created only once, so repeated calls keep the same presenter, while initXG below runs on
        // every call.
        if (presenter == null) {
            presenter = new Presenter_Main(this, this); //实例化 presenter
        }
        presenter.initXG();
    }

    /**
     * 绑定主页面RadioGroup 点击事件
     * 主要用于模块切换
     */
    private void bindTabListener() {
        mRgModule.setOnCheckedChangeListener(this);
    }

    @Override
    public void onStart() {
        // Chooses the tab to show and sets the camera tab's visibility each time the screen
        // becomes visible.
        super.onStart();
        LogCus.d("Presenter_Main_main", "onStart");
        if (IYDApp.mIsLogout) {

            // The page is swapped directly, then home is checked. If home was not already checked,
            // the check listener also asks the presenter for that module.
            toggleFragment(Presenter_Main.TabWhich.Index_RACE_LIST);
            btnHomeMain.setChecked(true);
            IYDApp.mIsLogout = false;
            presenter.initXG();
        } else {

            showCheckedState(); //切换tab，以及选中状态

        }

        // A missing preference reads as 0, which hides the camera tab. The tab is shown only for a
        // third-party login with stored user type 3.
        int uType = PreferencesUtils.getInt(this, "user_utype", 0);

        if (LoginManager.isThirdPartyUserLogined() && uType == 3) {
            btnCameraMain.setVisibility(View.VISIBLE);
        } else {
            btnCameraMain.setVisibility(View.GONE);
        }
    }

    /**
     * 设置选中状态
     */
    private void initCheckedTab() {
        Presenter_Main.TabWhich whichTab = IYDApp.getMainTabWhich();

        // Home is the fallback for any tab value the switch does not list.
        int mCheckedID = R.id.btnHomeMain;
        switch (whichTab) {
            case Index_RACE_LIST:
                LogCus.d("initCheckModuletag", "initCheckModule  >>>  Index_RACE_LIST");
                mCheckedID = R.id.btnHomeMain;
                break;
            case Index_MY_RACE:
                LogCus.d("initCheckModuletag", "initCheckModule  >>>  Index_MY_RACE");
                mCheckedID = R.id.btnAlbumMain;
                break;
            case Index_MSG_LIST:
                LogCus.d("initCheckModuletag", "initCheckModule  >>>  Index_MSG_LIST");
                mCheckedID = R.id.btnMsgMain;

                break;
            case Index_PROFILE:
                LogCus.d("initCheckModuletag", "initCheckModule  >>>  Index_PROFILE");

                mCheckedID = R.id.btnProfileMain;
                break;
            case Index_Camera:
                mCheckedID = R.id.btnCameraMain;
                LogCus.d("initCheckModuletag", "initCheckModule  >>>  Index_Camera");
                break;

            default:
                LogCus.d("initCheckModuletag", "initCheckModule  >>>  default");
                break;
        }

        LogCus.d("Presenter_Main_main", "initCheckModule");
        // Checked through the button: RadioGroup.check reports the change twice, which would build
        // the tab's page twice.
        ((RadioButton) mRgModule.findViewById(mCheckedID)).setChecked(true);
    }

    private void checkAppVersion() {
        // Only a result of 1 leads to a prompt, and only when version info is present.
        VersionManager.checkVersionUpdate(this, new VersionManager.VersinCheckListener() {
            @Override
            public void onCheckResult(int result, IydVersion versionInfo) {
                if (1 == result) {

                    // Holds the local version code for which a level-1 prompt was last shown; it
                    // is compared with the installed app's own version code, not the server's.
                    int systemVersion = PreferencesUtils.getInt(IYDApp.getContext(), "key_current_version");
                    int engVersion = AppUtils.getVersionCode(IYDApp.getContext());
                    if (versionInfo == null) return;

                    // Level 1 prompts once per installed build: stored 20 with installed 21 stores
                    // 21 and prompts; the next start compares 21 > 21, which is false, so no
                    // prompt. Level 2 prompts on every check, and other levels never prompt.
                    switch ((int) versionInfo.getUpgrade_ret()) {
                        case 1:
                            if (engVersion > systemVersion) {
                                PreferencesUtils.putInt(IYDApp.getContext(), "key_current_version", engVersion);
                                sendUpdateMessage(versionInfo, (int) versionInfo.getUpgrade_ret());
                            }
                            break;
                        case 2:
                            sendUpdateMessage(versionInfo, 2);
                            break;
                    }
                } else {

                    LoginManager.isThirdPartyUserLogined();
                }
            }
        });
    }

    /**
     * Packs the version info under the keys the handler reads and posts it 2000 ms later. An empty
     * description is replaced with a default text, but an empty download URL is passed as is, and
     * the handler then drops the message.
     */
    private void sendUpdateMessage(IydVersion versionInfo, int upgrade_ret) {
        // updateHandler is null after onDestroy, so a version result arriving later posts nothing.
        if (updateHandler == null || versionInfo == null) return;
        Message msg = updateHandler.obtainMessage();
        msg.what = MSG_WHAT_UPDATE_STAMP;
        Bundle bundle = new Bundle();
        bundle.putString("description", TextUtils.isEmpty(versionInfo.getDescription()) ? "有新版本了！" : versionInfo.getDescription());
        bundle.putString("down_url", versionInfo.getDown_url());
        bundle.putInt("UpgradeRet", upgrade_ret);
        msg.setData(bundle);
        updateHandler.sendMessageDelayed(msg, 2 * 1000);
    }

    private void showCheckedState() {
        // Unlike initCheckedTab, this switch has no Index_Camera case, so that value falls to the
        // home button. Checking a button that is already checked fires no change, so returning to
        // the same tab does not rebuild its page.
        Presenter_Main.TabWhich whichTab = IYDApp.getMainTabWhich();
        switch (whichTab) {
            case Index_RACE_LIST:
                LogCus.d("showCheckStatetag", "showCheckState  >>>  Index_RACE_LIST");
                btnHomeMain.setChecked(true);
                break;
            case Index_MY_RACE:
                LogCus.d("showCheckStatetag", "showCheckState  >>>  Index_MY_RACE");
                btnAlbumMain.setChecked(true);
                break;
            case Index_MSG_LIST:
                LogCus.d("showCheckStatetag", "showCheckState  >>>  Index_MSG_LIST");
                btnMsgMain.setChecked(true);
                break;
            case Index_PROFILE:
                LogCus.d("showCheckStatetag", "showCheckState  >>>  Index_PROFILE");
                btnProfileMain.setChecked(true);
                break;

            default:
                LogCus.d("showCheckStatetag", "showCheckState  >>>  default");
                btnHomeMain.setChecked(true);
                break;
        }
    }


    /**
     * 根据不同tab juest选中某个Fragment显示
     */
    @Override
    public void toggleFragment(Presenter_Main.TabWhich which) {

        // A null page from the presenter leaves the current one in place, because showFragment
        // returns early.
        Fragment toFragment = presenter.currentFragment(which);
        showFragment(toFragment);


    }

    private void showFragment(Fragment fragment) {
        if (fragment == null) return;
        // 切换fragment
        currentFragment = fragment;

        // replace removes whatever page the container holds and adds this one. commit is
        // asynchronous and runs after the current message.
        getSupportFragmentManager().
                beginTransaction()
                .replace(R.id.containerMainV290,
                        fragment)
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * 状态变化
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id not listed, including -1 from a cleared group, falls back to Index_RACE_LIST, so
        // the presenter is called on every change.
        Presenter_Main.TabWhich which = Presenter_Main.TabWhich.Index_RACE_LIST;
        switch (checkedId) {
            case R.id.btnHomeMain:
                which = Presenter_Main.TabWhich.Index_RACE_LIST;
                break;
            case R.id.btnAlbumMain:
                which = Presenter_Main.TabWhich.Index_MY_RACE;
                break;
            case R.id.btnCameraMain:

                which = Presenter_Main.TabWhich.Index_Camera;

                break;
            case R.id.btnMsgMain:
                which = Presenter_Main.TabWhich.Index_MSG_LIST;
                break;
            case R.id.btnProfileMain:
                which = Presenter_Main.TabWhich.Index_PROFILE;
                break;
            default:
                break;
        }
        presenter.toThisModule(which);
    }

    /**
     * 两秒内连按两次返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press shows the hint and stamps the time; a second press within 2000 ms
        // cancels pending requests, finishes and ends the process. Example: presses at 10000 and
        // 11500 ms are 1500 apart, so the app exits; at 10000 and 12500 the 2500 gap only shows
        // the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {


                ToastUtils.show(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();

            } else {
                RESTClient.cancleAllRequest();
                this.finish();


                System.exit(0);
            }

            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each unregister is wrapped because unregistering a receiver that was never registered
        // throws. The download receiver is registered only after the user accepts an update.
        if (downloadReceiver != null) try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }
        if (loginReceiver != null) try {
            unregisterReceiver(loginReceiver);
        } catch (Exception e) {
        }
        if (updateHandler != null) {
            updateHandler.removeMessages(MSG_WHAT_UPDATE_STAMP);
            // Set to null so sendUpdateMessage, which checks for null, posts nothing after
            // destruction.
            updateHandler = null;
        }
    }

    @Override
    public void closeMenu() {

    }

    /** 标签页 Fragment 设置页面标题 */
    public void setActionBarTitle(String title) {
        setPageTitle(title);
    }

    @Override
    public void refreshToken(int tagId) {

    }

    /**
     * 下载后广播接受者
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Acts only on the completion broadcast for the download whose id is stored under
            // download_id_of_apk. A missing extra reads as -1 and a missing preference as 0, so
            // those two defaults never match each other.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            long lastDownloadId = PreferencesUtils.getLong(context,
                    "download_id_of_apk", 0);
            if (downloadId == lastDownloadId) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                    String extDir = Environment
                            .getExternalStorageDirectory().getPath();

                    if (!TextUtils.isEmpty(extDir)) {
                        // Rebuilds the path the update dialog asked the download manager to write
                        // to: the public Downloads folder, subfolder cydaren, file iyd.apk.
                        String apkPath = extDir
                                + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "cydaren"
                                + File.separator + "iyd.apk";
                        // The downloaded file is installed only if its package name and signatures
                        // match this app's.
                        if (isSignedLikeThisApp(context, apkPath)) {
                            DownloadUtil.installAPK(context, apkPath); // 安装
                        }
                    } else {
                        if (MainV290Activity.this != null)
                            ToastUtils.show(MainV290Activity.this, "下载完成，查看通知栏进行安装");
                    }
                }
            }

        }
    };

    /**
     * Compares the archive's package name and signatures with the installed app's. A missing or
     * unreadable file, another package name, an archive without signatures, or any exception gives
     * false.
     */
    private static boolean isSignedLikeThisApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element and in order, so
            // a different count or order also fails.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Registered in onCreate for ACTION_LOGIN and unregistered in onDestroy.
     */
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_LOGIN.equals(action)) {

                //刷新首页
                ToggleAcitivyUtil.toMainActivity(MainV290Activity.this,false,true,0,0);
            }
        }
    };

    /**
     * 显示 升级提示 Dialog
     */
    private void showUpdateDialog(String description, final String downUrl, int upgradeRet) {
        // The single dialog is kept, but its text and listener are replaced on each call, so the
        // latest download URL is the one used.
        if (updateDialog == null) {
            updateDialog = new UpdateVersionNotifyDialog(this, upgradeRet);
        }

        updateDialog.setContent(description);
        updateDialog.setListener(new UpdateVersionNotifyDialog.OnUpdateListener() {
            @Override
            public void onUpdate() {

                // Under a standard public folder: since Android 10 the download manager takes no other.
                DownloadUtil.downloadApkViaSystemMethod(MainV290Activity.this, downUrl, Environment.DIRECTORY_DOWNLOADS, "cydaren" + File.separator + "iyd.apk");
                // Registered only once a download has started, so completion broadcasts are
                // watched only after the user accepts an update.
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            }
        });
        updateDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a RESULT_OK from the picture selector; other results and request codes are
        // ignored.
        switch (resultCode) {
            case RESULT_OK: {
                // 图片选择返回
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
                    ArrayList<Photo> resultList = new ArrayList<>();
                    for (LocalMedia localMedia : selectedList) {
                        File photoFile = new File(localMedia.getPath());
                        // Files deleted since they were picked are skipped. The publish screen
                        // still opens even if none remain and the list is empty.
                        if (photoFile.exists()) {
                            Photo photo = new Photo(photoFile.getAbsolutePath(), photoFile.getName(), photoFile.lastModified(), photoFile.getPath());
                            resultList.add(photo);
                        }

                    }

                    ToggleAcitivyUtil.toPublishUploadInfoActivity(MainV290Activity.this,0,resultList, 4);

                }

                break;
            }
        }
    }
}
