/*
 * Holds four read-only values. create_time is a long, and url and link are separate Strings: the
 * first is the picture and the second is where the entry leads.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A sports news entry: picture, name, time and link.
 */
public class SportInfoModel implements Serializable {

    private String url;
    private String name;
    private long create_time;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getLink() {
        return link;
    }
}
