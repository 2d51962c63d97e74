/*
 * Response bean that pairs a video background URL with a list of UserVideoListBean entries.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class UserVideoBean extends ResponseBean implements Serializable {
    private String video_background_url;

    public String getVideo_background_url() {
        return video_background_url;
    }

    public void setVideo_background_url(String video_background_url) {
        this.video_background_url = video_background_url;
    }

    /**
     * Reached through getList and setList rather than getResult, so field-based mapping uses the
     * name result while accessor-based mapping sees list.
     */
    private List<UserVideoListBean> result;

    public List<UserVideoListBean> getList() {
        return result;
    }

    public void setList(List<UserVideoListBean> list) {
        result = list;
    }


}
