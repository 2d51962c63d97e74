/*
 * Holds one activity entry with its UGCInfo list. Identity for equals and hashCode is activity_id
 * alone, and activity_id 0 is the value isMyDefaultWork tests for.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class Work implements Serializable {

    /**
     * hasStory compares the raw int against HasStory (1). Any other value, including HasntStory
     * (0) or unexpected codes, reads as false.
     */
    private static final int HasStory = 1;
    private static final int HasntStory = 0;

    private int activity_id;
    private String activity_name;
    private int hasStory;
    private List<UGCInfo> topic_info_list;

    public boolean isMyDefaultWork() {
        return activity_id == 0;
    }

    public int getUGCSize() {

        // A null topic_info_list counts as zero entries, so callers need no null check for the
        // count.
        return topic_info_list == null ? 0 : topic_info_list.size();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Work that = (Work) o;

        // Two Works with the same activity_id are equal even if their names or lists differ. For
        // example, two entries with id 5 and different names collapse into one in a HashSet.
        return activity_id == that.activity_id;

    }

    @Override
    public int hashCode() {
        // Returns activity_id itself, which keeps hashCode consistent with equals since equals
        // uses only that field.
        return activity_id;

    }


    public boolean hasStory() {
        return hasStory == HasStory;
    }


    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(final int activity_id) {
        this.activity_id = activity_id;
    }

    public int getHasStory() {
        return hasStory;
    }

    public void setHasStory(final int hasStory) {
        this.hasStory = hasStory;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(final String activity_name) {
        this.activity_name = activity_name;
    }

    public List<UGCInfo> getTopic_info_list() {
        return topic_info_list;
    }

    public void setTopic_info_list(final List<UGCInfo> topic_info_list) {
        this.topic_info_list = topic_info_list;
    }
}
