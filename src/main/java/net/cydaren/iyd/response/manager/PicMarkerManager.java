/*
 * Turns a server response holding map photo points into PicMarker beans, and turns PicMarker or
 * Photo beans into PicItem markers for the Baidu map clustering utility. parseResponse reads the
 * array under result.list through JsonUtil and a Gson TypeToken. It falls back to an empty list
 * when the status check fails, result is absent or reading throws a JSONException. The two static
 * converters share one shape: each bean yields one PicItem built from its GPS position and an
 * image URL, with the same URL stored as the image path and the bean id copied over.
 */
package net.cydaren.iyd.response.manager;

import android.content.Context;

import com.baidu.mapapi.clusterutil.model.PicItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PicMarker;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicMarkerManager extends AParser<List<PicMarker>> {

    @Override
    public List<PicMarker> parseResponse(JSONObject object) {
        if (this.isStatusOk(object)) {
            if (object.has("result")) {
                try {
                    JSONArray jsonArray = object.getJSONObject("result").getJSONArray("list");
                    Type listType = new TypeToken<List<PicMarker>>() {
                    }.getType();
                    return JsonUtil.jsonToList(String.valueOf(jsonArray), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Collections.emptyList() is immutable and shared, so a caller that adds to this result
        // gets UnsupportedOperationException.
        return Collections.emptyList();
    }


    /**
     * Uses the low-quality url_lq for both the marker image and its path; a null list gives the
     * same immutable empty list.
     */
    public static List<PicItem> convertMarker2PicItem(List<PicMarker> list, Context context) {
        if (list == null) {
            return Collections.emptyList();
        }
        List<PicItem> dataList = new ArrayList<>();
        for (PicMarker item : list) {
            PicItem marker = new PicItem(item.getGPS(), item.url_lq,context);
            marker.putImagePath(item.url_lq);
            marker.id = item.id;
            dataList.add(marker);
        }
        return dataList;
    }

    /**
     * Same mapping as convertMarker2PicItem, but from Photo beans and with the high-quality URL
     * from getUrl_hq.
     */
    public static List<PicItem> convertMarker(List<Photo> list, Context context) {
        if (list == null) {
            return Collections.emptyList();
        }
        List<PicItem> dataList = new ArrayList<>();
        for (Photo item : list) {
            PicItem marker = new PicItem(item.getGPS(), item.getUrl_hq(),context);
            marker.putImagePath(item.getUrl_hq());
            marker.id = item.getId();
            dataList.add(marker);
        }
        return dataList;
    }
}
