/*
 * Reply bean whose getResult().getAccount_list() gives the entries. Each entry holds a long id,
 * money and time, and an int type with its description.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the settlement list: entries with money in fen, time, type and description.
 */
public class SettlementListBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<AccountListBean> account_list;

        public List<AccountListBean> getAccount_list() {
            return account_list;
        }

        public static class AccountListBean implements Serializable {

            /**
             * money is in fen, a hundredth of a yuan, so 1250 stands for 12.50 yuan. Showing it in
             * yuan needs a division by 100.
             */
            private long money;
            private long time;
            private int type;
            private String description;
            private long id;

            public long getMoney() {
                return money;
            }

            public long getTime() {
                return time;
            }

            public int getType() {
                return type;
            }

            public String getDescription() {
                return description;
            }

            public long getId() {
                return id;
            }
        }
    }
}
