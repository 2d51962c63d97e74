/*
 * Maps a freight reply. It implements Serializable directly instead of extending ResponseBean, so
 * it has no fields besides result.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of the print freight for a province and city: basic and extra fee and counts.
 */
public class FreightBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * The fees are doubles and may carry fractions, while the counts are longs. A missing key
         * reads as 0.
         */
        private double basic_fee;
        private double extra_fee;
        private long basic_num;
        private long extra_num;

        public double getBasic_fee() {
            return basic_fee;
        }

        public double getExtra_fee() {
            return extra_fee;
        }

        public long getBasic_num() {
            return basic_num;
        }

        public long getExtra_num() {
            return extra_num;
        }
    }
}
