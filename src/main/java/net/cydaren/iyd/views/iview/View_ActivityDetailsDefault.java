/*
 * Variant of the detail-page contract in which materials arrive as DefaultAlbum groups rather than
 * date or location groups.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.ActivityDetail;
import net.cydaren.iyd.response.model.DefaultAlbum;

public interface View_ActivityDetailsDefault extends IViewEdit {
    /**
     * 传递赛事详情
     * @param activityDetail 赛事的详细信息
     */
    void showActivityDetailInfo(ActivityDetail activityDetail);

    void showDefaultMaterialsInfo(ArrayList<DefaultAlbum> defaultAlbumList);

    void share(String imageJepg,String title,String content,String url);

    /**
     * Called once no further pages remain.
     */
    void noMoreData();
}
