/*
 * Loads, adds and updates a user's bib-number binding for one activity via three GET requests.
 * Each method reads the logged-in uid from LoginManager, appends its query string to a RestApi URL
 * and queues a Volley JsonObjectRequest with RESTClient. Only fetchUserBindInfo feeds its result
 * back to the view: BindPersonalInfoManager extracts the activity (shown only when present) and
 * the binding info. The add and update responses are only logged. All three share one request tag,
 * so cancleRequest drops any of them still queued. Failures and lost connectivity each end in a
 * toast.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RESTClient.OnNetworkLostTouch;
import net.cydaren.iyd.network.RestApi.URL;
import net.cydaren.iyd.response.manager.BindPersonalInfoManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.View_BindPersonalInfoActivity;

import org.json.JSONObject;

/**
 * Implements IRequestPresenter so the screen can cancel pending work through cancleRequest.
 */
public class Presenter_BindPersonalInfoActivity implements IRequestPresenter {
	
	private Activity activity;
	View_BindPersonalInfoActivity view;
	
	public Presenter_BindPersonalInfoActivity(Activity activity,View_BindPersonalInfoActivity view){
		this.activity = activity;
		this.view = view;
	}
	
	/**
	 * The activity id and uid go into the query; the response carries both the activity details
	 * and the user's current binding.
	 */
	public void fetchUserBindInfo(int activityId){
		// The uid is read at call time, so a request made before login uses whatever LoginManager
		// holds then.
		long uid = LoginManager.getUserUid();
				
		StringBuilder sb = new StringBuilder();
		sb.append("?").append("activity_id").append("=").append(activityId).append("&")
		.append("uid").append("=").append(uid);
		
		String url = URL.Activity.GetUserBookingInfo+sb;
		
		LogCus.d( "url>>>"+url);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			
			@Override
			public void onResponse(JSONObject response) {
				
				handleResponse(response);
							
			}
			
			public void handleResponse(JSONObject response){
				LogCus.d("onResponse");
				LogCus.json(response);
				BindPersonalInfoManager manager = new BindPersonalInfoManager();
				Race race = manager.getActivityInfo(response);
				// A null activity is skipped, so the view keeps what it already shows.
				if(race!=null){
					view.showActivityInfo(race);
				}
				// Unlike the activity, the binding info is passed to the view with no null check,
				// so the view must handle a missing binding.
				CreateStoryInfo info =manager. getUserBindInfo(response);
				
				view.showBindInfo(info);
				
				
			}
						
		};
		
		
		ErrorListener errorListener = new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				view.showToast("请求失败");
				LogCus.d("onErrorResponse");
				error.printStackTrace();
			}
		};
		
		JsonObjectRequest request = new JsonObjectRequest(Method.GET, url, null, listener, errorListener);
		
		// This tag is reused by all three requests, so cancelling it cancels whichever is still
		// pending.
		RESTClient.addQueue(request, "tagGetUserBindData", new OnNetworkLostTouch() {
			
			@Override
			public void lostTouch(String msg) {
				LogCus.d("lostTouch>>"+msg);
				view.showToast("请检查网络连接");
			}
		} );
	}
	
	
	/**
	 * Sends the bib as game_number; the view is told nothing on success, only on failure or lost
	 * connectivity.
	 */
	public void addUserBindInfo(int activityId,String bib){
		long uid = LoginManager.getUserUid();
				
		StringBuilder sb = new StringBuilder();
		sb.append("?").append("activity_id").append("=").append(activityId).append("&")
		.append("uid").append("=").append(uid).append("&")
		.append("game_number").append("=").append(bib);
		
		String url = URL.Activity.AddUserBookingInfo+sb;
		
		LogCus.d( "url>>>"+url);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			
			@Override
			public void onResponse(JSONObject response) {
				
				handleResponse(response);
							
			}
			
			// Only logs the reply; a caller wanting fresh data must call fetchUserBindInfo again.
			public void handleResponse(JSONObject response){
				LogCus.d("onResponse");
				LogCus.json(response);
				
			}
						
		};
		
		
		ErrorListener errorListener = new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				view.showToast("请求失败");
				LogCus.d("onErrorResponse");
				error.printStackTrace();
			}
		};
		
		JsonObjectRequest request = new JsonObjectRequest(Method.GET, url, null, listener, errorListener);
		
		RESTClient.addQueue(request, "tagGetUserBindData", new OnNetworkLostTouch() {
			
			@Override
			public void lostTouch(String msg) {
				LogCus.d("lostTouch>>"+msg);
				view.showToast("请检查网络连接");
			}
		} );
	}
	
	/**
	 * Same as addUserBindInfo but also sends bindId as "id" to name the binding row to change.
	 */
	public void updateUserBindInfo(int activityId,String number,int bindId){
		long uid = LoginManager.getUserUid();
				
		StringBuilder sb = new StringBuilder();
		sb.append("?").append("id").append("=").append(bindId).append("&")
		.append("activity_id").append("=").append(activityId).append("&")
		.append("uid").append("=").append(uid).append("&")
		.append("game_number").append("=").append(number);
		
		String url = URL.Activity.UpdateUserBookingInfo+sb;
		
		LogCus.d( "url>>>"+url);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			
			@Override
			public void onResponse(JSONObject response) {
				
				handleResponse(response);
							
			}
			
			// The update result is only logged and never reported to the view.
			public void handleResponse(JSONObject response){
				LogCus.d("onResponse");
				LogCus.json(response);
				
			}
						
		};
		
		
		ErrorListener errorListener = new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				view.showToast("请求失败");
				LogCus.d("onErrorResponse");
				error.printStackTrace();
			}
		};
		
		JsonObjectRequest request = new JsonObjectRequest(Method.GET, url, null, listener, errorListener);
		
		RESTClient.addQueue(request, "tagGetUserBindData", new OnNetworkLostTouch() {
			
			@Override
			public void lostTouch(String msg) {
				LogCus.d("lostTouch>>"+msg);
				view.showToast("请检查网络连接");
			}
		} );
	}
	
	/**
	 * Since every request here uses "tagGetUserBindData", one call cancels the fetch, add and
	 * update requests alike.
	 */
	@Override
	public void cancleRequest() {
		RESTClient.cancleRequest("tagGetUserBindData");
	}

}
