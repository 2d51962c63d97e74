/*
 * Callbacks added to IViewCommon through which home-page data reaches its view: HomePageModel
 * lists, menus, banners, foreshow lists, pop messages and user and system types.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;
import java.util.Map;

import net.cydaren.iyd.response.model.AcForeshowListBean;
import net.cydaren.iyd.response.model.AdTopBannerBean;
import net.cydaren.iyd.response.model.HomeMenuModel;
import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UserPopMsgBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;

public interface View_HomePageFragmentV2_60 extends IViewCommon {

    /**
     * loadType is passed along with the list so the view can choose how to apply it, and
     * noMoreData separately signals that no further items follow.
     */
    void showHomePageData(ArrayList<HomePageModel> data, int loadType);

    void noMoreData();

    void GetUtypeAndSysType(UtypeAndSysTypeBean data);

    void getAdTopList(AdTopBannerBean data);

    void getAcForeshowList(AcForeshowListBean data);

    void showHomeMenuData(ArrayList<HomeMenuModel> data);

    void getUserPopMsg(UserPopMsgBean data);

    void toRaceAlbumPageV250(Race race);

    /**
     * selfParams carries extra key-value pairs sent with the statistics event named by eventId.
     */
    void dataStatistics(String eventId, String parentId, Map<String,
            String> selfParams, String state);

}
