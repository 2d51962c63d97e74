package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.Photo;

/**
 * Each list has a show method and a matching no-data method for the empty case.
 */
public interface View_UserRelevantMaterilInfo extends IViewCommon {
    void showUploadData(ArrayList<Photo> photos);
    void noUploadData();
    void showDownloadData(ArrayList<Photo> photos);
    void noDownloadData();
    void showCollectData(ArrayList<Photo> photos);
    void noCollectData();
    void showThanksData(ArrayList<Photo> photos);
    void noThanksData();
    void showAlbumInfo(GroupPhotoAlbumInfo groupPhotoAlbumInfo);
    void getUserSafeguard(int safeguard);
}
