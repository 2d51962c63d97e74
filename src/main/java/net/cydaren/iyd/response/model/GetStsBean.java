/*
 * Carries the temporary credentials from the reply: key id, secret and security token. The three
 * are read from the same result, since a security token only works with the key pair issued
 * alongside it.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of the temporary (STS) credentials that the course video and audio players use.
 */
public class GetStsBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
