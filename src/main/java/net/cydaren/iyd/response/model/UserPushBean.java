/*
 * Carries a response payload whose result is a ResultBean holding a uid, seven xg_ values and two
 * timestamps typed as Object. The outer bean only adds the result field to ResponseBean; callers
 * read it through getResult and then the nested getters, and nothing is computed along the way.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class UserPushBean extends ResponseBean implements Serializable{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Several beans in this package each nest their own ResultBean, so a reference from outside
     * needs the outer name, as in UserPushBean.ResultBean. It implements Serializable like its
     * outer class, so Java serialization can include it.
     */
    public static class ResultBean implements Serializable {

        private long uid;
        /**
         * The xg_ fields are primitive longs, so any one that is never set reads 0, and a stored 0
         * cannot be told apart from an absent value.
         */
        private long xg_enable;
        private long xg_like;
        private long xg_discuss;
        private long xg_follow;
        private long xg_subscribe;
        private long xg_thank;
        private long xg_purchase;
        /**
         * Declared as Object, so a caller must check the runtime type before using it. Under Java
         * serialization, a value that is not Serializable makes writeObject throw
         * NotSerializableException.
         */
        private Object create_time;
        private Object update_time;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public long getXg_enable() {
            return xg_enable;
        }

        public void setXg_enable(long xg_enable) {
            this.xg_enable = xg_enable;
        }

        public long getXg_like() {
            return xg_like;
        }

        public void setXg_like(long xg_like) {
            this.xg_like = xg_like;
        }

        public long getXg_discuss() {
            return xg_discuss;
        }

        public void setXg_discuss(long xg_discuss) {
            this.xg_discuss = xg_discuss;
        }

        public long getXg_follow() {
            return xg_follow;
        }

        public void setXg_follow(long xg_follow) {
            this.xg_follow = xg_follow;
        }

        public long getXg_subscribe() {
            return xg_subscribe;
        }

        public void setXg_subscribe(long xg_subscribe) {
            this.xg_subscribe = xg_subscribe;
        }

        public long getXg_thank() {
            return xg_thank;
        }

        public void setXg_thank(long xg_thank) {
            this.xg_thank = xg_thank;
        }

        public long getXg_purchase() {
            return xg_purchase;
        }

        public void setXg_purchase(long xg_purchase) {
            this.xg_purchase = xg_purchase;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public Object getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }
    }
}
