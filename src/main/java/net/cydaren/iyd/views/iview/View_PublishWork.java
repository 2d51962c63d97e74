/*
 * Callbacks for the work publishing screen: the presenter chooses the UGC or story edit area,
 * reads the typed text back through the three getters, and drives the progress display and
 * messages; showMsg accepts either plain text or a string resource id.
 */
package net.cydaren.iyd.views.iview;

import android.support.annotation.StringRes;

/**
 * 发布作品页面(图片、拼图故事、视频故事、批量发布共用)
 */
public interface View_PublishWork {
    void showMsg(String msg);

    void showMsg(@StringRes int msgId);

    void finishActivity();

    //显示UGC(单张图片)编辑区
    void showUGCEditLayout(String imgPath);

    //显示故事编辑区
    void showStoryEditLayout();

    //显示故事编辑区，并填入原有标题、副标题
    void showStoryEditLayoutWithTitle(String title, String subtitle);

    //是否显示可归属的赛事列表
    void showAffiliationRaceList(boolean affiliationRaceList);

    String getUGCContent();

    String getStoryTitle();

    String getStorySubtitle();

    //发布前的准备(关闭输入法等)
    void readyToPublish();

    void showProgressing();

    void hideProgressing();
}
