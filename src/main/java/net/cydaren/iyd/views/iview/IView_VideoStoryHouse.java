/*
 * View contract that receives the selected video modules, is told when publishing succeeds or the
 * page should finish, and shows toasts and progress.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.VideoModule;

public interface IView_VideoStoryHouse extends IViewCommon {
    /***
     * 显示选中的Module
     *
     * @param modules
     */
    void showVideoModule(List<VideoModule> modules);

    /***
     * 发布成功， 回到完成页面并跳转
     */
    void publishSuccess();

    /***
     * 显示Toast
     */
    @Override
    void showToast(String msg);

    /***
     * 完成当前页面跳转
     */
    void finishActivity();

    /**
     * Shows a progress indicator labelled with msg.
     */
    void showProgressbar(String msg);
}
