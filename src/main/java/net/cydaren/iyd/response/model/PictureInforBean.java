/*
 * Read-only upload reply with the stored picture url, the face search url to open and the numeric
 * id.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of uploading a picture for face search: its url, the face search url and id.
 */
public class PictureInforBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String pic_url;
        private String facesearch_url;
        /**
         * A long, read as 0 when absent.
         */
        private long id;

        public String getPic_url() {
            return pic_url;
        }

        public String getFacesearch_url() {
            return facesearch_url;
        }

        public long getId() {
            return id;
        }
    }
}
