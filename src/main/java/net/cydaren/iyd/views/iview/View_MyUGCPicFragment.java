/*
 * Single callback handing the fragment the loaded picture items to display.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.CreateStoryInfo;

/**
 * 我的UGC图片列表
 */
public interface View_MyUGCPicFragment {
    void showPicList(List<CreateStoryInfo> picList);
}
