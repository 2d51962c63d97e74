package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Race;

/**
 * noMoreData-style paging is absent here; the episode list arrives in one call.
 */
public interface View_BrowseVideoStoryActivity extends IViewEdit {

    /**
     * 显示详情
     * @param raceInfo 详情
     */
    void showVideoStoryInfo(Race raceInfo);

    /**
     * 显示赛事所拥有的视频剧集
     * @param videoStoryList 赛事所拥有的视频剧集
     */
    void showVideoStroryCount(ArrayList<Race> videoStoryList);

    /**
     * 结束当前页
     */
    void finishThisActivity();
}
