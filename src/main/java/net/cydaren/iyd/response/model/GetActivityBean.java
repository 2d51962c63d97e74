/*
 * Carries a response's result as a nested ResultBean of prices, ratios and numeric flags, with
 * getters and setters only.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class GetActivityBean extends ResponseBean implements Serializable{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Also implements Serializable because the outer bean keeps it in a non-transient field.
     * Without this, Java serialization of an outer bean whose result is set would throw
     * NotSerializableException.
     */
    public static class ResultBean implements Serializable{
        private long low_price;
        /**
         * The is_ fields are long values, not booleans, so callers compare them with numbers, and
         * an unset one reads as 0.
         */
        private long is_faceSearch;
        private long is_gainsharing;
        /**
         * proportion and shareofbuy are doubles while both prices are longs, so arithmetic that
         * mixes them promotes to double.
         */
        private double proportion;
        private long is_canbuy;
        private double shareofbuy;
        private long standard_price;

        public long getLow_price() {
            return low_price;
        }

        public void setLow_price(long low_price) {
            this.low_price = low_price;
        }

        public long getIs_faceSearch() {
            return is_faceSearch;
        }

        public void setIs_faceSearch(long is_faceSearch) {
            this.is_faceSearch = is_faceSearch;
        }

        public long getIs_gainsharing() {
            return is_gainsharing;
        }

        public void setIs_gainsharing(long is_gainsharing) {
            this.is_gainsharing = is_gainsharing;
        }

        public double getProportion() {
            return proportion;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
        }

        public long getIs_canbuy() {
            return is_canbuy;
        }

        public void setIs_canbuy(long is_canbuy) {
            this.is_canbuy = is_canbuy;
        }

        public double getShareofbuy() {
            return shareofbuy;
        }

        public void setShareofbuy(double shareofbuy) {
            this.shareofbuy = shareofbuy;
        }

        public long getStandard_price() {
            return standard_price;
        }

        public void setStandard_price(long standard_price) {
            this.standard_price = standard_price;
        }
    }
}
