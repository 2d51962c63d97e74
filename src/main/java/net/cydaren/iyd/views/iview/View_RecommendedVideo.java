/*
 * Same showPhotoList signature as View_RecommendedPhotos, but without the success callback.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.AccountListsBean;

public interface View_RecommendedVideo extends IViewCommon {
    public void showPhotoList(AccountListsBean data, int loadType);
}
