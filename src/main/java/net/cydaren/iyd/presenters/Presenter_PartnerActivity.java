/*
 * Requests the current user's partner list with a POST carrying the logged-in uid. It routes the
 * reply to the view by status and hides the progress bar on every outcome.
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
import net.cydaren.iyd.response.model.ParterBeana;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_PartnerActivity;

import org.json.JSONObject;

public class Presenter_PartnerActivity {
	private Activity activity; 
	private  IView_PartnerActivity view;
	
	public Presenter_PartnerActivity(Activity activity,IView_PartnerActivity view) { 
			this.activity = activity; 
			this.view = view;
		} 
 
	
	public void showPartner(){
		view.showProgressbar();
		// The uid is read once, when the request is built.
		final long uid = LoginManager.getUserThirdPartyUid();
	 	StringObjectRequest stringRequest = new StringObjectRequest (RestApi.URL.Mine.MyFamily,"uid="+uid, Method.POST, new Listener() {

			@Override
			public void onResponse(Object obj) {
				handleResponse((JSONObject)obj);
				
			}

			private void handleResponse(JSONObject jsonObject) {
				LogCus.json(jsonObject);

				view.hideProgressbar();
				Gson gson = new Gson();
				// The reply is re-serialized and mapped by Gson onto ParterBeana, so the JSON keys
				// must match that bean's fields.
				ParterBeana beana = gson.fromJson(jsonObject.toString(),ParterBeana.class);
				if(beana.getStatus()==0){
					view.showParterBeana(beana);
				}else if(beana.getStatus()==-103){
					view.refreshToken(0);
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
	 	
	 	// Queued under tagPersonal; on lost touch it hides the progress bar and shows the tag
	 	// string passed back.
	 	RESTClient.addQueue(stringRequest, "tagPersonal", new RESTClient.OnNetworkLostTouch() {
           @Override
           public void lostTouch(String tag) {
               view.hideProgressbar();
               view.showToast(tag);
           }
       });
	}
}
