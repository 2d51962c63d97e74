/*
 * Requests one page of the logged-in user's works and passes the parsed list to the view.
 * fetchWorkList builds a GET URL from uid, start index and page size, and the response, error and
 * lost-network callbacks report back through the view. cancleRequest cancels by the same tag the
 * request was queued under.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.WorkHomePageManager;
import net.cydaren.iyd.response.model.WorkHomePage;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.View_WorksFragment;

import org.json.JSONObject;

/**
 * description: 我的作品Presenter，它主要是逻辑控制和处理
 */
public class Presenter_WorksFragment implements IRequestPresenter{

    private Activity activity;
    View_WorksFragment view;

    public Presenter_WorksFragment(Activity activity , View_WorksFragment view){
        this.activity = activity;
        this.view = view;
    }

    /**
     * 请求服务器获取我的作品
     * @param pageIndex
     * @param PageSize
     */
    public void fetchWorkList(int pageIndex , int PageSize){
        long uid = LoginManager.getUserUid();
        //我的作品第一页传入的index为0
        final int startIndex;
        // The start index is pageIndex * PageSize + 1 except on page 0. For example, pageIndex 0
        // gives 0, pageIndex 1 with size 10 gives 11, and pageIndex 2 gives 21.
        if( pageIndex != 0 ){
            startIndex = pageIndex*PageSize+1;
        } else {
            startIndex = 0;
        }
        String url = RestApi.URL.Work.WorkListInHomePage + "?uid=" +uid+
                "&index="+startIndex+
                "&size="+PageSize;
        LogCus.d("url>>>"+ url);
        JsonObjectRequest request=new JsonObjectRequest(Request.Method.GET,url,null,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.d("onResponse");
                LogCus.json(response);
                WorkHomePageManager manager = new WorkHomePageManager();
                List<WorkHomePage> workList = manager.parseResponse(response);
                // The second argument is true only for the first page (startIndex 0), which lets
                // the view tell the first page apart from later pages.
                view.showWorkList(workList, startIndex == 0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showMsg("请求失败");
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        // The tag must match the one in cancleRequest for cancellation to reach this request.
        RESTClient.addQueue(request, "tagGetWorkListHomePage", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.d("lostTouch>>"+msg);
                view.showMsg("请检查网络连接");
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Cancels whatever work-list request is still pending under this tag.
        RESTClient.cancleRequest("tagGetWorkListHomePage");
    }
}
