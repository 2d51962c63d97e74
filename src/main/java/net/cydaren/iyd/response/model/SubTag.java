/*
 * Mostly read-only tag whose only setter is setIsNull, so isNull is the one value code can change.
 * It starts false, so a tag counts as a real choice until setIsNull(true) is called. start_time
 * and end_time are longs and tag_id is an int.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A sub tag for photo search: name, id and time range; an empty choice is marked with
 * setIsNull(true).
 */
public class SubTag implements Serializable {

    private String tag_name;
    private long start_time;
    private long end_time;
    private int tag_id;
    private boolean isNull;

    public String getTag_name() {
        return tag_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getTag_id() {
        return tag_id;
    }

    public boolean isNull() {
        return isNull;
    }

    /**
     * Marks this tag as the empty choice; returns this so it can be put into a map in one line.
     */
    public SubTag setIsNull(boolean isNull) {
        this.isNull = isNull;
        return this;
    }
}
