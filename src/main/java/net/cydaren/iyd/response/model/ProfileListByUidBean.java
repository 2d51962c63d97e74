/*
 * Holds a reply whose list pairs a numeric id with a url. status and msg come from ResponseBean,
 * and getList() returns the stored list itself, not a copy.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the user's common (face) photos: list of id and url.
 */
public class ProfileListByUidBean extends ResponseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private long id;
        private String url;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
