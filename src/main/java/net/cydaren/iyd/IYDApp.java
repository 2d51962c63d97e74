/*
 * Sets up process-wide services when the app starts and holds static flags and values that carry
 * state between screens. onCreate stores the Application in a static context first, then
 * initializes logging, a screen-off and system-dialog receiver, the REST client and a memory image
 * cache, the map SDK, the city picker, cache folders, the WeChat API, the X5 web core, the video
 * player, crash reporting and push registration. The push token from registration is saved in
 * preferences under "xg_token", and toLogin later reads it to unregister on the server before it
 * opens the login screen. One screen sets static markers such as the logout, bind-number,
 * cover-image and add-tag flags, and another reads or clears them, so they last only as long as
 * the process.
 */
package net.cydaren.iyd;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.SDKInitializer;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.orhanobut.logger.Logger;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.constants.IYDCache;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.Presenter_HomePageFragment;
import net.cydaren.iyd.presenters.Presenter_Main;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.response.model.citypickerview.CityPickerView;
import net.cydaren.iyd.utils.AssetsUtil;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SDCardUtil;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.image_cache.ImageCacheManager;
import net.cydaren.iyd.views.activitys.LoginOptsActivity;

import org.json.JSONObject;

public class IYDApp extends Application {

    /** 本地上传方式为相机高清原图上传时的取值 */
    public static final int SUPPORT_CAMERA_HQ_RAW_UPDATE = 0x04;

    /**
     * Assigned as the first step of onCreate, so getContext and the static helpers that use it
     * return null if they are reached before the Application is created.
     */
    private static Context context;
    /**
     * 1048576 = 1024 * 1024 bytes, used as the size cap of the memory-only image cache set up in
     * initImageCache.
     */
    private static int maxCacheSize = 1048576;//当使用内存缓存策略的时候最大的缓存大小1048576 1M

    //只有当Bitmap.CompressFormat.PNG时，compressQuality才无效
    private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    /**
     * Ignored while compressFormat is PNG, as the comment above says. Both values are passed only
     * to initImageCache.
     */
    private static int compressQuality = 100;//图片压缩清晰度(100表示最高清晰度，0表示最低清晰度)

    /**
     * 退出应用的标识
     */
    public static boolean mIsLogout = false;

    /**
     * 标识拍照上传的图片来自快速直播页面
     */
    public static boolean mIsUploadedFromLiveShowPage = false;

    /**
     * 标识手机是否更换了
     */
    public static boolean mIsBindedNumberChanged = false;

    /**
     * 标识用户更换了绑定的手机
     */
    public static void bindNumberChanged(){
        mIsBindedNumberChanged = true;
    }

    /**
     * 是否开启了更换绑定手机的开关
     */
    public static boolean isBindNumberChanged(){
        return mIsBindedNumberChanged;
    }

    /**
     * 重置绑定了手机的标识
     */
    public static void resetBindNumberState(){
        mIsBindedNumberChanged = false;
    }

    /**
     * 标识发布活动页面的封面图被修改过
     */
    private static boolean mIsRaceCoverImgChanged = false;

    /**
     * 标识用户修改了活动封面图
     */
    public static void coverImgChanged(){
        mIsRaceCoverImgChanged = true;
    }

    /**
     * 活动封面图是否被修改过
     */
    public static boolean isRaceCoverImgChanged(){
        return mIsRaceCoverImgChanged;
    }

    /**
     * 旧版首页当前选中的Tab(作品/活动)
     */
    private static Presenter_HomePageFragment.TAB_WHICH mWhichTab;

    /**
     * This class only stores the tab and offers no getter for it.
     */
    public static void setWhichTab(Presenter_HomePageFragment.TAB_WHICH whichTab){
        mWhichTab = whichTab;
    }

    /**
     * 标识上传来自快速直播页面
     */
    public static void uploadedFromLiveShowPage(){
        mIsUploadedFromLiveShowPage = true;
    }

    /**
     * 重置上传来自快速直播页面标识
     */
    public static void resetUploadedFromLiveShowPageFlag(){
        mIsUploadedFromLiveShowPage = false;
    }

    /**
     * 添加标签页面选中的标签，返回图片页面时取用
     */
    private static PhotoTag mTempStoredPhotoTag;

    /**
     * 暂存添加标签页面选中的标签
     */
    public static void tempStorePhotoTag(PhotoTag photoTag){
        mTempStoredPhotoTag = photoTag;
    }

    /**
     * 标识已从图片页面进入添加标签页面，返回时取用暂存的标签
     */
    private static boolean mIsFromAddTagPage = false;

    /**
     * 进入添加标签页面前调用
     */
    public static void toAddTagPage(){
        mIsFromAddTagPage = true;
    }

    public static boolean isFromAddTagPage(){
        return mIsFromAddTagPage;
    }

