/*
 * Declares a material detail screen's callbacks on top of the inherited sharing ones: showing the
 * material, an activity ad, tags and order pay status, and purchase info. Purchase info arrives as
 * a success carrying a ForPayPhotoBean or a failure with no data.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;
import java.util.Map;

import net.cydaren.iyd.response.model.ActivityAdBean;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DisplayXieyiBean;
import net.cydaren.iyd.response.model.ForPayPhotoBean;
import net.cydaren.iyd.response.model.PhotoTag;

public interface View_SingleMaterialDetail extends IViewShare {
    void showSingleMaterialInfo(CreateStoryInfo createStoryInfo);
    void showActivityAd(ActivityAdBean activityAdBean);
    void showTagDatas(ArrayList<PhotoTag> photoTags);
    void setOutTradeNo(String outTradeNo);
    void getPurchaseInfoSuccess(ForPayPhotoBean forPayPhotoBean);
    void getPurchaseInifoFail();
    void enablePayButton();
    void showOrderPayStatus(int paystatus);
    /**
     * Takes one statistics event as an operation code, an item id, extra key-value parameters and
     * an account string.
     */
    void dataStatistics(String opCode, String opItemId, Map<String, String> params, String accidStr);
    void getDisplayXieyi(DisplayXieyiBean displayXieyiBean);
}
