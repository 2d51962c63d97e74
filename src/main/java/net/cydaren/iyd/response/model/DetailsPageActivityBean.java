/*
 * Maps an earnings detail reply into read-only fields. result holds a list of key/value info rows,
 * a long amount, text fields, a URL and an int activity id. Only the info rows can be changed
 * after parsing.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of an earnings detail: amount in fen, title, photo and the info key/value rows.
 */
public class DetailsPageActivityBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Rows keep the order of the JSON array. The list is null when info is absent.
         */
        private List<InfoBean> info;
        private long amount;
        private String title;
        private String img_state_msg;
        private String img_original_dt;
        private String url;
        /**
         * activity_id is an int, not a long, so an id beyond the int range fails to parse.
         */
        private int activity_id;

        public List<InfoBean> getInfo() {
            return info;
        }

        public long getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_state_msg() {
            return img_state_msg;
        }

        public String getImg_original_dt() {
            return img_original_dt;
        }

        public String getUrl() {
            return url;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public static class InfoBean implements Serializable {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            /**
             * setValue replaces a row's text in place on this object only. The key stays as
             * parsed.
             */
            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
