/*
 * Extends ResponseBean with a single result object. Its nested ResultBean holds identifiers,
 * counts, int-coded flags, URLs and two lists of Photo. Every member is a plain field with a
 * getter and setter, so each reads 0 or null until something sets it. ResultBean is a static
 * nested class, so unlike the nested beans in DownLoadBean it can be created without an enclosing
 * instance.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class FaceAndGameNumSearchPhotoBean extends ResponseBean implements Serializable {



    /**
     * Null until setResult is called; every result field is reached through it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String game_number;
        private long face_id;
        /**
         * count and new_count are separate ints with no link between them here, and neither is
         * computed from the sizes of the lists.
         */
        private int count;
        private int is_open_pay;
        private int new_count;
        private String url;
        private String base_url;
        /**
         * bind_game_number, bind_face and video are ints, not booleans, so callers compare them
         * with numbers; each reads 0 when unset.
         */
        private int bind_game_number;
        private int bind_face;
        private String other_name;
        private int video;

        public long getFace_id() {
            return face_id;
        }

        public void setFace_id(long face_id) {
            this.face_id = face_id;
        }

        public int getIs_open_pay() {
            return is_open_pay;
        }

        public void setIs_open_pay(int is_open_pay) {
            this.is_open_pay = is_open_pay;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getNew_count() {
            return new_count;
        }

        public void setNew_count(int new_count) {
            this.new_count = new_count;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBase_url() {
            return base_url;
        }

        public void setBase_url(String base_url) {
            this.base_url = base_url;
        }

        public int getBind_game_number() {
            return bind_game_number;
        }

        public void setBind_game_number(int bind_game_number) {
            this.bind_game_number = bind_game_number;
        }

        public int getBind_face() {
            return bind_face;
        }

        public void setBind_face(int bind_face) {
            this.bind_face = bind_face;
        }

        public String getOther_name() {
            return other_name;
        }

        public void setOther_name(String other_name) {
            this.other_name = other_name;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        public String getGame_number() {
            return game_number;
        }

        public void setGame_number(String game_number) {
            this.game_number = game_number;
        }

        /**
         * The two Photo lists are independent fields; nothing here keeps them in step, and each is
         * null until set.
         */
        private List<Photo> newTopicInfoList;

        public List<Photo> getNewTopicInfoList() {
            return newTopicInfoList;
        }

        public void setNewTopicInfoList(List<Photo> newTopicInfoList) {
            this.newTopicInfoList = newTopicInfoList;
        }

        public List<Photo> getTopicInfoList() {
            return topicInfoList;
        }

        public void setTopicInfoList(List<Photo> topicInfoList) {
            this.topicInfoList = topicInfoList;
        }

        private List<Photo> topicInfoList;



    }
}
