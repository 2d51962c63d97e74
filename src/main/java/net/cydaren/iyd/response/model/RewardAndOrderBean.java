/*
 * Wraps a response whose result holds a list of OrderPrintVOsBean entries. Each entry is a
 * per-item record of price, sizes, flags, two URLs and ids, plus a client-side selection flag. All
 * numeric fields are primitive long, so unset values read as 0.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the result field to whatever ResponseBean carries.
 */
public class RewardAndOrderBean extends ResponseBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Inside this class this nested ResultBean shadows the package's top-level ResultBean, so
     * result and getResult use this type. Code elsewhere must name it
     * RewardAndOrderBean.ResultBean.
     */
    public static class ResultBean  implements Serializable{
        private List<OrderPrintVOsBean> orderPrintVOs;

        public List<OrderPrintVOsBean> getOrderPrintVOs() {
            return orderPrintVOs;
        }

        public void setOrderPrintVOs(List<OrderPrintVOsBean> orderPrintVOs) {
            this.orderPrintVOs = orderPrintVOs;
        }

        public static class OrderPrintVOsBean implements Serializable{

            private long is_origin;
            private long price;
            private long hq_size;
            private long is_refund;
            private long no_watermark_size;
            private String url_hq_origin;
            private String url_no_watermark;

            private long is_share;
            private long topic_info_id;

            private long wx_order_id;

            private long price_num;

            private boolean mIsSelected = false; //是否是已选中的,默认没有选中

            public long getPrice_num() {
                return price_num;
            }

            public void setPrice_num(long price_num) {
                this.price_num = price_num;
            }

            /**
             * ismIsSelected and isSelected read the same flag and always agree.
             */
            public boolean ismIsSelected() {
                return mIsSelected;
            }

            public boolean isSelected() {
                return mIsSelected;
            }

            /**
             * selectThis, unSelectThis and setmIsSelected all write the one mIsSelected flag.
             */
            public void unSelectThis(){
                mIsSelected = false;
            }
            public void selectThis(){
                mIsSelected = true;
            }

            public void setmIsSelected(boolean mIsSelected) {
                this.mIsSelected = mIsSelected;
            }

            public long getWx_order_id() {
                return wx_order_id;
            }

            public void setWx_order_id(long wx_order_id) {
                this.wx_order_id = wx_order_id;
            }

            public long getTopic_info_id() {
                return topic_info_id;
            }

            public void setTopic_info_id(long topic_info_id) {
                this.topic_info_id = topic_info_id;
            }



            public long getIs_origin() {
                return is_origin;
            }

            public void setIs_origin(long is_origin) {
                this.is_origin = is_origin;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public long getIs_refund() {
                return is_refund;
            }

            public void setIs_refund(long is_refund) {
                this.is_refund = is_refund;
            }

            public String getUrl_hq_origin() {
                return url_hq_origin;
            }

            public void setUrl_hq_origin(String url_hq_origin) {
                this.url_hq_origin = url_hq_origin;
            }

            public long getHq_size() {
                return hq_size;
            }

            public void setHq_size(long hq_size) {
                this.hq_size = hq_size;
            }

            public String getUrl_no_watermark() {
                return url_no_watermark;
            }

            public void setUrl_no_watermark(String url_no_watermark) {
                this.url_no_watermark = url_no_watermark;
            }

            public long getNo_watermark_size() {
                return no_watermark_size;
            }

            public void setNo_watermark_size(long no_watermark_size) {
                this.no_watermark_size = no_watermark_size;
            }

            public long getIs_share() {
                return is_share;
            }

            public void setIs_share(long is_share) {
                this.is_share = is_share;
            }

            /**
             * Needed because declaring the one-argument constructor removes Java's implicit
             * no-argument one.
             */
            public OrderPrintVOsBean() {
            }

            /**
             * Sets only topic_info_id; every other field starts at 0, null or false.
             */
            public OrderPrintVOsBean(long topic_info_id) {
                this.topic_info_id = topic_info_id;
            }
        }
    }
}
