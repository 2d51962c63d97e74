/*
 * Read-only reply whose result.picLists gives the saved Photo items for a short video, or null
 * when absent.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the pictures saved for a short video: result.picLists.
 */
public class PicturesVideoBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<Photo> picLists;

        public List<Photo> getPicLists() {
            return picLists;
        }
    }
}
