/*
 * Drives the add-photo-album screen by sending album creation, album update and album status
 * requests through RESTClient and reporting results to the View_AddPhotoAlbumActivity. Every
 * request is queued under the same tag, so cancleRequest drops whichever of them are pending.
 * Callbacks are static nested listener classes that hold the presenter and reach its view and
 * albumManager through it. Only the creation reply is parsed and shown; update and status replies
 * are just logged. showTimePicker needs setFragmentManager to have been called first.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;

import java.util.Date;
import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AddPhotoAlbumManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AddPhotoAlbumActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_AddPhotoAlbumActivity implements IRequestPresenter {


    View_AddPhotoAlbumActivity view;

    AddPhotoAlbumManager albumManager;
    /**
     * Null until setFragmentManager is called. showTimePicker throws while it is null.
     */
    private FragmentManager fragmentManager;
    private Activity activity;

    public Presenter_AddPhotoAlbumActivity(Activity activity, View_AddPhotoAlbumActivity view) {
        this.activity = activity;
        this.view = view;
        this.albumManager = new AddPhotoAlbumManager();
    }

    public void setFragmentManager(FragmentManager supportFragmentManager) {
        this.fragmentManager = supportFragmentManager;
    }


    /**
     * Cancels by the tag shared by all three requests, so one call covers creation, update and
     * status alike.
     */
    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagAddPhotoAlbumData");
    }


    /**
     * Creates an album with a multipart request whose text parts are the logged-in user's uid and
     * the title, with null passed as the file. The reply flows to AddAlbumResponseListener, which
     * parses it and hands it to the view.
     */
    public void addPhotoAlbumData(String title) {
        long uid = LoginManager.getUserUid();
        // LinkedHashMap keeps the text parts in insertion order, uid before title.
        LinkedHashMap<String, String> textParams = new LinkedHashMap<>();
        textParams.put("uid", String.valueOf(uid));
        textParams.put("title", title);


        String url = RestApi.URL.Activity.AddPhotoAlbum;
        LogCus.d("url>>>" + url);

        MultipartRequest myRequest = new MultipartRequest(url, new AddAlbumErrorListener(this),
                new AddAlbumResponseListener(this), null, MultipartRequest.FileType.PNG, textParams);
        RESTClient.addQueue(myRequest, "tagAddPhotoAlbumData", new AddAlbumNetworkLostListener(this));
    }


    /**
     * Sends the title under the key field and start_time as its decimal text, so 1500000000
     * becomes "1500000000". A null start_time is written as the text null, because String.valueOf
     * takes the Object overload for a Long.
     */
    public void updatePhotoAlbumData(int activitId, String title, Long start_time) {
        LinkedHashMap<String, String> textParams = new LinkedHashMap<>();
        textParams.put("activity_id", String.valueOf(activitId));
        textParams.put("field", title);
        textParams.put("start_time", String.valueOf(start_time));

        String url = RestApi.URL.Activity.UpdatePhotoAlbum;
        LogCus.d("url>>>" + url);

        MultipartRequest myRequest = new MultipartRequest(url, new UpdateAlbumErrorListener(this),
                new UpdateAlbumResponseListener(this), null, MultipartRequest.FileType.PNG, textParams);
        RESTClient.addQueue(myRequest, "tagAddPhotoAlbumData", new UpdateAlbumNetworkLostListener(this));
    }


    /**
     * Builds the GET query by hand: activityId 12 and status 1 give "?activity_id=12&status=1",
     * which is appended to UpdateAlbumStatus. Both values are ints, so they need no URL escaping.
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

        // The body is null, so Volley sends no request body for this GET.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new UpdateStatusResponseListener(this), new UpdateStatusErrorListener(this));

        RESTClient.addQueue(jsonObjectRequest, "tagAddPhotoAlbumData", new UpdateStatusNetworkLostListener(this));

    }

    public void showTimePicker(SlideDateTimeListener listener) {
        // Precondition: setFragmentManager must run first. Otherwise this throws
        // IllegalArgumentException before any dialog is built.
        if (fragmentManager == null) {
            throw new IllegalArgumentException("fragment manager未设置！先调用setFragmentManager设置");
        }
        // Opens the picker at the current time in the dark Holo theme. The chosen date goes only
        // to the caller's listener; this presenter keeps nothing.
        new SlideDateTimePicker.Builder(fragmentManager)
                .setListener(listener)
                .setInitialDate(new Date())
                .setTheme(SlideDateTimePicker.HOLO_DARK)
                .build()
                .show();
    }

    /**
     * For a failed album creation, prints the error and shows the generic server-error string on
     * the view.
     */
    static class AddAlbumErrorListener implements Response.ErrorListener {
        final Presenter_AddPhotoAlbumActivity presenter;

        AddAlbumErrorListener(Presenter_AddPhotoAlbumActivity presenter) {
            this.presenter = presenter;
        }


        @Override
        public void onErrorResponse(VolleyError error) {
            LogCus.d("onErrorResponse");
            error.printStackTrace();
            presenter.view.showToast(ResourceUtils.getString(R.string.error_from_server));
        }

    }

    static class AddAlbumResponseListener implements Response.Listener<String> {
        final Presenter_AddPhotoAlbumActivity presenter;

        AddAlbumResponseListener(Presenter_AddPhotoAlbumActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(String response) {
            parsePhotoAlbum(response);
        }

        /**
         * If the reply is not valid JSON, the exception is only printed and data stays null, and
         * that null is still handed to getPhotoAlbumData. Whatever the manager returns goes
         * straight to showPhotoAlbumData.
         */
        public void parsePhotoAlbum(String response) {
            LogCus.d("onResponse");
            LogCus.json(response);
            JSONObject data = null;
            try {
                data = new JSONObject(response);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            GroupPhotoAlbumInfo photoAlbumInfo = presenter.albumManager.getPhotoAlbumData(data);
            presenter.view.showPhotoAlbumData(photoAlbumInfo);
        }
    }

    /**
     * Shows the message RESTClient supplies when the network is lost during creation.
     */
    static class AddAlbumNetworkLostListener implements RESTClient.OnNetworkLostTouch {
        final Presenter_AddPhotoAlbumActivity presenter;

        AddAlbumNetworkLostListener(Presenter_AddPhotoAlbumActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void lostTouch(String message) {
            presenter.view.showToast(message);
        }
    }

    /**
     * Update failures are only logged. The view gets no toast, unlike the creation and status
     * paths.
     */
    static class UpdateAlbumErrorListener implements Response.ErrorListener {
        final Presenter_AddPhotoAlbumActivity presenter;

        UpdateAlbumErrorListener(Presenter_AddPhotoAlbumActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            LogCus.d("onErrorResponse");
            error.printStackTrace();
        }
    }

    /**
     * Update successes are only logged; nothing is parsed or shown.
     */
    static class UpdateAlbumResponseListener implements Response.Listener<String> {
        final Presenter_AddPhotoAlbumActivity presenter;

        UpdateAlbumResponseListener(Presenter_AddPhotoAlbumActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(String response) {
            logResponse(response);
        }

        public void logResponse(String response) {
            LogCus.d("onResponse");
            LogCus.json(response);
        }
    }

    /**
     * Logs the network-lost message for an update and shows that same message as a toast.
     */
    static class UpdateAlbumNetworkLostListener implements RESTClient.OnNetworkLostTouch {
        final Presenter_AddPhotoAlbumActivity presenter;

        UpdateAlbumNetworkLostListener(Presenter_AddPhotoAlbumActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void lostTouch(String message) {
            LogCus.d("lostTouch>>" + message);
            presenter.view.showToast(message);
        }
    }

    /**
     * Typed JSONObject because the status call is a JsonObjectRequest. The reply is only logged.
     */
    static class UpdateStatusResponseListener implements Response.Listener<JSONObject> {
        final Presenter_AddPhotoAlbumActivity presenter;

        UpdateStatusResponseListener(Presenter_AddPhotoAlbumActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(JSONObject response) {
            logResponse(response);
        }

        public void logResponse(JSONObject response) {
            LogCus.d("onResponse");
            LogCus.json(response);
        }
    }

    /**
     * Shows a fixed failure text rather than a resource string, then logs the error.
     */
    static class UpdateStatusErrorListener implements Response.ErrorListener {
        final Presenter_AddPhotoAlbumActivity presenter;

        UpdateStatusErrorListener(Presenter_AddPhotoAlbumActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            presenter.view.showToast("请求失败");
            LogCus.d("onErrorResponse");
            error.printStackTrace();
        }
    }

    /**
     * For the status call, the supplied message is only logged. The toast shows a fixed prompt to
     * check the connection instead.
     */
    static class UpdateStatusNetworkLostListener implements RESTClient.OnNetworkLostTouch {
        final Presenter_AddPhotoAlbumActivity presenter;

        UpdateStatusNetworkLostListener(Presenter_AddPhotoAlbumActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void lostTouch(String message) {
            LogCus.d("lostTouch>>" + message);
            presenter.view.showToast("请检查网络连接");
        }
    }
}
