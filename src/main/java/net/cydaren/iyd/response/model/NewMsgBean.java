/*
 * Wraps a response whose result holds several unread and new counts as int fields. It extends
 * ResponseBean and adds only the result object. The nested ResultBean has only getter and setter
 * pairs, so nothing here derives one count from another: count_total_notread is whatever was
 * stored, not a sum of the others.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class NewMsgBean extends ResponseBean implements Serializable {

    /**
     * Stays null until setResult is called or a deserializer fills it, so callers must check it
     * before reading any count.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Being static nested, it can be created without an outer instance, and each of its counts is
     * independent of the others.
     */
    public static class ResultBean {
        /**
         * Unset int counts read as 0, so a zero cannot tell an absent value from a real zero.
         */
        private int new_count_give_me_five;

        public int getNew_count_give_me_five() {
            return new_count_give_me_five;
        }

        public void setNew_count_give_me_five(int new_count_give_me_five) {
            this.new_count_give_me_five = new_count_give_me_five;
        }

        public int getCount_sys_notread() {
            return count_sys_notread;
        }

        public void setCount_sys_notread(int count_sys_notread) {
            this.count_sys_notread = count_sys_notread;
        }

        public int getCount_total_notread() {
            return count_total_notread;
        }

        public void setCount_total_notread(int count_total_notread) {
            this.count_total_notread = count_total_notread;
        }

        public int getCount_pk_notread() {
            return count_pk_notread;
        }

        public void setCount_pk_notread(int count_pk_notread) {
            this.count_pk_notread = count_pk_notread;
        }

        /**
         * Declared after the accessors that use them; Java allows this because field order inside
         * a class does not affect access.
         */
        private int count_sys_notread;

        private int count_total_notread;
        private int count_pk_notread;
        /**
         * Each new_count field has its own getter and setter below; none of them updates another.
         */
        private int new_count_book;
        private int new_count_comment;
        private int new_count_sys;

        public int getNew_count_book() {
            return new_count_book;
        }

        public void setNew_count_book(int new_count_book) {
            this.new_count_book = new_count_book;
        }

        public int getNew_count_comment() {
            return new_count_comment;
        }

        public void setNew_count_comment(int new_count_comment) {
            this.new_count_comment = new_count_comment;
        }

        public int getNew_count_sys() {
            return new_count_sys;
        }

        public void setNew_count_sys(int new_count_sys) {
            this.new_count_sys = new_count_sys;
        }
    }
}
