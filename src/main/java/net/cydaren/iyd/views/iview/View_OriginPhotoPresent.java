/*
 * IView callbacks for a sysType token refresh and for photo info delivered with a separate
 * photographerID.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.OriginPhotoPresentBean;

public interface View_OriginPhotoPresent extends IView{

    void refreshToken(int sysType);

    void showPhotoInfo(OriginPhotoPresentBean data, long photographerID);
}
