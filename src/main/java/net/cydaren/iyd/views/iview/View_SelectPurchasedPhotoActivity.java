/*
 * IView callbacks for a PurchasePhotoBean list with no paging argument, progress show and hide,
 * and a sysType token refresh.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.PurchasePhotoBean;

public interface View_SelectPurchasedPhotoActivity extends IView {
    void showPhotoList(List<PurchasePhotoBean> data);
    void showProgressbar();
    void hideProgressbar();
    void refreshToken(int sysType);
}
