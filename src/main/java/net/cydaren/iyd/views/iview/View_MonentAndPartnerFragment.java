/*
 * IViewCommon callbacks for a GroupPhotoAlbumInfo list with refreshType, a no-more-data signal,
 * and the getOverplusStorageSpace result as an UploadWatermarkBean.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.UploadWatermarkBean;

public interface View_MonentAndPartnerFragment extends IViewCommon {

    void noMoreData();
    void getOverplusStorageSpace(UploadWatermarkBean data);
    public void showMonentData(ArrayList<GroupPhotoAlbumInfo> data,int refreshType);
}
