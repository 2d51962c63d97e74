/*
 * Holds the upload settings reply as a read-only nested bean: the outer class adds one ResultBean
 * to the fields of ResponseBean, and callers read everything through getters, since neither class
 * has setters.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the upload checks and settings: watermark, preview and OSS base urls, upload rights and
 * storage use, start page picture.
 */
public class UploadWatermarkBean extends ResponseBean {

    /**
     * Null until filled from outside; the shown code never assigns it, so callers must check it
     * before use.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * List of preview entries kept as plain strings; it may be null when absent, as nothing
         * here sets a default.
         */
        private List<String> preview;
        private String alioss_baseurl;
        private String watermark;
        private String url;
        /**
         * The is_ and storage_ fields are raw ints exactly as received; no range or meaning is
         * checked here.
         */
        private int is_attention;
        private int is_creater;
        private int is_canUpload;
        private int storage_persent;
        private String storage_space;
        private String attention;
        private String conn_tel;
        private String start_pic_url;

        public List<String> getPreview() {
            return preview;
        }

        public String getAlioss_baseurl() {
            return alioss_baseurl;
        }

        public String getWatermark() {
            return watermark;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public int getIs_creater() {
            return is_creater;
        }

        public int getIs_canUpload() {
            return is_canUpload;
        }

        public int getStorage_persent() {
            return storage_persent;
        }

        public String getStorage_space() {
            return storage_space;
        }

        public String getAttention() {
            return attention;
        }

        public String getConn_tel() {
            return conn_tel;
        }

        public String getStart_pic_url() {
            return start_pic_url;
        }
    }
}
