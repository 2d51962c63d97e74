/*
 * Static navigation helpers for the app's screens. Each one builds an explicit Intent for one
 * target screen, stores the caller's values as extras under the string keys or key constants that
 * screen reads, and starts it from the given Activity, Context or Fragment. The class has no
 * fields, so calls share no state and may come in any order. Apart from starting a screen, the
 * only side effects are a statistics call in the material-viewer helpers, one debug log in
 * toMainActivity and one toast in toVideoRecordActivity. Several overloads only fill in defaults
 * and forward to a fuller sibling, a few use startActivityForResult so a result returns under a
 * request code, and in the later helpers many long ids are narrowed to int before being stored.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DateAlbum;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.LocationAlbum;
import net.cydaren.iyd.response.model.MapBox;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.response.model.PictureExif;
import net.cydaren.iyd.response.model.PrintPrice;
import net.cydaren.iyd.response.model.PrintPriceUrlBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.RaceLocationBean;
import net.cydaren.iyd.response.model.RaceLocationWrapper;
import net.cydaren.iyd.response.model.TransformMessage;
import net.cydaren.iyd.response.model.UserFreeCaCount;
import net.cydaren.iyd.response.model.UserVideoListBean;
import net.cydaren.iyd.response.model.VideoModule;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.views.CameraActivity;
import net.cydaren.iyd.views.activitys.AboutIydV290Activity;
import net.cydaren.iyd.views.activitys.AccountMoneyActivity;
import net.cydaren.iyd.views.activitys.AccountSettingActivity;
import net.cydaren.iyd.views.activitys.ActivityMaterialProviderListActivity;
import net.cydaren.iyd.views.activitys.AddBankCardActivity;
import net.cydaren.iyd.views.activitys.AddOrDelPartnerActivity;
import net.cydaren.iyd.views.activitys.AddPhotoAlbumFirstActivity;
import net.cydaren.iyd.views.activitys.AddPhotoAlbumThirdActivity;
import net.cydaren.iyd.views.activitys.AddPhotoTagActivity;
import net.cydaren.iyd.views.activitys.AddPointPositionActivity;
import net.cydaren.iyd.views.activitys.AddTagActivity;
import net.cydaren.iyd.views.activitys.AdddetailsActivity;
import net.cydaren.iyd.views.activitys.AdvancedLearningActivity;
import net.cydaren.iyd.views.activitys.AgreementCenterActivity;
import net.cydaren.iyd.views.activitys.AlbumInfoActivityV273;
import net.cydaren.iyd.views.activitys.AlbumSearchNumActivity;
import net.cydaren.iyd.views.activitys.AlbumStartupActivity;
import net.cydaren.iyd.views.activitys.AllPartnerActivity;
import net.cydaren.iyd.views.activitys.AppreciationRateActivity;
import net.cydaren.iyd.views.activitys.AssessmentDataActivity;
import net.cydaren.iyd.views.activitys.AssociatedWeChatActivity;
import net.cydaren.iyd.views.activitys.BatchDownloadActivity;
import net.cydaren.iyd.views.activitys.BindLiveInfoActivity;
import net.cydaren.iyd.views.activitys.BrowseVideoStoryActivity;
import net.cydaren.iyd.views.activitys.CWACActivity;
import net.cydaren.iyd.views.activitys.CanDeletedNewMessageListActivity;
import net.cydaren.iyd.views.activitys.CertificationActivity;
import net.cydaren.iyd.views.activitys.ChoiceActivityPhotoStyleActivity;
import net.cydaren.iyd.views.activitys.ChoiceMaterialActivity;
import net.cydaren.iyd.views.activitys.ChoicePictureActivity;
import net.cydaren.iyd.views.activitys.ChoicePublishUGCModeActivity;
import net.cydaren.iyd.views.activitys.ChooseMaterialActivity;
import net.cydaren.iyd.views.activitys.CommonPhotoManagementActivity;
import net.cydaren.iyd.views.activitys.ConcernAmongUsersActivity;
import net.cydaren.iyd.views.activitys.ConcernSearchUserActivity;
import net.cydaren.iyd.views.activitys.ConstantlyActivty;
import net.cydaren.iyd.views.activitys.ContainsMineProfileActivity;
import net.cydaren.iyd.views.activitys.CourseDetailsActivity;
import net.cydaren.iyd.views.activitys.CreatMonentActivity;
import net.cydaren.iyd.views.activitys.CreateStoryActivity;
import net.cydaren.iyd.views.activitys.CurriculumClassificationActivity;
import net.cydaren.iyd.views.activitys.DetailsPageActivity;
import net.cydaren.iyd.views.activitys.DisplayActivity;
import net.cydaren.iyd.views.activitys.DownloadNetworkMaterialActivity;
import net.cydaren.iyd.views.activitys.DownloadTimePhotosActivity;
import net.cydaren.iyd.views.activitys.EditInformationActivity;
import net.cydaren.iyd.views.activitys.EditRaceActivity;
import net.cydaren.iyd.views.activitys.EditStoryActivity;
import net.cydaren.iyd.views.activitys.FaceDetectActivity;
import net.cydaren.iyd.views.activitys.FaceDetectVideoActivity;
import net.cydaren.iyd.views.activitys.FansActivity;
import net.cydaren.iyd.views.activitys.FeedbackActivity;
import net.cydaren.iyd.views.activitys.FillInInformationActivity;
import net.cydaren.iyd.views.activitys.FollowActivity;
import net.cydaren.iyd.views.activitys.ForPurchaseListActivity;
import net.cydaren.iyd.views.activitys.ForThankListActivity;
import net.cydaren.iyd.views.activitys.ForgetPassWordActivity;
import net.cydaren.iyd.views.activitys.FreeLearningActivity;
import net.cydaren.iyd.views.activitys.FreePrintSuccessActivity;
import net.cydaren.iyd.views.activitys.FreezingAmountActivity;
import net.cydaren.iyd.views.activitys.GenerationHomePageActivity;
import net.cydaren.iyd.views.activitys.GraphicVerificationCodeActivity;
import net.cydaren.iyd.views.activitys.HomeMessageListActivity;
import net.cydaren.iyd.views.activitys.HomeSearchActivity;
import net.cydaren.iyd.views.activitys.IntimatePartnerActivity;
import net.cydaren.iyd.views.activitys.InviteCodeActivity;
import net.cydaren.iyd.views.activitys.InvitePartnerActivity;
import net.cydaren.iyd.views.activitys.JigsawPuzzleActivity;
import net.cydaren.iyd.views.activitys.LabelActivity;
import net.cydaren.iyd.views.activitys.LabelDetailActivity;
import net.cydaren.iyd.views.activitys.LassoOtherActivity;
import net.cydaren.iyd.views.activitys.LivePicturesActivity;
import net.cydaren.iyd.views.activitys.LodingActivity;
import net.cydaren.iyd.views.activitys.LoginActivityV310;
import net.cydaren.iyd.views.activitys.LoginOptsActivity;
import net.cydaren.iyd.views.activitys.MailboxBindingActivity;
import net.cydaren.iyd.views.activitys.MainV290Activity;
import net.cydaren.iyd.views.activitys.MaterialActivity;
import net.cydaren.iyd.views.activitys.MaterialSlidingAroundActivity;
import net.cydaren.iyd.views.activitys.MemberCenterActivity;
import net.cydaren.iyd.views.activitys.MessageListActivity;
import net.cydaren.iyd.views.activitys.MessageSettingActivity;
import net.cydaren.iyd.views.activitys.ModifyPersonalInfoActivity;
import net.cydaren.iyd.views.activitys.ModifyPhotographerInfoActivity;
import net.cydaren.iyd.views.activitys.MomentInfoActivity;
import net.cydaren.iyd.views.activitys.MyAlbumActivity;
import net.cydaren.iyd.views.activitys.MyAlbumDetailPhotoActivity;
import net.cydaren.iyd.views.activitys.MyAlbumListActivity;
import net.cydaren.iyd.views.activitys.MyPictureActivity;
import net.cydaren.iyd.views.activitys.MySubscribeListActivity;
import net.cydaren.iyd.views.activitys.MyVoideActivity;
import net.cydaren.iyd.views.activitys.MyshootActivity;
import net.cydaren.iyd.views.activitys.NativeImageActivity;
import net.cydaren.iyd.views.activitys.NativeUploadActivity;
import net.cydaren.iyd.views.activitys.NativeVideoActivity;
import net.cydaren.iyd.views.activitys.OrderDetailsActivity;
import net.cydaren.iyd.views.activitys.OriginPhotoPresentActivity;
import net.cydaren.iyd.views.activitys.PSeriesTransformationActivity;
import net.cydaren.iyd.views.activitys.PartnerActivity;
import net.cydaren.iyd.views.activitys.PersonalHomeActivity;
import net.cydaren.iyd.views.activitys.PersonalHomepageActivity;
import net.cydaren.iyd.views.activitys.PersonalInformationActivity;
import net.cydaren.iyd.views.activitys.PhoneNumberSettingActivity;
import net.cydaren.iyd.views.activitys.PhotoActivity;
import net.cydaren.iyd.views.activitys.PhotoBindingActivity;
import net.cydaren.iyd.views.activitys.PhotoPresentationManagActivity;
import net.cydaren.iyd.views.activitys.PhotoSelectActivity;
import net.cydaren.iyd.views.activitys.PictureDownLoadDetailActivity;
import net.cydaren.iyd.views.activitys.PictureStoryCommentActivity;
import net.cydaren.iyd.views.activitys.PlayAudioFrequencyActivity;
import net.cydaren.iyd.views.activitys.PlayPdfActivity;
import net.cydaren.iyd.views.activitys.PlayVideoActivity;
import net.cydaren.iyd.views.activitys.PptActivity;
import net.cydaren.iyd.views.activitys.PreviewActivity;
import net.cydaren.iyd.views.activitys.PrintRecordsActivity;
import net.cydaren.iyd.views.activitys.ProfileActivity;
import net.cydaren.iyd.views.activitys.PublishSearchAlbumActivity;
import net.cydaren.iyd.views.activitys.PublishUploadInfoActivity;
import net.cydaren.iyd.views.activitys.PublishWorkActivity;
import net.cydaren.iyd.views.activitys.PurchaseSuccessActivity;
import net.cydaren.iyd.views.activitys.RaceAlbumActivityV270;
import net.cydaren.iyd.views.activitys.RaceAlbumDetailActivity;
import net.cydaren.iyd.views.activitys.RaceLocationListActivity;
import net.cydaren.iyd.views.activitys.RegistActivity_V310;
import net.cydaren.iyd.views.activitys.RelatedToMeActivity;
import net.cydaren.iyd.views.activitys.ReplacementSystemActivity;
import net.cydaren.iyd.views.activitys.RewardAndOrderActivity;
import net.cydaren.iyd.views.activitys.RunawayLiveActivity;
import net.cydaren.iyd.views.activitys.SearchPhotoAlbumActivity;
import net.cydaren.iyd.views.activitys.SearchPicActivity;
import net.cydaren.iyd.views.activitys.SearchPicResultGridActivity;
import net.cydaren.iyd.views.activitys.SearchResultActivity;
import net.cydaren.iyd.views.activitys.SelectMergeInformationActivity;
import net.cydaren.iyd.views.activitys.SelectPhotoActivity;
import net.cydaren.iyd.views.activitys.SelectPicturesActivity;
import net.cydaren.iyd.views.activitys.SelectPurchasedPhotoActivity;
import net.cydaren.iyd.views.activitys.SelectVideoPicturesActivity;
import net.cydaren.iyd.views.activitys.SerachPartnerActivity;
import net.cydaren.iyd.views.activitys.SetPhotoActivity;
import net.cydaren.iyd.views.activitys.SetSelectedAlbumsActivity;
import net.cydaren.iyd.views.activitys.SetSelectedPhotoActivity;
import net.cydaren.iyd.views.activitys.SettingDataActivity;
import net.cydaren.iyd.views.activitys.SettingDetailsActivity;
import net.cydaren.iyd.views.activitys.SettingProfileActivity;
import net.cydaren.iyd.views.activitys.SettingV290Activity;
import net.cydaren.iyd.views.activitys.SettlementListActivity;
import net.cydaren.iyd.views.activitys.ShareToFriendsActivity;
import net.cydaren.iyd.views.activitys.ShareingLoadTimePhotosActivity;
import net.cydaren.iyd.views.activitys.SharingTemplatesActivity;
import net.cydaren.iyd.views.activitys.ShotPhotoActivity;
import net.cydaren.iyd.views.activitys.ShowVideoActivity;
import net.cydaren.iyd.views.activitys.SingleImageShowActivity;
import net.cydaren.iyd.views.activitys.StarSignActivity;
import net.cydaren.iyd.views.activitys.StoryDetailActivity;
import net.cydaren.iyd.views.activitys.TimeCodeActivity;
import net.cydaren.iyd.views.activitys.UGCDetailNewActivity;
import net.cydaren.iyd.views.activitys.UGCListActivity;
import net.cydaren.iyd.views.activitys.UserListActivity;
import net.cydaren.iyd.views.activitys.UserRelevantMaterialInfoActivity;
import net.cydaren.iyd.views.activitys.VerificationCodeActivity;
import net.cydaren.iyd.views.activitys.VerticalFigureActivity;
import net.cydaren.iyd.views.activitys.VideoAddPhotosActivity;
import net.cydaren.iyd.views.activitys.VideoProductionActivity;
import net.cydaren.iyd.views.activitys.VideoStoryHouse;
import net.cydaren.iyd.views.activitys.WebviewNoTokenPageActivity;
import net.cydaren.iyd.views.activitys.WebviewPageActivity;
import net.cydaren.iyd.views.zxing.activity.CaptureActivity;

/*************************************
 * @desc 页面跳转工具类
 ************************************/
public class ToggleAcitivyUtil {

