/*
 * Response model whose result holds a sort_no and a list of ItemBean entries. Each entry has puid,
 * sortNo, nikeName and downloadUserCount. All numbers are longs that default to 0 when absent.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class AppreciationRateBean extends ResponseBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * This sort_no at result level is separate from each item's sortNo; this code does not
         * link the two.
         */
        private long sort_no;
        /**
         * null when never set, so callers should check before iterating.
         */
        private List<ItemBean> list;

        public long getSort_no() {
            return sort_no;
        }

        public void setSort_no(long sort_no) {
            this.sort_no = sort_no;
        }

        public List<ItemBean> getList() {
            return list;
        }

        public void setList(List<ItemBean> list) {
            this.list = list;
        }

        public static class ItemBean {

            private long puid;
            private long sortNo;
            /**
             * Spelled nikeName in the field, getter and setter alike.
             */
            private String nikeName;
            private long downloadUserCount;

            public long getDownloadUserCount() {
                return downloadUserCount;
            }

            public void setDownloadUserCount(long downloadUserCount) {
                this.downloadUserCount = downloadUserCount;
            }

            public long getPuid() {
                return puid;
            }

            public void setPuid(long puid) {
                this.puid = puid;
            }

            public long getSortNo() {
                return sortNo;
            }

            public void setSortNo(long sortNo) {
                this.sortNo = sortNo;
            }

            public String getNikeName() {
                return nikeName;
            }

            public void setNikeName(String nikeName) {
                this.nikeName = nikeName;
            }
        }
    }
}
