/*
 * Builds analytics events in three calls on the same thread and posts each event as a URL-encoded
 * form to the statistics endpoint. getSelfparams stores custom parameters as JSON in a
 * ThreadLocal. getFinalParams consumes them, adds event id, parent id, state, user id, app
 * version, device info and a timestamp, and stores the event in a second ThreadLocal.
 * fetchDataStatistics takes and removes that event and queues a Volley POST. The calls must run in
 * this order on one thread, because each step reads only what the previous step left there.
 */
package net.cydaren.iyd.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;

/**
 * 埋点统计：一个事件分三步上报，
 * getSelfparams(自定义参数) -> getFinalParams(事件 id、上级 id、自定义参数、状态) -> fetchDataStatistics(...)，
 * 最后一步以表单 POST 到 RestApi 的统计地址（随 base_url 走）。
 * <p>
 * 调用方把前两步的返回值声明成 String、Map、HashMap、LinkedHashMap 或 Bundle 等各种类型，而且只是原样交给下一步，
 * 所以事件在本线程里逐步组装、由这里保存，前两步的返回值一律为 null（任何声明类型都能接收）。
 */
public class StatisticsUtils {

    /** 统计上报地址 */
    private static final String STATISTICS_PATH = "/yundong/statistic/dataStatistics.json";

    /** getSelfparams 转好的自定义参数（JSON），等 getFinalParams 取用 */
    private static final ThreadLocal<String> PENDING_SELF_PARAMS = new ThreadLocal<>();
    /** getFinalParams 组装好的事件，等 fetchDataStatistics 发送 */
    private static final ThreadLocal<Map<String, String>> PENDING_EVENT = new ThreadLocal<>();

    private StatisticsUtils() {
    }

    /**
     * 自定义参数转成 JSON（null 为 "{}"），留给本线程接下来的 getFinalParams。
     *
     * @return 总是 null，见类说明
     */
    public static <T> T getSelfparams(Map<?, ?> selfParams) {
        // A second getSelfparams on the same thread before getFinalParams overwrites this value.
        PENDING_SELF_PARAMS.set(selfParams == null ? "{}" : new Gson().toJson(selfParams));
        return null;
    }

    /**
     * 组装一个事件，留给本线程接下来的 fetchDataStatistics。
     *
     * @param eventId    事件 id，如 "c21"
     * @param parentId   上级事件 id，如 "c2"
     * @param selfParams getSelfparams 的返回值（取本线程刚转好的参数），或调用方直接给的字符串/Map
     * @param state      结果："0" 成功，"1" 取消，"2" 网络错误，"3" 失败
     * @return 总是 null，见类说明
     */
    public static <T> T getFinalParams(Context context, String eventId, String parentId, Object selfParams,
                                       String state) {
        String self;
        // An explicit String or Map takes priority over the stored value. Anything else, including
        // the null that getSelfparams returns, falls back to the stored value.
        if (selfParams instanceof String) {
            self = (String) selfParams;
        } else if (selfParams instanceof Map) {
            self = new Gson().toJson(selfParams);
        } else {
            self = PENDING_SELF_PARAMS.get();
        }
        // The stored value is cleared in every case, so leftover parameters never leak into the
        // next event on this thread.
        PENDING_SELF_PARAMS.remove();

        // The map keeps insertion order, so the form fields always go out in this order.
        Map<String, String> event = new LinkedHashMap<>();
        event.put("event_id", StringUtils.toStrValue(eventId));
        event.put("parent_id", StringUtils.toStrValue(parentId));
        event.put("self_params", self == null ? "{}" : self);
        event.put("state", StringUtils.toStrValue(state));
        event.put("uid", String.valueOf(LoginManager.getUserUid()));
        Context ctx = context != null ? context : IYDApp.getContext();
        event.put("app_version", AppUtils.getVersionName(ctx));
        event.put("system", AppUtils.getHandSetInfo());
        event.put("time", String.valueOf(System.currentTimeMillis()));
        PENDING_EVENT.set(event);
        return null;
    }

    /**
     * 发送本线程由 getFinalParams 组装好的事件；没有时不发。参数为 getFinalParams 的返回值，不读取。
     */
    public static void fetchDataStatistics(Object finalParams) {
        Map<String, String> event = PENDING_EVENT.get();
        // The event is removed before the null check, so each event is sent at most once, and a
        // second call without a new getFinalParams sends nothing.
        PENDING_EVENT.remove();
        if (event == null) {
            return;
        }
        LogCus.map(event);
        StringObjectRequest request = new StringObjectRequest(RestApi.getAbsoluteUrl(STATISTICS_PATH), formBody(event),
                Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogCus.w("StatisticsUtils", "统计上报失败 " + error);
            }
        });
        RESTClient.addQueue(request, "tagDataStatistics", null);
    }

    private static String formBody(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys are written as they are and only values are encoded, so self_params {}
                // becomes self_params=%7B%7D.
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch does not run in practice.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
