/*
 * Describes a response whose result holds per-user status values, adding a nested result object to
 * ResponseBean. The data is three levels deep: this bean holds a ResultBean, which holds one
 * DisplayStatusBean. DisplayStatusBean carries a uid, five int status values and two time values.
 * Each level only stores and returns what it is given, with no checks or conversion.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class ModifyGrapherBean extends ResponseBean implements Serializable{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This holds only the display_status object, which is null until set, so reaching a status
     * through getResult().getDisplay_status() can meet null at either step.
     */
    public static class ResultBean {
        private DisplayStatusBean display_status;

        public DisplayStatusBean getDisplay_status() {
            return display_status;
        }

        public void setDisplay_status(DisplayStatusBean display_status) {
            this.display_status = display_status;
        }

        public static class DisplayStatusBean {
            /**
             * uid : 1
             * activityCountStatus : 1
             * downCountStatus : 1
             * rewardAmountStatus : 1
             * rewordPeopleStatus : 1
             * uploadCountStatus : 1
             * createTime : null
             * updateTime : null
             */

            private int uid;
            /**
             * Each status is an int that reads 0 when never set, while the sample above shows 1
             * for all five.
             */
            private int activityCountStatus;
            private int downCountStatus;
            private int rewardAmountStatus;
            private int rewordPeopleStatus;
            private int uploadCountStatus;
            /**
             * Both times are declared Object, matching the null values in the sample, so callers
             * must check the runtime type before treating either as a time.
             */
            private Object createTime;
            private Object updateTime;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getActivityCountStatus() {
                return activityCountStatus;
            }

            public void setActivityCountStatus(int activityCountStatus) {
                this.activityCountStatus = activityCountStatus;
            }

            public int getDownCountStatus() {
                return downCountStatus;
            }

            public void setDownCountStatus(int downCountStatus) {
                this.downCountStatus = downCountStatus;
            }

            public int getRewardAmountStatus() {
                return rewardAmountStatus;
            }

            public void setRewardAmountStatus(int rewardAmountStatus) {
                this.rewardAmountStatus = rewardAmountStatus;
            }

            public int getRewordPeopleStatus() {
                return rewordPeopleStatus;
            }

            public void setRewordPeopleStatus(int rewordPeopleStatus) {
                this.rewordPeopleStatus = rewordPeopleStatus;
            }

            public int getUploadCountStatus() {
                return uploadCountStatus;
            }

            public void setUploadCountStatus(int uploadCountStatus) {
                this.uploadCountStatus = uploadCountStatus;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
