/*
 * Carries a list of name/value rows from a data reply; each row is two strings read through
 * getters, and the list may be null or empty as received.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a user's shooting data rows: name and value.
 */
public class UserDataBean extends ResponseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
