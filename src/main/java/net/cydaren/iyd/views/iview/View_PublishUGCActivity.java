package net.cydaren.iyd.views.iview;

/**
 * 发布UGC(参赛故事)页面；进度、提示与分享所需的 getViewActivity 来自 IViewShare
 */
public interface View_PublishUGCActivity extends IViewShare {
    //发布成功后关闭页面
    void finishActivity();
}
