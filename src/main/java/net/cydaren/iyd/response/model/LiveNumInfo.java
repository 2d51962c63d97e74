/*
 * Holds one record under two parallel sets of fields. The snake_case fields (pl_id, activity_id,
 * uid, status, game_number) are filled by the Builder and compared by equals and hashCode. The
 * camelCase and picture fields are touched only by their own setters. As share content it reports
 * activity_id as its content id, uid as its owner and no share type.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.IShareContent;

public class LiveNumInfo implements Serializable, IShareContent {
    /**
     * pl_id and plId are separate fields with separate accessors, so setting one leaves the other
     * unchanged; only pl_id is read by equals, hashCode and the Builder.
     */
    private long pl_id, plId;    //赛事行为id
    private long activity_id;
    private long uid;
    private long status;
    /**
     * game_number and gameNumber are also independent: the String constructor and the Builder fill
     * only game_number, so getGameNumber() stays null unless setGameNumber is called.
     */
    private String game_number;
    private String gameNumber;    //编号
    private String faceId;    //id

    /**
     * These picture fields and faceId are left out of equals and hashCode, so two objects that
     * differ only here compare equal.
     */
    private int new_pic_count;    //新增图片数量
    private int have_new_pic;    //0没得 1有
    private String face_url;

    public long getPlId() {
        return plId;
    }

    public void setPlId(long plId) {
        this.plId = plId;
    }

    public String getGameNumber() {
        return gameNumber;
    }

    public void setGameNumber(String gameNumber) {
        this.gameNumber = gameNumber;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public int getNew_pic_count() {
        return new_pic_count;
    }

    public void setNew_pic_count(int new_pic_count) {
        this.new_pic_count = new_pic_count;
    }

    public int getHave_new_pic() {
        return have_new_pic;
    }

    public void setHave_new_pic(int have_new_pic) {
        this.have_new_pic = have_new_pic;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public LiveNumInfo() {
    }

    public LiveNumInfo(String game_number) {
        this.game_number = game_number;
    }

    /**
     * Copies the five Builder values through the setters; fields the Builder has no slot for stay
     * 0 or null.
     */
    private LiveNumInfo(Builder builder) {
        setPl_id(builder.pl_id);
        setActivity_id(builder.activity_id);
        setUid(builder.uid);
        setStatus(builder.status);
        setGame_number(builder.game_number);
    }


    public void setPl_id(long pl_id) {
        this.pl_id = pl_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setGame_number(String game_number) {
        this.game_number = game_number;
    }


    public long getPl_id() {
        return pl_id;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public long getUid() {
        return uid;
    }

    public long getStatus() {
        return status;
    }

    public String getGame_number() {
        return game_number;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() instead of using instanceof means a subclass instance never equals
        // a plain LiveNumInfo.
        if (o == null || getClass() != o.getClass()) return false;

        LiveNumInfo that = (LiveNumInfo) o;

        if (pl_id != that.pl_id) return false;
        if (activity_id != that.activity_id) return false;
        if (uid != that.uid) return false;
        if (status != that.status) return false;
        // Null-safe: two objects whose game_number is null are equal on this field.
        return game_number != null ? game_number.equals(that.game_number) : that.game_number == null;

    }

    @Override
    public int hashCode() {
        // Folds each 64-bit long into 32 bits by XORing its high and low halves; for example
        // 0x0000000100000001 becomes 0x0000000100000000, whose int cast is 0.
        int result = (int) (pl_id ^ (pl_id >>> 32));
        result = 31 * result + (int) (activity_id ^ (activity_id >>> 32));
        result = 31 * result + (int) (uid ^ (uid >>> 32));
        result = 31 * result + (int) (status ^ (status >>> 32));
        // Uses the same five fields as equals, so equal objects get equal hash codes; a null
        // game_number adds 0.
        result = 31 * result + (game_number != null ? game_number.hashCode() : 0);
        return result;
    }


    /**
     * Each setter returns the same Builder for chaining, and any value left unset stays 0 or null
     * in the built object.
     */
    public static final class Builder {
        private long pl_id;
        private long activity_id;
        private long uid;
        private long status;
        private String game_number;

        public Builder() {
        }

        public Builder pl_id(long val) {
            pl_id = val;
            return this;
        }

        public Builder activity_id(long val) {
            activity_id = val;
            return this;
        }

        public Builder uid(long val) {
            uid = val;
            return this;
        }

        public Builder status(long val) {
            status = val;
            return this;
        }

        public Builder game_number(String val) {
            game_number = val;
            return this;
        }

        /**
         * Every call builds a new object from the current values, so one Builder can produce
         * several.
         */
        public LiveNumInfo build() {
            return new LiveNumInfo(this);
        }
    }

    @Override
    public long getContentId() {
        // The share content id is activity_id, not pl_id.
        return activity_id;
    }

    @Override
    public AShareContent.ContentType shareType() {
        // No content type is given; callers receive null.
        return null;
    }

    @Override
    public long getContentUid() {
        return uid;
    }
}
