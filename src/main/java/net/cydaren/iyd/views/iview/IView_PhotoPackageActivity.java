/*
 * Callbacks the photo package screen implements, on top of the shared view contract, to receive
 * order records, face search results, order and payment state, and progress-bar toggles.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.FaceAndGameNumSearchPhotoBean;
import net.cydaren.iyd.response.model.UserPackOrderBean;

public interface IView_PhotoPackageActivity extends IViewCommon {
    /**
     * 获取到用户的下单记录
     */
    void getUserPackOrder(UserPackOrderBean.ResultBean bean);

    /**
     * 保存搜索到的人脸列表
     */
    void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> searchFacesBean);

    /**
     * 显示这个用户的脸型列表
     */
    void showFaceList(FaceAndGameNumSearchPhotoBean searchFacesBean, String gameNumber);

    /**
     * 无数据
     */
    void noData();

    void enablePayButton();

    /**
     * 显示订单的支付状态
     */
    void showOrderPayStatus(int status);

    /**
     * 设置订单号
     */
    void setOutTradeNo(String outTradeNo);

    void hideYellowProgressbar();

    /**
     * The show and hide pair take no arguments, so they only switch the one yellow progress bar on
     * and off.
     */
    void showYellowProgressbar();
}
