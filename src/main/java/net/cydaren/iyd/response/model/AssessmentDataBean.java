/*
 * Maps the assessment reply into a tree. result holds the member's info block, two display strings
 * for the period and countdown, an is_highest flag and a list of assessment items. Each item
 * carries its own list of detail rows with a target, a completion text, a count and a percent.
 * Every field has a getter only, and a missing key leaves its field null or 0. The nested
 * MInfoBean is a different class from the MInfoBean in GenerationHomePageBean, even though both
 * have the same simple name.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the photographer assessment page: the user info (m_info), the period and
 * countdown, and the assessment items with their progress details.
 */
public class AssessmentDataBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private MInfoBean m_info;
        /**
         * is_highest is an int flag, not a boolean, so callers compare it with a number. A missing
         * key reads as 0.
         */
        private int is_highest;
        /**
         * The countdown and period arrive as ready-made strings, and no field here holds them as
         * numbers.
         */
        private String assess_countdown;
        private List<AssessmentBean> assessment;
        private String assess_period;

        public MInfoBean getM_info() {
            return m_info;
        }

        public int getIs_highest() {
            return is_highest;
        }

        public String getAssess_countdown() {
            return assess_countdown;
        }

        public List<AssessmentBean> getAssessment() {
            return assessment;
        }

        public String getAssess_period() {
            return assess_period;
        }

        public static class AssessmentBean implements Serializable {

            /**
             * The item id is a String here, while most ids in these models are numbers.
             */
            private String id;
            private List<DetailBean> detail;
            private String title;

            public String getId() {
                return id;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public String getTitle() {
                return title;
            }

            public static class DetailBean implements Serializable {

                private String item;
                /**
                 * percent is a long. A JSON value with a fraction, such as 12.5, makes Gson throw
                 * instead of rounding.
                 */
                private long percent;
                private String target;
                /**
                 * completion is display text, while completion_count holds the number. The two are
                 * parsed independently, and nothing here keeps them in agreement.
                 */
                private String completion;
                private long completion_count;

                public String getItem() {
                    return item;
                }

                public long getPercent() {
                    return percent;
                }

                public String getTarget() {
                    return target;
                }

                public String getCompletion() {
                    return completion;
                }

                public long getCompletion_count() {
                    return completion_count;
                }
            }
        }

        /**
         * This is nested inside ResultBean, so it does not clash with the other MInfoBean in
         * GenerationHomePageBean.
         */
        public static class MInfoBean implements Serializable {

            private String img_url;
            private String name;
            /**
             * progress is a long, read as given, with no range check in this class.
             */
            private long progress;
            private int level;
            private String title;
            private String superior_title;
            private int superior_level;

            public String getImg_url() {
                return img_url;
            }

            public String getName() {
                return name;
            }

            public long getProgress() {
                return progress;
            }

            public int getLevel() {
                return level;
            }

            public String getTitle() {
                return title;
            }

            public String getSuperior_title() {
                return superior_title;
            }

            public int getSuperior_level() {
                return superior_level;
            }
        }
    }
}
