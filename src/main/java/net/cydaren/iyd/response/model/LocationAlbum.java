/*
 * Groups the photos of one location category. It holds the material list, the category name, its
 * tag id and a photo count.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The photos of one shooting location (category) of an album: name, tag id, count and materials.
 */
public class LocationAlbum implements Serializable {

    private ArrayList<CreateStoryInfo> locationAlbum;
    private String name;
    private long tag_id;
    /**
     * Stored on its own and never derived from locationAlbum, so it can differ from
     * locationAlbum.size().
     */
    private long photoCount;

    public ArrayList<CreateStoryInfo> getLocationAlbum() {
        return locationAlbum;
    }

    public String getName() {
        return name;
    }

    public long getTag_id() {
        return tag_id;
    }

    public long getPhotoCount() {
        return photoCount;
    }
}
