/*
 * Wraps a reply carrying sharing templates: one ResultBean with a topic id, an activity id and a
 * list of template entries, each pairing an image URL with a selected flag. Callers read
 * getResult(), then getSharingTemplatesUrls(), and check isSelected() on each entry.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class SharingTemplatesBean extends ResponseBean implements Serializable {


    /**
     * result : {"topic_info_id":245789,"activity_id":2774,"sharingTemplatesUrls":[{"sharingTemplatesUrl":"https://192.168.0.1/hfhgdfhf.png","isSelected":true},{"sharingTemplatesUrl":"https://192.168.0.1/hfhgdfhf.png","isSelected":false}]}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the parsed result object; each field stays at its default, 0 or null, until it is set.
     */
    public static class ResultBean {
        /**
         * topic_info_id : 245789
         * activity_id : 2774
         * sharingTemplatesUrls : [{"sharingTemplatesUrl":"https://192.168.0.1/hfhgdfhf.png","isSelected":true},{"sharingTemplatesUrl":"https://192.168.0.1/hfhgdfhf.png","isSelected":false}]
         */

        private long topic_info_id;
        private int activity_id;
        /**
         * Null when the reply omits the array; the list is stored and returned by reference, so
         * edits made through the getter change this bean.
         */
        private List<SharingTemplatesUrlsBean> sharingTemplatesUrls;

        public long getTopic_info_id() {
            return topic_info_id;
        }

        public void setTopic_info_id(long topic_info_id) {
            this.topic_info_id = topic_info_id;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public List<SharingTemplatesUrlsBean> getSharingTemplatesUrls() {
            return sharingTemplatesUrls;
        }

        public void setSharingTemplatesUrls(List<SharingTemplatesUrlsBean> sharingTemplatesUrls) {
            this.sharingTemplatesUrls = sharingTemplatesUrls;
        }

        public static class SharingTemplatesUrlsBean {
            /**
             * sharingTemplatesUrl : https://192.168.0.1/hfhgdfhf.png
             * isSelected : true
             */

            private String sharingTemplatesUrl;
            /**
             * The field keeps the name isSelected, while the accessors follow the JavaBeans
             * boolean pattern for a property called selected. A mapper that reads fields uses the
             * key isSelected; one that goes through accessors would see selected.
             */
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * Defaults to false, so an entry never given a value reads as not selected.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getSharingTemplatesUrl() {
                return sharingTemplatesUrl;
            }

            public void setSharingTemplatesUrl(String sharingTemplatesUrl) {
                this.sharingTemplatesUrl = sharingTemplatesUrl;
            }
        }
    }
}
