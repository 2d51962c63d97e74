/*
 * Holds one user's profile data as a serializable response object. The outer bean wraps a single
 * nested ResultBean, which is filled through its setters and read through its getters. ResultBean
 * carries counts, membership and storage details, and a list of SkillsBean entries, each a pair of
 * text and a link. The raw social_status integer is the only source for the follow relationship:
 * followState() converts it to a FollowState, and isFollowing and getReverseFollowState both build
 * on that call.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

import net.cydaren.iyd.enums.FollowState;

public class UserBasicInfoNewBean extends ResponseBean implements Serializable{
    /**
     * Null until setResult is called; getResult hands back the same instance it was given.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }



    /**
     * Being a static nested class, it holds no reference to an enclosing UserBasicInfoNewBean, so
     * it can be created and serialized on its own.
     */
    public static class ResultBean implements Serializable{
        private long download_num;
        private long upload_num;
        private long social_count;
        /**
         * Raw follow code, stored by setSocial_status without any range check and read only
         * through FollowState.state in followState().
         */
        private int social_status;
        private String signature;
        private String nickname;
        private String expiration_time; //会员过期时间
        private String membership_name; //会员等级名称
        private int membership_grade; //会员等级
        private int is_bind_tel;
        private int upload_photo;
        private long fans_count;
        private String user_img;
        private long down_photo;
        private String shareUrl;
        private String storage_space;//存储空间
        private String poster;
        private String user_name;
        private int utype;
        private int storage_persent;
        private String  weChat;
        /**
         * Null until setSkills is called; the list is kept by reference, not copied.
         */
        private List<SkillsBean> skills;
        private long nicknamechangecount;
        // 个人资料页(ProfileV290Fragment)的计数：照片、相册、参赛、参赛照片、与我相关
        private long photo_count;
        private long album_count;
        private long competition_count;
        private long competition_photo_count;
        private long haveme_count;

        /**
         * The initializer gives 0, the same as the int default, and the value stays until
         * setUser_freeca_status changes it.
         */
        private int user_freeca_status = 0;

        /**
         * Default prompt text kept until setUser_freeca_end_time replaces it, so the getter
         * returns this text, not null, unless null is set explicitly.
         */
        private String  user_freeca_end_time   = "开通会员享资格开启全新运动影像体验>>";

        public int getUser_freeca_status() {
            return user_freeca_status;
        }

        public void setUser_freeca_status(int user_freeca_status) {
            this.user_freeca_status = user_freeca_status;
        }

        public String getUser_freeca_end_time() {
            return user_freeca_end_time;
        }

        public void setUser_freeca_end_time(String user_freeca_end_time) {
            this.user_freeca_end_time = user_freeca_end_time;
        }

        public long getDownload_num() {
            return download_num;
        }

        public void setDownload_num(long download_num) {
            this.download_num = download_num;
        }

        public long getUpload_num() {
            return upload_num;
        }

        public void setUpload_num(long upload_num) {
            this.upload_num = upload_num;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getSocial_status() {
            return social_status;
        }
        public void setSocial_status(int value) {
            this.social_status=value;
        }
        /**
         * Builds a new FollowState from social_status on every call with nothing cached, so a
         * later setSocial_status is reflected at once.
         */
        public FollowState followState() { return FollowState.state(social_status); }

        public long getNicknamechangecount() {
            return nicknamechangecount;
        }

        public void setNicknamechangecount(long nicknamechangecount) {
            this.nicknamechangecount = nicknamechangecount;
        }
        /**
         * Inverts isFollowing into a number: a stateWithMe() of 1 gives 0L, and any other
         * stateWithMe() value gives 1L.
         */
        public long getReverseFollowState() {
            return isFollowing() ? 0L : 1L;
        }
        /**
         * True only when the FollowState built from social_status reports stateWithMe() equal to
         * 1.
         */
        public boolean isFollowing() {
            return followState().stateWithMe() == 1;
        }

        public long getPhoto_count() {
            return photo_count;
        }

        public long getAlbum_count() {
            return album_count;
        }

        public long getCompetition_count() {
            return competition_count;
        }

        public long getCompetition_photo_count() {
            return competition_photo_count;
        }

        public long getHaveme_count() {
            return haveme_count;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public long getSocial_count() {
            return social_count;
        }

        public void setSocial_count(long social_count) {
            this.social_count = social_count;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getUtype() {
            return utype;
        }

        public void setUtype(int utype) {
            this.utype = utype;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getMembership_name() {
            return membership_name;
        }

        public void setMembership_name(String membership_name) {
            this.membership_name = membership_name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getMembership_grade() {
            return membership_grade;
        }

        public void setMembership_grade(int membership_grade) {
            this.membership_grade = membership_grade;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public int getIs_bind_tel() {
            return is_bind_tel;
        }

        public void setIs_bind_tel(int is_bind_tel) {
            this.is_bind_tel = is_bind_tel;
        }

        public int getUpload_photo() {
            return upload_photo;
        }

        public void setUpload_photo(int upload_photo) {
            this.upload_photo = upload_photo;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public long getFans_count() {
            return fans_count;
        }

        public void setFans_count(long fans_count) {
            this.fans_count = fans_count;
        }

        public long getDown_photo() {
            return down_photo;
        }

        public void setDown_photo(long down_photo) {
            this.down_photo = down_photo;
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

        public String getWeChat() {
            return weChat;
        }

        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }

        /**
         * Returns the held list itself, so a caller that changes it also changes this bean.
         */
        public List<SkillsBean> getSkills() {
            return skills;
        }

        public void setSkills(List<SkillsBean> skills) {
            this.skills = skills;
        }


        /**
         * Plain pair of display text and url with no checks; both stay null until set.
         */
        public static class SkillsBean implements Serializable {
            private String content;
            private String url;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
