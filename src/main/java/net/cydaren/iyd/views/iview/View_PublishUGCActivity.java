package net.cydaren.iyd.views.iview;

import android.app.Activity;

/**
 * 发布UGC(参赛故事)页面
 */
public interface View_PublishUGCActivity {
    void showProgressbar();

    void hideProgressbar();

    void showButton();

    void showToast(String msg);

    //发布成功后关闭页面
    void finishActivity();

    Activity getViewActivity();
}
