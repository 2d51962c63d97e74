package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.MessageManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.RaceDetailManager;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MsgUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IViewCommon;
import net.cydaren.iyd.views.iview.View_MessageList;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_MsgListFragment extends APresenter_FetchList {

    private View_MessageList view;
    int pageIndex = 0;
    private AParser parser;
    private Activity activity;

    public Presenter_MsgListFragment(Activity activity, View_MessageList view) {
        this.activity = activity;
        this.view = view;
    }

    public static void onFollowBtnClicked(final IViewCommon v, final Message message) {
        if (BtnClickUtils.isFastMultiClick()) {
            v.showToast("慢点儿点呗>_<");
            return;
        }
        if (message == null || v == null) {
            return;
        }
        v.showProgressbar();
        String url = "?" + "uid" + "=" + LoginManager.getUserThirdPartyUid()
                + "&" + "favourite_id" + "=" + message.getObjId()
                + "&"  + "status"  + "=" + message.getReverseFollowState();
        String indexUrl = RestApi.URL.Activity.AddFollowSomebody + url;
        LogCus.d("点赞   访问的url>>>" + indexUrl);
        JsonObjectRequest r = new JsonObjectRequest(Request.Method.GET, indexUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        parseResponse(response);
                    }

                    public void parseResponse(JSONObject response) {
                        v.hideProgressbar();
                        AParser parser = new ParserImpl();
                        LogCus.json(response);
                        if (parser.isStatusOk(response)) {
                            if (response.has("result")) {
                                JSONObject result = null;
                                try {
                                    result = response.getJSONObject("result");
                                    int socialStatus = result.optInt("social_status");
                                    message.setSocial_status(socialStatus);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            v.showToast(ResourceUtils.getString(R.string.return_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                v.hideProgressbar();
                error.printStackTrace();
                v.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error————————————————————");
            }
        });
        RESTClient.addQueue(r, "tagAddLike", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                v.showToast(msg);
            }
        });
    }

    public void fetchSystemMeesageList(final int pageIndex) {
        int i = getFetchIndex(pageIndex);

        HashMap<String, String> formData = new HashMap<>();
        long userUid = LoginManager.getUserUid();
        formData.put("receiver_id", String.valueOf(userUid));
        formData.put("index", String.valueOf(i));
        formData.put("size", String.valueOf(20));
        final String indexUrl = RestApi.URL.Message.GetSystemMsgList;
        LogCus.d(" 获取消息列表 url>>>   " + indexUrl + formData.toString());

        RESTClient.addQueue(new MultipartRequestJsonObj(indexUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                showErrorToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error————————————————————");
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);

            }

            public void parseResponse(JSONObject response) {
                LogCus.json(response);
                parser = new MessageManager();
                List<Message> messages = ((MessageManager) parser).parseToMsgList(response);
                if (parser.isStatusOk(response)) {
                    view.showMsgList(messages, pageIndex);
                } else {
                    showErrorToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, formData), "tagGetMsgList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });

    }

    public void fetchUnReadMsgCount() {
        long userUid = LoginManager.getUserUid();
        HashMap<String, String> formData = new HashMap<>();
        formData.put("receiver_id", String.valueOf(userUid));
        final String indexUrl = RestApi.URL.Message.GetUnReadCount;
        RESTClient.addQueue(new MultipartRequestJsonObj(indexUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);

            }

            public void parseResponse(JSONObject response) {
                LogCus.json(response);
                int status = response.optInt("status", -1);
                String message = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                    parser = new MessageManager();
                if (status == 0) {
                    int commentNum = response.optJSONObject("result").optInt("new_count_comment", 0);
                    int thumbNum = response.optJSONObject("result").optInt("new_count_give_me_five", 0);
                    int orderNumMsg = response.optJSONObject("result").optInt("new_count_book", 0);
                    int systemNumMsg = response.optJSONObject("result").optInt("new_count_sys", 0);
                    int[] nums={commentNum ,thumbNum,orderNumMsg,systemNumMsg};
                    view.showUnreadMsgNum(nums);
                } else {
                    showErrorToast(message);
                }
            }
        }, formData), "tagGetUnreadMsgNum", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 请求赛事详情，成功后打开赛事图集页
     */
    public void fetchRaceAlbumData(long raceId) {
        long userId = LoginManager.isThirdPartyUserLogined() ? LoginManager.getUserThirdPartyUid() : (LoginManager.isAnonymityLogined() ? LoginManager.getAnonymityUID() : 0);
        String url = "?" + "id" + "=" + raceId
                + "&" + "uid" + "=" + userId;
        String indexUrl = RestApi.URL.Activity.ActivityDetail + url;
        LogCus.d("活动详情页面访问的url>>>" + indexUrl);
        JsonObjectRequest r = new JsonObjectRequest(Request.Method.GET, indexUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        parseResponse(response);
                    }

                    public void parseResponse(JSONObject response) {
                        LogCus.json(response);
                        Race race = new RaceDetailManager().parseJsonToRaceMsgListPage(response);
                        if (race != null) {//显示赛事图集列表
                            view.toRaceAlbumPageV250(race);
                        } else {
                            showErrorToast(ResourceUtils.getString(R.string.data_parse_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                showErrorToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("Presenter_MsgListFragment","网络访问error————————————————————");
            }
        });
        RESTClient.addQueue(r, "tagGetRaceDetail", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                showErrorToast(msg);
            }
        });
    }


    public void fetchMsgList(final int pageIndex, final String messageType) {
        long userUid = LoginManager.getUserUid();
        int i = getFetchIndex(pageIndex);

        HashMap<String, String> formData = new HashMap<>();
        formData.put("receiver_id", String.valueOf(userUid));
        formData.put("index", String.valueOf(i));
        formData.put("size", String.valueOf(20));
        formData.put("message_type", messageType);
        final String indexUrl = RestApi.URL.Message.GetPersonalMsgList;
        LogCus.d(" 获取消息列表 url>>>   " + indexUrl + formData.toString());

        RESTClient.addQueue(new MultipartRequestJsonObj(indexUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                showErrorToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error————————————————————");
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);

            }

            public void parseResponse(JSONObject response) {
                LogCus.json(response);
                int status = response.optInt("status", -1);
                String message = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                parser = new MessageManager();
                List<Message> messages = ((MessageManager) parser).parseToMsgList(response);
                if (parser.isStatusOk(response) && status == 0) {
                    view.showMsgList(messages, pageIndex);
                } else {
                    if (status == -103) {
                        view.refreshToken(0);
                    } else {
                        showErrorToast(message);
                    }
                }
            }
        }, formData), "tagGetMsgList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });

    }

	public void setAllMsgAsRead(String messageType){
		MsgUtil.clearMsgBox(activity);
		 HashMap<String, String> formData = new HashMap<>();
		 formData.put("uid", String.valueOf(LoginManager.getUserUid()));
		 formData.put("isRead", "1");
		 formData.put("message_type", messageType);
		 final String indexUrl = RestApi.URL.Message.SetAllRead;
		 LogCus.d(" 设置message_type消息为已读状态 url>>>   " + indexUrl);
		 RESTClient.addQueue(new MultipartRequestJsonObj(indexUrl, new Response.ErrorListener() {
			 @Override
			 public void onErrorResponse(VolleyError error) {
				 error.printStackTrace();
				 view.showToast(ResourceUtils.getString(R.string.network_losttouch));
				 LogCus.d("网络访问error————————————————————");
			 }
		 }, new Response.Listener<JSONObject>() {
			 @Override
			 public void onResponse(JSONObject response) {
				 parseResponse(response);

			 }

			 public void parseResponse(JSONObject response) {
				 LogCus.json(response);
			 }
		 }, formData), "tagSetAllMsgAsRead", new RESTClient.OnNetworkLostTouch() {
			 @Override
			 public void lostTouch(String msg) {
				 showErrorToast(msg);
			 }
		 });
		
	}

//删除消息需要的参数。
	public void deleteDatas(long receiverId, long msgId) {
		String url = "?" + "receiver_id" + "=" + receiverId
				+ "&" + "id" + "=" + msgId;
		String indexUrl = RestApi.URL.Mine.DeleteMessage + url;
		JsonObjectRequest r = new JsonObjectRequest(Request.Method.GET, indexUrl, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						parseResponse(response);

					}

					public void parseResponse(JSONObject response) {

					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						NetworkResponse response = error.networkResponse;
					}
				});
		RESTClient.addQueue(r, "DeleteMessage", new RESTClient.OnNetworkLostTouch() {
			@Override
			public void lostTouch(String msg) {
				view.showToast(msg);
			}
		});
	}

    void showErrorToast(String errMsg) {
        if (view != null) {
            view.showToast(errMsg);
        }
    }
}
