/*
 * Holds a parsed reply as plain objects: result wraps a list of album entries, and each entry
 * keeps the JSON key names as its field names. There are only getters, so fields are filled during
 * deserialization and only read afterwards. A key missing from the reply leaves its field at the
 * Java default: 0 for numbers, null for strings and the list.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the home page album preview list: result.activitys, the albums shown on the home
 * page with cover, counts and the flags the album page needs.
 */
public class AcForeshowListBean extends ResponseBean {

    /**
     * This is null when the reply has no result object, so check it before calling getActivitys.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * The JSON key activitys maps to this field by name. It is null, not empty, when the key
         * is absent.
         */
        private List<ActivitysBean> activitys;

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        public static class ActivitysBean implements Serializable {

            private int creater_type;
            private String portal_pic;
            private int activity_photo_count;
            /**
             * have_new_pic and the is_ fields are ints, not booleans, so callers compare them with
             * numbers. A missing key reads as 0.
             */
            private int have_new_pic;
            private String title;
            private String poster;
            /**
             * A long keeps ids beyond the int range whole.
             */
            private long id;
            private int is_subscribe;
            private int is_faceSearch;
            private int is_canbuy;

            public int getCreater_type() {
                return creater_type;
            }

            public String getPortal_pic() {
                return portal_pic;
            }

            public int getActivity_photo_count() {
                return activity_photo_count;
            }

            public int getHave_new_pic() {
                return have_new_pic;
            }

            public String getTitle() {
                return title;
            }

            public String getPoster() {
                return poster;
            }

            public long getId() {
                return id;
            }

            public int getIs_subscribe() {
                return is_subscribe;
            }

            public int getIs_faceSearch() {
                return is_faceSearch;
            }

            public int getIs_canbuy() {
                return is_canbuy;
            }
        }
    }
}
