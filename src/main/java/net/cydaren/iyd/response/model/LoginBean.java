/*
 * Parses a login reply. The access and refresh tokens sit beside result rather than inside it,
 * while result holds the user fields. A reply without a result object leaves getResult null,
 * though the tokens may still be present.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of a phone login: the tokens and, in result, the user (uid, name, type, avatar, whether
 * the phone is bound).
 */
public class LoginBean extends ResponseBean {

    private ResultBean result;
    private String access_token;
    private String refresh_token;

    public ResultBean getResult() {
        return result;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public static class ResultBean implements Serializable {

        /**
         * An int code, not a boolean: callers compare it with the value meaning bound.
         */
        private int tel_status;
        private String name;
        private int utype;
        private String user_img;
        /**
         * Free text from the reply, kept as a string.
         */
        private String attention;
        private long uid;

        public int getTel_status() {
            return tel_status;
        }

        public String getName() {
            return name;
        }

        public int getUtype() {
            return utype;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getAttention() {
            return attention;
        }

        public long getUid() {
            return uid;
        }
    }
}
