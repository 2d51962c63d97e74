/*
 * Collects app-wide constants: request header names, switch values, cache folder and file names,
 * and configuration strings for third-party services grouped in the nested ThirdParty interface.
 * Most members are compile-time constants, which Java copies into the code that reads them.
 */
package net.cydaren.iyd.constants;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;

/**
 * PAGINATION is the only member computed when the class initializes, from an integer resource
 * through IYDApp.getContext(). Reading an inlined constant does not load the class, so the first
 * read of PAGINATION is what runs that lookup, and getContext() must return a context by then.
 */
public class AppConstants {

    public static final boolean IS_DEBUG = false;

    //分页数
    public static final int PAGINATION = IYDApp.getContext().getResources().getInteger(R.integer.pagination);

    //智能上传开关状态
    public static final int SMART_UPLOAD_OFF = 0;
    /**
     * Integer form of the smart upload switch: 0 means off and 1 means on, so the two values must
     * stay distinct.
     */
    public static final int SMART_UPLOAD_ON = 1;

    //APP_VERSION_CODE
    public static final String APP_VERSION_NAME = "appversion";
    public static final String APP_VERSION_CODE = "build";

    //Request
    public static final String ACCESS_TOKEN = "Access-Token";
    public static final String APP_TYPE = "App-Type";
    /**
     * Same spelling as the standard HTTP header name.
     */
    public static final String USER_AGENT = "User-Agent";
    // 标记充满内存空
    public static final String KEY_FULL_OF_MEMORY = "full_of_memory";

    //新建的活动文件夹名字
    public static final String IYD_FOLDER = "cydaren";

    // 安装包文件名
    public static final String IYD_apk_name = "iyd.apk";

    //缩略图宽高
    public static final String ThumnailSize = "500X500";

    //Tag_Native
    public static final String PKEY_CURRENT_UPLOAD_ACTIVITY_NAME = "pkey_current_upload_activity_name";
    public static final String PKEY_SUPPORT_LOCAL_UPDATE = "pkey_support_local_update";

    //token过期 code
    public static final int CODE_ACCESS_TOKEN_EXPIRE = -103;
    /**
     * Holds the same string as ThirdParty.SinaUidKey.
     */
    public static final String UID = "uid";


    //点击Fragment的key

    public interface KeyFrg {

        String KeyRaceList = "KeyRaceListFragment";
    }

    //第三方接入的配置
    public interface ThirdParty {
        //umeng
        public static final String UmengPushAppKey = "YOUR_UMENG_APP_KEY";
        public static final String UmengPushMessgeSecret = "YOUR_UMENG_MESSAGE_SECRET";
        public static final String UmengShareService = "com.umeng.share";
        public static final String UmengLoginService = "com.umeng.login";
        public static final String UmengKey = "YOUR_UMENG_APP_KEY";


        //wechat
        public static final String ShareWechatAppKey = "YOUR_WECHAT_APP_ID";
        public static final String ShareWechatAppSecret = "YOUR_WECHAT_APP_SECRET";


        //sina weibo
        public static final String ShareWeiboAppKey = "YOUR_WEIBO_APP_KEY";
        public static final String ShareWeiboAppSecret = "YOUR_WEIBO_APP_SECRET";
        //bugly
        public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
        public static final String BUGLY_APP_ID_TEST = "YOUR_BUGLY_APP_ID_TEST";

        //新浪微博sdk获得Uid
        public static final String SinaUidKey ="uid";
        public static final String SinaUidAccessTokenKey = "access_token";


        /** 广告联盟用 */
        public static final String fengfei_appid = "YOUR_FENGFEI_APP_ID";
        public static final String fengfei_placementid = "YOUR_FENGFEI_PLACEMENT_ID";
    }
}
