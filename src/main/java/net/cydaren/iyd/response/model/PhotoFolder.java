/*
 * Groups photos under a folder name and path, with a cover photo. Two folders are equal when name
 * and path both match, null matching null, and hashCode uses the same two fields, so folders
 * behave consistently as set or map keys.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class PhotoFolder implements Serializable {

    public String name;
    public String path;
    public Photo cover;
    public List<Photo> photos;
    public int size = 0;

    /**
     * A stored size of 0 means unset, so the photo list's length is used instead; photos must then
     * be non-null.
     */
    public int getSize() {
        return size == 0 ? photos.size() : size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoFolder folder = (PhotoFolder) o;

        if (name != null ? !name.equals(folder.name) : folder.name != null) return false;
        return path != null ? path.equals(folder.path) : folder.path == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        return result;
    }
}