    /**
     * 取出暂存的标签(可能为 null)；取出后清空暂存和添加标签页面的标识，同一标签只取用一次
     */
    public static PhotoTag gettempStoredPhotoTag(){
        PhotoTag photoTag = mTempStoredPhotoTag;
        mTempStoredPhotoTag = null;
        mIsFromAddTagPage = false;
        return photoTag;
    }

    /**
     * 标识发布来自活动详情页面；树中没有设置它的页面，所以始终为 false
     */
    private static boolean mIsFromRaceDetailPage = false;

    public static boolean isFromRaceDetailPage(){
        return mIsFromRaceDetailPage;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can load on Android versions without native multidex support.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Returns null when there is no SD card. Otherwise it builds the folder under the external
     * cache's "/PIC/" path and creates it if it is missing. An existing folder is passed to
     * FileUtils.delSubDirAndFile instead, so callers should not rely on files from an earlier call
     * still being there.
     */
    public static File getIydUploadTempDir(){
        //确保SD卡是存在的
        if(SDCardUtil.isSDCardExist()){

            File voyTempDir = null;

            int mCurrentSupportUpdateType = PreferencesUtils.getInt(getContext(), "pkey_support_local_update", 0);

            if(mCurrentSupportUpdateType == IYDApp.SUPPORT_CAMERA_HQ_RAW_UPDATE){
                //按照活动来创建临时图片存储的文件夹
                String mCurrentUploadActivityName = PreferencesUtils.getString(getContext(), "pkey_current_upload_activity_name", "NULL_NAME");
                voyTempDir = new File(context.getExternalCacheDir().toString() + "/PIC/" + mCurrentUploadActivityName, iYundongPhotoPath);
            }else{
                voyTempDir = new File(context.getExternalCacheDir().toString() + "/PIC/", iYundongPhotoPath);
            }
            if (!voyTempDir.exists()) {
                voyTempDir.mkdirs();
            }else{
                FileUtils.delSubDirAndFile(voyTempDir, iYundongPhotoPath);
            }
            return voyTempDir;
        }
        return null;
    }
    public static Context getContext() {
        return context;
    }
    /**
     * Created in onCreate and written only through setFragmentSavedState. It is an instance field,
     * so callers need the Application object to reach it.
     */
    Map<String, Fragment.SavedState> savedFragmentStates;

    /**
     * 按 key 保存 Fragment 的状态；state 为 null 时清除
     */
    public void setFragmentSavedState(String key, Fragment.SavedState state) {
        if (state == null) {
            savedFragmentStates.remove(key);
        } else {
            savedFragmentStates.put(key, state);
        }
    }

    public int screenWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        // Done before every other init step, because those steps and the push callback read
        // getContext() or preferences through it.
        context = this;
        initPlaceholder();
        savedFragmentStates = new HashMap<>();
        initLogger();
        // Registered on the Application, so the receiver listens for the whole life of the
        // process, not of any single screen.
        registerHomeKeyReceiver();
        initRest();
        initBaiduMap();
        initCityPicker();
        appContext = getApplicationContext();
        IYDCache.initCacheDir(this);

        // Runs after IYDCache.initCacheDir and blocks onCreate until AssetsUtil returns.
        AssetsUtil.copyAssetsToDcim(this);

        initWeChat();

        initX5Environment();

        //exoPlayer 视频播放器
        VideoViewConfig playerConfig = VideoViewConfig.newBuilder()
                .setLogEnabled(false) //启用日志
                .setPlayerFactory(ExoMediaPlayerFactory.create(this))
                .build();
        // Applies the ExoPlayer-backed player factory, with logging off, as the global config for
        // the video views the app creates later.
        VideoViewManager.setConfig(playerConfig);

        // 腾讯 Bugly 崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // The common SDK is configured before PushAgent.getInstance and register, which rely on
        // it.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent mPushAgent = PushAgent.getInstance(this);

        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            // The token saved here is what toLogin later reads. If registration fails, no token is
            // saved, and toLogin skips the server-side unregister.
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogCus.d("TPush","注册成功：deviceToken：-------->  " + deviceToken);
                //存到本地
                PreferencesUtils.putString(IYDApp.getContext(), "xg_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogCus.d("TPush","注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
        // Called after register so that this app start is reported to the push service.
        mPushAgent.onAppStart();

    }

    /**
     * Both callbacks are left empty, so the app does not act on whether the X5 core loaded. By the
     * existing comment, a load failure falls back to the system web core.
     */
    private void initX5Environment() {
        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(),  cb);
    }

    private void initCityPicker() {
        CityPickerView.getInstance().init(this);
    }

    //微信APP_ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Fills the static api field. Code that reads IYDApp.api before onCreate reaches this step
     * sees null.
     */
    private void initWeChat(){
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);

