/*
 * Maps a web link plus a type code to the screen it should open. Each constant stores the code it
 * matches, and whichType checks the URL's query keys before it looks at the code.
 */
package net.cydaren.iyd.enums;

import net.cydaren.iyd.utils.StringUtils;

/**
 * 识别url
 */
public enum WebHandleType {

    /**
     * 主页
     */
    MAIN_PAGE("main"),
    /**
     * 活动详情
     */
    RACE_DETAIL_PAGE("1"),

    /**
     * 个人中心
     */
    PROFILE_PAGE("2"),

    /**
     * 标签专辑
     */
    TAG_ALBUM_PAGE("3"),

    /**
     * 活动专辑
     */
    RACE_ALBUM_PAGE("4"),

    MULTI_DETAILS("5");

    String type;

    WebHandleType(String type) {
        this.type = type;
    }


    public static final String START_TIME = "start_time",
            END_TIME = "end_time",
            TAG_NAME = "tag_name",
            ACTIVITY_ID = "activity_id";

    /**
     * 识别链接，确定跳转到哪个界面
     */
    public static WebHandleType whichType(String url, String type) {

        // A missing URL or type falls back to MAIN_PAGE.
        if (StringUtils.isBlank(url) || StringUtils.isBlank(type)) {
            return MAIN_PAGE;
        }
        // URL keys override the type code: a URL holding tag_name gives TAG_ALBUM_PAGE even when
        // type is "1". These are substring tests, so a key anywhere in the URL counts.
        if (url.contains(START_TIME) || url.contains(END_TIME) || url.contains(TAG_NAME)) {
            return TAG_ALBUM_PAGE;
        }

        if (url.contains(ACTIVITY_ID)) {
            return RACE_ALBUM_PAGE;
        }

        // Otherwise the code is matched case-insensitively, so "2" gives PROFILE_PAGE and "MAIN"
        // gives MAIN_PAGE. Unknown codes end at MAIN_PAGE.
        for (WebHandleType webHandleType: values()) {
            if (webHandleType.type.equalsIgnoreCase(type)) {
                return webHandleType;
            }
        }
        return MAIN_PAGE;
    }



}
