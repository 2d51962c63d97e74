/*
 * Base of the reply beans here. Subclasses such as RegisterBean add a result field, while status
 * and msg stay read-only through their getters.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * The common head of every backend reply: status (0 = ok, -103 = token expired) and msg. Beans
 * of replies that also carry a result extend it.
 */
public class ResponseBean implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
