/*
 * Four Race-list feeds (upload, download, collect, thanks) each arrive with a refreshType, and
 * noMoreData signals that no further data follows. Only upload and download have empty-state
 * callbacks.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Race;

public interface View_MyPhotoUploadAndDownload extends IViewCommon {
    void noMoreData();
    void showUploadData(ArrayList<Race> data, int refreshType);
    void showDownloadData(ArrayList<Race> data, int refreshType);
    void showCollectData(ArrayList<Race> data, int refreshType);
    void showThanksData(ArrayList<Race> data, int refreshType);
    void noUploadData();
    void noDownloadData();
}
