/*
 * A mutable tag. Parsing can fill it, and its setters also let the client build or edit one,
 * changing its id, name, type id or background.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A tag (label) of albums or photos: id, name, type and background picture.
 */
public class Label implements Serializable {

    /**
     * Numeric id; an unset label has tag_id 0.
     */
    private long tag_id;
    private String tag_name;
    private long tag_type_id;
    private String background;

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_type_id(long tag_type_id) {
        this.tag_type_id = tag_type_id;
    }

    public String getBackground() {
        return background;
    }

    /**
     * Replaces only the background, leaving id and name as they were.
     */
    public void setBackground(String background) {
        this.background = background;
    }
}
