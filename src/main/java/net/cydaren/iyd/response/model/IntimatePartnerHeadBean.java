/*
 * Parses the head of the partner page: assessment text and period, plus the level filter and sort
 * choices offered to the user. Each choice pairs a label key with a numeric value. Each choice
 * also has a boolean flag with a setter, so the client can move the selection after parsing.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the intimate partner page head: assessment text and period, and the level filter and
 * sort choices (key shown, value sent; the flags mark the chosen one).
 */
public class IntimatePartnerHeadBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String str_assess_data;
        private String assess_period;
        private List<LevelFilterBean> level_filter;
        private List<SortTypeBean> sort_type;

        public String getStr_assess_data() {
            return str_assess_data;
        }

        public String getAssess_period() {
            return assess_period;
        }

        public List<LevelFilterBean> getLevel_filter() {
            return level_filter;
        }

        public List<SortTypeBean> getSort_type() {
            return sort_type;
        }

        public static class LevelFilterBean implements Serializable {

            /**
             * The only field with a setter in this class, so it is the only one the client
             * changes; key and value keep their parsed values.
             */
            private boolean faiil;
            private String key;
            /**
             * A long, so a choice whose value is missing reads as 0.
             */
            private long value;

            public boolean isFaiil() {
                return faiil;
            }

            public void setFaiil(boolean faiil) {
                this.faiil = faiil;
            }

            public String getKey() {
                return key;
            }

            public long getValue() {
                return value;
            }
        }

        /**
         * Same shape as LevelFilterBean, but its flag is named faile. The two are separate types,
         * so a list of one cannot be used as a list of the other.
         */
        public static class SortTypeBean implements Serializable {

            private boolean faile;
            private String key;
            private long value;

            public boolean isFaile() {
                return faile;
            }

            public void setFaile(boolean faile) {
                this.faile = faile;
            }

            public String getKey() {
                return key;
            }

            public long getValue() {
                return value;
            }
        }
    }
}
