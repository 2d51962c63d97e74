package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.Photo;

/**
 * Each list has a show method and, except thanks, a matching no-data method for the empty case.
 */
public interface View_UserRelevantMaterilInfo extends IViewCommon {
    void showUploadData(ArrayList<Photo> baens);
    void noUploadData();
    void showDownloadData(ArrayList<Photo> baens);
    void noDownloadData();
    void showCollectData(ArrayList<Photo> baens);
    void noCollectData();
    void showThanksData(ArrayList<Photo> baens);
    void showAlbumInfo(GroupPhotoAlbumInfo groupPhotoAlbumInfo);
    void getUserSafeguard(int recertification);
}
