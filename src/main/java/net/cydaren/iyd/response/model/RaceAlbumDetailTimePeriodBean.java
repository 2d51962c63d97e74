/*
 * Holds a time-period tab whose three times are all Strings. The two-argument constructor sets
 * show_time and start_time only, leaving end_time null. The no-argument constructor leaves all
 * three null.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A time period tab of an album location: the text shown and its start and end time.
 */
public class RaceAlbumDetailTimePeriodBean implements Serializable {

    private String show_time;
    private String start_time;
    private String end_time;

    public RaceAlbumDetailTimePeriodBean() {
    }

    public RaceAlbumDetailTimePeriodBean(String show_time, String start_time) {
        this.show_time = show_time;
        this.start_time = start_time;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
