/*
 * Extends IViewCommon with results for a legal photo list and a profile list by user, plus a
 * privacy state passed as a plain int.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.LegalListBean;
import net.cydaren.iyd.response.model.ProfileListByUidBean;

public interface View_CommonPhotoManagement extends IViewCommon {
    //查询选手照片
    void getLegalList(LegalListBean legalListBean);
    //删除选手照片
    void getProfileListByUid(ProfileListByUidBean profileListByUidBean);
    //用户选手照片隐私状态
    void getUserSafeguard(int isSafeguard);
}
