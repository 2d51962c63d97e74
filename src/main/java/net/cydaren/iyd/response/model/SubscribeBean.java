/*
 * Read-only entry for one subscribed number. game_number is a String, so leading zeros or letters
 * survive. pic_count, activity_id and pl_id are longs that stay 0 when never assigned.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A subscribed bib number of an album: poster, title, number, photo count and ids.
 */
public class SubscribeBean implements Serializable {

    private String poster_url;
    private String title;
    private String game_number;
    private long pic_count;
    private long activity_id;
    private long pl_id;

    public String getPoster_url() {
        return poster_url;
    }

    public String getTitle() {
        return title;
    }

    public String getGame_number() {
        return game_number;
    }

    public long getPic_count() {
        return pic_count;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public long getPl_id() {
        return pl_id;
    }
}
