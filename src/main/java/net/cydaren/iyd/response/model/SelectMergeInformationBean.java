/*
 * Reply bean whose getResult() leads to account_list, with one AccountListBean per account. Every
 * value is read-only. Counts and ids are long, while name, identity_code, bank_account, role and
 * reason are Strings that stay null if never assigned.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the accounts that may be merged: each with role, counts, real name, bank account
 * and reason; isCheck marks the one kept.
 */
public class SelectMergeInformationBean extends ResponseBean {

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
             * upload_count and download_count are long and stay 0 when never assigned, so a 0
             * cannot tell an empty account from a missing value.
             */
            private long upload_count;
            private String name;
            private String identity_code;
            private String bank_account;
            private long id;
            private String role;
            private long download_count;
            /**
             * isCheck is a long, not a boolean, so code reading it must compare it with a number
             * rather than test it as a flag.
             */
            private long isCheck;
            private String reason;

            public long getUpload_count() {
                return upload_count;
            }

            public String getName() {
                return name;
            }

            public String getIdentity_code() {
                return identity_code;
            }

            public String getBank_account() {
                return bank_account;
            }

            public long getId() {
                return id;
            }

            public String getRole() {
                return role;
            }

            public long getDownload_count() {
                return download_count;
            }

            public long getIsCheck() {
                return isCheck;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
