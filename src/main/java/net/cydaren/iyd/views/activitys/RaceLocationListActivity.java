/*
 * Shows the list of locations for one race activity, reading the race title and activity id from
 * the launching Intent and delegating loading to Presenter_RaceLocationList. The presenter is
 * asked for the list with type 0 on creation and type 1 on each swipe-to-refresh, and it reports
 * back through the View_RaceLocationList callbacks. In those callbacks, showLocationList hands the
 * list to the adapter and noData only stops the refresh spinner. init must read the Intent before
 * fetching so the request carries the real id, and the adapter that showLocationList fills is
 * built by setupViews just after the first request is sent.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RaceLocationList;
import net.cydaren.iyd.response.model.RaceLocationBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.RaceLocationList_Adapter;
import net.cydaren.iyd.views.iview.View_RaceLocationList;

public class RaceLocationListActivity extends AppCompatActivity implements View.OnClickListener,
        View_RaceLocationList {
    public static final String TAG = "RaceLocationListActivity";
    @InjectView(R.id.race_location_list_leftButton)
    ImageButton race_location_list_leftButton;
    @InjectView(R.id.race_location_list_title)
    TextView race_location_list_title;
    @InjectView(R.id.refreshLayout_racelocation)
    SwipeRefreshLayout refreshLayout_racelocation;
    @InjectView(R.id.recyclerracelocation)
    RecyclerView recyclerracelocation;

    ArrayList<RaceLocationBean> locationList;
    private RaceLocationList_Adapter adapter;
    private Presenter_RaceLocationList presenter;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    private String raceTitle;
    private long activityId;
    /**
     * These are the extra keys read by readIntent: launchers must store the id as a long under
     * ACTIVITY_ID, and the title stored under RACE_TITLE is passed on to the adapter.
     */
    public static final String ACTIVITY_ID = "activity_id";
    public static final String RACE_TITLE = "Race_title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_race_location_list);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        readIntent(getIntent());
        fetchLocations();
        setupViews();
        setListeners();
    }

    private void setupViews() {
        adapter = new RaceLocationList_Adapter(RaceLocationListActivity.this,
                activityId, raceTitle);
        recyclerracelocation.setAdapter(adapter);
        recyclerracelocation.setLayoutManager(new LinearLayoutManager(this));
        ViewsUtil.showTextInTV(race_location_list_title, "点位");
    }

    private void fetchLocations() {
        if (presenter == null) {
            presenter = new Presenter_RaceLocationList(RaceLocationListActivity.this, this);
        }
        // The id goes out as a decimal string, so 42 becomes "42" and a missing extra gives "0";
        // type 0 marks the first load.
        presenter.fetchRacelocationlist(activityId + "", 0);
    }

    private void setListeners() {
        race_location_list_leftButton.setOnClickListener(this);
        refreshLayout_racelocation.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Type 1 marks a pull-to-refresh, and showLocationList or noData stops the
                        // spinner when the presenter answers.
                        presenter.fetchRacelocationlist(activityId + "", 1);
                    }
                });
    }

    private void readIntent(Intent intent) {
        raceTitle = intent.getStringExtra(RACE_TITLE);
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, and a click on it closes the screen.
        switch (v.getId()) {
            case R.id.race_location_list_leftButton:
                finish();
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(RaceLocationListActivity.this, msg);
    }

    @Override
    public void refreshToken(int code) {

    }

    @Override
    public void showProgressbar() {
        // The null check lets the presenter call this when the view field is not bound.
        if (dialogLoadingView != null) dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLocationList(ArrayList<RaceLocationBean> mlocationList, int type) {
        if (refreshLayout_racelocation != null)
            refreshLayout_racelocation.setRefreshing(false);

        // Types 0 and 1 replace the whole stored list with the new one, so a refresh does not
        // append; type 2 keeps the previous list, and fillData receives it again.
        switch (type) {
            case 0:
            case 1:
                this.locationList = mlocationList;
                LogCus.d("showLocationList>>> ");
                break;
            case 2:
                break;
        }
        adapter.fillData(locationList);
    }

    @Override
    public void noData() {
        if (refreshLayout_racelocation != null)
            refreshLayout_racelocation.setRefreshing(false);
    }
}
