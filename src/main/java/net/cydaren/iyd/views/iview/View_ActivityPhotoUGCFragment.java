/*
 * Declares a fragment contract on IViewShare for UGC photo lists, a banner of CreateStoryInfo
 * items and an end-of-data signal.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.ActivityPhotoUGC;
import net.cydaren.iyd.response.model.CreateStoryInfo;

public interface View_ActivityPhotoUGCFragment extends IViewShare {
    @Override
    void showProgressbar();

    @Override
    void hideProgressbar();

    @Override
    void showToast(String msg);

    void showUGCData(ArrayList<ActivityPhotoUGC> items);

    void showBannerData(ArrayList<CreateStoryInfo> bannerList);

    void noMoreData();
}
