/*
 * Callbacks for the local album picker, delivering photos and the folder list separately, plus a
 * message hook.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoFolder;

/**
 * 本地相册选图：图片列表、相册目录
 */
public interface View_PhotoSelect {
    void showPhotoList(List<Photo> photoList);

    void showFolderList(List<PhotoFolder> folders);

    void showMsg(String msg);
}
