package net.cydaren.iyd.presenters;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.views.iview.View_RacesInProfileFragment;

/**
 * Presenter that fetches one user's races for the profile page. parser stays unset until a reply
 * arrives.
 */
public class Presenter_RacesInProfileFragment implements IRequestPresenter {
    AParser parser;
    private Context context;
    View_RacesInProfileFragment view;

    public Presenter_RacesInProfileFragment(Context context, View_RacesInProfileFragment view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Only the uid is sent, with no paging.
     */
    public void fetchMyRace(int UID) {
        StringBuilder builder = new StringBuilder();
        String args = builder.append("?").append("uid").append("=")
                .append(UID)
                .toString();
        String url = RestApi.URL.Mine.Activities + args;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Presenter_RacesInProfileFragment$1(this), new Presenter_RacesInProfileFragment$2(this));
        // Queued under "tagGetMyRacesList" so that cancleRequest can drop it.
        RESTClient.addQueue(jsonObjectRequest, "tagGetMyRacesList", new Presenter_RacesInProfileFragment$3(this));
    }

    final void toast(String info) {
        if (view != null) {
            view.showToast(info);
        }
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetMyRacesList");
    }
}
