/*
 * Static helper for login state. Its methods forward to AnonymityUserManager or UserManager, and
 * most of them pass the IYDApp context, so callers need no Context of their own. Two kinds of
 * login can exist at once, a third-party account and an anonymous one. getUserUid and isOneself
 * choose between them in a fixed order. The nested Params interface holds string keys and code
 * values, and TypeLogin ties each login way to one of those codes.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AnonymityUser;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;

public class LoginManager {
    /**
     * getUserUid returns this value when no login is active. Because it is negative, it always
     * fails the uid <= 0 test in isOneself.
     */
    public static final long DefaultUid = -1;
    /**
     * This is read from string resources once, when the class is first initialised. Being static
     * final, it does not follow later resource changes.
     */
    public static final String DefaultName = ResourceUtils.getString(R.string
            .default_name_anonym);

    /**
     * 是否是当前用户
     */
    public static boolean isOneself(long uid) {
        // Zero and negative uids never match, and that includes DefaultUid.
        if (uid <= 0) {
            return false;
        }
        // An active anonymous login answers false before any uid is compared. So if both logins
        // were active, no uid would count as the current user.
        if (isAnonymityLogined()) {
            return false;
        }
        // Only the third-party account's uid is compared here. The anonymous uid is never
        // consulted.
        return uid == getUserThirdPartyUid();
    }

    //匿名用户的存储
    public static void saveAnonymityUserInfo(AnonymityUser anonymityUser) {
        // Saving uses the application context, so this method can be called from anywhere without
        // an Activity.
        AnonymityUserManager.saveUserInfo(anonymityUser, IYDApp.getContext());
    }

    public static boolean isAnonymityLogined() {
        return AnonymityUserManager.isAnonymityLogin(IYDApp.getContext());
    }

    public static long getAnonymityUID() {
        return AnonymityUserManager.getAnonymityUserUID(IYDApp.getContext());
    }

    public static void logoutAnony() {
        AnonymityUserManager.logout();
    }

    //------------三方用户
    public static void logoutThirdParty() {
        UserManager.logout();
    }

    public static long getUserThirdPartyUid() {
        return UserManager.getUserLoginedUID(IYDApp.getContext());
    }

    public static User getUser() {
        return UserManager.getUserInfo(IYDApp.getContext());
    }

    public static String getUserName() {
        return UserManager.getUserName(IYDApp.getContext());
    }

    /**
     * 三方用户的头像 url；没有头像(或未登录)时为 null
     */
    public static String getUserProfilePhoto() {
        User user = getUser();
        // Returns null when getUser gives null. Otherwise it returns whatever user_img holds,
        // which may itself be null.
        return user == null ? null : user.getUser_img();
    }


    /**
     * 三方登录是否已登录
     */
    public static boolean isThirdPartyUserLogined() {
        return UserManager.isUserLogined(IYDApp.getContext());
    }


    /**
     * 用户是否已登录
     */
    public static boolean isUserLogined() {
        // This is true when either kind of login is active. Use isThirdPartyUserLogined to tell
        // them apart.
        return isThirdPartyUserLogined() || isAnonymityLogined();
    }

    public static long getUserUid() {
        // A third-party login wins over an anonymous one. For example, with third-party uid 1001
        // and anonymous uid 55 both set, 1001 is returned.
        if (isThirdPartyUserLogined()) {
            return getUserThirdPartyUid();
        } else if (isAnonymityLogined()) {
            return getAnonymityUID();
        } else {
            // With neither login active, the method logs the fact and returns -1 (DefaultUid).
            LogCus.d("未登录");
            return DefaultUid;
        }
    }

    /**
     * H5 直播页面 url 里的 uid：同 getUserUid，未登录时为 DefaultUid
     */
    public static long getUserUidForH5Live() {
        // This only delegates, so its result always equals getUserUid, including DefaultUid when
        // logged out.
        return getUserUid();
    }

    /**
     * Fields declared in an interface are implicitly public static final. Several code values
     * repeat: TypeSina and DeviceTypeAndroid are both "2", and TypeWechat, TypeCheckUpdateDebugFir
     * and appValue are all "3". A code therefore means something only together with the key it is
     * paired with.
     */
    public interface Params {
        String DeviceTypeAndroid = "2";
        String SysTypeAndroid = "0";
        String TypeSina = "2";
        String TypeWechat = "3";
        String TypePhoneNum_registe = "4";
        String TypePhoneNum_login = "5";
        String TypeCheckUpdateDebugFir = "3";

        /**
         * These two favourite types are int codes, while the other codes in this interface are
         * strings.
         */
        int Favourite_TYPE_Topic_Detail = 2;
        int Favourite_TYPE_User = 3;

        String READ = "1";
        String add = "add";
        String remove = "remove";

        String device_type = "device_type";
        String sys_type = "sys_type";
        String code = "code";
        String social_type = "social_type";
        String uid = "uid";
        String sina_access_token = "sina_access_token";
        String wx_access_token = "wx_access_token";
        String openid = "openid";
        String user_u_key = "user_u_key";
        String device_token = "device_token";
        String register_type = "register_type";
        String sina_uid = "sina_uid";
        String refresh_token = "refresh_token";
        String status = "status";
        String video_id = "video_id";
        String message_type = "message_type";
        String topic_info_id = "topic_info_id";
        String id = "id";
        String authority = "authority";
        String reason = "reason";
        String version = "version";
        String privilege_type = "privilege_type";
        String wx_openid = "wx_openid";
        String sort_type = "sort_type";
        String type = "type";
        String url = "url";
        String visit_uid = "visit_uid";
        /**
         * These separators allow query text to be built by concatenation. For example, join + uid
         * + equal + "7" gives "?uid=7".
         */
        String and = "&";
        String equal = "=";
        String uuid = "uuid";
        String join = "?";
        String outtracenos = "outtracenos";
        String favourite_type = "favourite_type";
        String object_id = "object_id";
        String operator_uid = "operator_uid";
        String topic_id = "topic_id";
        String display_type = "display_type";
        String pl_id = "pl_id";
        String locations = "locations";
        String classify_id = "classify_id";
        String index = "index";
        String is_need_nickname = "is_need_nickname";
        String name = "name";
        String id_card = "id_card";
        String bank_account = "bank_account";
        String identity_image_url = "identity_image_url";
        String identity_code = "identity_code";
        String title = "title";
        String subtitle = "subtitle";
        String images = "images";
        String is_origin = "is_origin";
        String start_time = "start_time";
        String photo_grapher = "photo_grapher";
        String photos = "photos";
        String tag = "tag";
        String freeca_id = "freeca_id";
        String is_need_iydwatermark = "is_need_iydwatermark";
        String size = "size";
        String join_type = "join_type";
        String key_word = "key_word";
        String old_contact_information = "old_contact_information";
        String contact_information = "contact_information";
        String is_private = "is_private";
        String sign = "sign";
        String standard_price = "standard_price";
        String low_price = "low_price";
        String start_pic_url = "start_pic_url";
        String activity_detail = "activity_detail";
        String section_id = "section_id";
        String content = "content";
        String muid = "muid";
        String puid = "puid";
        String face_id = "face_id";
        String nickname = "nickname";
        String user_img = "user_img";
        String location = "location";
        String pay_type = "pay_type";
        String out_trade_no = "out_trade_no";
        String app = "app";
        String reward_type = "reward_type";
        String operate = "operate";
        String tel = "tel";
        String pay_way = "pay_way";
        String tag_name = "tag_name";
        String meta_info = "meta_info";
        String file_list = "file_list";
        String course_id = "course_id";
        String attach = "attach";
        String signature = "signature";
        String last_image_id = "last_image_id";
        String topic_info_ids = "topic_info_ids";
        String api = "api";
        String stamp = "stamp";
        String activity_id = "activity_id";
        String is_default_start_pic = "is_default_start_pic";
        String patchca = "patchca";
        String pic = "pic";
        String watermark = "watermark";
        String is_required_course = "is_required_course";
        String face_url = "face_url";
        String pic_type = "pic_type";
        String field = "field";
        String settlement_type = "settlement_type";
        String model = "model";
        String channel = "channel";
        String batch_no = "batch_no";
        String game_number = "game_number";
        String md5 = "md5";
        /**
         * The field name differs from the pattern around it: its value is a code, not a key
         * spelled like the field.
         */
        String appValue = "3";
        String total_fee = "total_fee";
        String goods = "goods";
        String source = "source";
        String way = "way";
        String template_ids = "template_ids";
        String sms_verification_code = "sms_verification_code";
        String sms_verification_code_type = "sms_verification_code_type";


        String albumSize = "albumSize";
        String albums = "albums";
        String photoList = "photoList";
        String photoNum = "photoNum";
        String level_filter = "level_filter";
        String is_start_page = "is_start_page";
        String address = "address";
        String province = "province";
        String city = "city";
        String gps_latitude = "gps_latitude";
        String gps_id = "gps_id";
        String grade = "grade";
        String timestamp = "timestamp";
        String system_channel = "system_channel";
        String contact = "contact";
        /**
         * The field name runNumber differs from its value "run_number". Code refers to the field
         * name, while the value is the text produced.
         */
        String runNumber = "run_number";
        String max_topic_id = "max_topic_id";
        String poster = "poster";
        String uposter = "uposter";
        String uploadCountStatus = "uploadCountStatus";
        String activityCountStatus = "activityCountStatus";
        String downCountStatus = "downCountStatus";
        String rewardAmountStatus = "rewardAmountStatus";
        String rewordPeopleStatus = "rewordPeopleStatus";
        String isRead = "isRead";

        String atUid = "atUid";
        String semblance = "semblance";
        String prive_interval = "prive_interval";
        String skill_list = "skill_list";
        String order_id = "order_id";
        String order_type = "order_type";
        String body = "body";
        String print_no = "print_no";
        String money = "money";
        String trade_type = "trade_type";
        String pay_channel = "pay_channel";
        String activity_name = "activity_name";
        String course_name = "course_name";
        String system = "system";
        String date = "date";
        String record_id = "record_id";
        String receiver_id = "receiver_id";
        String referrer_uid = "referrer_uid";
        String pic_size = "pic_size";
        String show_all = "show_all";
        String city_id = "city_id";
        String albumIndex = "albumIndex";
        String province_id = "province_id";

        String account_id = "account_id";
        String end_time = "end_time";
        String favourite_id = "favourite_id";
        String function = "function";
        String is_faceSearch = "is_faceSearch";
        String like = "like";
        String map_type = "map_type";
        String membership_id = "membership_id";
        String param = "param";
        String position = "position";
        String quality = "quality";
        String redirect_uri = "redirect_uri";
        String report_info_id = "report_info_id";
        String share_type = "share_type";
        String user_name = "user_name";
        String weChat = "weChat";

    }

    /**
     * Each constant wraps one Params code. The string is passed to the constructor and is fixed
     * for the life of the constant.
     */
    public enum TypeLogin {
        SINA(Params.TypeSina), WECHAT(Params.TypeWechat), PHONENUM_REGISTER(Params
                .TypePhoneNum_registe), PHONENUM_LOGIN
                (Params.TypePhoneNum_login);

        /**
         * This field is package-private and is set only by the constructor.
         */
        String type;

        TypeLogin(String type) {
            this.type = type;
        }

        /**
         * Returns the wrapped code. For example, WECHAT.type() gives "3" and PHONENUM_LOGIN.type()
         * gives "5".
         */
        public String type() {
            return type;
        }

    }
}
