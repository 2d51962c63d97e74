/*
 * Four read-only Strings with getters only. Any of them stays null when never assigned, so a
 * caller building a share should check each one before use.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * What a share shows: title, text, link and picture, as the share endpoints return it.
 */
public class ShareInfo implements Serializable {

    private String url;
    private String img_url;
    private String title;
    private String content;

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
