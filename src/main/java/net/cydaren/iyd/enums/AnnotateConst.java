package net.cydaren.iyd.enums;

/**
 * 常量标注类
 */

public class AnnotateConst {

    /**
     * 内容模块常量
     */
    //创建相册
    public static final int CREATE_ALBUM = 0;
    //赛事详情
    public static final int GROUP_ALBUM_DETAIL = 1;
    //相册详情-编辑模式 智能推荐
    public static final int INTELL_RECOMMEND = 2;
    //相册详情-编辑模式 赛事推荐
    public static final int RACE_ALBUM_DETAIL = 3;
    //相首页 底部tab
    public static final int MAIN_BOTTOM_TAB = 4;
    //发布直播
    public static final int LIVE_SHOW = 5;
    //发布动态
    public static final int CREAT_MOMENT = 6;
    //上传摄影师定制
    public static final int PHOTO_GRAPHER_UPLOAD_PRODUCT = 7;


    /**
     * These page values (1, 2, 3) overlap numerically with the other constant sets here; they are
     * plain ints, so nothing keeps the sets apart.
     */
    public static final int FROM_RACE_PAGE = 1;//赛事分组
    public static final int FROM_MAP_PAGE = 2;//赛地
    /**
     * Equals FROM_MAP_PAGE + 1, so 3; changing the map value moves this one too.
     */
    public static final int FROM_SLIDE_PAGE = FROM_MAP_PAGE + 1;//赛道


    /**
     * 相册详情页 工具栏  状态 常量
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_CHOOSE = 1;
    public static final int STATE_MULTI_CHOOSE = 2;

    /**
     * 推荐页面列表的进入方式：最新 or 回到顶部
     */
    public static final int FETCH_INIT = 0;
    public static final int FETCH_RELOAD = 1;
    public static final int FETCH_LOAD_MORE = 2;
}
