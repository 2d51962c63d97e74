/*
 * Shows the race album of one location as swipeable pages, one per time period plus a leading "全部"
 * page. onCreate reads the ids, location name and latitude from the intent, sets the title, and
 * asks the presenter for the time periods. showTimePeriodList then builds one fragment and one tab
 * title per period and hands them to the ViewPager and the tab strip. The back button finishes the
 * activity, and onDestroy releases the bound views.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RaceAlbumDetail;
import net.cydaren.iyd.response.model.RaceAlbumDetailTimePeriodBean;
import net.cydaren.iyd.views.adapters.MemberAdapter;
import net.cydaren.iyd.views.fragments.RaceAlbumDetailFragment;
import net.cydaren.iyd.views.iview.View_RaceAlbumDetail;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;

/**
 *
 * 赛事相册详情界面，按时间段分页显示
 */
public class RaceAlbumDetailActivity extends AppCompatActivity implements View.OnClickListener,View_RaceAlbumDetail {

    public static final String TAG = "RaceAlbumDetailActivity";
    public static final String LOCATION_NAME = "location_name";
    public static final String DATAS = "datas";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String GPS_ID = "gps_id";
    /**
     * Not sent to the presenter; it is only passed on to each page fragment.
     */
    public static final String GPS_LATITUDE = "gps_latitude";

    @InjectView(R.id.race_album_detail_leftButton)
    ImageButton race_album_detail_leftButton;

    @InjectView(R.id.race_album_detail_title)
    TextView race_album_detail_title;

    private String locationName;
    /**
     * Holds the hasData flag from the last showTimePeriodList call.
     */
    boolean isAllPeriod;
    private Presenter_RaceAlbumDetail presenter;
    private long activityId;
    private long gpsId;
    private String gpsLatitude;

    private ArrayList<RaceAlbumDetailTimePeriodBean> timePeriods;
    /**
     * Both lists are filled only by appending in showTimePeriodList. Position i in each matches
     * position i in timePeriods.
     */
    private List<String> showTimes = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @InjectView(R.id.viewpager_detail)
    ViewPager viewpager_detail; //页面容器

    @InjectView(R.id.tabs_indicator)
    SlidingTabLayout tabs_indicator; //页面指示器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_race_album_detail);
        ButterKnife.inject(this);
        initData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the injector's reset, so the bound views are null from here on.
        ButterKnife.reset(this);
    }
    private void initData() {
        loadIntentArgs(getIntent());
        initTitle();
        initListeners();
    }

    private void initTitle() {
        race_album_detail_title.setText(locationName);
    }


    private void initListeners() {
        // 点击事件初始化
        race_album_detail_leftButton.setOnClickListener(this);
    }

    private void loadIntentArgs(Intent intent) {
        // Missing extras give 0 for the ids and null for the strings. A null name leaves the title
        // empty.
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        locationName= intent.getStringExtra(LOCATION_NAME);
        gpsId= intent.getLongExtra(GPS_ID, 0);
        gpsLatitude = intent.getStringExtra(GPS_LATITUDE);
        // The presenter is created only once, even if this method runs again.
        if (presenter == null) {
            presenter = new Presenter_RaceAlbumDetail(this, this);
        }
        // The result is delivered to showTimePeriodList.
        presenter.fetchRaceTimePeriod(activityId,gpsId);  //请求获取时间段
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.race_album_detail_leftButton:
                finish();
                break;
        }
    }

    @Override
    public void showTimePeriodList(ArrayList<RaceAlbumDetailTimePeriodBean> list, boolean hasData) {
        // With a null list nothing is built and the pager stays without an adapter.
        if (list == null) {
            return;
        }
        this.isAllPeriod = hasData;
        RaceAlbumDetailTimePeriodBean totalPeriod = new RaceAlbumDetailTimePeriodBean("全部", "全部");      //在数组第一位强行添加“全部”
        // timePeriods is the same list object that was passed in. Inserting at index 0 also
        // changes list, so both loops below include the "全部" entry. Example: 3 periods give 4
        // titles and 4 fragments, at positions 0 to 3.
        timePeriods = list;
        timePeriods.add(0, totalPeriod);

        /**获取所有时间段的showTimes**/
        for (int i = 0; i < list.size(); i++) {
            String showTime = list.get(i).getShow_time();
            showTimes.add(showTime);
        }

        /** 创建Fragment,并插入对应的时间段字段*/
        for (int i=0; i<list.size(); i++) {
            // Each page gets the activity id, the latitude, its period's start and end time, and
            // its position.
            fragments.add(RaceAlbumDetailFragment.newInstance(activityId, this.gpsLatitude, list.get(i).getStart_time(), list.get(i).getEnd_time(), i));        }

        // Titles and fragments are paired by index, using the support fragment manager.
        MemberAdapter adapter = new MemberAdapter(getSupportFragmentManager(), fragments, showTimes);

        /** 将数据给到ViewPager中,然后设置适配器 */
        if (null != viewpager_detail) {
            viewpager_detail.setAdapter(adapter);
        }
        // setViewPager comes after setAdapter, so the tab strip can build its tabs from the pages
        // just set.
        if (tabs_indicator != null && viewpager_detail != null) {
            tabs_indicator.setViewPager(viewpager_detail);
        }
    }

    /**
     * showMsg, refreshToken and noData are empty, so messages and empty results leave the screen
     * unchanged.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void refreshToken(int targetId) {

    }

    @Override
    public void noData() {

    }

}
