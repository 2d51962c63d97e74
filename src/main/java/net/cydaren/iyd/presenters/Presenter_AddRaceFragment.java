/*
 * Backs a form for creating or editing an event: it checks required fields, lets the user pick a
 * cover image from the camera or gallery, opens date pickers, and sends the form to the server.
 * The picked image is compressed into a fixed DCIM file, and a global flag records the change.
 * publishRace and editRace later read that flag to decide which file to upload. All server results
 * go back to View_AddRaceFragment through its callbacks or showToast. Requests are queued through
 * RESTClient under a shared tag, so cancleRequest can drop them when the screen goes away.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.RaceDetailManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.IYDUtils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PhotoUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.View_AddRaceFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_AddRaceFragment implements IRequestPresenter {

    Activity activity;
    /**
     * Null when the two-argument constructor is used; the click listener then launches the camera
     * and gallery from the activity instead.
     */
    Fragment fragment;
    View_AddRaceFragment view;
    /**
     * Request codes passed to the camera and gallery intents; onActivityResultPresenter matches on
     * them to tell the two results apart.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO_ADD_RACE = 51429;
    public static final int REQUEST_CODE_SHOW_GALLERY_ADD_RACE = 51430;


    /**
     * File name of the compressed cover in DCIM; onActivityResultPresenter writes it, and
     * publishRace and editRace read it back via IYDUtils.getDCIMImgPath with the same name.
     */
    public static final String IMAGE_FILE_RACE_COVER = ResourceUtils.getString(R.string.image_file_race_cover);
    /**
     * File name the camera writes its raw photo to, before it is compressed into
     * IMAGE_FILE_RACE_COVER.
     */
    public static final String IMAGE_FILE_RACE_COVER_tmp = ResourceUtils.getString(R.string.image_file_race_cover_tmp);

    /**
     * Created lazily by showChooseImgDialog and then reused, so it may still be null here.
     */
    private Dialog dialog;
    private FragmentManager fragmentManager;

    public Presenter_AddRaceFragment(Activity activity, View_AddRaceFragment view) {
        this.activity = activity;
        this.view = view;
    }

    public Presenter_AddRaceFragment(Fragment fragment, Activity activity, View_AddRaceFragment view) {
        this.fragment = fragment;
        this.activity = activity;
        this.view = view;
    }

    final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Both options close the dialog after launching their intent, because dismissDialog runs after
     * the switch for any clicked view.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.changeImg_fromCamera: {
                    if (fragment != null) {
                        PhotoUtil.takePhotoInFragment(fragment, REQUEST_CODE_TAKE_PHOTO_ADD_RACE, IMAGE_FILE_RACE_COVER_tmp);
                    } else {
                        PhotoUtil.takePhotoInActivity(activity, REQUEST_CODE_TAKE_PHOTO_ADD_RACE, IMAGE_FILE_RACE_COVER_tmp);
                    }
                }
                break;
                case R.id.changeImg_fromGallery: {
                    if (fragment != null) {
                        PhotoUtil.showGalleryInFragment(fragment, REQUEST_CODE_SHOW_GALLERY_ADD_RACE);
                    } else {
                        PhotoUtil.showGalleryInActivity(activity, REQUEST_CODE_SHOW_GALLERY_ADD_RACE);
                    }
                }
                break;

                default:
                    break;
            }
            dismissDialog();
        }
    };

    /**
     * Returning true for Back consumes the key after closing the dialog; other keys return false
     * and keep their default handling.
     */
    private OnKeyListener keyListener = new OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean handard = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissDialog();
                handard = true;
            }
            return handard;
        }
    };

    @Override
    public void cancleRequest() {
        // publishRace, editRace and getAllClassification all queue under "tagUserCreateActivity",
        // so that tag is the one that reaches their requests.
        RESTClient.cancleRequest("tagUserCreateActivity", "tagUserUpdateActivity");
    }

    /**
     * 判断用户所有需要填写的信息是否完整
     *
     * @param ids 不可以为空的信息
     */
    public void determainWhetherAllNeedEntered(int... ids) {
        // Views are looked up in the activity, not the fragment, so every id must exist in the
        // activity's layout or an IllegalArgumentException is thrown.
        for (int id : ids) {
            View v = ViewsUtil.find(activity, id);
            if (v == null) {
                throw new IllegalArgumentException("对应的id无法在此activity中找到！！！");
            }
            // EditText is tested before TextView because an EditText is also a TextView; a null
            // Editable is skipped rather than treated as blank.
            if (v instanceof EditText) {
                Editable contentText = ((EditText) ViewsUtil.find(activity, id)).getText();
                if (contentText != null) {
                    if (StringUtils.isBlank(String.valueOf(contentText))) {
                        view.etShouldInputText(id);
                        return;//只验证第一个需要输入的文案，用户输入之后再验证之后的
                    }
                }
            } else if (v instanceof TextView) {
                if (StringUtils.isBlank(String.valueOf(((TextView) ViewsUtil.find(activity, id)).getText()))) {
                    view.etShouldInputText(id);
                    return;//只验证第一个需要输入的文案，用户输入之后再验证之后的
                }
            } else {
                throw new IllegalArgumentException("id对应的控件应该是editText或者textView类型的");
            }


        }
        //所有需要的信息是可以填写完整的
        view.canPublishRace();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void publishRace(Map<String, String> params) {
        LogCus.d("发布活动 >>> publishRace");
        // Renames the form keys to the server's field names. For example, "title" becomes
        // "activity_title" and "begin_time" becomes "start_time", with both times converted by
        // DateUtil.strToLongStr using FORMAT_LONG_No_Second.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("uid", String.valueOf(LoginManager.getUserUid()));
        paramsMap.put("activity_title", params.get("title"));
        paramsMap.put("start_time", DateUtil.strToLongStr(params.get("begin_time"), DateUtil.FORMAT_LONG_No_Second));
        paramsMap.put("end_time", DateUtil.strToLongStr(params.get("end_time"), DateUtil.FORMAT_LONG_No_Second));

        // Both an empty string and the literal text "null" count as no location and are sent as
        // the fixed placeholder "未知地点".
        if (params.get("loc").equals("") || params.get("loc").equals("null")) {
            paramsMap.put("location", "未知地点");
        } else {
            paramsMap.put("location", params.get("loc"));
        }

        for (String keyList : paramsMap.keySet()) {
            LogCus.d(keyList);
        }
        for (String valueList : paramsMap.values()) {
            LogCus.d(valueList);
        }
        /**
         * 从本地手动上传的图片，如果被修改过，则按修改过的上传
         * 如果没改过，则上传默认封面
         */
        String coverImgFile;
        // When the user has not picked a cover, the upload falls back to a default cover file, so
        // a new event is always sent with a file.
        if (IYDApp.isRaceCoverImgChanged()) {
            LogCus.d("图片已修改");
            coverImgFile = IYDUtils.getDCIMImgPath(ResourceUtils.getString(R.string.image_file_race_cover));
        } else {
            //默认图片的路径
            LogCus.d("活动封面图片未修改，上传默认封面");
            String defaultFileRaceCover = ResourceUtils.getString(R.string.image_file_default_race_cover);
            coverImgFile = IYDUtils.getDCIMImgPath(defaultFileRaceCover);
        }
        File file = new File(coverImgFile);
        LogCus.d("封面照片的文件路径>>> " + coverImgFile);
        // The existence check only logs; the request below is built and queued whether or not the
        // file exists.
        if (file.exists()) {
            LogCus.d("封面文件存在");
        } else {
            LogCus.d("封面文件 not exists");
        }
        String url = RestApi.URL.Activity.CreateActivity;
        LogCus.d("发布活动对应的url>>>  " + url);
        MultipartRequest requestJsonObjectCreate = new MultipartRequest(url, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogCus.d("begin  json");
                LogCus.json(error.networkResponse);
                LogCus.d("end  json");
                LogCus.d("getMessage" + error.getMessage());
                LogCus.d("getLocalizedMessage" + error.getLocalizedMessage());
                error.printStackTrace();
                showToast(ResourceUtils.getString(R.string.error_system));
            }

        }, new Listener<String>() {

            @Override
            public void onResponse(String response) {
                /**
                 * parse data
                 */
                LogCus.json(response);
                JSONObject raceResult;
                try {
                    raceResult = new JSONObject(response);
                    RaceDetailManager raceDetailManager = new RaceDetailManager();
                    // When parseJsonToRace returns null, a toast is shown only if the status is
                    // not OK; a null race with an OK status shows nothing. A JSONException from
                    // unparsable text is only printed.
                    Race race = raceDetailManager.parseJsonToRace(raceResult);
                    if (race != null) {
                        view.publishRaceSuccess(race);
                    } else if (!raceDetailManager.isStatusOk(raceResult)) {
                        String msg = raceDetailManager.getMessage(raceResult);
                        showToast(StringUtils.isBlank(msg) ? ResourceUtils.getString(R.string.error_system) : msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }, file, MultipartRequest.FileType.PNG, paramsMap);
        // lostTouch shows the reason string passed in by RESTClient as a toast.
        RESTClient.addQueue(requestJsonObjectCreate, "tagUserCreateActivity", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String erroeReason) {
                showToast(erroeReason);
            }
        });
    }


    public void editRace(Map<String, String> params) {
        LogCus.d("编辑活动 >>> editRace");
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Editing also sends the event id, read from the "race_id" key.
        paramsMap.put("id", params.get("race_id"));
        paramsMap.put("uid", String.valueOf(LoginManager.getUserUid()));
        paramsMap.put("activity_title", params.get("title"));
        paramsMap.put("start_time", DateUtil.strToLongStr(params.get("begin_time"), DateUtil.FORMAT_LONG_No_Second));
        paramsMap.put("end_time", DateUtil.strToLongStr(params.get("end_time"), DateUtil.FORMAT_LONG_No_Second));

        if (params.get("loc").equals("") || params.get("loc").equals("null")) {
            paramsMap.put("location", "未知地点");
        } else {
            paramsMap.put("location", params.get("loc"));
        }

        for (String keyList : paramsMap.keySet()) {
            LogCus.d(keyList);
        }
        for (String valueList : paramsMap.values()) {
            LogCus.d(valueList);
        }
        /**
         * 从本地手动上传的图片，如果被修改过，则按修改过的上传
         * 如果默认的图片没改过，则不用另外上传
         */
        String coverImgFile;
        if (IYDApp.isRaceCoverImgChanged()) {
            LogCus.d("图片已修改");
            coverImgFile = IYDUtils.getDCIMImgPath(ResourceUtils.getString(R.string.image_file_race_cover));
        } else {
            LogCus.d("活动封面图片未修改，则不上传文件");
            // Unlike publishRace, an unchanged cover leaves file null, so the request is built
            // with no file.
            coverImgFile = StringUtils.empty();
        }
        File file = null;
        if (!StringUtils.isBlank(coverImgFile)) {
            file = new File(coverImgFile);
        }

        LogCus.d("封面照片的文件路径>>> " + coverImgFile);
        if (file != null && file.exists()) {
            LogCus.d("封面文件存在");
        } else {
            LogCus.d("封面文件 not exists");
        }
        String url = RestApi.URL.Activity.UserUpdateActivity;
        LogCus.d("编辑活动对应的url>>>  " + url + "字符串部分>>> " + paramsMap);

        // The success listener receives an already parsed JSONObject, so there is no JSONException
        // to catch here, unlike publishRace.
        MultipartRequestJsonObj multipartRequest = new MultipartRequestJsonObj(
                url, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogCus.d("begin  json");
                LogCus.json(error.networkResponse);
                LogCus.d("end  json");
                LogCus.d("getMessage" + error.getMessage());
                LogCus.d("getLocalizedMessage" + error.getLocalizedMessage());
                error.printStackTrace();
                showToast(ResourceUtils.getString(R.string.error_system));
            }

        }, new Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                /**
                 * parse data
                 */
                LogCus.json(response);
                RaceDetailManager raceDetailManager = new RaceDetailManager();
                Race race = raceDetailManager.parseJsonToRace(response);
                if (race != null) {
                    view.editRaceSuccess(race);
                } else if (!raceDetailManager.isStatusOk(response)) {
                    String msg = raceDetailManager.getMessage(response);
                    showToast(StringUtils.isBlank(msg) ? ResourceUtils.getString(R.string.error_system) : msg);
                }

            }
        }, file, MultipartRequestJsonObj.FileType.PNG, paramsMap);
        RESTClient.addQueue(multipartRequest, "tagUserCreateActivity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String erroeReason) {
                showToast(erroeReason);
            }
        });

    }

    /**
     * Routes every message, including network-loss reasons, to the view instead of showing a toast
     * directly.
     */
    final void showToast(String message) {
        view.showToast(message);
    }

    public void showChooseImgDialog() {
        // The dialog is built once with this presenter's listeners and reused on later calls.
        if (dialog == null) {
            dialog = IYDUtils.getChoosePhotoDialog(clickListener, ResourceUtils.getString(R.string.add_race_change_cover_img), activity, keyListener);

        }
        dialog.show();
    }

    public void onActivityResultPresenter(int requestCode, int resultCode, Intent data) {
        Uri selectedImage;
        // A cancelled camera or gallery pick leaves the cover flag and the cover file untouched.
        if (resultCode == Activity.RESULT_CANCELED) {
            // 取消选择
        } else {
            // The target file is built from the public DCIM directory with IMAGE_FILE_RACE_COVER,
            // the name publishRace and editRace read from.
            File parentFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File toFile = new File(parentFile, IMAGE_FILE_RACE_COVER);
            //修改背景图为修改状态
            IYDApp.coverImgChanged();
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO_ADD_RACE:
                    // 拍照之后
                    LogCus.d("更换用户背景图   拍照之后");
                    File tmpFile = new File(parentFile, IMAGE_FILE_RACE_COVER_tmp);
                    // The raw photo in the temporary file is compressed synchronously into the
                    // cover file, so toFile is written by the time the preview is shown.
                    ImageUtils.compressImgFileSyncAndRotateToPortrait(tmpFile.getPath(), toFile, 300);
                    view.showChoosedCoverImg(tmpFile.getPath());
                    break;
                case REQUEST_CODE_SHOW_GALLERY_ADD_RACE:
                    // 从相册中选择之后
                    LogCus.d("更换用户背景图  从相册中选择之后");
                    // Only this branch reads data, since a gallery pick returns the image URI in
                    // the intent.
                    selectedImage = data.getData();
                    //获取源图片路径文件与目标文件路径
                    String imgPath = URIUtil.getMediaPath(activity, selectedImage);
                    //把背景图从源路径转换到当前应用的文件路径，刷新界面及上传的时候使用到该图片
                    ImageUtils.compressImgFileAsync(imgPath, toFile, 300, null);
                    view.showChoosedCoverImg(imgPath);
                    break;
            }

        }
    }

    /**
     * Chooses whether showTimePicker treats its date as an upper or a lower bound.
     */
    public static enum TimeType {
        BEGIN, END
    }

    /**
     * 展示设置时间的dialog
     *
     * @param minOrMaxDate BEGIN 时为最大日期，END 时为最小日期
     * @param timeType     BEGIN 或 END
     * @param listener     time change listener
     */
    public void showTimePicker(Date minOrMaxDate, TimeType timeType, SlideDateTimeListener listener) {
        // setFragmentManager must be called before this method, because the picker is built on
        // that manager.
        if (fragmentManager == null) {
            throw new IllegalArgumentException("fragment manager未设置！先调用setFragmentManager设置");
        }
        // The picker always opens at the current time, whatever bound is applied below.
        final SlideDateTimePicker picker = new SlideDateTimePicker.Builder(fragmentManager)
                .setListener(listener)
                .setInitialDate(new Date()).setTheme(SlideDateTimePicker.HOLO_DARK).build();
        switch (timeType) {
            case END: {
                // The end picker cannot go earlier than the given date; for example, with a begin
                // time of 10:00, end times before 10:00 are blocked.
                picker.setMinDate(minOrMaxDate);
                LogCus.d("timeType为 END  最小日期为---:" + DateUtil.format(minOrMaxDate, DateUtil.FORMAT_LONG_No_Second));
            }
            break;
            case BEGIN: {
                // The begin picker cannot go past the given date, so it is kept at or before an
                // end time that is already chosen.
                picker.setMaxDate(minOrMaxDate);
                LogCus.d("timeType为 BEGIN 最大日期为---:" + DateUtil.format(minOrMaxDate, DateUtil.FORMAT_LONG_No_Second));
            }
            break;
            default:
                break;
        }

        picker.show();
    }

    public void getAllClassification() {
        String url = RestApi.URL.Activity.GetAllClassification;
        LogCus.d("获取 活动列表的url>>>" + url);
        // A GET with a null body; the raw response object goes straight to the view, and errors
        // are only printed, with no toast.
        JsonObjectRequest request = new JsonObjectRequest(
                Method.GET, url, null, new Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                view.showAllClassificationInfo(response); //显示所有类型数据

            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }

        });
        RESTClient.addQueue(request, "tagUserCreateActivity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String erroeReason) {
                showToast(erroeReason);
            }
        });
    }

}
