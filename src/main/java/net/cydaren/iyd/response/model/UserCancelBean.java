/*
 * Response type that extends ResponseBean and adds one nested ResultBean in result, read and
 * written through a plain getter and setter. ResultBean holds a user id, a phone number, a numeric
 * process step, remarks and an id-card image URL as mutable fields; result stays null until it is
 * set.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class UserCancelBean extends ResponseBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int uid;
        /**
         * Typed as Object, so it accepts any value and callers must check its runtime type before
         * casting; casting to String when it holds something else throws ClassCastException.
         */
        private Object cancel_remarks;
        private String tel;
        private int process_step;
        private String reviewer_remarks;
        private String id_card_url;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public Object getCancel_remarks() {
            return cancel_remarks;
        }

        public void setCancel_remarks(Object cancel_remarks) {
            this.cancel_remarks = cancel_remarks;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getProcess_step() {
            return process_step;
        }

        public void setProcess_step(int process_step) {
            this.process_step = process_step;
        }

        public String getReviewer_remarks() {
            return reviewer_remarks;
        }

        public void setReviewer_remarks(String reviewer_remarks) {
            this.reviewer_remarks = reviewer_remarks;
        }

        public String getId_card_url() {
            return id_card_url;
        }

        public void setId_card_url(String id_card_url) {
            this.id_card_url = id_card_url;
        }
    }
}
