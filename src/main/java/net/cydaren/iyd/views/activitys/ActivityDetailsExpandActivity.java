/*
 * Shows one activity's details and a paged grid of its materials, acting as the view side of
 * Presenter_ActivityDetails. onCreate injects the views, creates the presenter and reads the
 * activity id from the launching intent. onStart then asks the presenter for the current page, and
 * the presenter answers through the View_ActivityDetails callbacks, which fill the header, the
 * counts and the grid. Pull-down and pull-up move pageIndex back and forward and refetch,
 * noMoreData narrows the allowed pull directions, and onStop resets paging. Taps lead to search,
 * share, stories, uploaders and batch download or upload, the last two gated by login and Wi-Fi.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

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
import net.cydaren.iyd.views.adapters.ActivityDetailsExpandAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ActivityDetails;
import net.cydaren.iyd.views.widget.NoScrollGridView;

/**
 * 活动详情页
 */
public class ActivityDetailsExpandActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ScrollView>,View_ActivityDetails {

    /**
     * Created in onCreate, then cancelled and nulled in onDestroy; onStart and both pull handlers
     * check it for null before fetching.
     */
    private Presenter_ActivityDetails presenter;
    public static final String TAG = "tag_activity_details_activity";
    /**
     * Intent extra key for the activity id read in onCreate; a caller that omits it leaves
     * activityId at 0.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final int Default_Value_Int = 0;
    @InjectView(R.id.left_Button)
    ImageButton leftButton;
    @InjectView(R.id.search_id)
    Button searchId;
    @InjectView(R.id.share_button)
    ImageButton shareButton;
    @InjectView(R.id.progress_bar_pb)
    ProgressBar progressBarPb;
    @InjectView(R.id.activity_cover_iv)
    ImageView activityCoverIv;
    @InjectView(R.id.activity_name_tv)
    TextView activityNameTv;
    @InjectView(R.id.activity_address_image_id)
    ImageView activityAddressImageId;
    @InjectView(R.id.activity_address_text_tv)
    TextView activityAddressTextTv;
    @InjectView(R.id.activity_time_text_tv)
    TextView activityTimeTextTv;
    @InjectView(R.id.activity_time_image_id)
    ImageView activityTimeImageId;
    @InjectView(R.id.activity_detail_header_view_id)
    RelativeLayout activityDetailHeaderViewId;
    @InjectView(R.id.material_count_tv)
    TextView materialCountTv;
    @InjectView(R.id.material_layout)
    LinearLayout materialLayout;
    @InjectView(R.id.story_count_tv)
    TextView storyCountTv;
    @InjectView(R.id.story_layout)
    LinearLayout storyLayout;
    @InjectView(R.id.provider_count_tv)
    TextView providerCountTv;
    @InjectView(R.id.provider_ll)
    LinearLayout providerLl;
    @InjectView(R.id.activity_info_ll)
    LinearLayout activityInfoLl;
    @InjectView(R.id.material_info_el_gv)
    NoScrollGridView materialInfoElGv;
    @InjectView(R.id.pull_to_refresh_scroll_view_sv)
    PullToRefreshScrollView pullToRefreshScrollViewSv;
    @InjectView(R.id.search_button)
    ImageButton searchButton;
    @InjectView(R.id.batch_download_button)
    ImageButton batchDownloadButton;
    @InjectView(R.id.batch_upload_button)
    ImageButton batchUploadButton;


    /**
     * Adapter built for the most recent non-empty page; noMoreData re-attaches it when no pull-up
     * is in progress.
     */
    private ActivityDetailsExpandAdapter adapter;
    private boolean isInitialized = false;
    /**
     * Activity id from the intent, passed to every fetch and to the search, provider, download and
     * upload screens.
     */
    int activityId = Default_Value_Int;
    /**
     * Counts cached by showActivityDetailInfo so the story and uploader click handlers can pass or
     * test them later.
     */
    private int storyCount = 0;
    private int uploaderCount = 0;
    /**
     * Set when a pull-up fetch is issued and cleared only by onStop; noMoreData uses it to tell
     * the end of a pulled-up page from a load with nothing new.
     */
    private boolean loadingMore;
    /**
     * Zero-based page requested from the presenter. Pull-up adds one, pull-down subtracts one but
     * never goes below 0, and onStop returns it to 0.
     */
    private int pageIndex = 0;
    private int counter = 0;
    /**
     * Race taken from the last detail response; it is null until one arrives, so share and upload
     * check it before use.
     */
    Race race;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details_expand);
        // Fills the @InjectView fields through the generated injector; every view used below
        // depends on this call.
        ButterKnife.inject(this);

        //初始化presenter
        if (presenter == null) {
            presenter = new Presenter_ActivityDetails(this, this, 0);
        }
        Intent intent = getIntent();
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);

        setupPullToRefresh();

        bindClickListeners();
    }

    private void setupPullToRefresh() {
        // BOTH allows pull-down (previous page or reload) and pull-up (next page);
        // changeRefreshMode narrows this once data runs out.
        pullToRefreshScrollViewSv.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollViewSv.setOnRefreshListener(this);
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        //搜索
        searchId.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        //集体下载
        batchDownloadButton.setOnClickListener(this);
        //集体上传
        batchUploadButton.setOnClickListener(this);
    }

    /**
     * 展示3g下载警告的dialog
     * */
    private void showDownloadConfirmDialog() {
        // Shown instead of going straight to batch download when not on Wi-Fi. Continue opens the
        // same screen as the Wi-Fi path, and Cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.online_tips)
                .setPositiveButton(R.string.continue_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToggleAcitivyUtil.toBatchDownloadActivity(ActivityDetailsExpandActivity.this,
                                activityId, 0L, 0,
                                "", BatchDownloadActivity.FromWhere.EXPANDMATERIAL);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setMessage(R.string.dialog_online_message)
                .create()
                .show();
    }

    /**
     * 展示3g上传警告的dialog
     * */
    private void showUploadConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.online_tips)
                .setPositiveButton(R.string.continue_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // race.getId() is read when Continue is pressed; onClick opens this dialog
                        // only after checking that race is not null.
                        ToggleAcitivyUtil.toNativeUploadActivity(ActivityDetailsExpandActivity.this,
                                activityId, race.getId(), false, false);

                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setMessage(R.string.dialog_online_message)
                .create()
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Fetches pageIndex on every start. Because onStop resets it to 0, returning to this
        // screen reloads the first page rather than the last one viewed.
        if (presenter != null) {
            //获取数据
            presenter.fetchDataExpand(activityId, pageIndex);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting the page and the flag, and restoring mode BOTH, undoes any narrowing from
        // noMoreData so the next onStart begins fresh.
        pageIndex = 0;
        loadingMore = false;
        pullToRefreshScrollViewSv.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected views; presenter callbacks that still arrive meet null views, which
        // showProgressbar and hideProgressbar check for.
        ButterKnife.reset(this);
        // Cancels outstanding requests before dropping the presenter; the pull handlers test for
        // the null left behind.
        presenter.cancleRequest();
        presenter = null;
    }

    @Override
    public void showProgressbar() {
        if (progressBarPb != null) {
            progressBarPb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void hideProgressbar() {
        if (progressBarPb != null) {
            progressBarPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void showActivityDetailInfo(ActivityDetail activityDetail) {
        LogCus.d("showRaceDetailInfo");
        // mIsViewDestroyed comes from BaseActivity; nothing is drawn when it is true or when the
        // response is null.
        if (activityDetail != null && mIsViewDestroyed != true) {
            race = activityDetail.getRace();
            //封面
            ViewsUtil.showNetworkImgWithDefaultImg(activityCoverIv,
                    activityCoverIv.getWidth(),
                    activityCoverIv.getHeight(),
                    activityDetail.getRace().getPoster());
            //标题
            activityNameTv.setText(activityDetail.getRace().getTitle());
            //市
            activityAddressTextTv.setText(activityDetail.getRace().getCity() + " " + activityDetail.getRace().getField());
            //日期，注意格式化
            String dataStartTimeStr = DateUtil.formatDateLong(activityDetail.getRace().getCreate_time(), DateUtil.FORMAT_SPRIT);
            activityTimeTextTv.setText(dataStartTimeStr);
            //素材数
            materialCountTv.setText(String.valueOf(activityDetail.getAlbumCount()));

            //故事数
            storyCount = activityDetail.getStoryCount();
            storyCountTv.setText(String.valueOf(storyCount));

            //上传者数
            uploaderCount = activityDetail.getUploaderCount();
            providerCountTv.setText(String.valueOf(uploaderCount));
            //故事添加事件；直接跳转页面
            storyLayout.setOnClickListener(this);
            //上传着添加事件；直接跳转页面
            providerLl.setOnClickListener(this);
        }
    }

    @Override
    public void showDateAlbumInfo(ArrayList<DateAlbum> dateAlbumInfo) {
    }

    @Override
    public void showLocationAlbumInfo(ArrayList<LocationAlbum> locationAlbumInfo) {
    }

    @Override
    public void showUnfoldMaterialsInfo(ArrayList<CreateStoryInfo> dataAllObject) {
        // A null or empty page is ignored: the grid keeps its previous adapter, and
        // onRefreshComplete is not called on this path.
        if (dataAllObject != null && dataAllObject.size() > 0 && mIsViewDestroyed != true) {
            if (pullToRefreshScrollViewSv != null) {
                pullToRefreshScrollViewSv.onRefreshComplete();
            }
            // A new adapter holding only this page's items replaces the old one, so the grid shows
            // one page at a time rather than an accumulating list.
            adapter = new ActivityDetailsExpandAdapter(this);
            adapter.fillData(dataAllObject);
            materialInfoElGv.setAdapter(adapter);
        }
    }

    @Override
    public void noMoreData() {
        // After a pull-up, reaching the end stops the refresh indicator and narrows the pull mode
        // so pull-up is no longer offered. pageIndex keeps its increment: on page 2, a pull-up to
        // page 3 that has no data leaves pageIndex at 3, so a following pull-down fetches page 2.
        // Without a pull-up, the adapter from the last non-empty page is attached again.
        if (loadingMore) {
            if (pullToRefreshScrollViewSv != null) {
                pullToRefreshScrollViewSv.onRefreshComplete();
            }
            changeRefreshMode(pullToRefreshScrollViewSv, null);

        }else {
            materialInfoElGv.setAdapter(adapter);
        }
    }

    @Override
    public void share(String title, String content, String url, String imageUrl) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Finishes this screen, then navigates up. If the parent intent needs a recreated
            // task, the parent stack is rebuilt; otherwise MainActivity is started directly. With
            // no declared parent it only logs.
            case R.id.btn_back:
                finish();
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null) {
                    if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();

                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    LogCus.w("upIntent == null");
                }
                break;
            case R.id.btn_share:
                //分享
                if (race != null) {
                    // Sharing needs the race from the detail response; before one arrives the tap
                    // is ignored.
                    new ShareRaceAlbumStrategy_V254(this, this).onBtnClicked(race);
                }
                break;
            case R.id.search_id:
                ToggleAcitivyUtil.toTagSearchActivity(ActivityDetailsExpandActivity.this, activityId);
                break;
            case R.id.story_layout:
                //故事
                ToggleAcitivyUtil.toUGCListActivity(this,
                        race.getTopicId()
                        , race.getUid()
                        , race.getId(),
                        race.getTitle(),
                        storyCount
                );
                break;
            case R.id.provider_ll:
                //上传者
                if (uploaderCount > 0) {
                    ToggleAcitivyUtil.toActivityMaterialProviderListActivity(this,
                            activityId, uploaderCount);
                } else {
                    ToastUtils.show(this, "此活动中暂无上传者");
                }
                break;
            case R.id.batch_download_button:
                // Batch download needs a third-party login, otherwise the login screen opens. On
                // Wi-Fi it starts at once; on other networks the confirmation dialog asks first.
                if (LoginManager.isThirdPartyUserLogined()) {
                    if (NetWorkUtils.isWifiConnected()) {
                        ToggleAcitivyUtil.toBatchDownloadActivity(this,
                                activityId,
                                0L,
                                0,
                                "",
                                BatchDownloadActivity.FromWhere.EXPANDMATERIAL);
                    } else {
                        showDownloadConfirmDialog();
                    }

                } else {
                    ToggleAcitivyUtil.toLoginActivity(this, true);
                }
                break;
            case R.id.batch_upload_button:
                if (LoginManager.isThirdPartyUserLogined()) {
                    // Upload needs the race id, so without a loaded race the tap does nothing,
                    // even when logged in.
                    if (race == null) {
                        break;
                    }
                    if (NetWorkUtils.isWifiConnected()) {
                        ToggleAcitivyUtil.toNativeUploadActivity(this,
                                activityId, race.getId(), false, false);
                    } else {
                        showUploadConfirmDialog();
                    }

                } else {
                    ToggleAcitivyUtil.toLoginActivity(this, true);
                }
                break;
            case R.id.search_button:
                // Same destination as search_id, so both search controls behave alike.
                ToggleAcitivyUtil.toTagSearchActivity(ActivityDetailsExpandActivity.this, activityId);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toEditPage() {
        // Hands over the current race, which is still null if no details have loaded.
        ToggleAcitivyUtil.toEditRaceActivity(this, race);
    }

    @Override
    public void deleteItem() {

    }

    @Override
    public Activity getViewActivity() {
        // Gives the presenter the hosting Activity.
        return this;
    }

    //视图滚动到底部的回调
    @Override
    public void onLastItemVisible() {

    }

    /*
     * 切换refresh模式
     * */
    public void changeRefreshMode(PullToRefreshScrollView pullScrollView,
                                  View footerView) {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.lv_footer_item, null);
        }
        TextView footerText = (TextView) footerView
                .findViewById(R.id.footer_text);
        // BOTH becomes PULL_FROM_START, PULL_FROM_START stays as it is, and any other mode, such
        // as PULL_FROM_END, becomes DISABLED. After the first call, pull-down therefore remains
        // available for reaching earlier pages.
        if (pullScrollView.getMode() == PullToRefreshBase.Mode.BOTH) {
            pullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (pullScrollView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            pullScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        if (presenter != null) {
            // Steps back one page and fetches it, or reloads page 0 when already there. For
            // example, pageIndex 2 becomes 1 and page 1 is fetched. loadingMore is not cleared
            // here.
            if (pageIndex > 0) {
                pageIndex --;
                presenter.fetchDataExpand(activityId, pageIndex);
            }else{
                presenter.fetchDataExpand(activityId, pageIndex);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        if (presenter != null) {
            // Increments before fetching so the request asks for the next page; loadingMore is set
            // right after the call is issued, so a later noMoreData is treated as the end of a
            // pull-up.
            pageIndex ++;
            presenter.fetchDataExpand(activityId, pageIndex);
            loadingMore = true;
        }
    }


}