    /**
     * Opens the material viewer on a list of media ids and reports a statistics event first.
     * mediaIds must be non-null and hold at least one element, because its first id becomes the
     * media_id statistic; an empty list makes get(0) throw IndexOutOfBoundsException before any
     * screen starts. Each id is wrapped in a new Photo, the list goes under tag_infos, and index
     * goes under tag_index. Example: ids [11, 12, 13] with index 1 report media_id "11", send
     * three Photos with ids 11, 12 and 13, and store 1 as the start index.
     */
    public static void toMaterialSlidingAroundActivity(Activity activity, long index, List<Long> mediaIds, String actId, long videoId) {
        if (activity == null) return;
        // A raw HashMap holds only strings here; the id becomes text by concatenation with an
        // empty string, so 11L gives "11" and a null element gives "null".
        Map map = new HashMap<>();
        map.put("media_id", mediaIds.get(0) + "");
        map.put("activity_id", actId);
        // The event is sent before the Intent is built, so it is recorded even if starting the
        // screen fails afterwards. Every overload in this viewer group passes the same code
        // strings to getFinalParams, and they go to StatisticsUtils as they stand.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s47", "b4", StatisticsUtils.getSelfparams(map), "0"));

        List<Photo> photoList = new ArrayList<>();
        for (long id : mediaIds) {
            photoList.add(new Photo(id));
        }
        // index is declared long, so tag_index is stored as a long, and the screen must fetch it
        // with getLongExtra; a getIntExtra call on a long extra returns only its default.
        Intent intent = new Intent(activity, MaterialSlidingAroundActivity.class);
        intent.putExtra("tag_infos", new PhotoWrapper(photoList));
        intent.putExtra("tag_index", index);
        intent.putExtra("activity_id", actId);
        intent.putExtra("video", videoId);
        activity.startActivity(intent);
    }

