/*
 * Wraps a response whose ResultBean carries a user type, a system type, a service telephone
 * string, a membership grade and several values whose names end in _server. All of these are longs
 * except the telephone. Callers fetch the nested bean with getResult and read each value as
 * stored; nothing is derived or validated.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class UtypeAndSysTypeBean extends ResponseBean implements Serializable{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Unlike the outer class, this nested bean does not implement Serializable. Java serialization
     * of a UtypeAndSysTypeBean therefore succeeds only while result is null; otherwise writeObject
     * throws NotSerializableException.
     */
    public static class ResultBean {

        private long utype;
        private long sys_type;
        /**
         * Each _server field is a primitive long that reads 0 when never set, so a 0 cannot be
         * told apart from an absent value.
         */
        private long start_page_server;
        private long iydwatermark_server;
        /**
         * The only String field in this bean, so it stays null rather than 0 when unset.
         */
        private String service_tel;
        private long activity_detail_server;
        private long activity_gps_server;
        private long activity_private_server;
        /**
         * membership_grade is returned as stored; no range is enforced.
         */
        private long membership_grade;

        public long getActivity_private_server() {
            return activity_private_server;
        }

        public void setActivity_private_server(long activity_private_server) {
            this.activity_private_server = activity_private_server;
        }

        public long getActivity_gps_server() {
            return activity_gps_server;
        }

        public void setActivity_gps_server(long activity_gps_server) {
            this.activity_gps_server = activity_gps_server;
        }

        public long getActivity_detail_server() {
            return activity_detail_server;
        }

        public void setActivity_detail_server(long activity_detail_server) {
            this.activity_detail_server = activity_detail_server;
        }

        public long getMembership_grade() {
            return membership_grade;
        }

        public void setMembership_grade(long membership_grade) {
            this.membership_grade = membership_grade;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public long getIydwatermark_server() {
            return iydwatermark_server;
        }

        public void setIydwatermark_server(long iydwatermark_server) {
            this.iydwatermark_server = iydwatermark_server;
        }

        public long getStart_page_server() {
            return start_page_server;
        }

        public void setStart_page_server(long start_page_server) {
            this.start_page_server = start_page_server;
        }

        public long getUtype() {
            return utype;
        }

        public void setUtype(long utype) {
            this.utype = utype;
        }

        public long getSys_type() {
            return sys_type;
        }

        public void setSys_type(long sys_type) {
            this.sys_type = sys_type;
        }
    }
}
