/*
 * Maps the system-change reply into read-only fields. result holds the current status as an int,
 * the change time as text, a long countdown, a reason and a nested referrer object. A missing key
 * leaves its field at 0 or null.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Reply of the photographer system-change page: current status, times, countdown (ms),
 * reason and the referrer.
 */
public class ChangeStatusBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String introduction;
        @SerializedName("status")
        private int statusX;
        /**
         * change_time is text, so it cannot be compared with change_countdown without parsing it
         * first.
         */
        private String change_time;
        /**
         * change_countdown is a long, so large millisecond values do not overflow the int range.
         */
        private long change_countdown;
        private String reason;
        private ReferrerBean referrer;

        public String getIntroduction() {
            return introduction;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getChange_time() {
            return change_time;
        }

        public long getChange_countdown() {
            return change_countdown;
        }

        public String getReason() {
            return reason;
        }

        public ReferrerBean getReferrer() {
            return referrer;
        }

        /**
         * The referrer is parsed as a nested object and is null when the reply has no referrer
         * key.
         */
        public static class ReferrerBean implements Serializable {

            private String name;
            private String title;
            private long uid;
            private String img_url;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public long getUid() {
                return uid;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
