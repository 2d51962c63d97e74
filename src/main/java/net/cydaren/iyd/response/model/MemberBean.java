/*
 * Models a membership response. The result holds the user's current grade, name, expiry, storage
 * figures and picture, plus a list of membership tiers. Each tier holds its purchase texts, a list
 * of packages that can be bought and a list of privileges, each an icon and a title. The classes
 * only store and return values: nothing is parsed, checked or copied.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Adds one result object to what ResponseBean holds; this class does nothing else.
 */
public class MemberBean extends ResponseBean implements Serializable{

    /**
     * Stays null until setResult is called, so callers must check it before reading the user's
     * data.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so instances can be created without an enclosing MemberBean, as a
     * reflection-based parser or plain new requires.
     */
    public static class ResultBean {

        /**
         * Has the same name and int type as membership_grade in each tier, so a caller can compare
         * the user's grade with every entry of membership_info.
         */
        private int membership_grade;
        private String user_name;
        /**
         * The expiry is kept as raw text; no date parsing or format check happens here.
         */
        private String expiration_time;
        private String storage_space;
        private String user_img;
        private String membership_name;
        /**
         * Stored as an int with no range check, so a value outside 0 to 100 is kept as given.
         */
        private int storage_persent;
        /**
         * Null until set. The getter returns this same List, so changes a caller makes to it are
         * visible through this object.
         */
        private List<MembershipInfoBean> membership_info;

        public int getMembership_grade() {
            return membership_grade;
        }

        public void setMembership_grade(int membership_grade) {
            this.membership_grade = membership_grade;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getExpiration_time() {
            return expiration_time;
        }

        public void setExpiration_time(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public String getStorage_space() {
            return storage_space;
        }

        public void setStorage_space(String storage_space) {
            this.storage_space = storage_space;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getMembership_name() {
            return membership_name;
        }

        public void setMembership_name(String membership_name) {
            this.membership_name = membership_name;
        }

        public int getStorage_persent() {
            return storage_persent;
        }

        public void setStorage_persent(int storage_persent) {
            this.storage_persent = storage_persent;
        }

        public List<MembershipInfoBean> getMembership_info() {
            return membership_info;
        }

        public void setMembership_info(List<MembershipInfoBean> membership_info) {
            this.membership_info = membership_info;
        }

        /**
         * One membership tier as offered for purchase, with its own packages and privileges.
         */
        public static class MembershipInfoBean {

            private int membership_grade;
            private String membership_name;
            private String purchase_title;
            private String purchase_description;
            /**
             * Kept as an int flag; this class maps no value to a yes or no meaning.
             */
            private int is_canbuy;
            /**
             * Typed as Object, like agreement_description and upgrade_introduction_bold, so these
             * fields hold whatever value is assigned; callers must check the runtime type before
             * casting.
             */
            private Object upgrade_introduction;
            private Object agreement_description;
            private String privilege_title;
            /**
             * Both lists are returned and replaced as they are, with no copying, and are null
             * until set.
             */
            private List<PackagesBean> packages;
            private List<PrivilegesBean> privileges;
            private Object upgrade_introduction_bold;

            public Object getUpgrade_introduction_bold() {
                return upgrade_introduction_bold;
            }

            public void setUpgrade_introduction_bold(Object upgrade_introduction_bold) {
                this.upgrade_introduction_bold = upgrade_introduction_bold;
            }

            public int getMembership_grade() {
                return membership_grade;
            }

            public void setMembership_grade(int membership_grade) {
                this.membership_grade = membership_grade;
            }

            public String getMembership_name() {
                return membership_name;
            }

            public void setMembership_name(String membership_name) {
                this.membership_name = membership_name;
            }

            public String getPurchase_title() {
                return purchase_title;
            }

            public void setPurchase_title(String purchase_title) {
                this.purchase_title = purchase_title;
            }

            public String getPurchase_description() {
                return purchase_description;
            }

            public void setPurchase_description(String purchase_description) {
                this.purchase_description = purchase_description;
            }

            public int getIs_canbuy() {
                return is_canbuy;
            }

            public void setIs_canbuy(int is_canbuy) {
                this.is_canbuy = is_canbuy;
            }

            public Object getUpgrade_introduction() {
                return upgrade_introduction;
            }

            public void setUpgrade_introduction(Object upgrade_introduction) {
                this.upgrade_introduction = upgrade_introduction;
            }

            public Object getAgreement_description() {
                return agreement_description;
            }

            public void setAgreement_description(Object agreement_description) {
                this.agreement_description = agreement_description;
            }

            public String getPrivilege_title() {
                return privilege_title;
            }

            public void setPrivilege_title(String privilege_title) {
                this.privilege_title = privilege_title;
            }

            public List<PackagesBean> getPackages() {
                return packages;
            }

            public void setPackages(List<PackagesBean> packages) {
                this.packages = packages;
            }

            public List<PrivilegesBean> getPrivileges() {
                return privileges;
            }

            public void setPrivileges(List<PrivilegesBean> privileges) {
                this.privileges = privileges;
            }

            /**
             * One buyable package of a tier.
             */
            public static class PackagesBean {

                private long membership_id;
                /**
                 * The total fee is an int while the monthly fee is a String, so the two cannot be
                 * compared or combined without converting one of them.
                 */
                private int total_fee;
                private String per_month_fee;
                private String title;
                /**
                 * Kept as an int flag with no mapping to true or false here.
                 */
                private int is_can_upgrade;

                public long getMembership_id() {
                    return membership_id;
                }

                public void setMembership_id(long membership_id) {
                    this.membership_id = membership_id;
                }

                public int getTotal_fee() {
                    return total_fee;
                }

                public void setTotal_fee(int total_fee) {
                    this.total_fee = total_fee;
                }

                public String getPer_month_fee() {
                    return per_month_fee;
                }

                public void setPer_month_fee(String per_month_fee) {
                    this.per_month_fee = per_month_fee;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getIs_can_upgrade() {
                    return is_can_upgrade;
                }

                public void setIs_can_upgrade(int is_can_upgrade) {
                    this.is_can_upgrade = is_can_upgrade;
                }
            }

            /**
             * One privilege of a tier, holding only an icon address and a title.
             */
            public static class PrivilegesBean {

                /**
                 * Named in camelCase unlike the snake_case fields around it, so any mapping by
                 * field name sees it as iconUrl.
                 */
                private String iconUrl;
                private String title;

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
