/*
 * Sends edited album details for one activity to the server, reports the outcome to the view, and
 * lets the user pick a date and time. updateAlbumInfo guards against rapid repeat taps and a
 * missing name, then builds the form fields. It queues a multipart request whose listeners either
 * close the page with a success text or show the server's or a generic error text. The time picker
 * needs a fragment manager from setFragmentManager first, and the chosen date goes back to the
 * view through the shared dateTimeListener.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_EditAlbumInfo;

import org.json.JSONObject;

/**
 * 编辑相册信息的P层逻辑类
 */
public class Presenter_EditAlbumInfo implements IRequestPresenter {

    /**
     * Sent as activity_id with every update; fixed at construction.
     */
    private int activityId = 0;
    private Activity activity;
    View_EditAlbumInfo view;
    private FragmentManager fragmentManager;

    public Presenter_EditAlbumInfo(Activity activity, View_EditAlbumInfo view,
                                   int activityId) {
        this.activity = activity;
        this.view = view;
        this.activityId = activityId;
    }

    public void updateAlbumInfo(String albumName, String albumIntro, long albumTime) {
        // A repeat tap inside the guard's window shows the loading text and sends nothing, so one
        // edit is not posted twice.
        if (BtnClickUtils.isFastMultiClick()) {
            view.showMsg(ResourceUtils.getString(R.string.str_request_loading));
            return;
        }
        // The name is required, so a null or empty name stops here with a prompt; the intro and
        // time are optional.
        if (TextUtils.isEmpty(albumName)) {
            view.showMsg(ResourceUtils.getString(R.string.str_album_create_msg));
            return;
        }

        String URL = RestApi.URL.Album.UpdateAlbumInfo;

        Map<String, String> params = new HashMap<String, String>();
        params.put("activity_id", String.valueOf(activityId));
        params.put("title", albumName.trim());
        // Optional fields are left out entirely rather than sent empty: an empty intro omits
        // "field", and a time of 0 or below omits start_time, e.g. albumTime 0 sends only
        // activity_id and title.
        if (!TextUtils.isEmpty(albumIntro)) {
            params.put("field", albumIntro.trim());
        }
        if (albumTime > 0) {
            params.put("start_time", String.valueOf(albumTime));
        }

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                ParserImpl parser = new ParserImpl();
                LogCus.json(response);
                // Success closes the page with the edit-success text; any other status shows the
                // server's own message.
                if (parser.isStatusOk(response)) {
                    view.finishPage(ResourceUtils.getString(R.string.str_request_edit_success));
                } else {
                    String msg = parser.getMessage(response);
                    showMessage(msg);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showMessage(ResourceUtils.getString(R.string.str_request_err));
            }
        };
        Request<?> request = new MultipartRequestJsonObj(URL, errorListener, listener, params);

        // Queued under the tag "tagUpdateAlbum"; if RESTClient reports no network, the no-network
        // text is shown instead.
        RESTClient.addQueue(request, "tagUpdateAlbum", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                showMessage(ResourceUtils.getString(R.string.str_request_no_net));
            }
        });
    }


    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showTimePicker() {
        // Throws when setFragmentManager has not been called yet, because the picker dialog is
        // shown through this manager.
        if (fragmentManager == null) {
            throw new IllegalArgumentException("fragment manager未设置！先调用setFragmentManager设置");
        }
        // The picker opens at the current date and time, always with the dark theme.
        new SlideDateTimePicker.Builder(fragmentManager)
                .setListener(dateTimeListener)
                .setInitialDate(new Date())
                .setTheme(SlideDateTimePicker.HOLO_DARK)
                .build()
                .show();
    }

    /**
     * Created with the presenter and reused by every picker it opens; it forwards the picked date
     * straight to the view.
     */
    SlideDateTimeListener dateTimeListener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            view.showTime(date);
        }
    };

    /**
     * Drops the message when no view is attached.
     */
    final void showMessage(String msg) {
        if (view != null) {
            view.showMsg(msg);
        }
    }

    @Override
    public void cancleRequest() {
    }
}
