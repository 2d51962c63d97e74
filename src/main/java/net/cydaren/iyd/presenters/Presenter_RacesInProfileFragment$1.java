package net.cydaren.iyd.presenters;

import com.android.volley.Response;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONObject;

class Presenter_RacesInProfileFragment$1 implements Response.Listener {
    final Presenter_RacesInProfileFragment presenter;

    Presenter_RacesInProfileFragment$1(Presenter_RacesInProfileFragment presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        // A new RaceManager is created for each reply and kept on the presenter as its parser.
        presenter.parser = new RaceManager();
        List<Race> results = ((RaceManager) presenter.parser).parse(response);
        LogCus.json(response);
        // An OK reply with no races leaves the view unchanged. Only a non-OK status produces a
        // toast.
        if (results != null && results.size() != 0) {
            presenter.view.showRaceList(results);
        } else {
            if (!presenter.parser.isStatusOk(response)) {
                LogCus.d("返回的数据 status is not ok ！！！ ");
                String errorMsg = presenter.parser.getMessage(response);
                // The server's message is preferred, with the generic error text used when it is
                // blank.
                presenter.toast(StringUtils.isBlank(errorMsg) ? ResourceUtils.getString(R.string.json_error) : errorMsg);
            }
        }
    }
}
