/*
 * Describes one home menu entry and turns a response JSON object into a list of entries through
 * parseResponse.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMenuModel implements Serializable{

	private long id;
	private String name;
	private String link;
	private long is_param;
	private long is_hot;
	private long is_new;
	private long link_type;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public long getIs_param() {
		return is_param;
	}

	public void setIs_param(long is_param) {
		this.is_param = is_param;
	}

	public long getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(long is_hot) {
		this.is_hot = is_hot;
	}

	public long getIs_new() {
		return is_new;
	}

	public void setIs_new(long is_new) {
		this.is_new = is_new;
	}

	public long getLink_type() {
		return link_type;
	}

	public void setLink_type(long link_type) {
		this.link_type = link_type;
	}

	/**
	 * Walks object.result.portalContent and returns null, not an empty list, when the object is
	 * null, either key is missing, or a JSONException is thrown, for example when result is not an
	 * object, so callers must null-check. An empty array is passed on to JsonUtil as "[]".
	 */
	public static ArrayList<HomeMenuModel> parseResponse(JSONObject object) {
		if (object == null) return null;
		if (object.has("result")) {
			try {
				JSONObject infoObject = object.getJSONObject("result");
				if (infoObject.has("portalContent")) {
					JSONArray newJsonList = infoObject.getJSONArray("portalContent");
					// The anonymous TypeToken subclass keeps the generic type
					// ArrayList<HomeMenuModel>, which erasure would otherwise lose, so the
					// converter knows the element class.
					Type type = new TypeToken<ArrayList<HomeMenuModel>>(){}.getType();
					return JsonUtil.jsonToArrayList(String.valueOf(newJsonList),type);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
}
