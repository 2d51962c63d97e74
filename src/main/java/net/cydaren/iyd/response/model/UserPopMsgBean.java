/*
 * Holds a pop-up message reply as ResultBean strings for title, content and redirect_uri; the
 * outer result and each string may be null, since nothing here sets them.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of the home page pop-up message: title, content and link.
 */
public class UserPopMsgBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String title;
        private String content;
        private String redirect_uri;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getRedirect_uri() {
            return redirect_uri;
        }
    }
}
