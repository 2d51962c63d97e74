/*
 * Loads the logged-in user's verification info with a POST of their uid and passes it to the view.
 * It can also cancel that request by its queue tag.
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
import net.cydaren.iyd.response.model.UserVerifyInfoBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_PersonalInformationActivity;

import org.json.JSONObject;

public class Presenter_PersonalInformationActivity implements IRequestPresenter {
	private View_PersonalInformationActivity view;
	private Activity activity; 
	
	public Presenter_PersonalInformationActivity(View_PersonalInformationActivity view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}
	
	public void showInfo(){
		view.showProgressbar();
		final long uid = LoginManager.getUserThirdPartyUid();
	 	// The uid is read from LoginManager at build time and sent as the only form field.
	 	StringObjectRequest stringRequest = new StringObjectRequest (RestApi.URL.Mine.GetShowInfo,"uid="+uid, Method.POST, new Listener() {

			@Override
			public void onResponse(Object obj) {
				handleResponse((JSONObject)obj);
				
			}

			private void handleResponse(JSONObject jsonObject) {
				LogCus.json(jsonObject);

				view.hideProgressbar();
				Gson gson = new Gson();
				// No status field is checked here; the parsed bean goes straight to showInfor.
				UserVerifyInfoBean beana = gson.fromJson(jsonObject.toString(),UserVerifyInfoBean.class);
				if(beana== null){
					view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
				}
				view.showInfor(beana);
			}
		},new ErrorListener() {


			@Override
			public void onErrorResponse(VolleyError error) {
				view.hideProgressbar();
				// Errors go through showMsg rather than showToast, matching this view's interface.
				view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
			}
		} );
	 	
	 	// tagGetShowInfo must match the string passed to cancleRequest below, or cancelling will
	 	// not reach this request.
	 	RESTClient.addQueue(stringRequest, "tagGetShowInfo", new RESTClient.OnNetworkLostTouch() {
          @Override
          public void lostTouch(String tag) {
              view.showMsg(tag);
          }
      });
	}

	@Override
	public void cancleRequest() {
		// Cancels only requests queued under tagGetShowInfo; other tags are left running.
		RESTClient.cancleRequest("tagGetShowInfo");
	}
	
}
