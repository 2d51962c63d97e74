/*
 * Read-only synopsis reply. result holds camera, lens, activities and signature as text, and data
 * holds name/value rows to list. A missing result or data list stays null.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a photographer's synopsis: camera, lens, activities, signature and data rows.
 */
public class PhotographerInfoBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String camera;
        private String lens;
        private String activities;
        private String signature;
        /**
         * Rows are shown in the order given; values are strings, so nothing is computed from them.
         */
        private List<DataBean> data;

        public String getCamera() {
            return camera;
        }

        public String getLens() {
            return lens;
        }

        public String getActivities() {
            return activities;
        }

        public String getSignature() {
            return signature;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
