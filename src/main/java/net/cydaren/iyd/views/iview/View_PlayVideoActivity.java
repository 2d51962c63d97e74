/*
 * IViewCommon callbacks that deliver a ResponseBean after a post-play notify and a GetStsBean
 * result.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.GetStsBean;
import net.cydaren.iyd.response.model.ResponseBean;

public interface View_PlayVideoActivity  extends IViewCommon {
    void showPostPlayNotify(ResponseBean data);
    void showGetSTS(GetStsBean data);
}
