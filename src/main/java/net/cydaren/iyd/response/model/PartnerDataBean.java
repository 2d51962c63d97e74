/*
 * Wraps a response whose result is a list of upload entries. Each entry holds a nick name and two
 * counts. Data flows one way: the outer bean owns the result and the result owns the list, with
 * plain accessors at each level and no logic.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class PartnerDataBean extends ResponseBean implements Serializable {

    /**
     * Null until set, so callers must check it before reaching the list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until set. An empty list means no entries, while null means none were stored;
         * callers iterating must handle both.
         */
        private List<UploadDataBean> upload_data;

        public List<UploadDataBean> getUpload_data() {
            return upload_data;
        }

        public void setUpload_data(List<UploadDataBean> upload_data) {
            this.upload_data = upload_data;
        }

        /**
         * Static nested, so entries can be created without an enclosing result instance.
         */
        public static class UploadDataBean {

            private String nick_name;
            private int upload_count;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            /**
             * Kept apart from upload_count; nothing here relates the two or checks that one is at
             * most the other.
             */
            private int upload_origin_count;//原片数量

            public int getUpload_origin_count() {
                return upload_origin_count;
            }

            public void setUpload_origin_count(int upload_origin_count) {
                this.upload_origin_count = upload_origin_count;
            }

            public int getUpload_count() {
                return upload_count;
            }

            public void setUpload_count(int upload_count) {
                this.upload_count = upload_count;
            }
        }
    }
}
