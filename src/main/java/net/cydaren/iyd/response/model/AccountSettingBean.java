/*
 * Carries the bound account identifiers from a settings reply. Each of the three strings is null
 * when its key is absent.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of the account settings: the bound phone, e-mail and WeChat nickname in result.
 */
public class AccountSettingBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * tel is kept as a String, so leading zeros or a plus sign in a phone number survive
         * parsing.
         */
        private String tel;
        private String email;
        private String wx_nickname;

        public String getTel() {
            return tel;
        }

        public String getEmail() {
            return email;
        }

        public String getWx_nickname() {
            return wx_nickname;
        }
    }
}
