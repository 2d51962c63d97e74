/*
 * Pages through one user's album list (a list of Race items) and hands each page to an
 * IView_ShowList. fetchAlbumList builds a GET URL from the uid, a base-class index and a fixed
 * page size of 20, then queues it through RESTClient. Results reach the view on the main thread
 * after a short delay, and errors only show a message and end loading. The hasMore flag, cleared
 * by noMore(), stops further requests in fetch mode 2 until a fetch in any other mode sets it
 * back.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Handler;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RESTClient.OnNetworkLostTouch;
import net.cydaren.iyd.network.RestApi.URL;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_ShowList;

import org.json.JSONObject;

public class Presenter_AlbumProfile extends APresenter_FetchList{
	
	private Activity activity;
	IView_ShowList<Race> listView;
	Handler handler;
	
	/**
	 * Starts true; only noMore() clears it and only a non-2 fetch mode restores it.
	 */
	private boolean hasMore = true;
	
	public Presenter_AlbumProfile(Activity activity,IView_ShowList<Race> listView){
		this.activity = activity;
		this.listView = listView;
		handler = new Handler(activity.getMainLooper());
	}
	
	/**
	 * Lets the caller mark the list exhausted, so the next mode-2 fetch ends without a network
	 * call.
	 */
	public void noMore(){
		hasMore = false;
	}

	public void fetchAlbumList(int uid,final int fetchMode){
		
		// in fetch mode 2 nothing is requested once noMore() has been called; any other mode resets that
		if(fetchMode==2){
			if(!hasMore){				
				listView.showMsg(ResourceUtils.getString(R.string.no_more_data));
				listView.loadFinish();
				return;
			}
		}else{
			hasMore = true;
		}
		
		// The index comes from APresenter_FetchList for this mode, so the paging position is kept
		// there, not here.
		int index = this.getFetchIndex(fetchMode);
		StringBuilder sb = new StringBuilder();
		sb.append("?").append("uid").append("=").append(uid).append("&")
		.append("index").append("=").append(index).append("&")
		.append("size").append("=").append(20);
		
		// With uid 7, index 0 this gives FetchAlbumList + "?uid=7&index=0&size=20".
		String url = URL.Mine.FetchAlbumList+sb;
		
		LogCus.d("url>>>"+url);
		
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Calling loadFinish here ends the view's loading state even though no list
				// arrives.
				listView.showMsg(ResourceUtils.getString(R.string.network_error_retry));
				listView.loadFinish();
				error.printStackTrace();
			}
		};
		
		Response.Listener<JSONObject> listenr = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(final JSONObject response) {
				final RaceManager manager = new RaceManager();
				// The handler is bound to the activity's main looper, so parsing and showList run
				// on the UI thread 150 ms after the response.
				handler.postDelayed(new Runnable(){
					@Override
					public void run() {
						listView.showList(manager.parse(response),fetchMode);
					}					
				},150L);
			}
		};
		
		JsonObjectRequest request =new JsonObjectRequest(Method.GET,url,null,listenr,errorListener);
		
		// On lost connectivity only the message is shown and loadFinish is not called.
		RESTClient.addQueue(request, "tagGetAlbumListV260", new OnNetworkLostTouch() {
			
			@Override
			public void lostTouch(String msg) {
				listView.showMsg(msg);
			}
		});
	}
	
		

}
