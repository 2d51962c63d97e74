/*
 * Extends IViewCommon, so implementers also supply its shared callbacks alongside these three.
 */
package net.cydaren.iyd.views.iview;

/**
 * 快速直播页面(V2.8.6)：打开直播网页、提示信息、关闭页面
 */
public interface IView_LiveV286 extends IViewCommon {
    //打开直播网页
    void showWebview(String url);

    void showMsg(String msg);

    void finishActivity();
}
