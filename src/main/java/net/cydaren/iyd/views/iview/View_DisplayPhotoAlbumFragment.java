package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;

/**
 * Own albums and followed albums arrive separately. isRefresh is true for the first page, which
 * replaces the list; later pages are added to it.
 */
public interface View_DisplayPhotoAlbumFragment extends IViewCommon {

    /***
     * 显示用户旗下相册的信息
     * @param photoGroupInfos
     * @param isRefresh
     */
    void showUserPhotoAlbumData(ArrayList<GroupPhotoAlbumInfo> photoGroupInfos, boolean isRefresh);

    /***
     * 显示当前用户关注的相册
     * @param photoGroupInfos
     * @param isRefresh
     */
    void showUserCarePhotoAlbumData(ArrayList<GroupPhotoAlbumInfo> photoGroupInfos, boolean isRefresh);

    /***
     * No More Data
     */
    void noMoreData();

    /***
     * No Data
     */
    void noUserData();

    /***
     * 没有关注数据
     */
    void noCareData();
}
