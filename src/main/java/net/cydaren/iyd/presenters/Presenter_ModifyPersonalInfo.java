/*
 * Sends profile edits and fetches profile, album and photo data for the personal-info screen,
 * reporting each outcome to View_ModifyPersonalInfo. The three updateUserInfo overloads target one
 * endpoint in different ways: a GET query string, a multipart form with an optional PNG file, or a
 * POST form body that also carries user_img. The fetch methods post a form body and parse the JSON
 * with Gson. They then branch on status: 0 shows the data, -103 calls refreshToken, and anything
 * else shows the server message. Every request goes through RESTClient.addQueue under a string
 * tag, and cancleRequest cancels by tag.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.io.File;
import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.OkStatus;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.response.model.SelectedPhotosBean;
import net.cydaren.iyd.response.model.UserBasicInfoNewBean;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_ModifyPersonalInfo;

import org.json.JSONObject;

/**
 * Description  : 修改个人信息Presenter
 */

public class Presenter_ModifyPersonalInfo implements IRequestPresenter {
    /**
     * Used only as the context argument when the statistics parameters are built.
     */
    private Activity activity;
    private View_ModifyPersonalInfo view;

    public Presenter_ModifyPersonalInfo(Activity activity, View_ModifyPersonalInfo view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * This variant sends the fields in the query string of a GET. Values are URL encoded as
     * UTF-8, and a null String leaves its field out.
     */
    public void updateUserInfo(String name, String nickname, String signature) {
        // In all three update overloads the uid comes from LoginManager, never from the caller.
        long uid = LoginManager.getUserThirdPartyUid();
        StringBuilder params = new StringBuilder();
        params.append("?");
        // uid goes first because appendParam always prefixes &. For example, uid 7 with only name
        // set gives ?uid=7&name=<encoded name>.
        params.append("uid").append("=").append(uid);
        appendParam(params, "name", name);
        appendParam(params, "nickname", nickname);
        appendParam(params, "signature", signature);
        JsonObjectRequest request;
        request = new JsonObjectRequest(Request.Method.GET, RestApi.URL.Account.UpdateUserInfo + params, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(final JSONObject response) {
                LogCus.json(response);
                // JsonUtil parses the reply into OkStatus; only status and msg are read.
                OkStatus okBean = JsonUtil.jsonToObj(response.toString(), OkStatus.class);
                if (okBean.getStatus() == 0) {
                    // Success reports the statistics event with a final argument of "0", and the
                    // failure branch uses "3". All three update overloads send this same pair.
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"e5","e",StatisticsUtils.getSelfparams(null),"0"));
                    view.modifySuccess();
                } else {
                    LogCus.d("信息更新失败" + okBean.getMsg());
                    String msg = okBean.getMsg();
                    // A blank server message falls back to the generic return_error string.
                    view.showToast(StringUtils.isBlank(msg) ? ResourceUtils.getString(R.string.return_error) : msg);
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"e5","e",StatisticsUtils.getSelfparams(null),"3"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagUpdateUserInfo",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.showToast(content);
                    }
                });
    }

    /**
     * Null fields are skipped by leaving them out of the map, and values go in as given without
     * any encoding here. LinkedHashMap keeps the fields in insertion order: uid, name, nickname,
     * signature.
     */
    public void updateUserInfo(String name, boolean isSetPortrait, String nickname, String signature, String file) {
        String url = RestApi.URL.Account.UpdateUserInfo;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", String.valueOf(LoginManager.getUserThirdPartyUid()));
        if (name != null) {
            params.put("name", name);
        }
        if (nickname != null) {
            params.put("nickname", nickname);
        }
        if (signature != null) {
            params.put("signature", signature);
        }
        // A null path sends the form fields only (no portrait part).
        File files=file == null ? null : new File(file);
        // MultipartRequest takes the error listener before the success listener, the reverse of
        // the JSON requests. It then takes the file, the PNG file type and the form fields.
        MultipartRequest request = new MultipartRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            private void handleResponse(final String response) {
                LogCus.json(response);
                // The reply arrives as a String, so it is parsed directly without the toString
                // step used elsewhere.
                OkStatus okBean = JsonUtil.jsonToObj(response, OkStatus.class);
                if (okBean.getStatus() == 0) {
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"e5","e",StatisticsUtils.getSelfparams(null),"0"));
                    view.modifySuccess();
                } else {
                    LogCus.d("信息更新失败" + okBean.getMsg());
                    String msg = okBean.getMsg();
                    view.showToast(StringUtils.isBlank(msg) ? ResourceUtils.getString(R.string.return_error) : msg);
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"e5","e",StatisticsUtils.getSelfparams(null),"3"));
                }
            }
        }, files, MultipartRequest.FileType.PNG, params);
        // This shares its tag with the GET overload, so cancleRequest reaches both.
        RESTClient.addQueue(request, "tagUpdateUserInfo",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.showToast(content);
                    }
                });
    }

    /**
     * 设置新的用户信息(修改)
     */
    public void updateUserInfo(String name, String nickname, String signature, String userImg) {

        StringBuilder params = new StringBuilder();
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        appendParam(params, "name", name);
        appendParam(params, "nickname", nickname);
        appendParam(params, "signature", signature);
        appendParam(params, "user_img", userImg);
        LogCus.d("获取用户基本信息" + RestApi.URL.Account.UpdateUserInfo + params.toString());

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.UpdateUserInfo,
                params.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(final JSONObject response) {
                LogCus.json(response);
                Gson gson = new Gson();
                // Parses into ResponseBean instead of OkStatus, and reads only status and msg.
                ResponseBean okBean = gson.fromJson(response.toString(), ResponseBean.class);
                if (okBean.getStatus() == 0) {
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"e5","e",StatisticsUtils.getSelfparams(null),"0"));
                    view.modifySuccess();
                } else {
                    LogCus.d("信息更新失败" + okBean.getMsg());
                    String msg = okBean.getMsg();
                    view.showToast(StringUtils.isBlank(msg) ? ResourceUtils.getString(R.string.return_error) : msg);
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"e5","e",StatisticsUtils.getSelfparams(null),"3"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error shows return_error here, not network_losttouch as the other
                // update overloads do.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        // This is queued under the same tag that getUserBasicInfoNew uses.
        RESTClient.addQueue(request, "tagGetUserBasicInfoNew",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.showToast(content);
                    }
                });
    }

    /**
     * 用户基本信息新接口
     */
    public void getUserBasicInfoNew(long uid) {
        long operatorUid = LoginManager.getUserThirdPartyUid();
        StringBuilder params = new StringBuilder();
        params.append("uid").append("=").append(uid).append("&");
        params.append("operator_uid").append("=").append(operatorUid);
        StringObjectRequest request;
        request = new StringObjectRequest(RestApi.URL.Mine.getUserBasicInfoNew, params.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    private void handleResponse(final JSONObject response) {
                        LogCus.json(response);
                        Gson gson = new Gson();
                        UserBasicInfoNewBean userBasicInfoBean = gson.fromJson(response.toString(),
                                UserBasicInfoNewBean.class);
                        // Status 0 passes the whole bean to the view, and any other status except
                        // -103 shows its msg.
                        if (userBasicInfoBean.getStatus() == 0) {
                            view.showBasicInfoNew(userBasicInfoBean);
                        }  else if (userBasicInfoBean.getStatus() == -103) {
                            // The refreshToken argument tells which method hit -103: 0 here, 1
                            // from getSelectedAlbums and 2 from getSelectedPhotos.
                            view.refreshToken(0);
                        }  else {
                            view.showToast(userBasicInfoBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error shows return_error, with no network-specific message.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(request, "tagGetUserBasicInfoNew",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.showToast(content);
                    }
                });
    }

    /**
     * 精选相册列表
     */
    public void getSelectedAlbums(long i, final int loadType, long nextPuid) {
        // The progress bar shown here is hidden on every outcome: success, error status, transport
        // error and lost network.
        view.showProgressbar();
        StringBuilder params = new StringBuilder();
        // nextPuid is sent as puid, while uid always comes from the logged-in user.
        params.append("puid").append("=").append(nextPuid).append("&");
        params.append("index").append("=").append(i * 10L).append("&");
        params.append("size").append("=").append(10).append("&");
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        LogCus.d("获取摄影师精选相册列表>>> " + RestApi.URL.Mine.GetSelectedAlbums + params.toString());

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetSelectedAlbums,
                params.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(final JSONObject response) {
                LogCus.json(response);
                // The bar is hidden before parsing, so it also goes away when the status is an
                // error.
                view.hideProgressbar();
                Gson gson = new Gson();
                SelectedAlbumsBean selectedAlbumsBean = gson.fromJson(response.toString(), SelectedAlbumsBean.class);
                if (selectedAlbumsBean.getStatus() == 0) {
                    view.showSelectedAlbums(selectedAlbumsBean, loadType);
                } else if (selectedAlbumsBean.getStatus() == -103) {
                    view.refreshToken(1);
                } else {
                    view.showToast(selectedAlbumsBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The bar must be hidden here too, or it would stay on screen after a failed
                // request.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(request, "tagGetSelectedAlbums",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.hideProgressbar();
                        view.showToast(content);
                    }
                });
    }

    /**
     * 精选照片列表
     */
    public void getSelectedPhotos(long i, final int loadType, long uid) {
        view.showProgressbar();
        StringBuilder params = new StringBuilder();
        params.append("uid").append("=").append(uid).append("&");
        params.append("index").append("=").append(i * 30L).append("&");
        params.append("size").append("=").append(30);
        LogCus.d("获取摄影师精选照片列表>>> " + RestApi.URL.Mine.GetSelectedPhotos + params.toString());

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetSelectedPhotos,
                params.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(final JSONObject response) {
                LogCus.json(response);
                // As with albums, the bar is hidden before the status is checked.
                view.hideProgressbar();
                Gson gson = new Gson();
                SelectedPhotosBean selectedPhotosBean = gson.fromJson(response.toString(), SelectedPhotosBean.class);
                if (selectedPhotosBean.getStatus() == 0) {
                    view.showSelectedPhotos(selectedPhotosBean, loadType);
                } else if (selectedPhotosBean.getStatus() == -103) {
                    view.refreshToken(2);
                } else {
                    view.showToast(selectedPhotosBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(request, "tagGetSelectedPhotos",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        // The lost-network path also hides the bar before showing the text.
                        view.hideProgressbar();
                        view.showToast(content);
                    }
                });
    }
    /**
     * Each call adds &key=value, so something such as uid must already be in the builder. A null
     * value adds nothing, which leaves the field out instead of sending it empty.
     */
    private static void appendParam(StringBuilder params, String key, String value) {
        if (value == null) {
            return;
        }
        params.append("&").append(key).append("=").append(StringUtils.utf8Encode(value));
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagUpdateUserInfo");
        RESTClient.cancleRequest("tagUpdateUserInfo");
    }
}
