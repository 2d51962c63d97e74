/*
 * Parses the partner page. result holds sys_type, the user's own info, the assessment period and
 * partner groups, and each group has a title, a count and a list of member details. Every value is
 * read-only. Ids and counts are strings, so they are passed on or shown as text rather than used
 * in arithmetic. Missing nested objects or lists come back null.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the partner page: the user info with assessment data, the period and the partner
 * groups with their members.
 */
public class ParterBeana extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * An int code; absent means 0.
         */
        private int sys_type;
        private MInfoBean m_info;
        private String assess_period;
        private List<PartnerBean> partner;

        public int getSys_type() {
            return sys_type;
        }

        public MInfoBean getM_info() {
            return m_info;
        }

        public String getAssess_period() {
            return assess_period;
        }

        public List<PartnerBean> getPartner() {
            return partner;
        }

        public static class PartnerBean implements Serializable {

            /**
             * id and count are strings. count is kept apart from detail, so it need not equal
             * detail.size().
             */
            private String id;
            private String title;
            private String count;
            private List<DetailBean> detail;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCount() {
                return count;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            /**
             * One member of a group, with display fields plus a key/value pair and its own string
             * id.
             */
            public static class DetailBean implements Serializable {

                private String name;
                private String title;
                private String img_url;
                private String key;
                private String value;
                private String id;

                public String getName() {
                    return name;
                }

                public String getTitle() {
                    return title;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }

                public String getId() {
                    return id;
                }
            }
        }

        /**
         * The user's own header: picture, name, title, partner count and assessment rows.
         */
        public static class MInfoBean implements Serializable {

            private String img_url;
            private String name;
            private String title;
            /**
             * An int, read separately from any list, so it may differ from the number of partners
             * listed.
             */
            private int partnerNum;
            private List<AssessDataBean> assess_data;

            public String getImg_url() {
                return img_url;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public int getPartnerNum() {
                return partnerNum;
            }

            public List<AssessDataBean> getAssess_data() {
                return assess_data;
            }

            /**
             * Has the same shape as IntimatePartnerBean's AssessDataBean but is a separate nested
             * type, so lists of the two do not mix.
             */
            public static class AssessDataBean implements Serializable {

                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
