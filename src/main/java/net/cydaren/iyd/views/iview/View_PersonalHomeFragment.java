/*
 * IViewCommon callbacks for a personal home page: dynamics, selected photos and albums,
 * photographer info, and two success signals that carry no data.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.DynamicBean;
import net.cydaren.iyd.response.model.PhotographerInfoBean;
import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.response.model.SelectedPhotosBean;

public interface View_PersonalHomeFragment extends IViewCommon{
    /**
     * The int here is named refresh, while the selected-photo and selected-album callbacks name
     * theirs loadType.
     */
    void showDynamic(DynamicBean dynamicBean, int refresh);
    /**
     * Two separate callbacks without data let the view tell a completed action apart from a
     * completed removal.
     */
    void showSucess();
    void showSucessRemove();
    void showSelectedPhotos(SelectedPhotosBean selectedPhotosBean, int loadType);
    void showSelectedAlbums(SelectedAlbumsBean selectedAlbumsBean, int loadType);
    void showPhotographerInfo(PhotographerInfoBean photographerInfoBean);
}
