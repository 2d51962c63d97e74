/*
 * Receives AccountListsBean pages with a loadType and a success signal that carries no data.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.AccountListsBean;

public interface View_RecommendedPhotos extends IViewCommon{
    public void showPhotoList(AccountListsBean data, int loadType);
    public void showSuccess();
}
