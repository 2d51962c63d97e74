/*
 * Standalone print-record view: progress, messages, token refresh, end of data, and record lists
 * taken from the nested ResultBean of PrintRecorBean.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.PrintRecorBean;

public interface View_PrintRecordActivity {
    void showProgressbar();
    void hideProgressbar();
    void showMsg(String msg);
    void getPrintRecordInfor(List<PrintRecorBean.ResultBean.RecordListBean> result, int i);
    void refreshToken(int sysType);
    void noMoreData();
}
