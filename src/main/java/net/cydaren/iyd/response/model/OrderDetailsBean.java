/*
 * Read-only print order detail, reached through getResult, then getRecordDetail. The record holds
 * courier and trade fields, the goods count, the print type and size, the fee amounts and pay
 * time, the recipient's address, and the printed photo list. It extends no reply base class, so
 * only result is parsed. Any level can be null when the reply lacks it.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a print order detail: courier, type, size, fees in fen, address and the printed photos.
 */
public class OrderDetailsBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private RecordDetailBean recordDetail;

        public RecordDetailBean getRecordDetail() {
            return recordDetail;
        }

        /**
         * Amounts and counts are longs, so absent keys read as 0; the texts read as null.
         */
        public static class RecordDetailBean implements Serializable {

            /**
             * Courier number and carrier are plain strings for display; nothing here validates
             * them.
             */
            private String courier_number;
            private String carrier;
            private long good_count;
            private String type;
            private String size;
            private String print_no;
            /**
             * One entry per printed picture, each with its high-quality url and count.
             */
            private List<PrintVOsBean> printVOs;
            /**
             * fee, freight and total_fee are three separate fields, and nothing here adds them up.
             * For example, fee 1000 and freight 200 show as 10.00 and 2.00 after dividing by 100,
             * and total_fee is shown as stored.
             */
            private long fee;
            private long freight;
            private long total_fee;
            /**
             * A raw number as sent; it is formatted wherever it is shown.
             */
            private long pay_time;
            private String name;
            private String tel;
            private String province;
            private String city;
            private String address;

            public String getCourier_number() {
                return courier_number;
            }

            public String getCarrier() {
                return carrier;
            }

            public long getGood_count() {
                return good_count;
            }

            public String getType() {
                return type;
            }

            public String getSize() {
                return size;
            }

            public String getPrint_no() {
                return print_no;
            }

            public List<PrintVOsBean> getPrintVOs() {
                return printVOs;
            }

            public long getFee() {
                return fee;
            }

            public long getFreight() {
                return freight;
            }

            public long getTotal_fee() {
                return total_fee;
            }

            public long getPay_time() {
                return pay_time;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getAddress() {
                return address;
            }

            public static class PrintVOsBean implements Serializable {

                private String url_hq;
                private long pic_count;

                public String getUrl_hq() {
                    return url_hq;
                }

                public long getPic_count() {
                    return pic_count;
                }
            }
        }
    }
}
