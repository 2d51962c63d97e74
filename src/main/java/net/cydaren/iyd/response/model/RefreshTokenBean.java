/*
 * Reply bean whose only payload is the token string, reached as getResult().getAccess_token().
 * getResult() returns null if result was never set.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of refreshing the access token: result.access_token.
 */
public class RefreshTokenBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
