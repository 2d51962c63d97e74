/*
 * Standalone download-detail contract: details and download URL, activity ads, token and progress
 * callbacks, a price interval, payment status, button enable and trade number, a redirect URL and
 * thanks and reward results.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.ActivityAdBean;
import net.cydaren.iyd.response.model.DownLoadBean;
import net.cydaren.iyd.response.model.PrinceThanksBean;
import net.cydaren.iyd.response.model.RedirectUrlBean;
import net.cydaren.iyd.response.model.ThanksGivingBean;

public interface View_DownLoad_Detail {

    void showDownloadDetail(DownLoadBean downLoadBean);

    /**
     * isVip arrives as an int flag, not a boolean.
     */
    void showDownloadUrl(String downloadUrl,int isVip);

    void showActivityAd(ActivityAdBean activityAdBean);

    void refreshToken(int status);

    void showToast(String msg);


    void showProgressbar();

    void hideProgressbar();


    /**
     * thanksGivingEnable comes with the price interval text.
     */
    void showPriveInterval(String priveInterval, boolean thanksGivingEnable);

    void showOrderPayStatus(int status);

    void enablePayButton();

    void setOutTradeNo(String out_trade_no);

    void getRedirectUrl(RedirectUrlBean redirectUrlBean);

    void getThanksGivingBean(ThanksGivingBean obj);

    /**
     * mPosition is an int passed with the reward status bean.
     */
    void getTopicInfoRewardStatus(PrinceThanksBean obj,int mPosition);

}
