package net.cydaren.iyd.presenters;

import com.android.volley.Response;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;

import org.json.JSONObject;

/**
 * Reply handler. Any flag value other than 1 or 0 shows nothing beyond hiding the progress bar.
 */
class Presenter_RaceListFragment$1 implements Response.Listener {
    final Presenter_RaceListFragment presenter;

    Presenter_RaceListFragment$1(Presenter_RaceListFragment presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        presenter.view.hideProgressbar();
        LogCus.json(response);
        int isClass = presenter.raceManager.getIsClass(response);
        if (isClass == Presenter_RaceListFragment.IS_LABEL_ALL) {
            ArrayList<Label> labelList = presenter.raceManager.getAllInfo(response);
            if (labelList != null && labelList.size() > 0) {
                presenter.view.showLabelAllInfo(labelList);
            }

        }
        if (isClass == Presenter_RaceListFragment.NOT_LABEL_ALL) {
            ArrayList<Race> raceList = presenter.raceManager.getActivityList(response);
            ArrayList<Race> storyList = presenter.raceManager.getStoryList(response);
            // Empty or missing lists are not passed on, so the view keeps what it showed before.
            if (raceList != null && raceList.size() > 0) {
                presenter.view.showActivityList(raceList);
            }

            if (storyList != null && storyList.size() > 0) {

                presenter.view.showStoryList(storyList);

            }
        }
    }
}
