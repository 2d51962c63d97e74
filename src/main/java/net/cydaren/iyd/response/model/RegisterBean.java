/*
 * Reply bean that adds a ResultBean of four read-only values. uid is an int here, while
 * RegisterURLBean's MInfoBean holds its uid as a String.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of a WeChat login/register: the user type, uid, attention text and phone-bound flag.
 */
public class RegisterBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * tel_status and utype are plain ints; no constants name their values in this class.
         */
        private int tel_status;
        private int utype;
        private String attention;
        private int uid;

        public int getTel_status() {
            return tel_status;
        }

        public int getUtype() {
            return utype;
        }

        public String getAttention() {
            return attention;
        }

        public int getUid() {
            return uid;
        }
    }
}
