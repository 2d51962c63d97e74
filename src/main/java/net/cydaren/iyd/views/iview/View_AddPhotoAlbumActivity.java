/*
 * Receives one GroupPhotoAlbumInfo to display.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;

public interface View_AddPhotoAlbumActivity extends IViewCommon {

    void showPhotoAlbumData(GroupPhotoAlbumInfo photoAlbumInfo);
}
