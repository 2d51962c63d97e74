/*
 * Response type extending ResponseBean with a serializable nested ResultBean that carries a face
 * id, a numeric process step with its message, a number plate and a face image URL. Both levels
 * are plain mutable fields with getters and setters and no validation.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 绑定的订单
 */

public class UserPackOrderBean extends ResponseBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Stored as int, while ExtendBean keeps face_id as long: copying this value there widens
         * without loss, but going the other way needs a cast that drops the bits beyond the int
         * range.
         */
        private int face_id;
        private int process_step;
        private String number_plate;
        private String process_msg;
        private String face_url;

        public String getProcess_msg() {
            return process_msg;
        }

        public void setProcess_msg(String process_msg) {
            this.process_msg = process_msg;
        }

        public String getNumber_plate() {
            return number_plate;
        }

        public void setNumber_plate(String number_plate) {
            this.number_plate = number_plate;
        }

        public int getFace_id() {
            return face_id;
        }

        public void setFace_id(int face_id) {
            this.face_id = face_id;
        }

        public int getProcess_step() {
            return process_step;
        }

        public void setProcess_step(int process_step) {
            this.process_step = process_step;
        }

        public String getFace_url() {
            return face_url;
        }

        public void setFace_url(String face_url) {
            this.face_url = face_url;
        }
    }


}
