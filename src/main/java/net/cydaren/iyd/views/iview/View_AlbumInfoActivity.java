/*
 * Declares an album-detail contract on IViewEdit, so it also inherits delete, edit, Activity
 * access and the common callbacks; it adds album details, page updates, success and messages,
 * live-number bind info with a flag, and remaining storage space.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.response.model.UserGroupAlbumDetailNewBean;

public interface View_AlbumInfoActivity extends IViewEdit {

    void showAlbumInfo(UserGroupAlbumDetailNewBean albumDetailBean);
    void  updatePage();

    void showSuccess(ResponseBean responseBean);

    void showMsg(String msg);

    void isBindinfo(ArrayList<LiveNumInfo> liveNumInfos,boolean isBind);



    void  getOverplusStorageSpace(UploadWatermarkBean uploadWatermarkBean);
}
