package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.response.model.SelectedPhotosBean;
import net.cydaren.iyd.response.model.UserBasicInfoNewBean;

public interface View_ModifyPersonalInfo extends IViewCommon {
    void showBasicInfoNew(UserBasicInfoNewBean userBasicInfoNewBean);
    void modifySuccess();
    /**
     * Photos and albums each take their own loadType argument; the same pair appears on
     * View_PersonalHomeFragment.
     */
    void showSelectedPhotos(SelectedPhotosBean selectedPhotosBean, int loadType);
    void showSelectedAlbums(SelectedAlbumsBean selectedAlbumsBean, int loadType);
}
