/*
 * Maps the money page reply into nested read-only objects. result holds the long balance figures,
 * the list of account entries and a list of Photo beans, all filled from JSON keys of the same
 * names. Missing numbers read as 0 and missing lists as null. The entries and the photo stream
 * arrive in the same reply as the balances.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of the account (money) pages: balances in fen under result (amount, to_settle_amount,
 * personal and team amounts), the account_list entries, and the recommended photo stream.
 */
public class AccountListsBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private long amount;
        private long to_settle_amount;
        /**
         * This is null when the key is absent, so check it before iterating or taking its size.
         */
        private List<AccountListBean> account_list;
        private long personal_amount;
        private long team_amount;
        /**
         * stream reuses the shared Photo model rather than a bean of its own.
         */
        private List<Photo> stream;

        public long getAmount() {
            return amount;
        }

        public long getTo_settle_amount() {
            return to_settle_amount;
        }

        public List<AccountListBean> getAccount_list() {
            return account_list;
        }

        public long getPersonal_amount() {
            return personal_amount;
        }

        public long getTeam_amount() {
            return team_amount;
        }

        public List<Photo> getStream() {
            return stream;
        }

        public static class AccountListBean implements Serializable {

            private int type;
            private long id;
            private String title;
            private long money;
            /**
             * time is a raw number, not formatted text, so display code has to format it.
             */
            private long time;
            @SerializedName("status")
            private long statusX;
            private String description;

            public int getType() {
                return type;
            }

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public long getMoney() {
                return money;
            }

            public long getTime() {
                return time;
            }

            public long getStatusX() {
                return statusX;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
