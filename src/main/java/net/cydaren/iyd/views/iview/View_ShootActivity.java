/*
 * IViewCommon callbacks: success, messages, a UserDataBean profile, single Photo uploads, and the
 * empty and end-of-data states.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.UserDataBean;

public interface View_ShootActivity extends IViewCommon {
    void showSuccess();
    void showMsg(String msg);
    void showProfileInfo(UserDataBean data);
    void noMoreData();
    void showUploadData(Photo data);
    /**
     * Overload that also passes a refreshType; implementers have to provide both forms.
     */
    void showUploadData(Photo data, int refreshType);
    void noUploadData();
}
