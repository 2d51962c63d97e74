package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.PicturesVideoBean;
import net.cydaren.iyd.response.model.UserVideoBean;
import net.cydaren.iyd.response.model.YdActivityByIdBean;

/**
 * Video add photos screen callbacks; sharing comes from IViewShare.
 */
public interface View_VideoAddPhotosActivity extends IViewShare {
    void showUserSubmit(UserVideoBean userVideoBean);
     void  showSuccess();
     void getActivityInfor(YdActivityByIdBean ydActivityByIdBean);
    void showPicturesVideo(PicturesVideoBean picturesVideoBean);
    /**
     * Receives the position of the deleted picture record, as sent to delPictures.
     */
    void showDeleteVideo(int position);
}
