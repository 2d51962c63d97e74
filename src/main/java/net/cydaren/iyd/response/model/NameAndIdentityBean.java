/*
 * Read-only certification reply. getResult gives the name and identity code as strings, and is
 * null when the reply had no result object.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of the user's real-name certification: name and identity code.
 */
public class NameAndIdentityBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String name;
        private String identity_code;

        public String getName() {
            return name;
        }

        public String getIdentity_code() {
            return identity_code;
        }
    }
}