    /**
     * Same as the five-argument overload, plus the caller's own Photo list under a separate photo
     * key, beside the id-built list under tag_infos. Java picks this overload when a sixth
     * ArrayList<Photo> argument is given. The caller's list is handed straight to a new
     * PhotoWrapper without being rebuilt.
     */
    public static void toMaterialSlidingAroundActivity(Activity activity, long index, List<Long> mediaIds, String actId, long videoId,ArrayList<Photo> photo) {
        if (activity == null) return;
        Map map = new HashMap<>();
        map.put("media_id", mediaIds.get(0) + "");
        map.put("activity_id", actId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s47", "b4", StatisticsUtils.getSelfparams(map), "0"));

        List<Photo> photoList = new ArrayList<>();
        for (long id : mediaIds) {
            photoList.add(new Photo(id));
        }
        Intent intent = new Intent(activity, MaterialSlidingAroundActivity.class);
        intent.putExtra("tag_infos", new PhotoWrapper(photoList));
        intent.putExtra("photo", new PhotoWrapper(photo));
        intent.putExtra("tag_index", index);
        intent.putExtra("activity_id", actId);
        intent.putExtra("video", videoId);
        activity.startActivity(intent);
    }
    /**
     * The fullest viewer launch. Besides the two Photo lists and the start index, it stores
     * position under type, a source type, a number-plate string, the ids string under faceUrl, and
     * whether to show the share-photo recommendation. The receiving screen must read these exact
     * key strings, so a rename on only one side breaks the hand-off: ids travels as faceUrl, not
     * as ids.
     */
    public static void toMaterialSlidingAroundActivity(Activity activity, long index, List<Long> mediaIds, String actId, int position, long videoId,ArrayList<Photo> photoList,int sourceType,String numberPlate,String ids,boolean showSharePhotoRecommend) {
        if (activity == null) return;
        Map map = new HashMap<>();
        map.put("media_id", mediaIds.get(0) + "");
        map.put("activity_id", actId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s47", "b4", StatisticsUtils.getSelfparams(map), "0"));
        // The id-built list is named list because photoList is already the parameter that carries
        // the caller's full Photo objects.
        List<Photo> list = new ArrayList<>();
        for (long id : mediaIds) {
            list.add(new Photo(id));
        }
        Intent intent = new Intent(activity, MaterialSlidingAroundActivity.class);
        // The two lists go under different keys: the caller's Photo objects under photo, and the
        // Photos made only from ids under tag_infos.
        intent.putExtra("photo", new PhotoWrapper(photoList));
        intent.putExtra("tag_infos", new PhotoWrapper(list));
        intent.putExtra("tag_index", index);
        intent.putExtra("activity_id", actId);
        intent.putExtra("type", position);
        intent.putExtra("video", videoId);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("numberPlate", numberPlate);
        intent.putExtra("faceUrl", ids);
        intent.putExtra("showSharePhotoRecommend", showSharePhotoRecommend);
        activity.startActivity(intent);
    }
    /**
     * Has a different method name but does the same hand-off as the eleven-argument
     * toMaterialSlidingAroundActivity. It leaves out the type and showSharePhotoRecommend extras,
     * so the screen reads defaults for those two keys. It still sends both Photo lists, the source
     * type, the number plate and the faceUrl string.
     */
    public static void toMaterialSlidingAround(Activity activity, long index, List<Long> mediaIds, String actId, long videoId,ArrayList<Photo> photoList,int sourceType,String numberPlate,String ids) {
        if (activity == null) return;
        Map map = new HashMap<>();
        map.put("media_id", mediaIds.get(0) + "");
        map.put("activity_id", actId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s47", "b4", StatisticsUtils.getSelfparams(map), "0"));

        List<Photo> list = new ArrayList<>();
        for (long id : mediaIds) {
            list.add(new Photo(id));
        }
        Intent intent = new Intent(activity, MaterialSlidingAroundActivity.class);
        intent.putExtra("photo", new PhotoWrapper(photoList));
        intent.putExtra("tag_infos", new PhotoWrapper(list));
        intent.putExtra("tag_index", index);
        intent.putExtra("activity_id", actId);
        intent.putExtra("video", videoId);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("numberPlate", numberPlate);
        intent.putExtra("faceUrl", ids);
        activity.startActivity(intent);
    }
    /**
     * The parameters come in a different order: ids, then the start position, then the activity
     * id. There is no video id, so the video key is absent. Java tells this overload from the next
     * one by the list's element type: an ArrayList<Long> argument selects this method, and an
     * ArrayList<Photo> selects the other.
     */
    public static void toMaterialSlidingAroundActivity(Activity activity,List<Long> mediaIds, long tag_index, String actId) {
        if (activity == null) return;
        Map map = new HashMap<>();
        map.put("media_id", mediaIds.get(0) + "");
        map.put("activity_id", actId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s47", "b4", StatisticsUtils.getSelfparams(map), "0"));

        List<Photo> photoList = new ArrayList<>();
        for (long id : mediaIds) {
            photoList.add(new Photo(id));
        }
        Intent intent = new Intent(activity, MaterialSlidingAroundActivity.class);
        intent.putExtra("tag_infos", new PhotoWrapper(photoList));
        intent.putExtra("tag_index", tag_index);
        intent.putExtra("activity_id", actId);
        activity.startActivity(intent);
    }

    /**
     * 同上, 但调用方已有 Photo 列表, 原样传给页面
     */
    public static void toMaterialSlidingAroundActivity(Activity activity, ArrayList<Photo> photos, long tag_index, String actId) {
        // The statistic reads photos.get(0).getId(), so photos must be non-null and non-empty. No
        // new Photo objects are made; the caller's list is handed to PhotoWrapper directly instead
        // of being rebuilt from ids.
        if (activity == null) return;
        Map map = new HashMap<>();
        map.put("media_id", photos.get(0).getId() + "");
        map.put("activity_id", actId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s47", "b4", StatisticsUtils.getSelfparams(map), "0"));

        Intent intent = new Intent(activity, MaterialSlidingAroundActivity.class);
        intent.putExtra("tag_infos", new PhotoWrapper(photos));
        intent.putExtra("tag_index", tag_index);
        intent.putExtra("activity_id", actId);
        activity.startActivity(intent);
    }


    /**
     * Single-id shortcut. Because mediaId is a primitive long, there is no empty-list or null-list
     * case. For example, 42 reports media_id "42", sends a one-element list holding Photo 42, and
     * stores tag_index as the long literal 0.
     */
    public static void toMaterialSlidingAroundActivity(Activity activity, long mediaId, String actId) {
        if (activity == null) return;
        Map map = new HashMap<>();
        map.put("media_id", mediaId + "");
        map.put("activity_id", actId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s47", "b4", StatisticsUtils.getSelfparams(map), "0"));

        List<Photo> photoList = new ArrayList<>();
        photoList.add(new Photo(mediaId));
        Intent intent = new Intent(activity, MaterialSlidingAroundActivity.class);
        intent.putExtra("tag_infos", new PhotoWrapper(photoList));
        intent.putExtra("tag_index", 0l);
        intent.putExtra("activity_id", actId);
        activity.startActivity(intent);
    }

    /**
     * Same as the single-id overload, with a TransformMessage attached to the Intent.
     */
    public static void toMaterialSlidingAroundActivity(Activity activity, long mediaId, String actId, TransformMessage msg) {
        if (activity == null) return;
        Map map = new HashMap<>();
        map.put("media_id", mediaId + "");
        map.put("activity_id", actId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s47", "b4", StatisticsUtils.getSelfparams(map), "0"));

        List<Photo> photoList = new ArrayList<>();
        photoList.add(new Photo(mediaId));
        Intent intent = new Intent(activity, MaterialSlidingAroundActivity.class);
        intent.putExtra("tag_infos", new PhotoWrapper(photoList));
        intent.putExtra("tag_index", 0l);
        intent.putExtra("activity_id", actId);
        // putSerializable accepts only a Serializable, so TransformMessage must implement it.
        // putExtras then copies the bundle's entries into the Intent, so msg sits directly beside
        // tag_infos and activity_id instead of inside a nested bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg", msg);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * The caller's Photo object itself goes into the one-element list. The statistic takes its id
     * from getId(), so a null photo throws NullPointerException before any Intent is built.
     */
    public static void toMaterialSlidingAroundActivity(Activity activity, Photo photo, String actId) {
        if (activity == null) return;
        Map map = new HashMap<>();
        map.put("media_id", photo.getId() + "");
        map.put("activity_id", actId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s47", "b4", StatisticsUtils.getSelfparams(map), "0"));

        List<Photo> photoList = new ArrayList<>();
        photoList.add(photo);
        Intent intent = new Intent(activity, MaterialSlidingAroundActivity.class);
        intent.putExtra("tag_infos", new PhotoWrapper(photoList));
        intent.putExtra("tag_index", 0);
        intent.putExtra("activity_id", actId);
        activity.startActivity(intent);
    }


    /**
     * Opens the settings screen for one user; uid is stored as a long. There is no null check, so
     * a null activity throws when the Intent's component is built from it.
     */
    public static void toSettingActivity(Activity activity, long uid) {
        Intent intent = new Intent(activity, SettingV290Activity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }


    /**
     * Same shape as toSettingActivity but for the message-settings screen, with uid again a long.
     */
    public static void toMessageSettingActivity(Activity activity, long uid) {
        Intent intent = new Intent(activity, MessageSettingActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    /**
     * 跳转到活动单页面
     *
     * @param activity   当前Activity
     * @param activityId 活动ID
     */
    public static void toAlbumInfoActivityV273(Activity activity, long activityId) {
        // Every AlbumInfoActivityV273 overload stores the id under the same class-prefixed key, so
        // the screen finds it whichever overload launched it.
        Intent intent = new Intent(activity, AlbumInfoActivityV273.class);
        intent.putExtra("AlbumInfoActivityV273.arg_activity_id", activityId);
        activity.startActivity(intent);
    }

    /**
     * 跳转到活动单页面
     */
    public static void toAlbumInfoActivityV273(Activity activity, long actId, long isFaceSearch) {
        // isFaceSearch is a long flag rather than a boolean, so the screen reads it with
        // getLongExtra. The two-argument overload leaves this key out, and the screen then gets
        // the default value.
        Intent intent = new Intent(activity, AlbumInfoActivityV273.class);
        intent.putExtra("AlbumInfoActivityV273.arg_activity_id", actId);
        intent.putExtra("AlbumInfoActivityV273.arg_is_facesearch", isFaceSearch);
        activity.startActivity(intent);
    }

    /**
     * 跳转到好评率页面
     */
    public static void toAppreciationActivity(Activity activity, int actId) {
        // actId is an int here, stored under activityId, so the reading side needs getIntExtra to
        // get the value instead of the default.
        Intent intent = new Intent(activity, AppreciationRateActivity.class);
        intent.putExtra("activityId", actId);
        activity.startActivity(intent);
    }

    /**
     * 跳转到活动单页面
     *
     * @param activity          当前Activity
     * @param activityId        活动ID
     * @param arg_is_facesearch 是否支持人脸搜索
     * @param path              路径
     */
    public static void toAlbumInfoActivityV273(Activity activity, long activityId, long arg_is_facesearch, String path) {
        // path is stored under a bare path key with no class prefix, unlike the two numeric values
        // beside it.
        Intent intent = new Intent(activity, AlbumInfoActivityV273.class);
        intent.putExtra("AlbumInfoActivityV273.arg_activity_id", activityId);
        intent.putExtra("AlbumInfoActivityV273.arg_is_facesearch", arg_is_facesearch);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    /**
     * 跳转到活动单页面
     *
     * @param activity   当前Activity
     * @param activityId 活动ID
     */

    public static void toAlbumActivityV270(Activity activity, long activityId) {
        // Opens the race album with only its id. toRaceDetailActivity forwards here with the same
        // arguments, so changing this key changes both entry points.
        Intent intent = new Intent(activity, RaceAlbumActivityV270.class);
        intent.putExtra("RaceAlbumActivityV270.arg_activity_id", activityId);
        activity.startActivity(intent);
    }

    /**
     * 跳转到活动详情页面（即活动单页面）
     */
    public static void toRaceDetailActivity(Activity activity, long activityId) {
        // A second name for the same launch; nothing is added to the Intent beyond what
        // toAlbumActivityV270 stores.
        toAlbumActivityV270(activity, activityId);
    }


    /**
     * 跳转到活动单页面
     *
     * @param activity          当前Activity
     * @param activityId        活动ID
     * @param start_date        活动标题
     * @param arg_is_subscribe  是否订阅
     * @param book_cover        海报
     * @param arg_is_facesearch 是否支持人脸搜索
     * @param arg_is_canbuy     是否可以购买
     */
    public static void toAlbumActivityV270(Activity activity, long activityId, String start_date, long arg_is_subscribe, String book_cover, long arg_is_facesearch, long arg_is_canbuy) {
        // Race album with display data filled in. Parameters map to keys by role, not by name:
        // start_date is sent as the title and book_cover as the poster. The subscribe, face-search
        // and can-buy flags are all longs.
        Intent intent = new Intent(activity, RaceAlbumActivityV270.class);
        intent.putExtra("RaceAlbumActivityV270.arg_activity_id", activityId);
        intent.putExtra("RaceAlbumActivityV270.title", start_date);
        intent.putExtra("RaceAlbumActivityV270.is_subscribe", arg_is_subscribe);
        intent.putExtra("RaceAlbumActivityV270.poster", book_cover);
        intent.putExtra("RaceAlbumActivityV270.is_facesearch", arg_is_facesearch);
        intent.putExtra("aceAlbumActivityV270.is_canbuy", arg_is_canbuy);
        activity.startActivity(intent);
    }

    /**
     * @param activity 跳转到关注搜索页面
     */
    public static void toConcernSearchUserActivity(Activity activity) {
        // No extras are added, so the search screen starts with no preset query.
        activity.startActivity(new Intent(activity, ConcernSearchUserActivity.class));
    }


    /**
     * @param activity          当前Activity
     * @param source            来源
     * @param activityId        活动ID
     * @param arg_title         搜索内容
     * @param arg_is_facesearch 是否订阅
     * @param arg_is_canbuy     是否可以购买
     * @param arg_cover         提示
     */
    public static void toAlbumSearchNumActivity(Activity activity, long source, long activityId, String arg_title, long arg_is_facesearch, long arg_is_canbuy, String arg_cover) {
        // Parameters map to keys by position, not by name: arg_title goes under
        // arg_search_content, arg_is_facesearch under arg_is_subscrible, and arg_cover under
        // arg_hine. source uses a bare arg_source key without the class prefix. All ids and flags
        // are longs.
        Intent intent = new Intent(activity, AlbumSearchNumActivity.class);
        intent.putExtra("arg_source", source);
        intent.putExtra("AlbumSearchNumActivity.arg_activity_id", activityId);
        intent.putExtra("AlbumSearchNumActivity.arg_search_content", arg_title);
        intent.putExtra("AlbumSearchNumActivity.arg_is_subscrible", arg_is_facesearch);
        intent.putExtra("AlbumSearchNumActivity.arg_is_canbuy", arg_is_canbuy);
        intent.putExtra("AlbumSearchNumActivity.arg_hine", arg_cover);
        activity.startActivity(intent);
    }

    /**
     * @param activity         当前Activity
     * @param activity_id      活动ID
     * @param arg_gps_latitude 标题
     * @param creator_name     gps纬度
     */
    public static void toDownloadTimePhotosActivity(Activity activity, long activity_id, String arg_gps_latitude, String creator_name) {
        // The strings map by position: arg_gps_latitude is stored as arg_titleXS and creator_name
        // as gps_latitude.
        Intent intent = new Intent(activity, DownloadTimePhotosActivity.class);
        intent.putExtra("DownloadTimePhotosActivity.arg_activity_id", activity_id);
        intent.putExtra("DownloadTimePhotosActivity.arg_titleXS", arg_gps_latitude);
        intent.putExtra("DownloadTimePhotosActivity.gps_latitude", creator_name);
        activity.startActivity(intent);
    }

    /**
     * @param activity         当前Activity
     * @param activity_id      活动ID
     * @param arg_gps_latitude 标题
     * @param creator_name     gps纬度
     */
    public static void toShareingLoadTimePhotosActivity(Activity activity, long activity_id, String arg_gps_latitude, String creator_name) {
        Intent intent = new Intent(activity, ShareingLoadTimePhotosActivity.class);
        intent.putExtra("ShareingLoadTimePhotosActivity.arg_activity_id", activity_id);
        intent.putExtra("ShareingLoadTimePhotosActivity.gps_latitude", creator_name);
        intent.putExtra("ShareingLoadTimePhotosActivity.arg_title", arg_gps_latitude);
        activity.startActivity(intent);
    }

    /**
     * 跳转到绑定直播信息页面
     *
     * @param activityId 活动ID
     */
    public static void toBindLiveInfoActivity(Activity a, long activityId) {
        // The id is a long under a tag_-prefixed key that includes the screen's class name.
        Intent intent = new Intent(a, BindLiveInfoActivity.class);
        intent.putExtra("BindLiveInfoActivity.tag_activity_id", activityId);
        a.startActivity(intent);
    }

    /**
     * 跳转到获取直播图片页面
     */
    public static void toLivePicturesActivity(Activity a, long activityId, String game_number) {
        // game_number is passed as a String, so a value such as "007" keeps its leading zeros.
        Intent intent = new Intent(a, LivePicturesActivity.class);
        intent.putExtra("LivePicturesActivity.tag_activity_id", activityId);
        intent.putExtra("LivePicturesActivity.tag_game_number", game_number);
        a.startActivity(intent);
    }

    /**
     * Starts the home search screen with no extras.
     */
    public static void toHomeSearchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HomeSearchActivity.class));
    }


    /**
     * 跳转到主页面
     * <pre>activity 当前Activity</pre>
     */

    public static void toMainActivity(Activity activity, boolean isFirstEnterApp, boolean isAutoToLogin, long photographeruid, long photographerVipUid) {
        // This is the only helper that logs: it writes the first-enter flag through LogCus before
        // filling the Intent. The two booleans go under MainActivity-prefixed keys even though the
        // target class is MainV290Activity, so the reading side must use those exact strings. Both
        // photographer ids are longs.
        if (activity == null) return;

        Intent intent = new Intent(activity, MainV290Activity.class);
        LogCus.d("是否是第一次登录>>>" + isFirstEnterApp);

        intent.putExtra("MainActivity.isFirstEnterApp", isFirstEnterApp);
        intent.putExtra("MainActivity.isAutoToLogin", isAutoToLogin);
        intent.putExtra("photographeruid", photographeruid);
        intent.putExtra("photographerVipUid", photographerVipUid);

        activity.startActivity(intent);

    }


    /**
     * 用第三方浏览器打开连接
     * <pre>activity 当前Activity</pre>
     * <pre>url 要打开的url地址</pre>
     */
    public static void toBrowserWithThisUrl(Activity activity, String url) {
        // A blank url returns early, so no empty ACTION_VIEW intent is sent. Uri.parse does not
        // validate its input. The system chooses the app by the url's scheme; for example, an
        // https link goes to a browser app.
        if (StringUtils.isBlank(url)) return;
        Uri uri = Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 跳转到意见反馈页面
     *
     * @param activity Activity
     */
    public static void toFeedbackActivity(Activity activity) {
        // Starts the feedback screen with no extras.
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    public static void toPersonalInformationActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalInformationActivity.class));
    }

    /**
     * arg_bank is stored under bank_describe.
     */
    public static void toAddBankCardActivity(Activity activity, String arg_bank) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        intent.putExtra("bank_describe", arg_bank);
        activity.startActivity(intent);
    }


    /**
     * The generic key names do not match the parameters: arg_amount goes under id, arg_description
     * under title, arg_etfAmount under type and arg_cash_balance under balance, with all numbers
     * as longs.
     */
    public static void toDetailsPageActivity(Activity activity, long arg_amount, String arg_description, long arg_etfAmount, long arg_cash_balance) {

        Intent intent = new Intent(activity, DetailsPageActivity.class);
        intent.putExtra("id", arg_amount);
        intent.putExtra("title", arg_description);
        intent.putExtra("type", arg_etfAmount);
        intent.putExtra("balance", arg_cash_balance);
        activity.startActivity(intent);

    }

    /**
     * Uses the same keys as the five-argument overload plus typInfor. Java picks between the two
     * by argument count: six arguments select this one, five select the other.
     */
    public static void toDetailsPageActivity(Activity activity, long amount, String description, long etfAmount, long typinfo, long cash_balance) {
        Intent intent = new Intent(activity, DetailsPageActivity.class);
        intent.putExtra("id", amount);
        intent.putExtra("title", description);
        intent.putExtra("type", etfAmount);
        intent.putExtra("typInfor", typinfo);
        intent.putExtra("balance", cash_balance);
        activity.startActivity(intent);
    }


    public static void toAdddetailsActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AdddetailsActivity.class));
    }

    /**
     * amount is stored under the type key, and arg_title under title.
     */
    public static void toSettlementListActivity(Activity activity, String arg_title, long amount) {

        Intent intent = new Intent(activity, SettlementListActivity.class);
        intent.putExtra("title", arg_title);
        intent.putExtra("type", amount);
        activity.startActivity(intent);

    }

    public static void toCertificationActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CertificationActivity.class));
    }


    /**
     * 准备活动单页面的Intent（不启动页面）
     *
     * @param activity         当前Activity
     * @param activityId       活动ID
     * @param start_date       活动标题
     * @param arg_is_subscribe 是否订阅
     */
    public static void toRaceAlbumActivityV270(Activity activity, long activityId, long location_id, long arg_is_canbuy, String start_date, long arg_is_facesearch, long book_cover, long arg_extra, long arg_is_subscribe) {
        // Targets the same screen and the same id, title and subscribe keys as the seven-argument
        // toAlbumActivityV270, even though the method name differs. It calls startActivity
        // directly. Only activityId, start_date and arg_is_subscribe are put into the Intent.
        Intent intent = new Intent(activity, RaceAlbumActivityV270.class);
        intent.putExtra("RaceAlbumActivityV270.arg_activity_id", activityId);
        intent.putExtra("RaceAlbumActivityV270.title", start_date);
        intent.putExtra("RaceAlbumActivityV270.is_subscribe", arg_is_subscribe);
        activity.startActivity(intent);
    }


    public static void toShareToFriendsActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ShareToFriendsActivity.class));
    }


    public static void toAboutIYDActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutIydV290Activity.class));
    }


    public static void toSearchPhotoAlbumActivity(Activity a) {
        Intent intent = new Intent(a, SearchPhotoAlbumActivity.class);
        a.startActivity(intent);
    }

    /**
     * type is an int stored under tag_activity_source. The whole Photo list travels as one
     * PhotoWrapper under tag_upload_info.
     */
    public static void toPublishUploadInfoActivity(Activity a, long activityId, ArrayList<Photo> info, int type) {
        Intent intent = new Intent(a, PublishUploadInfoActivity.class);
        intent.putExtra("tag_activity_id", activityId);
        intent.putExtra("tag_activity_source", type);
        intent.putExtra("tag_upload_info", new PhotoWrapper(info));
        a.startActivity(intent);
    }

    public static void toPublishSearchAlbumActivity(Activity a) {
        Intent intent = new Intent(a, PublishSearchAlbumActivity.class);
        a.startActivity(intent);
    }


    /**
     * Starts the login options screen with no extras. Nothing here finishes the calling activity;
     * a caller that wants to leave its own screen calls finish itself.
     */
    public static void toLoginOptActivity(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, LoginOptsActivity.class));
    }

    /**
     * 跳转到个人主页
     * <pre>activity 当前Activity</pre>
     */
    public static void toPersonalHomepageActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalHomepageActivity.class));
    }

    /**
     * Takes a Context and sets no FLAG_ACTIVITY_NEW_TASK, so the context passed in should belong
     * to an Activity. toPictureDownLoadDetailActivity is the helper that adds the flag for other
     * contexts.
     */
    public static void toGenerationHomePageActivity(Context context, long uid) {
        Intent intent = new Intent(context, GenerationHomePageActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }


    /**
     * uid is a long under uid.
     */
    public static void toIntimatePartnerActivityItem(Activity activity, long uid) {
        Intent intent = new Intent(activity, IntimatePartnerActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }


    /**
     * sys_type is a long and keeps its parameter name as the key.
     */
    public static void toAssessmentDataActivity(Activity a, long sys_type) {
        Intent intent = new Intent(a, AssessmentDataActivity.class);
        intent.putExtra("sys_type", sys_type);
        a.startActivity(intent);
    }


    /**
     * 跳转到合作方
     *
     * @param activity Activity
     */
    public static void toPartnerActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PartnerActivity.class));
    }

    /**
     * 跳转到印客码页面
     *
     * @param a                当前Activity
     * @param arg_url          url
     * @param arg_creator_name 标题
     * @param creator_name     用户昵称
     * @param user_imge        用户头像
     * @param activityId       活动ID
     * @param arg_title        页面标题
     */
    public static void toTimeCode(Activity a, String arg_url, String arg_creator_name, String creator_name, String user_imge, long activityId, String arg_title) {
        // Key names differ from parameter names: arg_creator_name is sent as title, creator_name
        // as user_name and arg_title as tv_title. arg_url keeps url, and activityId is a long.
        Intent intent = new Intent(a, TimeCodeActivity.class);
        intent.putExtra("url", arg_url);
        intent.putExtra("user_name", creator_name);
        intent.putExtra("title", arg_creator_name);
        intent.putExtra("tv_title", arg_title);
        intent.putExtra("user_imge", user_imge);
        intent.putExtra("activity_id", activityId);
        a.startActivity(intent);
    }

    /**
     * 印客码
     *
     * @param a          Activity
     * @param code_type  码类型
     * @param arg_poster 页面标题
     * @param activityId 活动ID
     */
    public static void toTimeCode(Activity a, long code_type, String arg_poster, long activityId) {
        // This overload sends the code type under type and the poster text under tv_title. It
        // shares only tv_title and activity_id with the seven-argument version, so the url, title,
        // user_name and user_imge keys are absent.
        Intent intent = new Intent(a, TimeCodeActivity.class);
        intent.putExtra("type", code_type);
        intent.putExtra("tv_title", arg_poster);
        intent.putExtra("activity_id", activityId);
        a.startActivity(intent);
    }


    public static void toSingleImageShowActivity(Activity activity, String url) {
        if (activity == null) return;
        // The url goes in through a Bundle and putSerializable instead of putExtra. A String is
        // Serializable, and putExtras merges the entry, so the key sits at the top level of the
        // Intent's extras.
        Intent intent = new Intent(activity, SingleImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SingleImageShowActivity.param_url_hq", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    public static void toWebViewPageActivity(Activity activity, String url, String title) {
        if (activity == null) return;
        // All seven toWebViewPageActivity overloads put the address under tag_url. Which other
        // keys appear depends on the overload Java selects from the argument types.
        Intent intent = new Intent(activity, WebviewPageActivity.class);
        intent.putExtra("tag_url", url);
        intent.putExtra("tag_title", title);
        activity.startActivity(intent);
    }

    /**
     * 打开h5界面
     *
     * @param activity 当前Activity
     * @param url      要打开的url
     */
    public static void toWebViewPageActivity(Activity activity, String url) {
        if (activity == null) return;
        // Url only. No tag_title is put, so the screen sees the default for that key.
        Intent intent = new Intent(activity, WebviewPageActivity.class);
        intent.putExtra("tag_url", url);
        activity.startActivity(intent);
    }

    public static void toWebviewNoTokenPageActivity(Activity activity, String url, String title) {
        if (activity == null) return;
        // Uses the same two keys as the three-argument toWebViewPageActivity, but targets
        // WebviewNoTokenPageActivity instead.
        Intent intent = new Intent(activity, WebviewNoTokenPageActivity.class);
        intent.putExtra("tag_url", url);
        intent.putExtra("tag_title", title);
        activity.startActivity(intent);
    }

    /**
     * With a url, a title and a number, the overload depends on the number's type. An int
     * argument, such as 5, selects this method, which stores url and title only. A long, such as
     * 5L, selects the activity-id overload below, which also stores activity_id 5.
     */
    public static void toWebViewPageActivity(Activity activity, String url, String title, int type) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WebviewPageActivity.class);
        intent.putExtra("tag_url", url);
        intent.putExtra("tag_title", title);
        activity.startActivity(intent);
    }

    /**
     * 打开h5界面
     *
     * @param activity          当前Activity
     * @param url               要打开的url
     * @param title             标题
     * @param activity_id       活动ID
     * @param arg_is_facesearch 是否支持人脸搜索
     */
    public static void toWebViewPageActivity(Activity activity, String url, String title, long activity_id, long arg_is_facesearch) {
        if (activity == null) return;

        // The face-search flag is a long under is_facesearch, with no tag_ prefix.
        Intent intent = new Intent(activity, WebviewPageActivity.class);
        intent.putExtra("tag_url", url);
        intent.putExtra("tag_title", title);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("is_facesearch", arg_is_facesearch);
        activity.startActivity(intent);
    }


    /**
     * 打开h5界面
     *
     * @param activity       当前Activity
     * @param url            要打开的url
     * @param title          标题
     * @param activityId     活动id
     * @param topicInfoId    话题ID
     * @param arg_start_date 未使用
     */
    public static void toWebViewPageActivity(Activity activity, String url, String title, long activityId, long topicInfoId, String arg_start_date) {
        if (activity == null) return;
        // topicInfoId goes under topic_info_id. The trailing String parameter is what separates
        // this six-argument overload from the five-argument one with two longs.
        Intent intent = new Intent(activity, WebviewPageActivity.class);
        intent.putExtra("tag_url", url);
        intent.putExtra("tag_title", title);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("topic_info_id", topicInfoId);
        activity.startActivity(intent);
    }

    /**
     * 打开h5界面
     *
     * @param activity   当前Activity
     * @param url        要打开的url
     * @param title      标题
     * @param activityId 活动id
     */
    public static void toWebViewPageActivity(Activity activity, String url, String title, long activityId) {
        if (activity == null) return;
        // Plain activity-id variant. A five-argument call with a second long picks the face-search
        // overload instead.
        Intent intent = new Intent(activity, WebviewPageActivity.class);
        intent.putExtra("tag_url", url);
        intent.putExtra("tag_title", title);
        intent.putExtra("activity_id", activityId);
        activity.startActivity(intent);
    }

    /**
     * 打开会员一次性购买套餐界面
     *
     * @param activity      activity
     * @param url           要打开的url
     * @param type          type
     * @param messge        messge
     * @param topicInfoID   topicInfoID
     * @param activityId    activityId
     * @param totalfee      totalfee(购买的价格)
     * @param arg_photo_url 标题
     */
    public static void toWebViewPageActivity(Activity activity, String url, int type, String messge, long topicInfoID, long activityId, long totalfee, String arg_photo_url) {
        if (activity == null) return;
        // This purchase launch puts the most extras of the web-view group: type as an int under
        // tag_type, messge under tag_messge, the fee as a long under total_fee, and arg_photo_url
        // under tag_title. Its third argument is an int rather than a title String, which
        // separates it from the other overloads.
        Intent intent = new Intent(activity, WebviewPageActivity.class);
        intent.putExtra("tag_url", url);
        intent.putExtra("tag_type", type);
        intent.putExtra("tag_messge", messge);
        intent.putExtra("topic_info_id", topicInfoID);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("total_fee", totalfee);
        intent.putExtra("tag_title", arg_photo_url);
        activity.startActivity(intent);
    }


    /**
     * 打开动动故事评论界面
     *
     * @param activity            当前Activity
     * @param topicInfoId         话题ID
     * @param createStoryInfoName 标题
     */
    public static void toPictureStoryCommentActivity(Activity activity, long topicInfoId, String createStoryInfoName) {
        if (activity == null) return;
        // The story name travels under tag_story_name, and the topic id is a long under
        // tag_topic_id.
        Intent intent = new Intent(activity, PictureStoryCommentActivity.class);
        intent.putExtra("tag_topic_id", topicInfoId);
        intent.putExtra("tag_story_name", createStoryInfoName);
        activity.startActivity(intent);
    }


    /**
     * 跳转登录页
     *
     * @param activity 当前Activity
     */
    public static void toLoginOptActivity(Activity activity) {
        // Returns without doing anything for a null activity; otherwise starts the same login
        // options screen as the two-argument overload.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, LoginOptsActivity.class));
    }


    /**
     * 打开赛事相册地点列表
     *
     * @param activity   activity
     * @param activityId 活动id
     * @param title      标题
     */
    public static void toRaceLocationListActivity(Activity activity, long activityId, String title) {
        if (activity == null) return;
        // The title uses the key Race_title, which the face-detect helpers also use for their
        // titles.
        Intent intent = new Intent(activity, RaceLocationListActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("Race_title", title);
        activity.startActivity(intent);
    }


    /**
     * 打开赛事相册地点详情
     *
     * @param activity   activity
     * @param activityId 活动id
     * @param name       名字
     * @param datas      列表
     * @param gps        gps
     * @param p_latitude 纬度
     */
    public static void toRaceAlbumDetailActivity(Activity activity, long activityId, String name, ArrayList<RaceLocationBean> datas, long gps, String p_latitude) {
        if (activity == null) return;
        // The location list is wrapped in a RaceLocationWrapper so the whole ArrayList travels as
        // one extra under datas. gps is a long id under gps_id, and p_latitude is a string under
        // gps_latitude.
        Intent intent = new Intent(activity, RaceAlbumDetailActivity.class);
        RaceLocationWrapper wrapper = new RaceLocationWrapper(datas);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("location_name", name);
        intent.putExtra("datas", wrapper);
        intent.putExtra("gps_id", gps);
        intent.putExtra("gps_latitude", p_latitude);
        activity.startActivity(intent);
    }


    public static void toShotPhotoActivity(Activity activity) {
        // Starts the photo-shooting screen with no extras.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, ShotPhotoActivity.class));
    }


    public static void toCreatMonentActivity(Activity activity) {
        // Starts the moment-creation screen with no extras.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, CreatMonentActivity.class));
    }

    /**
     * 预览照片页面
     *
     * @param activity    Activity
     * @param crossmap    横图地址
     * @param verticalmap 竖图地址
     * @param baseUrl     图片基础地址
     * @param watermark   watermark
     * @param activityid  位置
     */
    public static void toPreviewActivity(Activity activity, String crossmap, String verticalmap, String baseUrl, String watermark, int activityid) {
        if (activity == null) return;
        // Key names differ from parameters: crossmap is sent as crossMap, verticalmap as
        // verticalFigure, baseUrl as alioss_baseurl, and the int activityid as location.
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("crossMap", crossmap);
        intent.putExtra("verticalFigure", verticalmap);
        intent.putExtra("alioss_baseurl", baseUrl);
        intent.putExtra("watermark", watermark);
        intent.putExtra("location", activityid);
        activity.startActivity(intent);

    }


    public static void toVerticalFigureActivity(Activity activity, int position, String image) {
        if (activity == null) return;
        // position is an int stored under type, and image a string under url.
        Intent intent = new Intent(activity, VerticalFigureActivity.class);
        intent.putExtra("type", position);
        intent.putExtra("url", image);
        activity.startActivity(intent);
    }


    /**
     * 跳转邀请页面
     *
     * @param activity    activity
     * @param activityId  活动id
     * @param arg_title   标题
     */

    public static void toInvitePartnerActivity(Activity activity, long activityId, String arg_title, String action) {
        // Three extras under bare keys. The six-argument overload below adds a type and a photo
        // list.
        if (activity == null) return;
        Intent intent = new Intent(activity, InvitePartnerActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("title", arg_title);
        intent.putExtra("action", action);
        activity.startActivity(intent);
    }

    /**
     * 跳转邀请页面
     *
     * @param activity    activity
     * @param activityId  活动id
     * @param arg_title   标题
     */

    public static void toInvitePartnerActivity(Activity activity, long activityId, String arg_title, String action, long arg_type, List<Photo> photoList) {
        // The caller's list becomes element 0 of a raw ArrayList, so the bundle holds a
        // one-element list whose only entry is the whole photo list. The raw type lets that list
        // of lists pass putParcelableArrayList's Parcelable-bounded parameter at compile time.
        // This overload has no null check, so a null activity throws when the Intent is built.
        ArrayList photo = new ArrayList<>();

        Intent intent = new Intent(activity, InvitePartnerActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("title", arg_title);
        intent.putExtra("action", action);
        intent.putExtra("type", arg_type);
        Bundle bundle = new Bundle();
        photo.add(photoList);
        bundle.putParcelableArrayList("tag_upload_info", photo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 跳转亲友团单页面
     */
    public static void toMomentInfoActivity(Activity activity, long activity_id, long create_id, String arg_title, long is_focus) {
        // is_focus is a long, and the creator id goes under creator_id.
        if (activity == null) return;
        Intent intent = new Intent(activity, MomentInfoActivity.class);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("creator_id", create_id);
        intent.putExtra("title", arg_title);
        intent.putExtra("is_focus", is_focus);
        activity.startActivity(intent);
    }


    public static void toInviteCodeActivity(Activity activity, long activityId, String consumerEvaluation) {
        if (activity == null) return;
        // consumerEvaluation is stored under title.
        Intent intent = new Intent(activity, InviteCodeActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("title", consumerEvaluation);
        activity.startActivity(intent);
    }


    /**
     * Sends only the activity id, as a long.
     */
    public static void toAllPartnerActivity(Activity activity, long activityId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, AllPartnerActivity.class);
        intent.putExtra("activity_id", activityId);
        activity.startActivity(intent);
    }

    /**
     * searchKey goes under name, and the boolean is_flag under right_now.
     */
    public static void toSerachPartnerActivity(Activity activity, long activity_id, String searchKey, String action, boolean is_flag) {
        if (activity == null) return;
        Intent intent = new Intent(activity, SerachPartnerActivity.class);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("name", searchKey);
        intent.putExtra("action", action);
        intent.putExtra("right_now", is_flag);
        activity.startActivity(intent);
    }

    /**
     * wedding_Id is stored under activity_id, the key the other partner helpers also use.
     */
    public static void toAddOrDelPartnerActivity(Activity activity, long wedding_Id, String action) {
        if (activity == null) return;
        Intent intent = new Intent(activity, AddOrDelPartnerActivity.class);
        intent.putExtra("activity_id", wedding_Id);
        intent.putExtra("action", action);
        activity.startActivity(intent);
    }

    public static void toFillInInformationActivity(Activity activity, PrintPriceUrlBean priceUrlBean) {
        // The bean goes in through putSerializable, so PrintPriceUrlBean implements Serializable.
        // After putExtras merges the bundle, it lands at the top level under priceTopicBean.
        if (activity == null) return;
        Intent intent = new Intent(activity, FillInInformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("priceTopicBean", priceUrlBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The price list may be null, as its annotation allows. It is wrapped in a ModuleWrapper
     * either way, so the screen always receives one extra under PrintPrice_list. The result
     * returns to the calling activity's onActivityResult with the caller's requestCode.
     */
    public static void toRewardAndOrderActivity(Activity activity, int requestCode, @Nullable List<PrintPrice> printPriceList) {
        if (activity == null) return;
        Intent intent = new Intent(activity, RewardAndOrderActivity.class);
        intent.putExtra("PrintPrice_list", new ModuleWrapper(printPriceList));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void toPrintRecordActivity(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, PrintRecordsActivity.class));
    }

    /**
     * printNo is a String under print_no.
     */
    public static void toOrderDetailsActivity(Activity activity, String printNo) {
        if (activity == null) return;
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("print_no", printNo);
        activity.startActivity(intent);
    }

    /**
     * This is the one helper that adapts to its context type. It accepts any Context and sets
     * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an activity
     * from a non-Activity context requires that flag. CreateStoryInfo goes through
     * putSerializable, so it implements Serializable.
     */
    public static void toPictureDownLoadDetailActivity(Context context, String s_url, long topicInfoId, long activity_id, long is_charge, CreateStoryInfo createStoryInfo) {
        if (context == null) return;
        Intent intent = new Intent(context, PictureDownLoadDetailActivity.class);
        intent.putExtra("url", s_url);
        intent.putExtra("topic_info_id", topicInfoId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("createStoryInfo", createStoryInfo);
        intent.putExtras(bundle);
        intent.putExtra("activity_id", activity_id);
        // is_charge is stored under quality, not under a name that matches the parameter.
        intent.putExtra("quality", is_charge);
        if (!(context instanceof Activity)) {
            // 从推送通知（广播接收器）打开时没有所在的任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The fans and follow lists share the uid key as a long; neither checks activity for null.
     */
    public static void toFansActivity(Activity activity, long uid) {
        Intent intent = new Intent(activity, FansActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    public static void toFollowActivity(Activity activity, long uid) {
        Intent intent = new Intent(activity, FollowActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    /**
     * out_trade_no and the coupon flag go under arg_-prefixed keys.
     */
    public static void toPurchaseSuccessActivity(Activity activity, String out_trade_no, boolean is_coupon) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PurchaseSuccessActivity.class);
        intent.putExtra("arg_out_trade_no", out_trade_no);
        intent.putExtra("arg_is_get_coupon_info", is_coupon);
        activity.startActivity(intent);
    }


    public static void toSubscribeListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MySubscribeListActivity.class));
    }


    /**
     * 金额提取列表
     */
    public static void toAcountMoneyActivity(Activity activity, String title, long gold_balance) {
        // gold_balance is sent under account_state. The four-argument overload adds a long id.
        Intent intent = new Intent(activity, AccountMoneyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("account_state", gold_balance);
        activity.startActivity(intent);
    }

    public static void toAcountMoneyActivity(Activity activity, String title, long gold_balance, long id) {
        Intent intent = new Intent(activity, AccountMoneyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("account_state", gold_balance);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


    /**
     * The overload with arguments sends uid and type as longs. The no-argument overload below
     * sends neither, so the list screen sees defaults for both.
     */
    public static void toMyAlbumListActivity(Activity activity, long uid, long type) {
        Intent intent = new Intent(activity, MyAlbumListActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void toMyAlbumListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyAlbumListActivity.class));
    }

    /**
     * race travels via putSerializable, so Race implements Serializable. uid, activity id and type
     * are longs.
     */
    public static void toMyAlbumDetailPhotoActivity(Activity activity, long uid, long activityId, long type, Race race) {
        Intent intent = new Intent(activity, MyAlbumDetailPhotoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("type", type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("race", race);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Some keys differ from parameters: live_status is sent under sign and status under startTime.
     */
    public static void toMyshootActivity(Activity activity, long uid, long activityId, long type, String title, long live_status, long status) {
        Intent intent = new Intent(activity, MyshootActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("sign", live_status);
        intent.putExtra("startTime", status);
        activity.startActivity(intent);
    }

    /**
     * Five-argument face search: the activity id, the title under Race_title, the can-buy flag
     * under para_is_canbuy, and status, with all numbers as longs.
     */
    public static void toFaceDetectActivity(Activity activity, long activityId, String title, long isCanBuy, long status) {
        if (activity == null) return;
        Intent intent = new Intent(activity, FaceDetectActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("Race_title", title);
        intent.putExtra("para_is_canbuy", isCanBuy);
        intent.putExtra("status", status);

        activity.startActivity(intent);
    }

    /**
     * Sends the same four keys as toFaceDetectActivity, but to the video screen.
     */
    public static void toFaceDetectVideoActivity(Activity activity, long activityId, String title, long isCanBuy, long status) {
        if (activity == null) return;
        Intent intent = new Intent(activity, FaceDetectVideoActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("Race_title", title);
        intent.putExtra("para_is_canbuy", isCanBuy);
        intent.putExtra("status", status);

        activity.startActivity(intent);
    }

    /**
     * Stores the same four extras as the five-argument overload before adding two ints. Java
     * chooses between the two overloads by argument count.
     */
    public static void toFaceDetectActivity(Activity activity, long activityId, String title, long isCanBuy, long status, int isFaceDetect, int type) {
        if (activity == null) return;
        Intent intent = new Intent(activity, FaceDetectActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("Race_title", title);
        intent.putExtra("para_is_canbuy", isCanBuy);
        intent.putExtra("status", status);
        // isFaceDetect is stored as an int. The receiver must use getIntExtra for it and
        // for "type".
        intent.putExtra("isFaceDetect", isFaceDetect);
        intent.putExtra("type", type);
        activity.startActivity(intent);

    }

    public static void toModifyPhotographerInfoActivity(Activity activity) {
        if (activity == null) return;

        Intent intent = new Intent(activity, ModifyPhotographerInfoActivity.class);

        activity.startActivity(intent);
    }


    /**
     * 打开消息列表
     *
     * @param activity    Activity
     * @param messageType 信息类型
     */

    public static void toMessageListlActivity(Activity activity, long messageType) {
        // Both message-list helpers store param_message_type as a long; they differ only in the
        // target screen.
        if (activity == null) return;
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra("param_message_type", messageType);
        activity.startActivity(intent);
    }

    /**
     * 打开可删除消息列表
     *
     * @param activity    Activity
     * @param messageType 信息类型
     */
    public static void toCanDeletedNewMessageListActivity(Activity activity, long messageType) {
        if (activity == null) return;
        Intent intent = new Intent(activity, CanDeletedNewMessageListActivity.class);
        intent.putExtra("param_message_type", messageType);
        activity.startActivity(intent);
    }

    /**
     * 打开感谢列表
     *
     * @param activity         Activity
     * @param requestCode      requestCode
     * @param activityId       活动ID
     * @param arg_download     下载的照片
     * @param arg_distribution 分发的ID
     * @param size             尺码
     */
    public static void toForThankListlActivityForResult(Activity activity, int requestCode, long activityId, ArrayList<Photo> arg_download, String arg_distribution, int size) {
        // Result-based launch: the thank list returns to the caller's onActivityResult under
        // requestCode. The arg_distribution string goes under param_topicinfo_ids, size under
        // photo_size, and the download list as one PhotoWrapper.
        if (activity == null) return;

        Intent intent = new Intent(activity, ForThankListActivity.class);
        intent.putExtra("param_activity_id", activityId);
        intent.putExtra("param_topicinfo_ids", arg_distribution);
        intent.putExtra("photo_size", size);
        intent.putExtra("param_download", new PhotoWrapper(arg_download));


        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 待购买列表
     * 界面
     *
     * @param activity         Activity
     * @param activityId       activityId
     * @param arg_distribution arg_distribution
     */
    public static void toForPurchaseListlActivity(Activity activity, long activityId, String arg_distribution) {
        // Shares param_activity_id and param_topicinfo_ids with the thank list, but sends no
        // photos or size and starts without asking for a result.
        if (activity == null) return;

        Intent intent = new Intent(activity, ForPurchaseListActivity.class);
        intent.putExtra("param_activity_id", activityId);
        intent.putExtra("param_topicinfo_ids", arg_distribution);
        activity.startActivity(intent);
    }


    /**
     * 跳转到原图页面
     *
     * @param activity optional_param_app_bundle
     */
    public static void toOriginPhotoPresentActivity(Activity activity, String optional_param_app_bundle) {
        // The string parameter is stored under param_redirect_uri.
        if (activity == null) return;
        Intent intent = new Intent(activity, OriginPhotoPresentActivity.class);
        intent.putExtra("param_redirect_uri", optional_param_app_bundle);
        activity.startActivity(intent);
    }


    /**
     * 更换系统
     *
     * @param arg_system system
     */
    public static void toReplacementSystemActivity(Activity a, long arg_system) {
        // arg_system is a long under system.
        if (a == null) return;
        Intent intent = new Intent(a, ReplacementSystemActivity.class);
        intent.putExtra("system", arg_system);
        a.startActivity(intent);
    }


    /**
     * 高级学院
     * 进阶学习
     */
    public static void toAdvancedLearningActivity(Activity a) {
        if (a == null) return;
        a.startActivity(new Intent(a, AdvancedLearningActivity.class));

    }

    /**
     * 高级学院
     * 基础学习
     */
    public static void toFreeLearningActivity(Activity a) {
        if (a == null) return;
        a.startActivity(new Intent(a, FreeLearningActivity.class));

    }

    /**
     * 高级学院
     * 播放视频
     */
    public static void toPlayVideoActivity(Activity a, String videoId, String title, String fileImglst, long mCourse_id, boolean isRequiredCourse, long unitSectionId, long studyStatu) {
        // The video and audio lesson helpers use identical keys: videoId, title, coverUrl (from
        // fileImglst), course_id, is_Required_Course, section_id and study_Status. Only the target
        // screen differs.
        if (a == null) return;
        Intent intent = new Intent(a, PlayVideoActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("title", title);
        intent.putExtra("coverUrl", fileImglst);
        intent.putExtra("course_id", mCourse_id);
        intent.putExtra("is_Required_Course", isRequiredCourse);
        intent.putExtra("section_id", unitSectionId);
        intent.putExtra("study_Status", studyStatu);
        a.startActivity(intent);

    }
    /**
     * 高级学院
     * 播放ppt
     */
    public static void toPlayPptActivity(Activity a, String fileUrl, String title, long mCourse_id, long unitSectionId,boolean isRequiredCourse,long studyStatu) {
        // The PPT and PDF lessons share a key set that has resourceUrls in place of videoId and
        // coverUrl. Here isRequiredCourse and studyStatu come after unitSectionId, so callers pass
        // arguments in a different order than in the video helper.
        if (a == null) return;
        Intent intent = new Intent(a, PptActivity.class);
        intent.putExtra("resourceUrls", fileUrl);
        intent.putExtra("title", title);
        intent.putExtra("course_id", mCourse_id);
        intent.putExtra("section_id", unitSectionId);
        intent.putExtra("is_Required_Course", isRequiredCourse);
        intent.putExtra("study_Status", studyStatu);

        a.startActivity(intent);

    }
    /**
     * 高级学院
     * 播放音频
     */
    public static void toPlayAudioFrequencyActivity(Activity a, String videoId, String title, String fileImglst, long mCourse_id, boolean isRequiredCourse, long unitSectionId, long studyStatu) {
        // Same parameter order and keys as toPlayVideoActivity, sent to the audio screen.
        if (a == null) return;
        Intent intent = new Intent(a, PlayAudioFrequencyActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("title", title);
        intent.putExtra("coverUrl", fileImglst);
        intent.putExtra("course_id", mCourse_id);
        intent.putExtra("is_Required_Course", isRequiredCourse);
        intent.putExtra("section_id", unitSectionId);
        intent.putExtra("study_Status", studyStatu);
        a.startActivity(intent);
    }    /**
     * 高级学院
     * 播放pdf
     */
    public static void toPlayPdfActivity(Activity a, String fileUrl, String title, long mCourse_id, long unitSectionId,boolean isRequiredCourse,long studyStatu) {
        // Same parameter order and keys as toPlayPptActivity, sent to the PDF screen.
        if (a == null) return;
        Intent intent = new Intent(a, PlayPdfActivity.class);
        intent.putExtra("resourceUrls", fileUrl);
        intent.putExtra("title", title);
        intent.putExtra("course_id", mCourse_id);
        intent.putExtra("section_id", unitSectionId);
        intent.putExtra("is_Required_Course", isRequiredCourse);
        intent.putExtra("study_Status", studyStatu);
        a.startActivity(intent);
    }
    /**
     * 高级学院
     * 课程详情
     */
    public static void toCourseDetailsActivity(Activity a, long courseId,boolean isRequiredCourse) {
        // The course screen gets the required flag under isRequiredCourse, written without the
        // underscores the lesson helpers use.
        if (a == null) return;
        Intent intent = new Intent(a, CourseDetailsActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("isRequiredCourse", isRequiredCourse);
        a.startActivity(intent);
    }
    /**
     * 课程分类
     */
    public static void toCurriculumClassificationActivity(Activity a) {
        if (a == null) return;
        a.startActivity(new Intent(a, CurriculumClassificationActivity.class));
    }

    /** 跳转到P系列改造说明页面 */
    public static void toPSeriesTransformationActivity(Activity a) {
        if (a == null) return;
        a.startActivity(new Intent(a, PSeriesTransformationActivity.class));
    }

    /**
     * 跳转扫一扫
     */
    public static void toCaptureActivity(Activity a) {
        // This Activity variant delivers the scan result to this activity's onActivityResult. The
        // Fragment variant at the end of the class sends it to a fragment instead.
        if (a == null) return;
        // The request code is fixed at 1. The capture screen opens what it reads itself; its
        // result (request code 1) only carries the text back.
        a.startActivityForResult(new Intent(a, CaptureActivity.class), 1);
    }
    /**
     * 跳转到账号设置界面
     */
    public static void toAccountSettingActivity(Activity a) {
        if (a == null) return;
        a.startActivity(new Intent(a, AccountSettingActivity.class));
    }


    /** 跳转到绑定手机页面 */
    public static void toPhoneNumberSettingActivity(Activity a, String tel) {
        // tel is a string under tel.
        if (a == null) return;
        Intent intent = new Intent(a, PhoneNumberSettingActivity.class);
        intent.putExtra("tel", tel);
        a.startActivity(intent);
    }

    /** 返回手机绑定界面*/
    public static void toSelectMergeInformationActivity(Activity a, String bindTel,String bindwechat,String photoNumber,long user_id) {
        // bindwechat is stored under wx_open and photoNumber under wx_access_token, and user_id is
        // a long under uid.
        if (a == null) return;
        Intent intent = new Intent(a, SelectMergeInformationActivity.class);
        intent.putExtra("tel", bindTel);
        intent.putExtra("wx_open", bindwechat);
        intent.putExtra("wx_access_token", photoNumber);
        intent.putExtra("uid", user_id);
        a.startActivity(intent);
    }


    public static void toMyPictureActivity(Activity a) {
        if (a == null) return;
        a.startActivity(new Intent(a, MyPictureActivity.class));
    }

    /**
     * 打开会员中心界面
     *
     * @param context 上下文
     */
    public static void toMemberCenterActivity(Context context) {
        // Takes a Context and sets no new-task flag.
        if (context == null) return;
        Intent intent = new Intent(context, MemberCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * The result returns under the caller's requestCode. is_start_page stays a long, while the two
     * strings go under start_pic_url and base_url.
     */
    public static void toAlbumStartupActivity(Activity activity, int requestCode, long is_start_page, String startPicUrl, String baseUrl, int type, int isDefaultStartPic) {
        if (activity == null) return;
        Intent intent = new Intent(activity, AlbumStartupActivity.class);
        intent.putExtra("is_start_page", is_start_page);
        intent.putExtra("start_pic_url", startPicUrl);
        intent.putExtra("base_url", baseUrl);
        // type is stored as an int under "type".
        intent.putExtra("type", type);
        // isDefaultStartPic is stored as an int under "is_default_start_pic".
        intent.putExtra("is_default_start_pic", isDefaultStartPic);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 跳转到打开个人资料界面
     *
     * @param context 上下文
     */
    public static void toPersonalHomeActivity(Context context, int userType, long otherName_uid) {
        // userType is an int, and the other user's uid a long under uid.
        if (context == null) return;
        Intent intent = new Intent(context, PersonalHomeActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("uid", otherName_uid);
        context.startActivity(intent);
    }

    /**
     * 打开设置界面
     *
     * @param context 上下文
     */
    public static void toSettingDataActivity(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SettingDataActivity.class));
    }

    /**
     * 打开绑定微信界面
     *
     * @param start_pic_url
     */
    public static void toAssociatedWeChatActivity(Context context, String start_pic_url) {
        // The string passes under the same name as the parameter, start_pic_url.
        if (context == null) return;
        Intent intent = new Intent(context, AssociatedWeChatActivity.class);
        intent.putExtra("start_pic_url", start_pic_url);
        context.startActivity(intent);
    }


    /**
     * 打开设置封面图的界面
     *
     * @param context 上下文
     */
    public static void toSetSelectedAlbumsActivity(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SetSelectedAlbumsActivity.class));
    }

    /**
     * 打开封面界面
     *
     * @param context
     */
    public static void toSetPhotoActivity(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SetPhotoActivity.class));
    }


    /**
     * 打开编辑信息界面
     *
     * @param context 上下文
     */
    public static void toEditInformationActivity(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, EditInformationActivity.class));
    }


    /**
     * 打开活动选精界面
     *
     * @param context 上下文
     * @param uid
     * @param photonum
     * @param activityPhotoNum
     */
    public static void toSetSelectedPhotoActivity(Context context, long activity_id, long uid, String data, int photonum, int activityPhotoNum) {
        // data is sent under title.
        if (context == null) return;
        Intent intent = new Intent(context, SetSelectedPhotoActivity.class);
        // activity_id and uid are stored as longs, and photonum and
        // activityPhotoNum as ints.
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("uid", uid);
        intent.putExtra("title", data);
        intent.putExtra("photonum", photonum);
        intent.putExtra("activityPhotoNum", activityPhotoNum);

        context.startActivity(intent);
    }

    /**
     * 打开选择封面图界面
     *
     * @param context 上下文
     */
    public static void toSelectPhotoActivity(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SelectPhotoActivity.class));
    }


    /**
     * 添加点位信息界面
     *
     * @param activity
     * @param bundle   携带的信息
     * @param type
     * @param activityId
     */
    public static void toAddPointPositionActivity(Activity activity, ArrayList<String> bundle, int requestCode, int type, long activityId) {
        // bundle is a list of strings stored with putStringArrayListExtra under add_point. type is
        // an int, and the result returns under requestCode.
        if (activity == null) return;
        Intent intent = new Intent(activity, AddPointPositionActivity.class);
        intent.putStringArrayListExtra("add_point", bundle);
        intent.putExtra("type", type);
        intent.putExtra("activity_id", activityId);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 设置个人资料界面
     *
     * @param activity       当前Activity
     * @param setDetails     设置内容
     * @param RequestAddInfo 请求码
     */
    public static void toSettingDetailsActivity(Activity activity, String setDetails, int RequestAddInfo) {
        // The result comes back under RequestAddInfo, the caller's request code.
        if (activity == null) return;
        Intent intent = new Intent(activity, SettingDetailsActivity.class);
        intent.putExtra("set_details", setDetails);
        activity.startActivityForResult(intent, RequestAddInfo);

    }

    /**
     * 打开加载界面
     *
     * @param context 上下文
     */
    public static void toLodingActivity(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, LodingActivity.class));
    }

    /**
     * 绑定邮箱界面
     *
     * @param context 上下文
     */
    public static void toMailboxBindingActivity(Context context, int email_status) {
        if (context == null) return;
        Intent intent = new Intent(context, MailboxBindingActivity.class);
        // email_status is stored as an int under "type".
        intent.putExtra("type", email_status);
        context.startActivity(intent);
    }


    /**
     * 照片绑定界面
     *
     * @param context 上下文
     * @param uid
     */
    public static void toPhotoBindingActivity(Context context, long uid, String tel_tel, String wx_access_token, String email, int id) {
        // Keys do not follow parameter names: tel_tel goes under attention, wx_access_token under
        // wx_open, email under wx_access_token, and the int id under tel_status. uid is a long
        // under user_uid.
        if (context == null) return;
        Intent intent = new Intent(context, PhotoBindingActivity.class);
        intent.putExtra("user_uid", uid);
        intent.putExtra("attention", tel_tel);
        intent.putExtra("wx_open", wx_access_token);
        intent.putExtra("wx_access_token", email);
        intent.putExtra("tel_status", id);
        context.startActivity(intent);
    }



    /**
     * 冻结金额界面
     *
     * @param context 上下文
     */
    public static void toFreezingAmountActivity(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, FreezingAmountActivity.class));
    }

    /**
     * 分享模板界面
     *
     * @param context 上下文
     */
    public static void toSharingTemplatesActivity(Context context, String intent_photo_nick_name, long intent_photo_activity_id, long intent_photo_topic_info_id, long intent_uid, boolean showSharePhotoRecommend) {
        // The nick name goes under SharingTemplatesActivity.title, and the recommendation flag is
        // a boolean.
        if (context == null) return;
        Intent intent = new Intent(context, SharingTemplatesActivity.class);
        intent.putExtra("SharingTemplatesActivity.title", intent_photo_nick_name);
        // All three ids are stored as longs.
        intent.putExtra("activity_id", intent_photo_activity_id);
        intent.putExtra("topic_info_id", intent_photo_topic_info_id);
        intent.putExtra("createStoryInfoUid", intent_uid);
        intent.putExtra("showSharePhotoRecommend", showSharePhotoRecommend);
        context.startActivity(intent);
    }

    /**
     * 选择照片界面
     *
     * @param activity
     * @param title
     * @param activity_id
     */
    public static void toSelectPicturesActivity(Activity activity, ArrayList<Photo> images, String title, long activity_id, int type) {
        // The request code is fixed at 0, so the caller's onActivityResult identifies this result
        // by 0. The activity id key is spelled acitvity_id, and the screen must read that exact
        // string.
        if (activity == null) return;
        Intent intent = new Intent(activity, SelectPicturesActivity.class);
        PhotoWrapper photoWrapper = new PhotoWrapper(images);
        intent.putExtra("h_url", photoWrapper);
        intent.putExtra("title", title);
        intent.putExtra("acitvity_id", activity_id);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 选择照片
     *
     * @param activity
     * @param requestCode
     */
    public static void toSelectVideoPicturesActivity(Activity activity, ArrayList<Photo> images, long activity_id, int requestCode, int selectSize, int sourceType, String numberPlate, String ids) {
        // Here the caller supplies the request code. selectSize is an int, and the activity id key
        // has the same acitvity_id spelling as toSelectPicturesActivity.
        if (activity == null) return;
        Intent intent = new Intent(activity, SelectVideoPicturesActivity.class);
        PhotoWrapper photoWrapper = new PhotoWrapper(images);
        intent.putExtra("h_url", photoWrapper);
        intent.putExtra("acitvity_id", activity_id);
        intent.putExtra("selectSize", selectSize);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("numberPlate", numberPlate);
        intent.putExtra("faceUrl", ids);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拼图结果界面
     *
     * @param context
     * @param title
     * @param editList        拼图的模板
     */
    public static void toJigsawPuzzleActivity(Activity context, String title, List<Photo> editList, long activity_id) {
        // editList is wrapped in a ModuleWrapper, not a PhotoWrapper, and stored under h_url.
        if (context == null) return;
        Intent intent = new Intent(context, JigsawPuzzleActivity.class);
        ModuleWrapper photoWrapper = new ModuleWrapper(editList);
        intent.putExtra("h_url", photoWrapper);
        intent.putExtra("title", title);
        // The id is stored as a long.
        intent.putExtra("activity_id", activity_id);
        context.startActivity(intent);
    }

    /**
     * 面部搜索结果页面
     *
     * @param a
     * @param title
     * @param activity_id
     * @param hair            搜索内容
     * @param image_topic_url 面部ID
     */
    public static void toSearchResultActivity(Activity a, String title, long activity_id, String
            hair, long image_topic_url) {
        // image_topic_url is a long stored as face_id, and hair is the search text under
        // arg_search_content.
        if (a == null) return;
        Intent intent = new Intent(a, SearchResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("arg_search_content", hair);
        intent.putExtra("face_id", image_topic_url);
        a.startActivity(intent);
    }

    /**
     * The nine-argument variant adds access_channel as an int; isCanBuy, isSubscribe and
     * isFaceSearch as longs; and file_path under poster.
     */
    public static void toSearchResultActivity(Activity a, String race_title, long activityId, String url, int accessChannel, long isCanBuy, long isSubscribe, long isFaceSearch, String file_path) {
        if (a == null) return;
        Intent intent = new Intent(a, SearchResultActivity.class);
        intent.putExtra("title", race_title);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("arg_search_content", url);
        intent.putExtra("access_channel", accessChannel);
        intent.putExtra("isCanBuy", isCanBuy);
        intent.putExtra("isSubscribe", isSubscribe);
        intent.putExtra("isFaceSearch", isFaceSearch);
        intent.putExtra("poster", file_path);

        a.startActivity(intent);
    }


    /**
     * 我的作品
     *
     * @param context
     * @param videoTitle
     * @param type
     */
    public static void toMyVoideActivity(Context context, String videoTitle, int type) {
        if (context == null) return;
        Intent intent = new Intent(context, MyVoideActivity.class);
        intent.putExtra("title", videoTitle);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Adds the activity id as a long to the title and int type of the three-argument overload.
     */
    public static void toMyVoideActivity(Context context, String title, int type, long activity_id) {
        if (context == null) return;
        Intent intent = new Intent(context, MyVoideActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("activity_id", activity_id);
        context.startActivity(intent);
    }

    /**
     * 展示视频
     *
     * @param context
     * @param title
     * @param intent_video_url 批次号
     * @param msg              活动ID
     */
    public static void toShowVideoActivity(Context context, String title, String intent_video_url, String msg) {
        // intent_video_url is sent as batch_no, and msg as activity_id. msg is a String, so the
        // screen reads that key with getStringExtra.
        if (context == null) return;
        Intent intent = new Intent(context, ShowVideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("batch_no", intent_video_url);
        intent.putExtra("activity_id", msg);
        context.startActivity(intent);
    }

    /**
     * image_addwetmark_url goes under images and type under sourceType. Both model arguments must
     * be non-null, since the price choice calls methods on each.
     */
    public static void toVideoProductionActivity(Context context, long activityId, String image_addwetmark_url, int type, UserFreeCaCount
                                                         userFreeCaCount, UserVideoListBean userVideoListBean) {
        if (context == null) return;
        Intent intent = new Intent(context, VideoProductionActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("images", image_addwetmark_url);
        intent.putExtra("sourceType", type);
        // The price depends on buy_status: a status of 1 sends getFreecaPrice() as VIDEO_PRICE,
        // and any other value, such as 0 or 2, sends getPrice().
        if (userFreeCaCount.getBuy_status() == 1) {
            intent.putExtra("VIDEO_PRICE", userVideoListBean.getFreecaPrice());
        } else {
            intent.putExtra("VIDEO_PRICE", userVideoListBean.getPrice());
        }
        context.startActivity(intent);
    }


    /**
     * 跳转视频追加图片界面
     *
     * @param context     上下文
     * @param activityId  活动id
     * @param position    position
     * @param sourceType  sourceType
     * @param numberPlate numberPlate
     * @param ids         faceUrl
     */
    public static void toVideoAddPhotosActivity(Context context, String activityId, ArrayList<Photo> intent_select_video_url, int position, int sourceType, String numberPlate, String ids) {
        // activityId is a String here, under acticity_id, and the Photo list is wrapped under
        // Photo. The eight-argument overload adds an int type.
        if (context == null) return;
        Intent intent = new Intent(context, VideoAddPhotosActivity.class);

        PhotoWrapper photoWrapper = new PhotoWrapper(intent_select_video_url);
        intent.putExtra("acticity_id", activityId);
        intent.putExtra("Photo", photoWrapper);
        intent.putExtra("position", position);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("numberPlate", numberPlate);
        intent.putExtra("faceUrl", ids);

        context.startActivity(intent);
    }

    /**
     * 跳转视频追加图片界面
     *
     * @param context     上下文
     * @param activityId  活动id
     * @param position    position
     * @param sourceType  sourceType
     * @param numberPlate numberPlate
     * @param ids         faceUrl
     * @param type        类型
     */
    public static void toVideoAddPhotosActivity(Context context, String activityId, ArrayList<Photo> intent_select_video_url, int position, int sourceType, String numberPlate, String ids, int type) {
        if (context == null) return;
        Intent intent = new Intent(context, VideoAddPhotosActivity.class);

        PhotoWrapper photoWrapper = new PhotoWrapper(intent_select_video_url);
        intent.putExtra("acticity_id", activityId);
        intent.putExtra("Photo", photoWrapper);
        intent.putExtra("position", position);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("numberPlate", numberPlate);
        intent.putExtra("faceUrl", ids);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }


    /**
     * 照片图形验证码验证
     *
     * @param activity
     * @param numbers
     */

    public static void toGraphicVerificationCodeActivity(Activity activity, String numbers) {

        // There is no null check. numbers goes under photo_num.
        Intent intent = new Intent(activity, GraphicVerificationCodeActivity.class);
        intent.putExtra("photo_num", numbers);
        activity.startActivity(intent);
    }


    /**
     * 照片验证码验证
     *
     * @param activity
     * @param numbers
     * @param verification
     * @param uuid
     */
    public static void toVerificationCodeActivity(Activity activity, String numbers, String verification, String uuid) {
        // Adds the verification text and the uuid to photo_num, all as strings.
        Intent intent = new Intent(activity, VerificationCodeActivity.class);
        intent.putExtra("photo_num", numbers);
        intent.putExtra("photo_verification", verification);
        intent.putExtra("photo_uuid", uuid);
        activity.startActivity(intent);

    }

    /**
     * 消息列表
     *
     * @param activity
     */
    public static void toHomeMessageListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HomeMessageListActivity.class));
    }

    /**
     * 进入常驻活动列表
     *
     * @param activity
     */
    public static void toConstantlyActivty(Activity activity) {
        activity.startActivity(new Intent(activity, ConstantlyActivty.class));
    }
     /**
     * 动作签到
     */
    public static void toStarSignActivity(Activity activity, long id, String title) {
        // The id and title use StarSignActivity-prefixed keys.
        Intent intent = new Intent(activity, StarSignActivity.class);
        intent.putExtra("StarSignActivity.activityId", id);
        intent.putExtra("StarSignActivity.title", title);
        activity.startActivity(intent);
    }

    public static void toPhotoPresentationManagActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PhotoPresentationManagActivity.class));
    }

    public static void toAgreementCenterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AgreementCenterActivity.class));
    }

    /**
     * 创建我的图集界面
     */
    public static void toCommonPhotoManagementActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CommonPhotoManagementActivity.class));
    }

    /*
     * 以下跳转由旧版页面和适配器调用。各种 id 参数一律为 long(调用方有的传 int, 有的传 long),
     * 目标页面用 getIntExtra 读的, 放入时转回 int: 类型不同的 extra 会让 getIntExtra 只得到
     * 默认值。
     */

    /**
     * 跳转登录页(旧名), 与 toLoginOptActivity 相同
     */
    public static void toLoginActivity(Activity activity, boolean isFinish) {
        // Forwards unchanged, so it starts LoginOptsActivity, not LoginActivityV310.
        toLoginOptActivity(activity, isFinish);
    }

    public static void toLoginActivityV310(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivityV310.class));
    }

    public static void toRegistActivity_V310(Activity activity) {
        activity.startActivity(new Intent(activity, RegistActivity_V310.class));
    }

    public static void toForgetPassWordActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPassWordActivity.class));
    }

    /**
     * 注册或找回密码后设置个人信息
     */
    public static void toSettingProfileActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingProfileActivity.class));
    }

    /**
     * 用户主页
     */
    public static void toProfileActivity(Activity activity, long uid) {
        // The (int) cast keeps only the low 32 bits. A uid of 4294967297 arrives as 1, and
        // 2147483648 wraps to -2147483648. The screen therefore reads this key with getIntExtra.
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_UID, (int) uid);
        activity.startActivity(intent);
    }

    public static void toModifyPersonalInfoActivity(Activity activity, String userName, String userHeadImage) {
        Intent intent = new Intent(activity, ModifyPersonalInfoActivity.class);
        intent.putExtra(ModifyPersonalInfoActivity.TAG_USER_NAME, userName);
        intent.putExtra(ModifyPersonalInfoActivity.TAG_USER_HEAD_IMAGE, userHeadImage);
        activity.startActivity(intent);
    }

    /**
     * 关注的人
     */
    public static void toConcernAmongUsersActivity(Activity activity, long uid) {
        Intent intent = new Intent(activity, ConcernAmongUsersActivity.class);
        // The uid is narrowed to int in the same way as in toProfileActivity.
        intent.putExtra(ConcernAmongUsersActivity.TAG_UID, (int) uid);
        activity.startActivity(intent);
    }

    /**
     * 与我相关
     */
    public static void toRelatedToMeActivity(Activity activity, long uid) {
        Intent intent = new Intent(activity, RelatedToMeActivity.class);
        // The uid is narrowed to int before it is stored.
        intent.putExtra(RelatedToMeActivity.TAG_UID, (int) uid);
        activity.startActivity(intent);
    }

    /**
     * 包含我的照片
     */
    public static void toContainsMinePage(Activity activity, long uid) {
        Intent intent = new Intent(activity, ContainsMineProfileActivity.class);
        // The uid is narrowed to int under ARG_UID.
        intent.putExtra(ContainsMineProfileActivity.ARG_UID, (int) uid);
        activity.startActivity(intent);
    }

    /**
     * 赞过的人
     */
    public static void toUserListActivity(Activity activity, long uid) {
        Intent intent = new Intent(activity, UserListActivity.class);
        // The uid is narrowed to int under TAG_UID.
        intent.putExtra(UserListActivity.TAG_UID, (int) uid);
        activity.startActivity(intent);
    }

    public static void toMyAlbumActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyAlbumActivity.class));
    }

    /**
     * 用户在某活动中的素材
     */
    public static void toUserRelevantMaterialInfoActivity(Activity activity, long uid, long activityId) {
        Intent intent = new Intent(activity, UserRelevantMaterialInfoActivity.class);
        // Both ids are narrowed to int, so each is read with getIntExtra.
        intent.putExtra(UserRelevantMaterialInfoActivity.TAG_UID, (int) uid);
        intent.putExtra(UserRelevantMaterialInfoActivity.TAG_ACTIVITY_ID, (int) activityId);
        activity.startActivity(intent);
    }

    /**
     * 选择活动相册的样式, 再进入活动相册
     */
    public static void toChoiceActivityPhotoStyleActivity(Activity activity, long activityId, long sort, long startTime, String title, long activityType) {
        // Forwards with isLive and endTime both set to 0.
        toChoiceActivityPhotoStyleActivity(activity, activityId, sort, startTime, title, activityType, 0, 0);
    }

    /**
     * sort、startTime、activityType 此页不读
     */
    public static void toChoiceActivityPhotoStyleActivity(Activity activity, long activityId, long sort, long startTime, String title, long activityType, long isLive, long endTime) {
        Intent intent = new Intent(activity, ChoiceActivityPhotoStyleActivity.class);
        // No cast is applied in this method: activityId, isLive and endTime all stay longs.
        intent.putExtra(ChoiceActivityPhotoStyleActivity.TAG_ACTIVITY_ID, activityId);
        intent.putExtra(ChoiceActivityPhotoStyleActivity.TAG_ACTIVITY_TITLE, title);
        intent.putExtra(ChoiceActivityPhotoStyleActivity.TAG_IS_LIVE, isLive);
        intent.putExtra(ChoiceActivityPhotoStyleActivity.TAG_ENG_TIME, endTime);
        activity.startActivity(intent);
    }

    /**
     * 编辑活动, 页面要求必须带 race
     */
    public static void toEditRaceActivity(Activity activity, Race race) {
        Intent intent = new Intent(activity, EditRaceActivity.class);
        // race is stored as one extra under TAG_RACE_KEY.
        intent.putExtra(EditRaceActivity.TAG_RACE_KEY, race);
        activity.startActivity(intent);
    }

    /**
     * 活动的上传者列表
     */
    public static void toActivityMaterialProviderListActivity(Activity activity, long activityId, int providerCount) {
        Intent intent = new Intent(activity, ActivityMaterialProviderListActivity.class);
        // providerCount, an int, goes under the bar-title key, and the id is narrowed to int.
        intent.putExtra(ActivityMaterialProviderListActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(ActivityMaterialProviderListActivity.TAG_BAR_TITLE, providerCount);
        activity.startActivity(intent);
    }

    /**
     * 活动素材(单天或单地点)
     */
    public static void toMaterialActivity(Activity activity, long activityId, int sort, long date, long tagId, String titleName, MaterialActivity.FromWhere fromWhere) {
        // activityId and tagId are narrowed to int while date stays a long. The screen reads date
        // with getLongExtra and the two ids with getIntExtra. fromWhere is stored as one extra.
        Intent intent = new Intent(activity, MaterialActivity.class);
        intent.putExtra(MaterialActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(MaterialActivity.TAG_SORT, sort);
        intent.putExtra(MaterialActivity.TAG_DATE, date);
        intent.putExtra(MaterialActivity.TAG_TAG_ID, (int) tagId);
        intent.putExtra(MaterialActivity.TAG_TITLE_NAME, titleName);
        intent.putExtra(MaterialActivity.TAG_FROM_WHERE, fromWhere);
        activity.startActivity(intent);
    }

    /**
     * 标签搜图
     */
    public static void toTagSearchActivity(Activity activity, long activityId) {
        Intent intent = new Intent(activity, SearchPicActivity.class);
        intent.putExtra(SearchPicActivity.TAG_ACTIVITY_ID, (int) activityId);
        activity.startActivity(intent);
    }

    /**
     * 标签搜图结果
     *
     * @param content     输入的内容
     * @param tagNames    选中的非时间标签
     * @param timeQuery   时间标签
     * @param timeParams  时间标签的参数
     * @param timeTagName 时间标签名
     */
    public static void toTagSearchResultGridActivity(Activity activity, long activityId, String content, String tagNames, String timeQuery, MapBox<String, String> timeParams, String timeTagName) {
        // content is stored under TAG_TAG_NAME. timeParams, a MapBox, goes in as one extra, so
        // MapBox must be a type putExtra accepts.
        Intent intent = new Intent(activity, SearchPicResultGridActivity.class);
        intent.putExtra(SearchPicResultGridActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(SearchPicResultGridActivity.TAG_TAG_NAME, content);
        intent.putExtra(SearchPicResultGridActivity.ARG_TAG_EXCEPT_TIMEStr, tagNames);
        intent.putExtra(SearchPicResultGridActivity.ARG_TAG_TIME, timeQuery);
        intent.putExtra(SearchPicResultGridActivity.ARG_TAG_TIME_paramMapBox, timeParams);
        intent.putExtra(SearchPicResultGridActivity.ARG_TAG_TIME_param_nameStr, timeTagName);
        activity.startActivity(intent);
    }

    /**
     * 批量下载
     */
    public static void toBatchDownloadActivity(Activity activity, long activityId, long date, long tagId, String tagName, BatchDownloadActivity.FromWhere fromWhere) {
        // As in toMaterialActivity, date stays a long while the two ids are narrowed to int.
        Intent intent = new Intent(activity, BatchDownloadActivity.class);
        intent.putExtra(BatchDownloadActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(BatchDownloadActivity.TAG_DATE, date);
        intent.putExtra(BatchDownloadActivity.TAG_TAG_ID, (int) tagId);
        intent.putExtra(BatchDownloadActivity.TAG_TAG_NAME, tagName);
        intent.putExtra(BatchDownloadActivity.TAG_FROM_WHERE, fromWhere);
        activity.startActivity(intent);
    }

    /**
     * 批量下载当前已编辑的内容。两个列表各自作为第 0 个元素放进一个列表, 页面按此取出。
     */
    public static void toBatchDownloadActivityTemp(Activity activity, ArrayList<DateAlbum> dateAlbums, ArrayList<LocationAlbum> locationAlbums, BatchDownloadActivity.FromWhere fromWhere) {
        Intent intent = new Intent(activity, BatchDownloadActivity.class);
        intent.putExtra(BatchDownloadActivity.TAG_FROM_WHERE, fromWhere);
        // Raw ArrayLists let a list of lists pass putParcelableArrayList's Parcelable-bounded
        // parameter. Both album lists are wrapped the same way.
        ArrayList dateAlbumList = new ArrayList();
        dateAlbumList.add(dateAlbums);
        ArrayList locationAlbumList = new ArrayList();
        locationAlbumList.add(locationAlbums);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BatchDownloadActivity.TAG_DATEALBUM, dateAlbumList);
        bundle.putParcelableArrayList(BatchDownloadActivity.TAG_LOCATIONALBUM, locationAlbumList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 选择要下载的素材
     */
    public static void toDownloadNetworkMaterialActivity(Activity activity, long activityId, DownloadNetworkMaterialActivity.FromWhere fromWhere) {
        Intent intent = new Intent(activity, DownloadNetworkMaterialActivity.class);
        // The id is narrowed to int, and fromWhere goes as one extra.
        intent.putExtra(DownloadNetworkMaterialActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(DownloadNetworkMaterialActivity.TAG_FROM_WHERE, fromWhere);
        activity.startActivity(intent);
    }

    /**
     * 上传本地素材
     */
    public static void toNativeUploadActivity(Activity activity, long activityId, long topicId, boolean fromHomePage, boolean fromAddAlbum) {
        // The two boolean flags pass through unchanged, while both ids are narrowed to int.
        Intent intent = new Intent(activity, NativeUploadActivity.class);
        intent.putExtra(NativeUploadActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(NativeUploadActivity.TAG_TOPIC_ID, (int) topicId);
        intent.putExtra(NativeUploadActivity.TAG_Is_From_HomePage, fromHomePage);
        intent.putExtra(NativeUploadActivity.TAG_Is_From_Add_Album, fromAddAlbum);
        activity.startActivity(intent);
    }

    /**
     * 上传本地图片
     */
    public static void toUploadNativeImgPage(Activity activity, long activityId) {
        Intent intent = new Intent(activity, NativeImageActivity.class);
        // The id is narrowed to int.
        intent.putExtra(NativeImageActivity.TAG_ACTIVITY_ID, (int) activityId);
        activity.startActivity(intent);
    }

    /**
     * 上传本地视频
     */
    public static void toUploadNativeVideoPage(Activity activity, long activityId) {
        Intent intent = new Intent(activity, NativeVideoActivity.class);
        // The id is narrowed to int.
        intent.putExtra(NativeVideoActivity.TAG_ACTIVITY_ID, (int) activityId);
        activity.startActivity(intent);
    }

    /**
     * 自定义相机(拍照)
     */
    public static void toCusCameraActivity(Activity activity, long topicId, boolean fromAddAlbum) {
        // fromAddAlbum, a boolean, is stored under TAG_FROM_WHERE, and the topic id is narrowed to
        // int.
        Intent intent = new Intent(activity, CWACActivity.class);
        intent.putExtra(CWACActivity.KEY_TOPIC_ID, (int) topicId);
        intent.putExtra(CWACActivity.TAG_FROM_WHERE, fromAddAlbum);
        activity.startActivity(intent);
    }

    /**
     * 自定义相机(CAMERA_TYPE_CUS_NORMAL)
     */
    public static void toCusNormalCameraActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CameraActivity.class));
    }

    /**
     * 拍照后预览。图片本身由调用方放在 DisplayActivity 的静态字段里。
     */
    public static void toDisplayActivity(Activity activity, long topicId, PictureExif pictureExif, boolean fromAddAlbum) {
        Intent intent = new Intent(activity, DisplayActivity.class);
        // The topic id is narrowed to int, and pictureExif goes as one extra.
        intent.putExtra(DisplayActivity.KEY_TOPIC_ID, (int) topicId);
        intent.putExtra(DisplayActivity.KEY_PICTURE_EXIF, pictureExif);
        intent.putExtra(DisplayActivity.TAG_Is_From_Add_Album, fromAddAlbum);
        activity.startActivity(intent);
    }

    /**
     * 发布作品
     */
    public static void toPublishActivity(Activity activity, Bundle bundle, PublishType publishType) {
        // putExtra with a Bundle nests it as a single value under TAG_Bundle_Value, unlike
        // putExtras elsewhere in this class, which copies a bundle's entries into the Intent. The
        // screen unwraps it with getBundleExtra.
        Intent intent = new Intent(activity, PublishWorkActivity.class);
        intent.putExtra(PublishWorkActivity.TAG_PublishType, publishType);
        intent.putExtra(PublishWorkActivity.TAG_Bundle_Value, bundle);
        activity.startActivity(intent);
    }

    /**
     * 选择照片上传。照片列表和 isEntryDetail 此页不读。
     */
    public static void toPhotoSelectActivity(Activity activity, List<Photo> photos, long activityId, Boolean isEntryDetail, int source) {
        // activityId stays a long here, and source is an int.
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.PARAM_ACTIVITY_ID, activityId);
        intent.putExtra(PhotoSelectActivity.PARAM_SOURCE, source);
        activity.startActivity(intent);
    }

    /**
     * 创建相册第一步
     */
    public static void toAddPhotoAlbumFirstActivity(Activity activity, boolean isEntryDetail) {
        Intent intent = new Intent(activity, AddPhotoAlbumFirstActivity.class);
        // isEntryDetail passes through as a boolean.
        intent.putExtra(AddPhotoAlbumFirstActivity.TAG_IS_ENTRY_DETAIL, isEntryDetail);
        activity.startActivity(intent);
    }

    /**
     * 创建相册第三步(时间、地点)
     */
    public static void toAddPhotoAlbumThirdActivity(Activity activity, long activityId, boolean isEntryDetail) {
        Intent intent = new Intent(activity, AddPhotoAlbumThirdActivity.class);
        // The id is narrowed to int, and isEntryDetail passes through as a boolean.
        intent.putExtra(AddPhotoAlbumThirdActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(AddPhotoAlbumThirdActivity.TAG_IS_ENTRY_DETAIL, isEntryDetail);
        activity.startActivity(intent);
    }

    /**
     * 给照片加标签
     */
    public static void toAddPhotoTagActivity(Activity activity, long activityId) {
        Intent intent = new Intent(activity, AddPhotoTagActivity.class);
        // The id is narrowed to int under ARG_ACTIVITY_ID.
        intent.putExtra(AddPhotoTagActivity.ARG_ACTIVITY_ID, (int) activityId);
        activity.startActivity(intent);
    }

    /**
     * 圈其他选手
     */
    public static void toLassoOtherActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LassoOtherActivity.class));
    }

    /**
     * 给作品加标签, tags 为已有的标签
     */
    public static void toAddTagActivity(Activity activity, long topicId, List<String> tags) {
        // The topic id is narrowed to int.
        Intent intent = new Intent(activity, AddTagActivity.class);
        intent.putExtra(AddTagActivity.ARG_topic_id, (int) topicId);
        // putStringArrayListExtra needs an ArrayList, so any List is copied into a new ArrayList.
        // A null list stays null, and the key is then stored with a null value.
        intent.putStringArrayListExtra(AddTagActivity.ARG_TAG_LIST, tags == null ? null : new ArrayList<String>(tags));
        activity.startActivity(intent);
    }

    /**
     * 标签管理。标签列表作为第 0 个元素放进一个列表, 页面按此取出。
     */
    public static void toLabelActivity(Activity activity, ArrayList<Label> labels) {
        Intent intent = new Intent(activity, LabelActivity.class);
        // Uses the same one-element wrapping as toBatchDownloadActivityTemp, with a raw ArrayList
        // so the list of labels fits the Parcelable-bounded parameter.
        ArrayList labelList = new ArrayList();
        labelList.add(labels);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(LabelActivity.TAG_LABEL_LIST, labelList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void toLabelDetailActivity(Activity activity, long tagId, String tagName) {
        Intent intent = new Intent(activity, LabelDetailActivity.class);
        // The tag id is narrowed to int, and the name is a string.
        intent.putExtra(LabelDetailActivity.TAG_ID, (int) tagId);
        intent.putExtra(LabelDetailActivity.TAG_NAME, tagName);
        activity.startActivity(intent);
    }

    /**
     * 查看大图
     */
    public static void toPhotoActivity(Activity activity, String imgUrl) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        // The image url is stored under a literal key, not a constant of PhotoActivity.
        intent.putExtra("tag_img_url", imgUrl);
        activity.startActivity(intent);
    }

    /**
     * 作品(图片)详情
     */
    public static void toUGCInfoDetailActiviy(Activity activity, long ugcId, boolean fromFlag) {
        Intent intent = new Intent(activity, UGCDetailNewActivity.class);
        // The id is narrowed to int, and fromFlag is a boolean.
        intent.putExtra(UGCDetailNewActivity.TAG_UGC_Id, (int) ugcId);
        intent.putExtra(UGCDetailNewActivity.TAG_FROM_FLAG, fromFlag);
        activity.startActivity(intent);
    }

    /**
     * 拼图故事详情
     */
    public static void toStoryActivityNew(Activity activity, long storyId, boolean flag) {
        Intent intent = new Intent(activity, StoryDetailActivity.class);
        // The story id is narrowed to int.
        intent.putExtra(StoryDetailActivity.TAG_STORY_ID, (int) storyId);
        intent.putExtra(StoryDetailActivity.TAG_FLAG, flag);
        activity.startActivity(intent);
    }

    /**
     * 视频故事详情
     */
    public static void toBrowseVideoStoryActivity(Activity activity, long storyId, boolean flag) {
        Intent intent = new Intent(activity, BrowseVideoStoryActivity.class);
        // The story id is narrowed to int, as in toStoryActivityNew.
        intent.putExtra(BrowseVideoStoryActivity.TAG_STORY_ID, (int) storyId);
        intent.putExtra(BrowseVideoStoryActivity.TAG_FLAG, flag);
        activity.startActivity(intent);
    }

    /**
     * 活动下的作品列表
     */
    public static void toUGCListActivity(Activity activity, long topicId, long uid, long activityId, String raceName, int storyCount) {
        // The three ids are narrowed to int; storyCount is already an int.
        Intent intent = new Intent(activity, UGCListActivity.class);
        intent.putExtra(UGCListActivity.TOPIC_ID, (int) topicId);
        intent.putExtra(UGCListActivity.UID, (int) uid);
        intent.putExtra(UGCListActivity.ACTIVITY_ID, (int) activityId);
        intent.putExtra(UGCListActivity.ACTIVITY_NAME, raceName);
        intent.putExtra(UGCListActivity.STORY_COUNT, storyCount);
        activity.startActivity(intent);
    }

    /**
     * 选择发布的方式(拼图故事或视频故事)
     */
    public static void toChoicePublishUGCModeActivity(Activity activity, long activityId, long topicId, String raceName) {
        Intent intent = new Intent(activity, ChoicePublishUGCModeActivity.class);
        // Both ids are narrowed to int, and raceName is a string.
        intent.putExtra(ChoicePublishUGCModeActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(ChoicePublishUGCModeActivity.TAG_TOPIC_ID, (int) topicId);
        intent.putExtra(ChoicePublishUGCModeActivity.TAG_RACE_NAME, raceName);
        activity.startActivity(intent);
    }

    /**
     * 选择本地照片和其他素材, 从发布方式页进入
     */
    public static void toChoicePictureActivity(Activity activity, long activityId, long topicId, String raceName, int fromWhichStory) {
        Intent intent = new Intent(activity, ChoicePictureActivity.class);
        // This overload sends the topic id and race name. It sends no flag, order, max or edit
        // values, so the screen reads defaults for those keys.
        intent.putExtra(ChoicePictureActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(ChoicePictureActivity.TAG_TOPIC_ID, (int) topicId);
        intent.putExtra(ChoicePictureActivity.TAG_RACE_NAME, raceName);
        intent.putExtra(ChoicePictureActivity.TAG_FROM_WHICH_STORY, fromWhichStory);
        activity.startActivity(intent);
    }

    /**
     * 选择素材, flagId 为 TAG_CHOICE(追加) 或 TAG_INSERT(插在 orderId 处)
     */
    public static void toChoicePictureActivity(Activity activity, long activityId, int flagId, int orderId, int fromWhichStory) {
        // Forwards with maxNum -1 and isEdit false.
        toChoicePictureActivity(activity, activityId, flagId, orderId, -1, fromWhichStory, false);
    }

    public static void toChoicePictureActivity(Activity activity, long activityId, int flagId, int orderId, int fromWhichStory, boolean isEdit) {
        // Forwards with maxNum -1 and the caller's isEdit.
        toChoicePictureActivity(activity, activityId, flagId, orderId, -1, fromWhichStory, isEdit);
    }

    /**
     * @param maxNum 最多可选的素材数, -1 为不限(页面默认 17)
     */
    public static void toChoicePictureActivity(Activity activity, long activityId, int flagId, int orderId, int maxNum, int fromWhichStory) {
        // Forwards with the caller's maxNum and isEdit false. Java picks between this and the
        // isEdit overload by the last argument's type: toChoicePictureActivity(a, id, flag, order,
        // 17, story) sets maxNum 17, while a true or false last argument sets isEdit.
        toChoicePictureActivity(activity, activityId, flagId, orderId, maxNum, fromWhichStory, false);
    }

    /**
     * Shared body of the flag and order overloads. All six values are put on every call, so the
     * screen never finds these keys missing.
     */
    private static void toChoicePictureActivity(Activity activity, long activityId, int flagId, int orderId, int maxNum, int fromWhichStory, boolean isEdit) {
        Intent intent = new Intent(activity, ChoicePictureActivity.class);
        intent.putExtra(ChoicePictureActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(ChoicePictureActivity.TAG_FLAG_ID, flagId);
        intent.putExtra(ChoicePictureActivity.TAG_ORDER_ID, orderId);
        intent.putExtra(ChoicePictureActivity.TAG_MAX_MATERIAL_NUM, maxNum);
        intent.putExtra(ChoicePictureActivity.TAG_FROM_WHICH_STORY, fromWhichStory);
        intent.putExtra(ChoicePictureActivity.TAG_IS_EDIT, isEdit);
        activity.startActivity(intent);
    }

    /**
     * 选择某个活动的素材
     */
    public static void toChoiceMaterialActivity(Activity activity, long activityId, long topicId, String raceName, Race race, int fromWhichStory, int flagId, int orderId, boolean isEdit) {
        // All eight values are stored; the activity and topic ids are narrowed to int, and race
        // goes in as one extra.
        Intent intent = new Intent(activity, ChoiceMaterialActivity.class);
        intent.putExtra(ChoiceMaterialActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(ChoiceMaterialActivity.TAG_TOPIC_ID, (int) topicId);
        intent.putExtra(ChoiceMaterialActivity.TAG_RACE_NAME, raceName);
        intent.putExtra(ChoiceMaterialActivity.TAG_RACE, race);
        intent.putExtra(ChoiceMaterialActivity.TAG_FROM_WHICH_STORY, fromWhichStory);
        intent.putExtra(ChoiceMaterialActivity.TAG_FLAG_ID, flagId);
        intent.putExtra(ChoiceMaterialActivity.TAG_ORDER_ID, orderId);
        intent.putExtra(ChoiceMaterialActivity.TAG_IS_EDIT, isEdit);
        activity.startActivity(intent);
    }

    /**
     * 创建拼图故事
     */
    public static void toCreateStoryActivity(Activity activity, long activityId, long topicId, String raceName) {
        // Both ids are narrowed to int.
        Intent intent = new Intent(activity, CreateStoryActivity.class);
        intent.putExtra(CreateStoryActivity.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(CreateStoryActivity.TAG_TOPIC_ID, (int) topicId);
        intent.putExtra(CreateStoryActivity.TAG_RACE_NAME, raceName);
        activity.startActivity(intent);
    }

    /**
     * 编辑拼图故事(故事内容已存于 SP)
     */
    public static void toEditStoryActivity(Activity activity, long storyId, long activityId) {
        // Passes a null JSONObject, so the story JSON extra is null.
        toEditStoryActivity(activity, storyId, null, activityId);
    }

    /**
     * 编辑拼图故事, storyJson 为故事内容
     */
    public static void toEditStoryActivity(Activity activity, long storyId, JSONObject storyJson, long activityId) {
        Intent intent = new Intent(activity, EditStoryActivity.class);
        intent.putExtra(EditStoryActivity.TAG_STORY_ID, (int) storyId);
        // toString writes the JSON as compact text. A null storyJson stays null, so the key is
        // present with a null value.
        intent.putExtra(EditStoryActivity.TAG_STORY_JSON, storyJson == null ? null : storyJson.toString());
        intent.putExtra(EditStoryActivity.TAG_ACTIVITY_ID, (int) activityId);
        activity.startActivity(intent);
    }

    /**
     * 视频故事
     */
    public static void toVideoStoryHouse(Activity activity, long activityId, long topicId) {
        // Both ids are narrowed to int.
        Intent intent = new Intent(activity, VideoStoryHouse.class);
        intent.putExtra(VideoStoryHouse.TAG_ACTIVITY_ID, (int) activityId);
        intent.putExtra(VideoStoryHouse.TAG_TOPIC_ID, (int) topicId);
        activity.startActivity(intent);
    }

    /**
     * 录制视频。The recorder library's own recording screen is not in this tree, so the system
     * camera records; it takes no topic, so topicId is not passed on.
     */
    public static void toVideoRecordActivity(Activity activity, long topicId) {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no installed app handles video capture. In that case a
        // toast is shown instead, so startActivity here never throws ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity, "无法打开相机录像");
        }
    }

    /**
     * 为混剪模版选择素材
     */
    public static void toChooseMaterialPage(Activity activity, VideoModule videoModule, String objPath, long activityId) {
        // videoModule is stored as one extra under TAG_MODULE_LIST, and objPath under TAG_MO_PATH.
        Intent intent = new Intent(activity, ChooseMaterialActivity.class);
        intent.putExtra(ChooseMaterialActivity.TAG_MODULE_LIST, videoModule);
        intent.putExtra(ChooseMaterialActivity.TAG_MO_PATH, objPath);
        intent.putExtra(ChooseMaterialActivity.TAG_ACTIVITY_ID, (int) activityId);
        activity.startActivity(intent);
    }

    /**
     * 选择已购买的照片, 结果回到 requestCode
     */
    public static void toSelectPurchasedPhotoActivity(Activity activity, int requestCode) {
        // No extras are added, and the result returns under requestCode.
        activity.startActivityForResult(new Intent(activity, SelectPurchasedPhotoActivity.class), requestCode);
    }

    public static void toFreePrintSuccessActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FreePrintSuccessActivity.class));
    }

    /**
     * 跑团直播
     */
    public static void toRunawayLiveActivity(Activity activity, long activityId) {
        Intent intent = new Intent(activity, RunawayLiveActivity.class);
        // activityId stays a long under KEY_ACTIVITY_ID.
        intent.putExtra(RunawayLiveActivity.KEY_ACTIVITY_ID, activityId);
        activity.startActivity(intent);
    }

    /**
     * 从 Fragment 跳转扫一扫, 结果回到该 Fragment 的 onActivityResult(请求码 1)
     */
    public static void toCaptureActivity(Fragment fragment, Activity a) {
        // Only a is checked for null; it supplies the Context for the Intent. fragment must be
        // non-null and attached to its activity, since a support Fragment throws
        // IllegalStateException from startActivityForResult when detached.
        if (a == null) return;
        fragment.startActivityForResult(new Intent(a, CaptureActivity.class), 1);
    }

}
