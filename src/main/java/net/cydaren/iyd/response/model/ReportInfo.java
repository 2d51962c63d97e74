/*
 * Read-only pair of a long id and the text shown for it; there are no setters.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A report reason offered when reporting a photo: id and text.
 */
public class ReportInfo implements Serializable {

    private String info;
    private long id;

    public String getInfo() {
        return info;
    }

    public long getId() {
        return id;
    }
}
