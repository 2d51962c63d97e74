/*
 * Reply with the user's bib numbers and faces: plList lists LiveNumInfo entries, and have_new_add
 * signals new photos.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the user's bib numbers and faces of an album: result.plList and the new-photo flag.
 */
public class PerLiveNumAndFaceBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<LiveNumInfo> plList;
        /**
         * An int flag, read as 0 when absent.
         */
        private int have_new_add;

        public List<LiveNumInfo> getPlList() {
            return plList;
        }

        public int getHave_new_add() {
            return have_new_add;
        }
    }
}
