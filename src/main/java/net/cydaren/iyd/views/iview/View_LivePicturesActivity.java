/*
 * Standalone view contract with no base interface that receives toasts, progress show and hide, a
 * NumberPlate list, a Photo list and a token-refresh request.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.response.model.Photo;

public interface View_LivePicturesActivity {
    void showToast(String msg);

    void showProgressbar();

    void hideProgressbar();

    void showNumList(List<NumberPlate> numList);

    void refreshToken();

    void showPicturesInfo(ArrayList<Photo> recommendPhotos);
}
