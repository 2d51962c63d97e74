package net.cydaren.iyd.views.iview;

/**
 * Adds one callback, carrying a message string, to the IViewCommon contract.
 */
public interface IViewSinglePic extends IViewCommon {

    void onDownComplete(String filePath);
}
