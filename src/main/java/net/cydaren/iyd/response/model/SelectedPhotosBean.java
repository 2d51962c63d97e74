/*
 * Reply bean with one level of nesting. getResult().getPhotoList() returns the stored list of
 * PhotoListBean items, or null if it was never set.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the photos a user selected for the home page: result.photoList.
 */
public class SelectedPhotosBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<PhotoListBean> photoList;

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }
    }
}
