/*
 * Maps the face-cutting reply. The face list sits at the top level, not under result, and each
 * face has an id, a URL and a selection flag that the client can change.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of cutting a photo into faces for face search: list holds each face picture and id;
 * photoIsSelected is the client-side choice.
 */
public class CuttingSearchFacesBean extends ResponseBean {

    /**
     * This is read from the top-level key list. It is null when that key is absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private long id;
        private String url;
        /**
         * This is the only mutable field. A missing key starts it at false.
         */
        private boolean photoIsSelected;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public boolean isPhotoIsSelected() {
            return photoIsSelected;
        }

        public void setPhotoIsSelected(boolean photoIsSelected) {
            this.photoIsSelected = photoIsSelected;
        }
    }
}