        // 将该app注册到微信
        api.registerApp(APP_ID);
    }

    public static IWXAPI api;

    private void initBaiduMap(){
        // 初始化百度地图SDK
        SDKInitializer.initialize(context);
    }

    /**
     * 退出方法
     */
    public static void toLogin(final Activity fragmentContext) {

        final long uid = LoginManager.getUserUid();
        final String xgToken = PreferencesUtils.getString(fragmentContext, "xg_token", StringUtils.empty());
        //清空第三方登录信息
        LoginManager.logoutThirdParty();
        XGPushManager.unregisterPush(fragmentContext, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogCus.d("TPush", "注销成功，设备token为：" + data);

                if(uid>0&&!TextUtils.isEmpty(xgToken)){
                    //注销信鸽
                    unregistePush(fragmentContext, uid, xgToken);
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogCus.d("TPush", "注销失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });

        mIsLogout = true;
        showLoginAcvity(fragmentContext);
    }

    /**
     * Does nothing for a null activity. FLAG_ACTIVITY_SINGLE_TOP reuses LoginOptsActivity if it is
     * already on top, so pressing logout twice does not stack two login screens.
     */
    public static void showLoginAcvity(Activity fragmentContext) {
        if (fragmentContext != null){
            final Intent intent = new Intent(fragmentContext, LoginOptsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragmentContext.startActivity(intent);
        }
    }

    /**
     * Sends user_u_key, device_token and app="3" as a multipart request tagged "tagUnregistePush".
     * Only a successful response clears "xg_token" from preferences. On an error or lost network
     * the token stays saved, and the next logout tries the unregister again.
     */
    public static void unregistePush(final Activity activity, final long uid, String xgToken) {
        Map<String, String> data = new HashMap<>();
        data.put("user_u_key", String.valueOf(uid));
        data.put("device_token", xgToken);
        data.put("app","3");
        String url = RestApi.URL.Message.Unregiste;
        LogCus.d(" 注册消息推送的Presenter_SettingFragment url>>>   " + url + data.toString());
        RESTClient.addQueue(new MultipartRequestJsonObj(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.d("网络访问error————————————————————");
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);

            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                LogCus.d("在服务器上反注册成功。。。");
                PreferencesUtils.clearSP(activity, "xg_token");
                return;
            }
        }, data),"tagUnregistePush", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorMsg) {
            }
        });
    }

    void initPlaceholder() {
    }

    /**
     * SCREEN_OFF and CLOSE_SYSTEM_DIALOGS, the latter sent when the Home key or the system dialogs
     * are used, both reach WatchDog, which forwards them inside the app.
     */
    void registerHomeKeyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(watchDog, filter);
    }

    /**
     * The image cache is set up right after RESTClient.init, as part of the same step in onCreate.
     */
    void initRest() {
        // setup REST client
        RESTClient.init(this);
        initImageCache();
    }

    /**
     * The log tag is the app name. Each entry shows four stack frames and no thread details.
     */
    void initLogger() {
        // setup Logger
        Logger.init(ResourceUtils.getString(R.string.app_name))             // default PRETTYLOGGER or use just init()
                .hideThreadInfo()               // default shown
                .setMethodCount(4);
    }
    private static Context appContext;

    /**
     * The cache is memory-only and capped at maxCacheSize bytes. Images are stored as PNG, so
     * compressQuality has no effect.
     */
    private void initImageCache() {
        //init Image Cache
        ImageCacheManager.getInstance().init(this,
                this.getPackageCodePath()
                , maxCacheSize
                , compressFormat
                , compressQuality
                , ImageCacheManager.CacheType.MEMORY);
    }

    /** 当前主页选中的Tab */
    private static Presenter_Main.TabWhich mainTabWhich = Presenter_Main.TabWhich.Index_RACE_LIST;

    /**
     * Writes a debug log entry on every read.
     */
    public static Presenter_Main.TabWhich getMainTabWhich() {
        LogCus.d("current mMainTabWhich>>>" + mainTabWhich);
        return IYDApp.mainTabWhich;
    }

    public static void setMainTabWhich(Presenter_Main.TabWhich mainTabWhich) {
        IYDApp.mainTabWhich = mainTabWhich;
    }

    /**
     * 主页 Tab 恢复为默认的 Index_RACE_LIST
     */
    public static void resetTab() {
        IYDApp.mainTabWhich = Presenter_Main.TabWhich.Index_RACE_LIST;
    }

    private WatchDog watchDog = new WatchDog();

    /**
     * An inner class, so it holds the Application instance. It drops any action other than the two
     * registered ones and turns each remaining one into a local BROADCAST_KEY broadcast, so
     * screens can listen for it without registering their own system receivers.
     */
    public class WatchDog extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                    && !action.equals(Intent.ACTION_SCREEN_OFF))
                return;
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(BROADCAST_KEY));
        }
    }

    /** 首页Home按键监听Intent*/
    public static final String BROADCAST_KEY = "system_home_key_clicked";

    public static String iYundongPhotoPath = "";//本地上传和相机上传 都需要定义一个路径保存照片

    public static String getDeviceId(Context context) {
        // The result is Build.SERIAL, the hardware serial number.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return Build.SERIAL;
    }
    public static int isLoginNum = 0;

}
