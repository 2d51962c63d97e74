/*
 * Shows the details screen for one activity, whose id comes from the launching intent. The screen
 * has a header with poster, title, place, date and counts above a pull-to-refresh list of albums.
 * Presenter_ActivityDetails, given this activity as its view, fetches in onStart, and results
 * arrive through the View_ActivityDetails methods, which fill the header and swap the list
 * adapter. The loaded race, counts and album lists are kept in fields so the click handlers can
 * pass them on to the download, upload, share, story and uploader screens. In onDestroy the views
 * are released and the presenter is cancelled and dropped.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ActivityDetails;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ActivityDetail;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DateAlbum;
import net.cydaren.iyd.response.model.LocationAlbum;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.share.strategy.ShareRaceAlbumStrategy_V254;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.ActivityDetailsDateAlbumAdapter;
import net.cydaren.iyd.views.adapters.ActivityDetailsLocationAlbumAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ActivityDetails;

public class ActivityDetailsActivity extends BaseActivity implements
        View.OnClickListener, View_ActivityDetails {

    /**
     * Intent extra keys for the activity id and the sort value read in onCreate. Default_Value_Int
     * is the fallback when an extra is absent.
     */
    public static final String TAG = "tag_activity_details_activity";
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_ACTIVITY_SORT = "tag_activity_sort";
    public static final int Default_Value_Int = 0;


    @InjectView(R.id.pull_refresh_lv)
    PullToRefreshListView pullRefreshLv;

    @InjectView(R.id.left_ib)
    ImageButton leftButton;

    @InjectView(R.id.share_ib)
    ImageButton shareButton;

    @InjectView(R.id.batch_download_ib)
    ImageButton batchDownloadButton;

    @InjectView(R.id.personal_center_ib)
    ImageButton searchButton;

    @InjectView(R.id.batch_upload_ib)
    ImageButton batchUploadButton;

    @InjectView(R.id.progress_bar_pb)
    ProgressBar progressBarPb;

    private Presenter_ActivityDetails presenter;
    private ActivityDetailsDateAlbumAdapter dateAlbumAdapter;
    private ActivityDetailsLocationAlbumAdapter locationAlbumAdapter;

    /**
     * Header views, found in initViews after the header layout is added to the list and filled by
     * showActivityDetailInfo.
     */
    ImageView posterImage;
    TextView titleText;
    TextView locationText;
    TextView dateText;
    TextView albumCountText;
    TextView storyCountText;
    TextView uploaderCountText;
    LinearLayout storyLayout;
    LinearLayout uploaderLayout;


    /**
     * Loaded race and album lists. race stays null until showActivityDetailInfo runs, which is why
     * the share, upload and story handlers check it.
     */
    Race race;
    ArrayList<DateAlbum> dateAlbums;
    ArrayList<LocationAlbum> locationAlbums;

    private boolean dataLoaded = false;


    int activityId = Default_Value_Int;
    private int activitySort = Default_Value_Int;
    /**
     * Counts kept from the latest detail so click handlers can forward them. An uploaderCount not
     * above zero makes the uploader button show a toast instead.
     */
    private int storyCount = 0;
    private int uploaderCount = 0;
    private boolean isFirstFetch = true;

    /**
     * Sort value sent with every fetch; nothing in this class changes it from 0.
     */
    private int sortType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //requestWindowFeature must be called before setContentView
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details);
        // Views must be bound before initViews and bindListeners use them.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // A missing extra leaves the id and the sort at 0.
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID,Default_Value_Int);
        activitySort = intent.getIntExtra(TAG_ACTIVITY_SORT,Default_Value_Int);
        if(presenter == null) {
            presenter = new Presenter_ActivityDetails(this,this,activitySort);
        }

        // Starting with empty lists lets batch download pass non-null lists even before any album
        // data arrives.
        dateAlbums = new ArrayList<>();
        locationAlbums = new ArrayList<>();

        initViews();
        bindListeners();
    }

    private void initViews(){
        // The header is inflated without a parent and added to the inner ListView, so it scrolls
        // together with the albums.
        RelativeLayout headerLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.layout_of_activity_details_header,null);
        pullRefreshLv.getRefreshableView().addHeaderView(headerLayout);

        posterImage = ViewsUtil.find(this,R.id.poster_iv);
        titleText = ViewsUtil.find(this,R.id.title_tv);
        locationText = ViewsUtil.find(this,R.id.location_tv);
        dateText = ViewsUtil.find(this,R.id.date_tv);
        albumCountText = ViewsUtil.find(this,R.id.album_count_tv);
        storyCountText = ViewsUtil.find(this,R.id.story_count_tv);
        uploaderCountText = ViewsUtil.find(this,R.id.uploader_count_tv);
        storyLayout = ViewsUtil.find(this,R.id.story_btn_layout);
        uploaderLayout = ViewsUtil.find(this,R.id.uploader_btn_layout);
    }

    /**
     * One listener serves every button, and onClick tells them apart by id. The story and uploader
     * layouts come from the list header.
     */
    private void bindListeners(){
        leftButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        batchDownloadButton.setOnClickListener(this);
        batchUploadButton.setOnClickListener(this);
        storyLayout.setOnClickListener(this);
        uploaderLayout.setOnClickListener(this);
    }

    /**
     * Confirmation shown when batch download is chosen off Wi-Fi. OK opens the same batch download
     * screen as the Wi-Fi path, and Cancel only closes the dialog.
     */
    private void showMobileDownloadDialog(){
        new AlertDialog.Builder(this)
                .setTitle(R.string.alert)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToggleAcitivyUtil.toBatchDownloadActivityTemp(ActivityDetailsActivity.this,dateAlbums,locationAlbums, BatchDownloadActivity.FromWhere.CURRENTPAGE);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setMessage(R.string.ask_if_mobile_download)
                .create()
                .show();
    }

    /**
     * Confirmation shown when batch upload is chosen off Wi-Fi. OK opens the upload screen only if
     * the race has loaded; otherwise it does nothing.
     */
    private void showUploadDialog(){
        new AlertDialog.Builder(this)
                .setTitle(R.string.alert)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(race != null) {
                            ToggleAcitivyUtil.toNativeUploadActivity(ActivityDetailsActivity.this,activityId,race.getId(),false,false);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setMessage(R.string.ask_if_mobile_download)
                .create()
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning to this screen from another activity fetches the
        // details again.
        if(presenter != null){
            presenter.fetchData(activityId,sortType);// 开始执行请求
            isFirstFetch = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields bound by ButterKnife become null here. The request is cancelled before the
        // presenter reference is dropped.
        ButterKnife.reset(this);
        presenter.cancleRequest();
        presenter = null;
    }

    @Override
    public void showProgressbar() {
        // The null check covers calls that arrive after onDestroy has reset the injected views.
        if(progressBarPb != null)
            progressBarPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if(progressBarPb != null)
            progressBarPb.setVisibility(View.GONE);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void showActivityDetailInfo(ActivityDetail activityDetail) {
        LogCus.d("showRaceDetailInfo");
        // mIsViewDestroyed is an inherited flag; once it is set, detail results are ignored.
        if(activityDetail == null || mIsViewDestroyed ){
            return;
        }
        race = activityDetail.getRace();
        // Requests the poster at the image view's current on-screen width and height.
        ViewsUtil.showNetworkImgWithDefaultImg(posterImage,posterImage.getWidth(),posterImage.getHeight(),activityDetail.getRace().getPoster());

        titleText.setText(activityDetail.getRace().getTitle());

        // City and field are joined by one space, so city "Shanghai" and field "Stadium" give
        // "Shanghai Stadium".
        String location = activityDetail.getRace().getCity() + " " + activityDetail.getRace().getField();
        locationText.setText(location);

        // A missing start time shows a dash placeholder instead of a formatted date.
        if(activityDetail.getRace().getStart_time() == null){
            dateText.setText("--/--/--/");
        } else {
            String date = DateUtil.formatDateLong(activityDetail.getRace().getStart_time(),DateUtil.FORMAT_SPRIT);
            dateText.setText(date);
        }

        String albumCountStr = String.valueOf(activityDetail.getAlbumCount());
        albumCountText.setText(albumCountStr);

        storyCount = activityDetail.getStoryCount();
        storyCountText.setText(String.valueOf(storyCount));

        uploaderCount = activityDetail.getUploaderCount();
        uploaderCountText.setText(String.valueOf(uploaderCount));
    }

    @Override
    public void showDateAlbumInfo(final ArrayList<DateAlbum> dateAlbums) {
        // Null lists are ignored and leave the current adapter in place.
        if(dateAlbums == null || dataLoaded){
            return;
        }

        // Ends any pull-to-refresh animation once data arrives.
        if(pullRefreshLv != null){
            pullRefreshLv.onRefreshComplete();
        }

        // Keeps the latest list for batch download, then builds a fresh adapter. Date and location
        // results both set an adapter on the same list, so whichever callback comes last decides
        // what the list shows.
        this.dateAlbums = dateAlbums;
        dateAlbumAdapter = new ActivityDetailsDateAlbumAdapter(this, activityId, activitySort);
        dateAlbumAdapter.fillData(dateAlbums);
        pullRefreshLv.setAdapter(dateAlbumAdapter);
    }

    @Override
    public void showLocationAlbumInfo(ArrayList<LocationAlbum> locationAlbums) {
        // Follows the same flow as showDateAlbumInfo, for location albums.
        if(locationAlbums == null || dataLoaded){
            return;
        }

        if(pullRefreshLv != null){
            pullRefreshLv.onRefreshComplete();
        }

        this.locationAlbums = locationAlbums;
        locationAlbumAdapter = new ActivityDetailsLocationAlbumAdapter(this,activityId,activitySort);
        locationAlbumAdapter.fillData(locationAlbums);
        pullRefreshLv.setAdapter(locationAlbumAdapter);
    }

    @Override
    public void showUnfoldMaterialsInfo(ArrayList<CreateStoryInfo> createStoryInfos) {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    /**
     * race is null here until the detail info has loaded.
     */
    @Override
    public void toEditPage() {
        ToggleAcitivyUtil.toEditRaceActivity(this, race);
    }

    @Override
    public void deleteItem() {

    }

    @Override
    public void share(String coverImage, String content, String imageShareUrl, String shareUrl) {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();// this在activity中代表当前类
                // For up navigation, if a parent is declared and the task must be rebuilt, the
                // parent and its back stack start in a new task. Otherwise MainActivity is started
                // instead of the parent intent. Without a declared parent, the screen just closes
                // and a warning is logged.
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null) {
                    if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        TaskStackBuilder.create(this)
                                .addNextIntentWithParentStack(upIntent)
                                .startActivities();
                    } else {
                        upIntent = new Intent(this, MainActivity.class);
                        startActivity(upIntent);
                    }
                } else {
                    LogCus.w("upIntent == null");
                }
                break;
            case R.id.btn_share:
                // Sharing needs the race from the detail response.
                if(race != null) {
                    // 处理分享事件
                    ShareRaceAlbumStrategy_V254 shareStrategy = new ShareRaceAlbumStrategy_V254(this, this);
                    shareStrategy.onBtnClicked(race);
                }
                break;
            case R.id.batch_download_button:
                // Batch download needs a third-party login; without one, the login screen opens.
                // On Wi-Fi it goes straight to the download screen with the current date and
                // location albums, which are empty lists if nothing has loaded. Off Wi-Fi it asks
                // first.
                if(LoginManager.isThirdPartyUserLogined()) {
                    if(NetWorkUtils.isWifiConnected()){
                        ToggleAcitivyUtil.toBatchDownloadActivityTemp(this,dateAlbums,locationAlbums, BatchDownloadActivity.FromWhere.CURRENTPAGE);
                    } else {
                        showMobileDownloadDialog();
                    }
                } else {
                    ToggleAcitivyUtil.toLoginActivity(this,true);
                }
                break;
            case R.id.batch_upload_button:
                // Uses the same login and Wi-Fi gating as download; on Wi-Fi without a loaded
                // race, nothing happens.
                if(LoginManager.isThirdPartyUserLogined()) {
                    if(NetWorkUtils.isWifiConnected()) {
                        if(race != null) {
                            ToggleAcitivyUtil.toNativeUploadActivity(this, activityId, race.getId(), false, false);
                        }
                    } else {
                        showUploadDialog();
                    }
                } else {
                    ToggleAcitivyUtil.toLoginActivity(this,true);
                }
                break;
            case R.id.search_button:
            // searchButton's id, as its view injector binds it.
            case R.id.search_btn_layout:
                // Both ids open tag search for this activity id.
                ToggleAcitivyUtil.toTagSearchActivity(this,activityId);
                break;
            case R.id.story_btn_layout:
                // The story list needs the race for its topic, owner, id and title, and takes the
                // story count from the last detail.
                if(race != null) {
                    ToggleAcitivyUtil.toUGCListActivity(this,race.getTopicId(),race.getUid(),race.getId(),race.getTitle(),storyCount);
                }
                break;
            case R.id.uploader_btn_layout:
                // With no uploaders, a toast saying there are none appears instead of the list.
                if(uploaderCount > 0) {
                    ToggleAcitivyUtil.toActivityMaterialProviderListActivity(this,activityId,uploaderCount);
                } else {
                    ToastUtils.show(this,"此活动中暂无上传者");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; results from started screens are not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
