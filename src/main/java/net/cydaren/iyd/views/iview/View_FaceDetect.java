/*
 * Standalone face and game-number search contract with its own message, progress and token
 * callbacks, a second progress pair, search results, number plates, watermark upload, profile and
 * agreement data, added live numbers, saved face crops and two empty-state forms.
 */
package net.cydaren.iyd.views.iview;

import android.support.annotation.Nullable;

import java.util.List;

import net.cydaren.iyd.response.model.AddPerLiveNumBean;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.DisplayXieyiBean;
import net.cydaren.iyd.response.model.FaceAndGameNumSearchPhotoBean;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PictureInforBean;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;

public interface View_FaceDetect {
    void showMsg(String msg);

    void showProgressbar();

    void hideProgressbar();

    void refreshToken(int status);

    /**
     * No-argument form; an overload at the end also takes the search result bean.
     */
    void noData();

    /**
     * interfaceName labels the search: "人脸识别" for a face search, or the game number searched.
     */
    void showFaceList(FaceAndGameNumSearchPhotoBean faceAndGameNumSearchPhotoBean, String interfaceName);

    void showSuccess(UploadWatermarkBean uploadWatermarkBean);

    void showNumList(List<NumberPlate> numberPlates);

    void delMsg();

    /**
     * A second progress indicator pair, separate from showProgressbar and hideProgressbar.
     */
    void showYellowProgressbar();

    void hideYellowProgressbar();

    void getLastUseFaceSearchProfile(PictureInforBean pictureInforBean);

    void pictureForFaceSearch(PictureInforBean pictureInforBean);

    void getDisplayXieyi(DisplayXieyiBean displayXieyiBean);

    /**
     * gameNumber and an int source come with the added bean.
     */
    void addPerLiveNumBean(AddPerLiveNumBean addPerLiveNumBean, String gameNumber, int source);

    void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> listBeans);

    void getProfileListByUid(ProfileListByUidBean profileListByUidBean);

    void showList(@Nullable List<Photo> photos, int mode, String interfaceName);

    /**
     * Empty-state overload that still carries the search result bean.
     */
    void noData(FaceAndGameNumSearchPhotoBean faceAndGameNumSearchPhotoBean);
}
