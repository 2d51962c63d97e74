/*
 * Standalone view for RecommendPhotoInfo lists, with a toast, a sysType token refresh and an
 * empty-state callback.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.RecommendPhotoInfo;

public interface View_RecommendPicService {
    void showRecommendData(ArrayList<RecommendPhotoInfo> data);
    void showToast(String msg);
    void refreshToken(int sysType);
    void noData();
}
