/*
 * A mutable sample work. The editor sets its id and url, so one object can stand for a new work
 * before upload and an existing one after.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A sample work of a photographer: id and picture url (id -1 marks a new, not yet uploaded one).
 */
public class PGProductBean implements Serializable {

    /**
     * Defaults to 0 when unset, so -1 has to be set explicitly to mark a new work.
     */
    private long id;
    private String full_url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFull_url() {
        return full_url;
    }

    public void setFull_url(String full_url) {
        this.full_url = full_url;
    }
}
