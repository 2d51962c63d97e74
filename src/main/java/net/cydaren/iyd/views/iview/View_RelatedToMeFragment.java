/*
 * Callbacks for the related-to-me list: photos to show, separate empty states for bookings and
 * circled photos, end of paging, progress and messages.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Photo;

/**
 * 与我相关(预约 / 圈出我的照片)
 */
public interface View_RelatedToMeFragment {
    void showDatas(ArrayList<Photo> list);

    void noBookingData();

    void noCircledData();

    void noMoreData();

    void showProgressbar();

    void hideProgressbar();

    void showToast(String msg);

    void showButton();
}
