/*
 * Holds the payload of a response as one nested ResultBean whose fields are plain values with
 * getters and setters and no logic. Callers read the outer bean's result and then its fields.
 * Nothing here checks, converts or links the values, so any rule between them, such as prices,
 * time windows or counts, lives in the code that fills or reads them.
 */
package net.cydaren.iyd.response.model;

import java.util.List;

public class FreecaInfoBean extends ResponseBean {
 /**
  * Stays null until setResult is called or a mapper fills it, so callers must check it before
  * reading any ResultBean field.
  */
 private ResultBean result;
    public ResultBean getResult() {
        return result;
    }
    public void setResult(ResultBean result) {
        this.result = result;
    }
    /**
     * Static nested, so it can be built without an outer instance. The fields carry no
     * annotations, so a reflection-based mapper would bind each one by its exact spelling, and
     * renaming a field changes which key fills it.
     */
    public static class ResultBean {
        private String freeca_name;
        /**
         * Primitive numbers default to 0 when never set, so a 0 here cannot be told apart from a
         * value that was absent.
         */
        private int selling_price;
        private double download_origin_pic_par;
        private int cost;
        private int download_origin_pic;
        private String bt_buy_freeca_txt;
        /**
         * start_time and end_time are long, while the download_origin_pic start and end times are
         * Strings. The two pairs cannot be compared directly, and the string pair needs parsing
         * first.
         */
        private long end_time;
        private String download_origin_pic_end_time;
        private String bt_buy_hd_pic_txt;
        private int can_use_count;
        private String bt_buy_origin_pic_txt;
        private long start_time;
        private int buy_status;
        private String download_origin_pic_start_time;
        /**
         * Because of the wildcard element type, the getter hands back elements as Object, so
         * callers must check each element's type before casting.
         */
        private List<?> goods_list;

        public String getFreeca_name() {
            return freeca_name;
        }

        public void setFreeca_name(String freeca_name) {
            this.freeca_name = freeca_name;
        }

        public int getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(int selling_price) {
            this.selling_price = selling_price;
        }

        public double getDownload_origin_pic_par() {
            return download_origin_pic_par;
        }

        public void setDownload_origin_pic_par(double download_origin_pic_par) {
            this.download_origin_pic_par = download_origin_pic_par;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public int getDownload_origin_pic() {
            return download_origin_pic;
        }

        public void setDownload_origin_pic(int download_origin_pic) {
            this.download_origin_pic = download_origin_pic;
        }

        public String getBt_buy_freeca_txt() {
            return bt_buy_freeca_txt;
        }

        public void setBt_buy_freeca_txt(String bt_buy_freeca_txt) {
            this.bt_buy_freeca_txt = bt_buy_freeca_txt;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getDownload_origin_pic_end_time() {
            return download_origin_pic_end_time;
        }

        public void setDownload_origin_pic_end_time(String download_origin_pic_end_time) {
            this.download_origin_pic_end_time = download_origin_pic_end_time;
        }

        public String getBt_buy_hd_pic_txt() {
            return bt_buy_hd_pic_txt;
        }

        public void setBt_buy_hd_pic_txt(String bt_buy_hd_pic_txt) {
            this.bt_buy_hd_pic_txt = bt_buy_hd_pic_txt;
        }

        public int getCan_use_count() {
            return can_use_count;
        }

        public void setCan_use_count(int can_use_count) {
            this.can_use_count = can_use_count;
        }

        public String getBt_buy_origin_pic_txt() {
            return bt_buy_origin_pic_txt;
        }

        public void setBt_buy_origin_pic_txt(String bt_buy_origin_pic_txt) {
            this.bt_buy_origin_pic_txt = bt_buy_origin_pic_txt;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getBuy_status() {
            return buy_status;
        }

        public void setBuy_status(int buy_status) {
            this.buy_status = buy_status;
        }

        public String getDownload_origin_pic_start_time() {
            return download_origin_pic_start_time;
        }

        public void setDownload_origin_pic_start_time(String download_origin_pic_start_time) {
            this.download_origin_pic_start_time = download_origin_pic_start_time;
        }

        public List<?> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<?> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
