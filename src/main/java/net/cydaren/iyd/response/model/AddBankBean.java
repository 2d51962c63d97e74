/*
 * Maps the add-card reply to a single message string under result.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of adding a bank card; result.ret_msg carries the bank check message.
 */
public class AddBankBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * This is null when ret_msg is absent, so display code needs fallback text.
         */
        private String ret_msg;

        public String getRet_msg() {
            return ret_msg;
        }
    }
}
