/*
 * Maps a reply whose result holds a single list of YdUserAlbumVOsBean.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the "all time" album list: result.ydUserAlbumVOs.
 */
public class AlltimeBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * The field name must match the key ydUserAlbumVOs exactly. Without a SerializedName,
         * renaming the field leaves the list null.
         */
        private List<YdUserAlbumVOsBean> ydUserAlbumVOs;

        public List<YdUserAlbumVOsBean> getYdUserAlbumVOs() {
            return ydUserAlbumVOs;
        }
    }
}
