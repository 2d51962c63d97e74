/*
 * Holds a print-record reply in three nested levels. getResult() gives the ResultBean, and its
 * getRecordList() gives one RecordListBean per record. Unlike most reply beans here, it does not
 * extend ResponseBean, so it has no status or msg.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the print records: each with print number, pay time and photo count.
 */
public class PrintRecorBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean implements Serializable {

            private String print_no;
            private long pay_time;
            /**
             * pay_time and good_count are long and stay 0 if never assigned, while print_no stays
             * null.
             */
            private long good_count;

            public String getPrint_no() {
                return print_no;
            }

            public long getPay_time() {
                return pay_time;
            }

            public long getGood_count() {
                return good_count;
            }
        }
    }
}
