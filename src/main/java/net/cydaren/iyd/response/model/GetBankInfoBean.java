/*
 * Carries the parsed bound-card reply: getResult gives the bank name and card number, and is null
 * when no result object was parsed, so callers check it first.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of the bound bank card: bank name and card number.
 */
public class GetBankInfoBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String bank_name;
        private String bank_card;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_card() {
            return bank_card;
        }
    }
}
