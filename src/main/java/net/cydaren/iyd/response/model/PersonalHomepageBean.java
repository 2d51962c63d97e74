/*
 * Parses the photographer home page reply, with Gson field mapping. result holds int codes for
 * system type, person type, change permission and status, along with the introduction and history
 * message. It also holds a grade map and two key/value row lists of one shared type. grade_info
 * and GrapherBean rows have setters, so the client can edit them before showing or sending.
 * Everything else keeps its parsed value.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reply of the photographer home page settings: system and person type, status, introduction,
 * the photographer and grade info rows.
 */
public class PersonalHomepageBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * A key to text map. Its iteration order depends on the map Gson builds, so it is not used
         * to order rows.
         */
        private Map<String,String> photo_grade_info;
        private String introduction;
        private int sys_type;
        private int person_type;
        /**
         * An int code, not a boolean; callers compare it with a value.
         */
        private int is_canChange;
        /**
         * Gson fills this field from the JSON key status. Renaming the Java field leaves the wire
         * key unchanged, but changing the annotation breaks the mapping.
         */
        @SerializedName("status")
        private int statusX;
        private String history_grapher_msg;
        /**
         * grapher and grade_info share GrapherBean, so rows can move between the lists without
         * conversion.
         */
        private List<GrapherBean> grapher;
        private List<GrapherBean> grade_info;

        public Map<String,String> getPhoto_grade_info() {
            return photo_grade_info;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getSys_type() {
            return sys_type;
        }

        public int getPerson_type() {
            return person_type;
        }

        public int getIs_canChange() {
            return is_canChange;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getHistory_grapher_msg() {
            return history_grapher_msg;
        }

        public List<GrapherBean> getGrapher() {
            return grapher;
        }

        public List<GrapherBean> getGrade_info() {
            return grade_info;
        }

        /**
         * Replaces the whole list reference; the list passed in is stored, not copied.
         */
        public void setGrade_info(List<GrapherBean> grade_info) {
            this.grade_info = grade_info;
        }

        /**
         * key and value have setters for editing, but id has none, so it keeps its parsed value.
         */
        public static class GrapherBean implements Serializable {

            private String key;
            private String value;
            private String id;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getId() {
                return id;
            }
        }
    }
}
