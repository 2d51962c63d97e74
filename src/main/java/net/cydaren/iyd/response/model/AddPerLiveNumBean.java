/*
 * Response model for a reply whose result wraps a single personalLive record, with the shape shown
 * in the sample JSON above. The inner record binds the JSON key "status" to the field statusX
 * through @SerializedName. Every other field binds by its own name.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;


public class AddPerLiveNumBean extends ResponseBean implements Serializable {
    /**
     * result : {"personalLive":{"pl_id":82,"activity_id":339221,"uid":2,"status":2,"game_number":"1488174291150","pic_count":null,"face_url":null}}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * personalLive stays null when the reply lacks that key.
     */
    public static class ResultBean {
        /**
         * personalLive : {"pl_id":82,"activity_id":339221,"uid":2,"status":2,"game_number":"1488174291150","pic_count":null,"face_url":null}
         */

        private PersonalLiveBean personalLive;

        public PersonalLiveBean getPersonalLive() {
            return personalLive;
        }

        public void setPersonalLive(PersonalLiveBean personalLive) {
            this.personalLive = personalLive;
        }

        public static class PersonalLiveBean {
            /**
             * pl_id : 82
             * activity_id : 339221
             * uid : 2
             * status : 2
             * game_number : 1488174291150
             * pic_count : null
             * face_url : null
             */

            private long pl_id;
            /**
             * activity_id and uid are ints, so they hold values only up to Integer.MAX_VALUE,
             * while pl_id is a long.
             */
            private int activity_id;
            private int uid;
            /**
             * Renaming statusX keeps the binding to "status" as long as this annotation stays.
             * Without the annotation, Gson would look for a "statusX" key instead.
             */
            @SerializedName("status")
            private int statusX;
            /**
             * A String, matching the sample, where the value arrives quoted.
             */
            private String game_number;
            /**
             * Typed as Object because the sample shows null. Under Gson's default handling, a
             * number here would arrive as a Double.
             */
            private Object pic_count;
            /**
             * Null in the sample, so callers must handle a missing face URL.
             */
            private String face_url;

            public long getPl_id() {
                return pl_id;
            }

            public void setPl_id(long pl_id) {
                this.pl_id = pl_id;
            }

            public int getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            /**
             * Returns the value that came from the JSON key "status".
             */
            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public String getGame_number() {
                return game_number;
            }

            public void setGame_number(String game_number) {
                this.game_number = game_number;
            }

            public Object getPic_count() {
                return pic_count;
            }

            public void setPic_count(Object pic_count) {
                this.pic_count = pic_count;
            }

            public String getFace_url() {
                return face_url;
            }

            public void setFace_url(String face_url) {
                this.face_url = face_url;
            }
        }
    }
}
