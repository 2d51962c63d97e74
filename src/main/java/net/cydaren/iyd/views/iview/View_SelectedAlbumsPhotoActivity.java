/*
 * IViewCommon callbacks: a success without data, a SerCollectAlbumListBean with an int mode, and
 * Race lists with refreshType, as in View_MyPhotoUploadAndDownload.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.SerCollectAlbumListBean;

public interface View_SelectedAlbumsPhotoActivity extends IViewCommon {
    void showSucess();
    void showSelectPhoto(SerCollectAlbumListBean selectedAlbumsBean, int mode);
    public void showUploadData(ArrayList<Race> data, int refreshType);
}
