/*
 * Read-only location entry with getters only. gps_latitude is a String, so any numeric use must
 * parse it first, and id is a long.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A shooting location of a race album: picture, name, id, latitude key and detail.
 */
public class RaceLocationBean implements Serializable {

    private String img;
    private String location;
    private long id;
    private String gps_latitude;
    private String detail;

    public String getImg() {
        return img;
    }

    public String getLocation() {
        return location;
    }

    public long getId() {
        return id;
    }

    public String getGps_latitude() {
        return gps_latitude;
    }

    public String getDetail() {
        return detail;
    }
}
