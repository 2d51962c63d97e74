/*
 * IViewCommon callbacks for merge selection: a SelectMergeInformationBean, a message paired with
 * an int code, and the ResponseBean returned on submit.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.SelectMergeInformationBean;

public interface View_SelectMergeInformationActivity extends IViewCommon {
    void showSelectMergeInformation(SelectMergeInformationBean data);
    void showMsg(String msg,int code);
    void showsubmitMergeUserInfo(ResponseBean data);
}
