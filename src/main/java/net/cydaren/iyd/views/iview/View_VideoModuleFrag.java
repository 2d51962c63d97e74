/*
 * Callbacks for the video template list: the loaded templates, or a toast message.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.VideoModule;

/**
 * 视频故事模板列表
 */
public interface View_VideoModuleFrag {
    void showToast(String msg);

    void showVideoModule(ArrayList<VideoModule> videoModules);
}
