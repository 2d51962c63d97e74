/*
 * Lists the key strings the app stores and reads values under, from login tokens and user details
 * to download state, search history, material lists and video settings. Keys match exactly and
 * case-sensitively, so two constants with equal strings name one entry in the same store.
 * KEY_FULL_OF_MEMORY here holds the same string as AppConstants.KEY_FULL_OF_MEMORY.
 * KEY_SMART_UPLOAD_SWITCH alone carries a dotted class-name prefix in its value.
 */
package net.cydaren.iyd.constants;

/**
 * All fields are compile-time String constants copied into callers, so changing a value stops
 * lookups from finding data already saved under the old string.
 */
public class SPApi {

	public final static String KEY_BASE_URL = "base_url";

	public final static String KEY_IS_FIRST_ENTER = "first_enter";

	public final static String KEY_HAS_NEW_MSG = "have_new_msg";

	/**
	 * Access and refresh tokens live under separate keys, so updating one leaves the other in
	 * place.
	 */
	public final static String KEY_ACCESS_TOKEN = "key_access_token";
	public final static String KEY_REFRESH_TOKEN = "key_refresh_token";
	public final static String KEY_CURRENT_VRESION = "key_current_version"; // 当前APP
                                                                            // 版本
	public final static String KEY_XG_TOKEN = "xg_token";

	public final static String KEY_USER_AGENT = "key_user_agent";

	public final static String KEY_ONE_DOWNLOAD_AGERRMENT = "download_one_agreement"; // 当前具体下载
	public final static String KEY_DIALOG_CENTER = "dialog_center";// 显示app更新的弹出框
	public final static String KEY_UPDATE_REMINDING = "update_reminding";// 用户是否需要提醒用户有版本更新

	public final static String KEY_FACE_RECOFNITION = "face_recognition";// 人脸识别
	public final static String KEY_FREECA_NAME = "freeca_name";
	/**
	 * Drop_Down上用到的key
	 */
	public final static String KEY_DROP_DOWN = "drop_down";

	/** 键值对记录下载的状态 */
	public final static String KEY_DOWNLOADING_INFOS = "downloading_infos";

	// 下载id
	public final static String KEY_APK_DOWNLOAD_ID = "download_id_of_apk";

	public static final String KEY_MATERIAL_USER_IMPORTED = "material_user_imported";

	public static final String KEY_FREEZING_LOGE = "freezing_loge";

	public static final String KEY_ACCOUNT_LOGE = "account_loge";

	public static final String KEY_RED_LOGE = "red_loge";

	public static final String KEY_BINDING_LOGE = "binding_loge";

	public static final String KEY_BINDING = "binding";

	public static final String KEY_BINDING_PH_ET = "binding_ph_et";

    /**
     * The value carries a _path suffix that the constant name lacks.
     */
    public static final String KEY_DEFAULT_MUSIC_INFO = "default_music_info_path";

    // 封面页地址
    public static final String KEY_COVER_PAGE_PATH = "cover_page_path";

    //分享引导
    public static final String KEY_SHARE_GUIDANCE = "share_Guidance";
    //选择图片的来源
    public static final String KEY_SELECT_PICE_SOURCES = "select_pictures_sources";
    //发布视频的信息
    public static final String KEY_PUBLISH_VIDEO_INFO = "publish_video_info";

    /**
     * The value is CamelCase, unlike most snake_case keys, and lookups must keep that spelling.
     */
    public static final String KEY_OVERPLUS = "OverplusStorageSpace";

    // 标记充满内存空
    public static final String KEY_FULL_OF_MEMORY = "full_of_memory";


    /**
     * Distinct from KEY_MATERIAL_USER_IMPORTED's "material_user_imported", so the two flags never
     * overwrite each other.
     */
    public static final String KEY_ORIGINAL_MATERIAL_HAD_IMPORTED = "material_had_imported";

    public static final String KEY_ALL_MATERIAL_EDIT_INFO = "all_material_edit_info";

    /**
     * Starts with a capital S, so "sys_type" would be a different key.
     */
    public static final String KEY_SYS_TYPE = "Sys_type";

    // 用户信息
    public static final String KEY_UTYPE = "utype";
    /**
     * Prefixed "key_" like the token keys, while most other values carry no prefix.
     */
    public static final String KEY_Activity_Id = "key_activity_id";

    public static final String KEY_AnonymityUserInfo = "anonymity_user_info";

    //智能上传开关
    public static final String KEY_SMART_UPLOAD_SWITCH = "SPApi.key_smart_upload_switch";

    // 主页搜索历史记录
    public static final String KEY_Home_Search_History = "home_search_history_list";
    // 主页搜索框里面的号码历史记录
    public static final String KEY_Home_Search_Number_History = "home_search_number_history_list";
    // 相册搜索历史记录
    public static final String KEY_Album_Search_History = "album_search_history_list";

    // UGC 原创列表
    public static final String KEY_MaterialList_Native = "native_material_list";
    // UGC 引用图片列表
    public static final String KEY_MaterialList_Photo = "photo_material_list";
    // UGC 引用故事列表
    public static final String KEY_MaterialList_Story = "story_material_list";

    // mediaId 列表
    public static final String KEY_Material_MediaId = "mediaId_material_list";

    //图片和故事上传的相册列表
    public static final String KEY_Upload_ALBUM_ID = "upload_album_id";

    public static final String KEY_Recomm_Upload_Picture_Info = "recomm_upload_picture_info_list";

    //用户服务端头像地址
    public static final String KEY_UserHeadImgURL = "user_head_image_url";
    //用户昵称
    public static final String KEY_UserNickName = "user_nick_name";
    //用户人脸图片登陆返回的文件名
    public static final String KEY_FaceImgFileName = "user_face_image_file_name";
    //用户头像上传返回的文件名
    public static final String KEY_UserHeadImgFileName = "user_head_image_file_name";

    //Camera Module_high_quality content
    public static final String KEY_Content_Edit_Story = "content_edit_story_map";
    public static final String KEY_Content_Puzzle_Story = "content_puzzle_story_list";

    /**
     * Both puzzle-story identifiers share the "puzzle_story_" prefix but keep story and music ids
     * in separate entries.
     */
    public static final String KEY_Story_Id = "puzzle_story_story_id";
    public static final String KEY_Music_Id = "puzzle_story_music_id";


    /**
     * "user_utype" differs from KEY_UTYPE's "utype", so the two constants name separate entries.
     */
    public static final String KEY_UserUtype = "user_utype";
    public static final String KEY_UserInfoLogined = "user_info_logined";


    public static final String KEY_Is_Get_Origin_First = "is_get_origin_first";


    //视频作品体验
    public static final String KEY_VIDEO_FILE_NAME = "video_file_name";
    /**
     * Separate from KEY_VIDEO_FILE_NAME, so a file name and a full path are stored independently.
     */
    public static final String KEY_VIDEO_PRODUCT_PATH = "video_product_path";
    //视频作品拍摄测试
    public static final String KEY_VIDEO_PREVIEW = "video_preview_infos";
    public static final String KEY_VIDEO_MUSIC_CHOICE = "video_module_music_choice";

    //是否显示直播提示
    public static final String KEY_Is_Show_Live_Prompt ="is_show_live_prompt";

    //官方TOPIC信息
    public static final String KEY_Topic_Info_Id = "key_topic_info_id";
}
