/*
 * Loads one page of print-order records for View_PrintRecordActivity with a GET request through
 * RESTClient's Volley queue. savePrintTopicInfo turns the page number into an offset with a fixed
 * page size of 20, puts uid, index and size in the query string, and passes the record list back
 * with the same loadMode. A progress bar is shown only for loadMode 0 or 2, yet the reply, error
 * and lost-connection paths all hide it. A null bean or null result shows the network_losttouch
 * string instead of records.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PrintRecorBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_PrintRecordActivity;

import org.json.JSONObject;

/**
 * PrintRecordActivity->Presenter
 */
public class Presenter_PrintRecordActivity implements IRequestPresenter {

    private Activity activity;
    private View_PrintRecordActivity view;

    public Presenter_PrintRecordActivity(Activity mActivity, View_PrintRecordActivity mView) {
        this.activity = mActivity;
        this.view = mView;
    }

    @Override
    public void cancleRequest() {

    }

    /**
     * 获取印单记录
     */
    public void savePrintTopicInfo(long pageIndex, final int loadMode) {

        // Modes 0 and 2 show the progress bar; any other value loads without it.
        if (loadMode == 0 || loadMode == 2) {

            view.showProgressbar();
        }
        // Offset is page times 20: pageIndex 0 gives index 0, pageIndex 3 gives index 60, and size
        // stays 20 to match.
        long index = pageIndex * 20;
        StringBuilder sb = new StringBuilder();
        // Starts with "?" because the string is appended straight to the endpoint URL.
        sb.append("?").append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&")
                .append("index").append("=").append(index).append("&")
                .append("size").append("=").append(20);
        String url = RestApi.URL.Activity.GetPrintOrderRecordList + sb;
        // The body is null because every parameter travels in the URL of this GET.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Hidden before any parsing, so every reply path clears it even when it
                        // was never shown.
                        view.hideProgressbar();
                        PrintRecorBean printRecorBean = new Gson().fromJson(response.toString(), PrintRecorBean.class);

                        // A null bean or null result both show network_losttouch; a null record
                        // list is passed to the view unchanged.
                        if (printRecorBean != null) {

                            PrintRecorBean.ResultBean result = printRecorBean.getResult();

                            if (result != null) {

                                List<PrintRecorBean.ResultBean.RecordListBean> recordList = result.getRecordList();
                                // loadMode is handed back exactly as the caller passed it.
                                view.getPrintRecordInfor(recordList, loadMode);

                            } else {
                                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                            }

                        } else {
                            view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors hide the bar, show network_losttouch and print the trace.
                        view.hideProgressbar();
                        view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                        LogCus.d("onErrorResponse");
                        error.printStackTrace();
                    }
                }
        );
        // lostTouch also hides the bar and shows the text RESTClient supplies.
        RESTClient.addQueue(jsonObjectRequest, "tagGetPrintOrderRecordList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorTest) {
                LogCus.d("lostTouch>>" + errorTest);
                view.hideProgressbar();
                view.showMsg(errorTest);
            }
        });

    }

}
