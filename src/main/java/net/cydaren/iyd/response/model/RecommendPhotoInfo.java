/*
 * Holds one activity's id, title, field, gps text, four boxed time values and a list of local ids,
 * with a getter and setter for each. equals and hashCode both cover all nine fields, so two
 * instances with matching values compare equal and hash alike and can serve as keys in hash-based
 * collections. The boxed Long fields, the Strings and the list may all be null, and both methods
 * treat a null field as matching only another null.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendPhotoInfo implements Serializable {

    private long activity_id;
    private String title;               // 活动标题
    private String field;               // 运动类型
    private String gps_info;
    /**
     * Boxed Long rather than long, so null can mark a time that was never set; equals and hashCode
     * both handle that null.
     */
    private Long start_time;       // 标签开始拍摄时间
    private Long end_time;         // 标签结束拍摄时间
    private Long album_start_time; // 相册创建时间
    private Long album_end_time;   // 相册 end 时间
    /**
     * equals and hashCode compare this list by its contents, so changing it after the instance is
     * placed in a HashSet or used as a HashMap key changes its hash and can make it impossible to
     * find.
     */
    private ArrayList<String> localIdList;  // 相册的 localID List

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getGps_info() {
        return gps_info;
    }

    public void setGps_info(String gps_info) {
        this.gps_info = gps_info;
    }

    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Long getAlbum_start_time() {
        return album_start_time;
    }

    public void setAlbum_start_time(Long album_start_time) {
        this.album_start_time = album_start_time;
    }

    public Long getAlbum_end_time() {
        return album_end_time;
    }

    public void setAlbum_end_time(Long album_end_time) {
        this.album_end_time = album_end_time;
    }

    public ArrayList<String> getLocalIdList() {
        return localIdList;
    }

    public void setLocalIdList(ArrayList<String> localIdList) {
        this.localIdList = localIdList;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * RecommendPhotoInfo, even when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecommendPhotoInfo that = (RecommendPhotoInfo) o;

        // Compares the primitive id first, a cheap check that returns early when the activities
        // differ.
        if (activity_id != that.activity_id) return false;
        // Each ternary treats two nulls as equal and null against non-null as unequal, and it only
        // calls equals on a non-null left side.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (field != null ? !field.equals(that.field) : that.field != null) return false;
        if (gps_info != null ? !gps_info.equals(that.gps_info) : that.gps_info != null)
            return false;
        if (start_time != null ? !start_time.equals(that.start_time) : that.start_time != null)
            return false;
        if (end_time != null ? !end_time.equals(that.end_time) : that.end_time != null)
            return false;
        if (album_start_time != null ? !album_start_time.equals(that.album_start_time) : that.album_start_time != null)
            return false;
        if (album_end_time != null ? !album_end_time.equals(that.album_end_time) : that.album_end_time != null)
            return false;
        // ArrayList.equals compares size and then elements in order, so the same ids in a
        // different order make the objects unequal.
        return localIdList != null ? localIdList.equals(that.localIdList) : that.localIdList == null;

    }

    /**
     * Mixes the same nine fields that equals checks, so equal objects always get equal hashes, as
     * hash-based collections require.
     */
    @Override
    public int hashCode() {
        // accumulated as long and truncated to int at the end
        long result = activity_id;
        // Example: with activity_id 5 and every other field null, each of the eight steps
        // multiplies by 31 and adds 0, giving 5 × 31^8 = 4,264,455,187,205 before the final cast.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (field != null ? field.hashCode() : 0);
        result = 31 * result + (gps_info != null ? gps_info.hashCode() : 0);
        result = 31 * result + (start_time != null ? start_time.hashCode() : 0);
        result = 31 * result + (end_time != null ? end_time.hashCode() : 0);
        result = 31 * result + (album_start_time != null ? album_start_time.hashCode() : 0);
        result = 31 * result + (album_end_time != null ? album_end_time.hashCode() : 0);
        result = 31 * result + (localIdList != null ? localIdList.hashCode() : 0);
        // The cast keeps only the low 32 bits, so in the example above the result is -447,337,723,
        // and a positive activity_id can still give a negative hash.
        return (int) result;
    }
}
