/*
 * Describes a tag shown under a TwoStageModule, with a type that decides which text field serves
 * as its title. The type comes from the constructor, from setType, or from TwoStageModule's
 * declareAsType methods. getModuleTitle then returns name for the hot and marathon types, tag_name
 * for the location type, and throws for anything else. equals and hashCode cover ids, tag fields,
 * status, type, activity and timestamps, but not name, param or sub_class.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.internal.LinkedHashTreeMap;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WorkTag implements Serializable {

    /**
     * TypeTime has the same value, 2, as TwoStageModule.TypeMarathon, so a tag declared marathon
     * also answers true to isTypeTime.
     */
    public static final int TypeTime = 2;
    Map<String, String> mPostInfo = new LinkedHashTreeMap<>();
    private int id;
    private String key_word;
    private int status;
    private long create_time;
    private long update_time;
    private int activity_id;
    private List<SubTag> sub_class; //子类

    private long start_time;
    private long end_time;
    private int uid;
    private int tag_id;
    private int tag_type_id;
    private int tag_type;
    private String tag_name;
    private String name;
    /**
     * Holds one of the TwoStageModule type constants. It is 0 (TypeDefault) after the no-argument
     * constructor, and getModuleTitle rejects 0.
     */
    private int type;
    /**
     * 和Typexxx 不同
     * 此处为参数
     */
    private String param;

    public WorkTag() {
    }

    public WorkTag(final int type) {

        this.type = type;
    }

    public String getModuleTitle() {
        // Type 0, or any code other than 1, 2 or 3, reaches default and throws
        // IllegalArgumentException, so the type must be set before the title is asked for. For
        // example, new WorkTag(TwoStageModule.TypeLoc) with tag_name "A" returns "A".
        switch (type) {
            case TwoStageModule.TypeHot:
                return name;
            case TwoStageModule.TypeLoc:
                return tag_name;
            case TwoStageModule.TypeMarathon:
                return name;
            default:
                throw new IllegalArgumentException("必须设置type类型");

        }
    }

    public void setName(final String name) {

        this.name = name;
    }

    public String getName() {

        return name;
    }

    public void setParam(final String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }

    public boolean isTypeTime() {
        return type == TypeTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final WorkTag workTag = (WorkTag) o;

        if (id != workTag.id) return false;
        if (uid != workTag.uid) return false;
        if (tag_id != workTag.tag_id) return false;
        if (tag_type_id != workTag.tag_type_id) return false;
        if (tag_type != workTag.tag_type) return false;
        if (status != workTag.status) return false;
        if (type != workTag.type) return false;
        if (activity_id != workTag.activity_id) return false;
        if (create_time != workTag.create_time) return false;
        if (update_time != workTag.update_time) return false;
        if (start_time != workTag.start_time) return false;
        if (end_time != workTag.end_time) return false;
        // Null-safe String comparison: two null tag_names are equal, while null against non-null
        // is not.
        if (tag_name != null ? !tag_name.equals(workTag.tag_name) : workTag.tag_name != null)
            return false;
        return key_word != null ? key_word.equals(workTag.key_word) : workTag.key_word == null;

    }

    @Override
    public int hashCode() {
        // Uses a subset of the fields equals checks, skipping start_time and end_time. This still
        // gives equal tags equal hashes.
        int result = id;
        result = 5 * result + uid;
        result = 5 * result + tag_id;
        result = 5 * result + tag_type_id;
        result = 5 * result + tag_type;
        result = 5 * result + (tag_name != null ? tag_name.hashCode() : 0);
        result = 5 * result + (key_word != null ? key_word.hashCode() : 0);
        result = 5 * result + status;
        result = 5 * result + type;
        result = 5 * result + activity_id;
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves. For example,
        // 0x100000002 gives 1 ^ 2 = 3.
        result = 5 * result + (int) (create_time ^ (create_time >>> 32));
        result = 5 * result + (int) (update_time ^ (update_time >>> 32));

        // Math.abs makes the hash non-negative for every value except Integer.MIN_VALUE, which
        // Math.abs returns unchanged.
        return Math.abs(result);
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(final int activity_id) {
        this.activity_id = activity_id;
    }

    public List<SubTag> getSub_class() {
        return sub_class;
    }

    public void setSub_class(final List<SubTag> sub_class) {
        this.sub_class = sub_class;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(final long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(final long end_time) {
        this.end_time = end_time;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(final int uid) {
        this.uid = uid;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(final int tag_id) {
        this.tag_id = tag_id;
    }

    public int getTag_type_id() {
        return tag_type_id;
    }

    public void setTag_type_id(final int tag_type_id) {
        this.tag_type_id = tag_type_id;
    }

    public int getTag_type() {
        return tag_type;
    }

    public void setTag_type(final int tag_type) {
        this.tag_type = tag_type;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(final String tag_name) {
        this.tag_name = tag_name;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setKey_word(final String key_word) {
        this.key_word = key_word;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setCreate_time(final long create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(final long update_time) {
        this.update_time = update_time;
    }

    public int getId() {
        return id;
    }

    public String getKey_word() {
        return key_word;
    }

    public int getStatus() {
        return status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

}
