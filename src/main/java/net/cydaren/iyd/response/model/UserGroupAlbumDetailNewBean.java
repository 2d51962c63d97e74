/*
 * Wraps one album reply: ResultBean holds the AlbumInfo, two int flags and a list of GpsListBean
 * locations, all read through getters and never set by the shown code.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of an album's info page: the album, private flag, video flag and its locations.
 */
public class UserGroupAlbumDetailNewBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private AlbumInfo album;
        /**
         * Both flags are kept as raw ints; nothing here turns them into booleans.
         */
        private int is_show_private;
        private int video;
        private List<GpsListBean> gpsList;

        public AlbumInfo getAlbum() {
            return album;
        }

        public int getIs_show_private() {
            return is_show_private;
        }

        public int getVideo() {
            return video;
        }

        public List<GpsListBean> getGpsList() {
            return gpsList;
        }
    }
}
