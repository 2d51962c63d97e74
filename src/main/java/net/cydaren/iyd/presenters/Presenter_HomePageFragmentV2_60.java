/*
 * Drives a home page fragment: each public method builds one request, queues it on RESTClient
 * under a string tag, and hands the parsed result or a toast to View_HomePageFragmentV2_60. The
 * paged main list uses GET and HomePageV2_60Manager, the menu uses HomeMenuModel, and an activity
 * album uses RaceDetailManager. The foreshow list, top banner, user type, pop-up message and
 * member info are POST calls parsed with Gson. Status 0 means success, and -103 routes to
 * refreshToken with an argument that varies per call. getFreecaInfo writes to preferences instead
 * of the view, and cancleRequest targets only the main page tag.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.HomePageV2_60Manager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.RaceDetailManager;
import net.cydaren.iyd.response.model.AcForeshowListBean;
import net.cydaren.iyd.response.model.AdTopBannerBean;
import net.cydaren.iyd.response.model.FreecaInfoBean;
import net.cydaren.iyd.response.model.HomeMenuModel;
import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UserPopMsgBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_HomePageFragmentV2_60;

import org.json.JSONObject;

/**
 * 描述: V2.60版本的首页的Presenter
 */

public class Presenter_HomePageFragmentV2_60 extends APresenter_FetchList implements IRequestPresenter {

    /**
     * Serves as the Context that PreferencesUtils receives when the member name is stored.
     */
    private Activity activity;
    private View_HomePageFragmentV2_60 view;

    public Presenter_HomePageFragmentV2_60(Activity activity, View_HomePageFragmentV2_60 view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        // fetchHomePageList and fetchMainMenuList both queue under this tag, so this single call
        // names both of their requests.
        RESTClient.cancleRequest("tagGetMainPageData");
    }

    /**
     * 描述:拉取首页数据
     */
    public void fetchHomePageList(final long pageIndex, final int loadTpye) {
        // Only loadTpye 0 shows the bar; hideProgressbar is still called for other types, and
        // loadTpye is passed on to showHomePageData.
        if (loadTpye == 0) {
            view.showProgressbar();
        }
        //埋点统计所用数据
        final Map<String, String> map = new HashMap<>();

        // Builds the GET query, where the page number becomes an offset of 10 per page: uid 123
        // with pageIndex 2 gives ?uid=123&index=20&size=10.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("?");
        urlBuilder.append("uid");
        urlBuilder.append("=");
        urlBuilder.append(LoginManager.getUserUid());
        urlBuilder.append("&");
        urlBuilder.append("index");
        urlBuilder.append("=");
        urlBuilder.append(pageIndex * 10L);
        urlBuilder.append("&");
        urlBuilder.append("size");
        urlBuilder.append("=");
        urlBuilder.append(10);
        String urlBuilt = RestApi.URL.List.GetMainPageData + urlBuilder;
        LogCus.d("url>>>" + urlBuilt);
        // A JsonObjectRequest with a null body delivers a typed JSONObject, so no cast is needed,
        // unlike the StringObjectRequest calls.
        JsonObjectRequest singleRequest = new JsonObjectRequest(Request.Method.GET, urlBuilt
                , null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {
                // Fields are read with defaults, so a missing status counts as -1 and falls to the
                // toast branch, and a missing msg shows the network-lost string.
                int status = response.optInt("status", -1);
                String msg = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("onResponse");
                LogCus.json(response);
                if (status == 0) {
                    //埋点数据
                    view.dataStatistics("b1", "b", map, "0");
                    // A fresh manager is created per response and turns the reply into a list of
                    // HomePageModel items.
                    HomePageV2_60Manager pageManager = new HomePageV2_60Manager();
                    ArrayList<HomePageModel> homePageModelArrayList = pageManager.parseResponse(response);
                    // A null or empty list after status 0 is treated as the end of the data: the
                    // view is told noMoreData and shown the no-more text.
                    if (homePageModelArrayList != null && homePageModelArrayList.size() > 0) {
                        view.showHomePageData(homePageModelArrayList, loadTpye);
                    } else {
                        view.noMoreData();
                        view.showToast(ResourceUtils.getString(R.string.drop_down_list_footer_no_more_text));
                    }
                } else if (status == -103) {
                    view.refreshToken(0);
                } else {
                    view.showToast(msg);
                }
                // This line is reached after every status branch, so the bar shown for loadTpye 0
                // is cleared whatever the status.
                view.hideProgressbar();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                // Reuses the empty map from above; "3" marks this Volley error path, against "0"
                // after status 0 and "2" when the network is lost.
                view.dataStatistics("b1", "b", map, "3");
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        // Queued under tagGetMainPageData, the tag that cancleRequest passes to RESTClient.
        RESTClient.addQueue(singleRequest, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                //无网络时回调
                view.showToast(msg);
                view.dataStatistics("b1", "b", map, "2");
            }
        });
    }

