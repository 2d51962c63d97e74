/*
 * IViewCommon callbacks for publishing uploads: an album list or noData, the details of one album,
 * remaining storage as an UploadWatermarkBean, and a ResponseBean on success.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;

public interface View_PublishUploadInfoActivity extends IViewCommon {
    void noData();
    void showAlbumListDatas(ArrayList<GroupPhotoAlbumInfo> albums);
    void getOverplusStorageSpace(UploadWatermarkBean data);
    void showSuccess(ResponseBean data);
    /**
     * 获取相册详情
     * @param data
     */
    void showAlbumInfo(GroupPhotoAlbumInfo data);
}
