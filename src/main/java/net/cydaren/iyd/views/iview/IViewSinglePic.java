package net.cydaren.iyd.views.iview;

/**
 * Adds one callback, carrying the downloaded file's local path, to the IViewCommon contract.
 */
public interface IViewSinglePic extends IViewCommon {

    void onDownComplete(String filePath);
}
