/*
 * Read-only sponsor payment reply. getResult gives the attention text to show and the redirect_uri
 * to open, and is null when no result object was parsed.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of paying through a sponsor page: attention text and the redirect url.
 */
public class PayBySponsorBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String attention;
        private String redirect_uri;

        public String getAttention() {
            return attention;
        }

        public String getRedirect_uri() {
            return redirect_uri;
        }
    }
}
