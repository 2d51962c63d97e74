/*
 * A read-only row of a location list. It holds the location name, the gpsLatitude string used as
 * its key, and the number of photos there.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * One shooting location of an album: its name, latitude key and photo count.
 */
public class GpsListBean implements Serializable {

    private String gpsLatitude;
    /**
     * A long, so a reply without this key reads as 0 rather than null.
     */
    private long pic_count;
    private String location;

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public long getPic_count() {
        return pic_count;
    }

    public String getLocation() {
        return location;
    }
}
