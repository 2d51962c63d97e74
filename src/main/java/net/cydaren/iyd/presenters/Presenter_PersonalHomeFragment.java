/*
 * Drives a photographer's personal home page: paged lists of selected photos, selected albums and
 * dynamics, the photographer's profile, restoring the default selection and removing one selected
 * photo. Each method shows the progress bar, builds a form body by hand and posts it through
 * RESTClient under its own tag. On reply it hides the bar and maps the JSON with Gson onto a bean
 * whose status picks the view call. Network errors and lost touch also hide the bar and toast, so
 * every path ends with the bar hidden.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.DynamicBean;
import net.cydaren.iyd.response.model.PhotographerInfoBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.response.model.SelectedPhotosBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_PersonalHomeFragment;

import org.json.JSONObject;

public class Presenter_PersonalHomeFragment implements IRequestPresenter {
	private View_PersonalHomeFragment view;
	private Activity activity; 
	
	public Presenter_PersonalHomeFragment(View_PersonalHomeFragment view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}
	
	//获取摄影师精选照片
	public void getSelectedPhotos(final long page,final int tag,final long uid){
		// Page is zero-based and holds 30 items, so index = page*30; page 2 with uid 5 gives
		// uid=5&index=60&size=30. The 30 in the multiplication and pageSize must change together.
		view.showProgressbar();
		StringBuilder builder = new StringBuilder();
		builder.append("uid");
		builder.append("=");
		builder.append(uid);
		
		builder.append("&");
		builder.append("index");
		builder.append("=");
		builder.append(page*30);
		builder.append("&");
		builder.append("size");
		builder.append("=");
		int pageSize = 30;
		builder.append(pageSize);
		LogCus.d("获取摄影师精选照片列表>>> "+RestApi.URL.Mine.GetSelectedPhotos+builder.toString());
		// The log line joins URL and body, while the request keeps them apart and posts the body
		// as form pairs.
		RESTClient.addQueue(new StringObjectRequest (RestApi.URL.Mine.GetSelectedPhotos, builder.toString(),Method.POST, new Listener() {

			@Override
			public void onResponse(Object obj) {
				handleResponse((JSONObject)obj);
				
			}

			private void handleResponse(JSONObject jsonObject) {
				LogCus.json(jsonObject);

				view.hideProgressbar();
				Gson gson = new Gson();
				// The JSON is re-serialized and mapped onto SelectedPhotosBean by Gson, so its
				// field names must match the reply's keys.
				SelectedPhotosBean beana = gson.fromJson(jsonObject.toString(),SelectedPhotosBean.class);
				if(beana.getStatus()==0){
					// tag is passed back untouched so the view can match the reply to the call
					// that made it.
					view.showSelectedPhotos(beana,tag);
				}else if(beana.getStatus()==-103){
					// Each method passes its own code to refreshToken: 0 here, 1 for albums,
					// profile and restore, and 2 for dynamics.
					view.refreshToken(0);
				}else {
					view.showToast(beana.getMsg());
				}
			}
		},new ErrorListener() {


			@Override
			public void onErrorResponse(VolleyError error) {
				// Volley errors show a fixed network message rather than the server's text.
				view.hideProgressbar();
				view.showToast(ResourceUtils.getString(R.string.network_losttouch));
			}
		} ),
		"tagGetSelectedPhotos",
		new RESTClient.OnNetworkLostTouch() {
          @Override
          public void lostTouch(String tag) {
              // Hides the bar as the other two paths do, then toasts the tag string RESTClient
              // supplies.
              view.hideProgressbar();
              view.showToast(tag);
          }
      });
	}
	//获取摄影师精选相册
	public void getSelectedAlbums(final long page,final int tag,final long puid){
		// Albums page by 10, so page 3 gives index 30 and size 10. puid is the caller's value,
		// while uid is always the logged-in user's id.
		view.showProgressbar();
		StringBuilder builder = new StringBuilder();
		builder.append("puid");
		builder.append("=");
		builder.append(puid);
		builder.append("&");
		builder.append("index");
		builder.append("=");
		builder.append(page*10);
		builder.append("&");
		builder.append("size");
		builder.append("=");
		int pageSize = 10;
		builder.append(pageSize);
		builder.append("&");
		builder.append("uid");
		builder.append("=");
		// The logged-in uid is read when the body is built, so a later login change does not alter
		// a queued request.
		builder.append(LoginManager.getUserThirdPartyUid());
		LogCus.d("获取摄影师精选相册列表>>> "+RestApi.URL.Mine.GetSelectedAlbums+builder.toString());
		RESTClient.addQueue(new StringObjectRequest (RestApi.URL.Mine.GetSelectedAlbums, builder.toString(),Method.POST, new Listener() {

			@Override
			public void onResponse(Object obj) {
				handleResponse((JSONObject)obj);
				
			}

			private void handleResponse(JSONObject jsonObject) {
				LogCus.json(jsonObject);

				view.hideProgressbar();
				Gson gson = new Gson();
				SelectedAlbumsBean beana = gson.fromJson(jsonObject.toString(),SelectedAlbumsBean.class);
				if(beana.getStatus()==0){
					view.showSelectedAlbums(beana,tag);
				}else if(beana.getStatus()==-103){
					view.refreshToken(1);
				}else {
					view.showToast(beana.getMsg());
				}
			}
		},new ErrorListener() {


			@Override
			public void onErrorResponse(VolleyError error) {
				view.hideProgressbar();
				view.showToast(ResourceUtils.getString(R.string.network_losttouch));
			}
		} ),
		"tagGetSelectedAlbums",
		new RESTClient.OnNetworkLostTouch() {
          @Override
          public void lostTouch(String tag) {
              view.hideProgressbar();
              view.showToast(tag);
          }
      });
	}
	//获取动态
	public void getDynamic(final long page,final int tag,final long uid){
		// Same 30-per-page rule as selected photos; page 0 gives index 0.
		view.showProgressbar();
		StringBuilder builder = new StringBuilder();
		builder.append("uid");
		builder.append("=");
		builder.append(uid);
		builder.append("&");
		builder.append("index");
		builder.append("=");
		builder.append(page*30);
		builder.append("&");
		builder.append("size");
		builder.append("=");
		int pageSize = 30;
		builder.append(pageSize);
		LogCus.d("获取动态>>> "+RestApi.URL.Mine.GetDynamic+builder.toString());
		RESTClient.addQueue(new StringObjectRequest (RestApi.URL.Mine.GetDynamic, builder.toString(),Method.POST, new Listener() {

			@Override
			public void onResponse(Object obj) {
				handleResponse((JSONObject)obj);
				
			}

			private void handleResponse(JSONObject jsonObject) {
				LogCus.json(jsonObject);

				view.hideProgressbar();
				Gson gson = new Gson();
				DynamicBean beana = gson.fromJson(jsonObject.toString(),DynamicBean.class);
				if(beana.getStatus()==0){
					view.showDynamic(beana,tag);
				}else if(beana.getStatus()==-103){
					view.refreshToken(2);
				}else {
					view.showToast(beana.getMsg());
				}
			}
		},new ErrorListener() {


			@Override
			public void onErrorResponse(VolleyError error) {
				view.hideProgressbar();
				view.showToast(ResourceUtils.getString(R.string.network_losttouch));
			}
		} ),
		"tagGetDynamic",
		new RESTClient.OnNetworkLostTouch() {
          @Override
          public void lostTouch(String tag) {
              view.hideProgressbar();
              view.showToast(tag);
          }
      });
	}
	
	//获取摄影师信息
	public void getPhotographerInfo(final long uid){
		// uid is the caller's value and operator_uid is the logged-in user; both are sent as form
		// fields.
		view.showProgressbar();
		StringBuilder builder = new StringBuilder();
		builder.append("uid");
		builder.append("=");
		builder.append(uid);
		builder.append("&");
		builder.append("operator_uid");
		builder.append("=");
		builder.append(LoginManager.getUserThirdPartyUid());
		LogCus.d("获取摄影师个人简介>>> "+RestApi.URL.Mine.GetPhotographerInfo+builder.toString());
		RESTClient.addQueue(new StringObjectRequest (RestApi.URL.Mine.GetPhotographerInfo, builder.toString(),Method.POST, new Listener() {

			@Override
			public void onResponse(Object obj) {
				handleResponse((JSONObject)obj);
				
			}

			private void handleResponse(JSONObject jsonObject) {
				LogCus.json(jsonObject);

				view.hideProgressbar();
				Gson gson = new Gson();
				PhotographerInfoBean beana = gson.fromJson(jsonObject.toString(),PhotographerInfoBean.class);
				if(beana.getStatus()==0){
					// No tag here: the profile is not paged, so the view receives only the bean.
					view.showPhotographerInfo(beana);
				}else if(beana.getStatus()==-103){
					view.refreshToken(1);
				}else {
					view.showToast(beana.getMsg());
				}
			}
		},new ErrorListener() {


			@Override
			public void onErrorResponse(VolleyError error) {
				view.hideProgressbar();
				view.showToast(ResourceUtils.getString(R.string.network_losttouch));
			}
		} ),
		"tagGetPhotographerInfo",
		new RESTClient.OnNetworkLostTouch() {
          @Override
          public void lostTouch(String tag) {
              view.hideProgressbar();
              view.showToast(tag);
          }
      });
	}

	@Override
	public void cancleRequest() {
	}
	//恢复默认精选照片
	public void defaultSelectedPhotos() { 
		view.showProgressbar();
		final long uid = LoginManager.getUserThirdPartyUid();
	 	// The body is the single pair uid=<id>, built by concatenation.
	 	StringObjectRequest stringRequest = new StringObjectRequest (RestApi.URL.Mine.GetRestoreDefaultSelectedPhotos,"uid="+uid, Method.POST, new Listener() {

			@Override
			public void onResponse(Object obj) {
				handleResponse((JSONObject)obj);
				
			}

			private void handleResponse(JSONObject jsonObject) {
				LogCus.json(jsonObject);

				view.hideProgressbar();
				Gson gson = new Gson();
				ResponseBean beana = gson.fromJson(jsonObject.toString(),ResponseBean.class);
				if(beana.getStatus()==0){
					// Success carries no data and is reported only through showSucess.
					view.showSucess();
				}else if(beana.getStatus()==-103){
					view.refreshToken(1);
				}else {
					view.showToast(beana.getMsg());
				}
			}
		},new ErrorListener() {


			@Override
			public void onErrorResponse(VolleyError error) {
				view.hideProgressbar();
				view.showToast(ResourceUtils.getString(R.string.network_losttouch));
			}
		} );
	 	
	 	RESTClient.addQueue(stringRequest, "tagRestoreDefaultSelectedPhotos", new RESTClient.OnNetworkLostTouch() {
          @Override
          public void lostTouch(String tag) {
              view.hideProgressbar();
              view.showToast(tag);
          }
      });
	}
	
	//单张移除精选照片
	public void removeSelectedPhoto(final long id) {
		// Removes one photo by its topic_info_id for the logged-in user.
		view.showProgressbar();

		StringBuilder builder = new StringBuilder();
		builder.append("uid");
		builder.append("=");
		builder.append(LoginManager.getUserThirdPartyUid());
		builder.append("&");
		builder.append("topic_info_id");
		builder.append("=");
		builder.append(id);
		LogCus.d("单张移除精选照片>>> "+RestApi.URL.Mine.removeSelectedPhoto+builder.toString());

		RESTClient.addQueue(new StringObjectRequest (RestApi.URL.Mine.removeSelectedPhoto, builder.toString(),Method.POST, new Listener() {

			@Override
			public void onResponse(Object obj) {
				handleResponse((JSONObject)obj);

			}

			private void handleResponse(JSONObject jsonObject) {
				LogCus.json(jsonObject);

				view.hideProgressbar();
				Gson gson = new Gson();
				ResponseBean beana = gson.fromJson(jsonObject.toString(),ResponseBean.class);
				// There is no -103 branch here, so that status is shown as a toast with the
				// server's msg like any other failure.
				if(beana.getStatus()==0){
					view.showSucessRemove();
				}else {
					view.showToast(beana.getMsg());
				}
			}
		},new ErrorListener() {


			@Override
			public void onErrorResponse(VolleyError error) {
				view.hideProgressbar();
				view.showToast(ResourceUtils.getString(R.string.network_losttouch));
			}
		} ),
				"tagRemoveSelectedPhoto",
		new RESTClient.OnNetworkLostTouch() {
			@Override
			public void lostTouch(String tag) {
				view.hideProgressbar();
				view.showToast(tag);
			}
		});
	}
}
