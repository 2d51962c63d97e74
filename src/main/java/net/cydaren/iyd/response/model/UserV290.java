/*
 * Holds one user's profile: account and display fields, photo, album and competition counts,
 * storage figures, a nested MInfoBean and a social_status code. Most members are plain accessors.
 * The only logic is a chain of three methods: followState passes social_status to
 * FollowState.state, isFollowing checks that result's stateWithMe, and getReverseFollowState turns
 * the answer into 0 or 1.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

import net.cydaren.iyd.enums.FollowState;

public class UserV290 implements Serializable {

    private long uid;
    private long sys_type;
    private String upload_photo;
    private String down_photo;
    private String signature;
    private String user_img;
    private String nickname;
    private long membership_id;
    private String storage_space;
    /**
     * storage_persent is an int while storage_space is a String; they are set and read separately,
     * and nothing here derives one from the other.
     */
    private int  storage_persent;
    private long isBindTel;

    public long getMembership_id() {
        return membership_id;
    }

    public void setMembership_id(long membership_id) {
        this.membership_id = membership_id;
    }

    public String getStorage_space() {
        return storage_space;
    }

    public void setStorage_space(String storage_space) {
        this.storage_space = storage_space;
    }

    public int getStorage_persent() {
        return storage_persent;
    }

    public void setStorage_persent(int storage_persent) {
        this.storage_persent = storage_persent;
    }

    public long getIsBindTel() {
        return isBindTel;
    }

    public void setIsBindTel(long isBindTel) {
        this.isBindTel = isBindTel;
    }

    /**
     * Declared among the accessors rather than with the other fields; Java lets methods use a
     * field wherever it is declared in the class, so its position changes nothing.
     */
    private MInfoBean m_info;

    public MInfoBean getM_info() {
        return m_info;
    }

    public void setM_info(MInfoBean m_info) {
        this.m_info = m_info;
    }

    public long getSys_type() {
        return sys_type;
    }

    public void setSys_type(long sys_type) {
        this.sys_type = sys_type;
    }

    public String getUpload_photo() {
        return upload_photo;
    }

    public void setUpload_photo(String upload_photo) {
        this.upload_photo = upload_photo;
    }

    public String getDown_photo() {
        return down_photo;
    }

    public void setDown_photo(String down_photo) {
        this.down_photo = down_photo;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    // 关注我的粉丝数
    private long fans_count;

    public long getFans_count() {
        return fans_count;
    }

    public void setFans_count(long fans_count) {
        this.fans_count = fans_count;
    }


    private long utype;

    public long getUtype() {
        return utype;
    }

    public void setUtype(long utype) {
        this.utype = utype;
    }

    /**
     * 我的拍摄的赛事照片张数
     */
    private long competition_photo_count;

    public long getCompetition_photo_count() {
        return competition_photo_count;
    }

    public void setCompetition_photo_count(long competition_photo_count) {
        this.competition_photo_count = competition_photo_count;
    }

    /**
     * 我的赛事数量
     */
    private long competition_count;

    public long getCompetition_count() {
        return competition_count;
    }

    public void setCompetition_count(long competition_count) {
        this.competition_count = competition_count;
    }

    /**
     * 我的照片数量
     */
    private long photo_count;

    public long getPhoto_count() {
        return photo_count;
    }

    public void setPhoto_count(long photo_count) {
        this.photo_count = photo_count;
    }


    /**
     * 我的专辑数量
     */
    private long album_count;

    public long getAlbum_count() {
        return album_count;
    }

    /**
     * Builds the follow state again on every call from social_status and caches nothing, so a
     * later setSocial_status changes what this method and isFollowing return.
     */
    public FollowState followState() {
        return FollowState.state(social_status);
    }

    public void setAlbum_count(long album_count) {
        this.album_count = album_count;
    }

    /**
     * 账号
     */
    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * 关注我的数量
     */
    private long haveme_count;

    public long getHaveme_count() {
        return haveme_count;
    }

    public void setHaveme_count(long haveme_count) {
        this.haveme_count = haveme_count;
    }

    private long social_count;

    public long getSocial_count() {
        return social_count;
    }

    public void setSocial_count(long social_count) {
        this.social_count = social_count;
    }

    /**
     * Raw code handed to FollowState.state by followState; as a primitive it reads 0 until set.
     */
    private long social_status;

    public long getSocial_status() {
        return social_status;
    }

    public void setSocial_status(long social_status) {
        this.social_status = social_status;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Declared after its own getter and setter; field order in the class has no effect on them.
     */
    private String tel;

    private long  nicknamechangecount;

    public long getNicknamechangecount() {
        return nicknamechangecount;
    }

    public void setNicknamechangecount(long nicknamechangecount) {
        this.nicknamechangecount = nicknamechangecount;
    }

    /**
     * Turns isFollowing into a number. A user whose stateWithMe is 1 gives 0, and any other
     * stateWithMe value, such as 0 or 2, gives 1.
     */
    public long getReverseFollowState() {
        if (isFollowing()) {
            return 0;
        }
        return 1;
    }

    /**
     * True only when FollowState.state(social_status).stateWithMe() equals 1; every other value
     * counts as not following.
     */
    public boolean isFollowing() {
        return followState().stateWithMe() == 1;
    }

    /**
     * Nested profile details. Its uid is a String while the outer class keeps uid as a long, so
     * comparing the two needs a conversion.
     */
    public static class MInfoBean implements Serializable {

        private String uid;
        private long level;
        private String title;
        private long progress;
        private long sectionNum;
        private long partnerNum;
        private String name;
        /**
         * superior_level, like level and the other numeric fields here, is a primitive long and
         * defaults to 0; uid, title and name stay null unless set.
         */
        private long superior_level;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getLevel() {
            return level;
        }

        public void setLevel(long level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getProgress() {
            return progress;
        }

        public void setProgress(long progress) {
            this.progress = progress;
        }

        public long getSectionNum() {
            return sectionNum;
        }

        public void setSectionNum(long sectionNum) {
            this.sectionNum = sectionNum;
        }

        public long getPartnerNum() {
            return partnerNum;
        }

        public void setPartnerNum(long partnerNum) {
            this.partnerNum = partnerNum;
        }

        public long getSuperior_level() {
            return superior_level;
        }

        public void setSuperior_level(long superior_level) {
            this.superior_level = superior_level;
        }
    }
}
