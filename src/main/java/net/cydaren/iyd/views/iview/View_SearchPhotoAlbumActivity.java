/*
 * IViewCommon callbacks that deliver a GroupPhotoAlbumInfo list of search results, or a noData
 * call that carries nothing.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;

public interface View_SearchPhotoAlbumActivity extends IViewCommon {

    void showPhotoAlbumData(ArrayList<GroupPhotoAlbumInfo> reGroupPhotoAlbumInfo);

    void noData();
}
