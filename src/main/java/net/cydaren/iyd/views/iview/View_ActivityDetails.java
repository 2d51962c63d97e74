/*
 * View contract for an event detail page. The presenter delivers the details, then the materials
 * either ungrouped, grouped by date or grouped by location, and calls noMoreData once paging ends.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.ActivityDetail;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DateAlbum;
import net.cydaren.iyd.response.model.LocationAlbum;

public interface View_ActivityDetails extends IViewEdit {
    /**
     * 传递赛事详情
     * @param activityDetail 赛事的详细信息
     */
    void showActivityDetailInfo(ActivityDetail activityDetail);

    /**
     * 传递已发布的赛事素材列表
     * @param materialList 赛事素材列表
     */
    void showUnfoldMaterialsInfo(ArrayList<CreateStoryInfo> materialList);

    /**
     * 传递按日期分组后的赛事素材列表
     * @param dateAlbumList 按日期分组后的赛事素材列表
     */
    void showDateAlbumInfo(ArrayList<DateAlbum> dateAlbumList);

    /**
     * 传递按地点分组后的赛事素材列表
     * @param locationAlbumList 按地点分组后的赛事素材列表
     */
    void showLocationAlbumInfo(ArrayList<LocationAlbum> locationAlbumList);

    /**
     * Receives the image, title, content and url to share.
     */
    void share(String imageJepg, String title, String content, String url);

    /**
     * 已加载全部数据
     */
    void noMoreData();
}
