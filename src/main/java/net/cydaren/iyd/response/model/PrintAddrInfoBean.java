/*
 * One result shape serves two replies. An address reply fills name, tel and address, and a captcha
 * reply fills only url, so callers read just the fields their request returns.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply holding a result with name, phone, address (print address) or a url (picture captcha).
 */
public class PrintAddrInfoBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String name;
        private String tel;
        private String address;
        /**
         * null in address replies; only captcha replies fill it.
         */
        private String url;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getUrl() {
            return url;
        }
    }
}
