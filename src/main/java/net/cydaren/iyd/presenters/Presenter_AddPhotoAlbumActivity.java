package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;

import java.util.Date;
import java.util.LinkedHashMap;

import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AddPhotoAlbumManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.View_AddPhotoAlbumActivity;

/**
 * Creates and renames photo albums and changes their status. Every request is queued under
 * tagAddPhotoAlbumData, so cancleRequest cancels all of them.
 */
public class Presenter_AddPhotoAlbumActivity implements IRequestPresenter {


    View_AddPhotoAlbumActivity view;

    AddPhotoAlbumManager albumManager;
    private FragmentManager fragmentManager;
    private Activity activity;

    public Presenter_AddPhotoAlbumActivity(Activity activity, View_AddPhotoAlbumActivity view) {
        this.activity = activity;
        this.view = view;
        this.albumManager = new AddPhotoAlbumManager();
    }

    /**
     * Must be called before showTimePicker, which throws without it.
     */
    public void setFragmentManager(FragmentManager supportFragmentManager) {
        this.fragmentManager = supportFragmentManager;
    }


    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagAddPhotoAlbumData");
    }


    /**
     * Posts uid and title as multipart text with no file. The reply is parsed and shown as album
     * data.
     */
    public void addPhotoAlbumData(String title) {
        long uid = LoginManager.getUserUid();
        LinkedHashMap<String, String> textParams = new LinkedHashMap<>();
        textParams.put("uid", String.valueOf(uid));
        textParams.put("title", title);


        String url = RestApi.URL.Activity.AddPhotoAlbum;
        LogCus.d("url>>>" + url);

        MultipartRequest myRequest = new MultipartRequest(url, new Presenter_AddPhotoAlbumActivity$1(this),
                new Presenter_AddPhotoAlbumActivity$2(this), null, MultipartRequest.FileType.PNG, textParams);
        RESTClient.addQueue(myRequest, "tagAddPhotoAlbumData", new Presenter_AddPhotoAlbumActivity$3(this));
    }


    /**
     * The title is sent under "field". A null start_time goes out as the text "null". The reply is
     * only logged.
     */
    public void updatePhotoAlbumData(int activitId, String title, Long start_time) {
        LinkedHashMap<String, String> textParams = new LinkedHashMap<>();
        textParams.put("activity_id", String.valueOf(activitId));
        textParams.put("field", title);
        textParams.put("start_time", String.valueOf(start_time));

        String url = RestApi.URL.Activity.UpdatePhotoAlbum;
        LogCus.d("url>>>" + url);

        MultipartRequest myRequest = new MultipartRequest(url, new Presenter_AddPhotoAlbumActivity$4(this),
                new Presenter_AddPhotoAlbumActivity$5(this), null, MultipartRequest.FileType.PNG, textParams);
        RESTClient.addQueue(myRequest, "tagAddPhotoAlbumData", new Presenter_AddPhotoAlbumActivity$6(this));
    }


    /**
     * GET request with the query built from two ints, giving e.g. ?activity_id=12&status=1. The
     * reply is only logged.
     */
    public void updatePhotoAlbumStatus(int activityId, int status) {
        StringBuilder builder = new StringBuilder();
        builder
                .append("?")
                .append("activity_id").append("=").append(activityId)
                .append("&")
                .append("status").append("=").append(status);
        String url = RestApi.URL.Activity.UpdateAlbumStatus + builder;
        LogCus.d("url>>>" + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Presenter_AddPhotoAlbumActivity$7(this), new Presenter_AddPhotoAlbumActivity$8(this));

        RESTClient.addQueue(jsonObjectRequest, "tagAddPhotoAlbumData", new Presenter_AddPhotoAlbumActivity$9(this));

    }

    /**
     * Throws if setFragmentManager was not called. The picker starts at the current date and time.
     */
    public void showTimePicker(SlideDateTimeListener listener) {
        if (fragmentManager == null) {
            throw new IllegalArgumentException("fragment manager未设置！先调用setFragmentManager设置");
        }
        new SlideDateTimePicker.Builder(fragmentManager)
                .setListener(listener)
                .setInitialDate(new Date())
                .setTheme(SlideDateTimePicker.HOLO_DARK)
                .build()
                .show();
    }
}