    /**
     * 描述:拉取首页菜单数据
     */
    public void fetchMainMenuList() {
        // The menu fetch sends no parameters and checks no status; whatever
        // HomeMenuModel.parseResponse returns goes straight to showHomeMenuData.
        String urlBuilt = RestApi.URL.List.GetMainMenuListData;
        LogCus.d("url>>>" + urlBuilt);
        JsonObjectRequest singleRequest = new JsonObjectRequest(Request.Method.GET, urlBuilt
                , null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {

                LogCus.d("onResponse");
                LogCus.json(response);
                ArrayList<HomeMenuModel> homePageModelArrayList = HomeMenuModel.parseResponse(response);
                view.showHomeMenuData(homePageModelArrayList);
                // Also hides the progress bar, which fetchHomePageList may have shown.
                view.hideProgressbar();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Menu failures are only logged, and the view gets no toast.
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        // Shares tagGetMainPageData with the main list, so cancleRequest names this request too;
        // the lost-network callback does nothing.
        RESTClient.addQueue(singleRequest, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                //无网络时回调
            }
        });
    }

    public void getAcForeshowList() {
        // Always posts the third-party uid, whereas fetchRaceAlbumData also falls back to the
        // anonymous uid.
        long mUserThirdPartyUid = LoginManager.getUserThirdPartyUid();
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.getPerLiveActivity, "uid" + "=" + mUserThirdPartyUid, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                boolean isParseEnable = false;
                Gson gson = new Gson();
                AcForeshowListBean acForeshowListBean = gson.fromJson(response.toString(), AcForeshowListBean.class);

                // Status 0 passes the bean to getAcForeshowList, -103 calls refreshToken(1), and
                // any other status shows the server message.
                if (acForeshowListBean.getStatus() == 0) {
                    isParseEnable = true;
                }

                if (isParseEnable) {
                    view.getAcForeshowList(acForeshowListBean);
                } else {
                    if (acForeshowListBean.getStatus() == -103) {
                        view.refreshToken(1);
                    } else {
                        view.showToast(acForeshowListBean.getMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(request, "tagGetAcForeshowList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    public void getAdTopList() {
        // The banner list is posted with an empty body; on -103 it passes 2 to refreshToken, the
        // only call site using 2.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.getAdTopList, "", Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                boolean isParseEnable = false;
                Gson gson = new Gson();
                AdTopBannerBean adTopBannerBean = gson.fromJson(response.toString(), AdTopBannerBean.class);

                if (adTopBannerBean.getStatus() == 0) {
                    isParseEnable = true;
                }

                if (isParseEnable) {
                    view.getAdTopList(adTopBannerBean);
                } else {
                    if (adTopBannerBean.getStatus() == -103) {
                        view.refreshToken(2);
                    } else {
                        view.showToast(adTopBannerBean.getMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(request, "tagGetAdTopList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 跳转到活动专辑详情页面Presenter层方法
     */
    public void fetchRaceAlbumData(String url) {
        // uid is taken from the third-party login first, then the anonymous login, and is 0 when
        // neither is logged in.
        long uid = 0;
        if (LoginManager.isThirdPartyUserLogined()) {
            uid = LoginManager.getUserThirdPartyUid();
        } else if (LoginManager.isAnonymityLogined()) {
            uid = LoginManager.getAnonymityUID();
        } else {
            uid = 0;
        }
        // The url argument is sent as the id query value: url 88 with uid 5 appends ?id=88&uid=5
        // to the activity detail URL.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("?");
        urlBuilder.append("id");
        urlBuilder.append("=");
        urlBuilder.append(url);
        urlBuilder.append("&");
        urlBuilder.append("uid");
        urlBuilder.append("=");
        urlBuilder.append(uid);
        String urlBuilt = RestApi.URL.Activity.ActivityDetail + urlBuilder;
        LogCus.d("活动详情页面访问的url>>>" + urlBuilt);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlBuilt
                , null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                RaceDetailManager raceDetailManager = new RaceDetailManager();
                Race race = raceDetailManager.parseJsonToRaceMsgListPage(response);
                // No status field is checked here; a null Race from the parser is the only failure
                // signal and shows the data-parse-error string.
                if (null != race) {
                    view.toRaceAlbumPageV250(race);
                } else {
                    view.showToast(ResourceUtils.getString(R.string.data_parse_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetRaceDetail", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                //无网络时回调
                view.showToast(msg);
            }
        });
    }

    public void getUtypeAndSysType() {
        long mUserThirdPartyUid = LoginManager.getUserThirdPartyUid();
        // Posts the third-party uid as uid=...; a 0 status reaches GetUtypeAndSysType, and -103
        // calls refreshToken(1).
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetUtypeAndSysType, "uid" + "=" + mUserThirdPartyUid, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                boolean isParseEnable = false;
                Gson gson = new Gson();
                UtypeAndSysTypeBean utypeAndSysTypeBean = gson.fromJson(response.toString(), UtypeAndSysTypeBean.class);

                if (utypeAndSysTypeBean.getStatus() == 0) {
                    isParseEnable = true;
                }

                if (isParseEnable) {
                    view.GetUtypeAndSysType(utypeAndSysTypeBean);
                } else {
                    if (utypeAndSysTypeBean.getStatus() == -103) {
                        view.refreshToken(1);
                    } else {
                        view.showToast(utypeAndSysTypeBean.getMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(request, "tagGetUtypeAndSysType", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    public void getUserPopMsg() {
        // Builds the body from the third-party uid, for example uid=123.
        StringBuilder builder = new StringBuilder();
        builder.append("uid");
        builder.append("=");
        builder.append(LoginManager.getUserThirdPartyUid());
        LogCus.d("获取用户的弹出消息>>>" + RestApi.URL.Mine.GetUserPopMsg + builder.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetUserPopMsg, builder.toString(), Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(RestApi.URL.Mine.GetUserPopMsg + response);
                LogCus.d("获取用户的弹出消息>>>" + response.toString());
                boolean isParseEnable = false;
                Gson gson = new Gson();
                UserPopMsgBean userPopMsgBean = gson.fromJson(response.toString(), UserPopMsgBean.class);

                if (userPopMsgBean.getStatus() == 0) {
                    isParseEnable = true;
                }

                // A non-zero status, -103 included, is dropped silently, with no toast and no
                // token refresh for pop-up messages.
                if (isParseEnable) {
                    view.getUserPopMsg(userPopMsgBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(request, "tagGetUserPopMsg", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    public void getFreecaInfo() {
        // The body carries uid plus a fixed privilege_type of 1, for example
        // uid=123&privilege_type=1.
        StringBuilder builder = new StringBuilder();
        builder.append("uid");
        builder.append("=");
        builder.append(LoginManager.getUserThirdPartyUid());
        builder.append("&");
        builder.append("privilege_type");
        builder.append("=");
        builder.append(1);
        LogCus.d("获取用户的会员信息>>>" + RestApi.URL.FreeCa.getUserFreecaCount + builder.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.FreeCa.getUserFreecaCount, builder.toString(), Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(RestApi.URL.FreeCa.getUserFreecaCount + response);
                LogCus.d("获取用户的会员信息>>>" + response.toString());
                boolean isParseEnable = false;
                Gson gson = new Gson();
                FreecaInfoBean freecaInfoBean = gson.fromJson(response.toString(), FreecaInfoBean.class);

                if (freecaInfoBean.getStatus() == 0) {
                    isParseEnable = true;
                }
                if (isParseEnable) {
                    // On status 0 the result is stored, not shown: a non-empty freeca_name
                    // overwrites the preference, while an empty one leaves any earlier value in
                    // place.
                    FreecaInfoBean.ResultBean result = freecaInfoBean.getResult();
                    if (!TextUtils.isEmpty(result.getFreeca_name())) {
                        PreferencesUtils.putString(activity, "freeca_name", result.getFreeca_name());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        // Queued under tagGetUserPopMsg, the same tag getUserPopMsg uses.
        RESTClient.addQueue(request, "tagGetUserPopMsg", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }
}
