/*
 * Declares a race-album contract on IViewEdit: photo lists with fetch details, exact-match lists,
 * competition-video status, activity info, per-live-number and face data, binding, profile lists,
 * saved face crops, statistics and an ad banner with title and message.
 */
package net.cydaren.iyd.views.iview;

import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;

import net.cydaren.iyd.response.model.AddPerLiveNumBean;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.GetActivityBean;
import net.cydaren.iyd.response.model.PerLiveNumAndFaceBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ProfileListByUidBean;

public interface View_AlbumRaceV260 extends IViewEdit {
    void showList(@Nullable List<Photo> photos, int fetchType, long startTime, long video);

    void showExactList(@Nullable List<Photo> photos);

    void setCompetionVideoStatus(Integer isCompetionVideo);

    void getActivity(GetActivityBean activityBean);

    void noData();

    void showMsg(String msg);

    void addPerLiveNumBean(AddPerLiveNumBean addPerLiveNumBean);

    void getPerLiveNumAndFace(PerLiveNumAndFaceBean perLiveNumAndFaceBean);

    /**
     * notEmpty is a separate flag passed with the bean, not something this contract derives.
     */
    void isBindinfo(PerLiveNumAndFaceBean liveNumInfos, boolean notEmpty);

    void getProfileListByUid(ProfileListByUidBean profileListByUidBean);


    void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> listBeans);

    /**
     * Same statistics signature as in IView_ShowList and View_BindLiveInfoActivity.
     */
    void dataStatistics(String eventId,String parentId,Map<String, String> selfParams,String state);

    void bindSuccess();

    void showAdBanner(String adTitle, String adMessage);

}
