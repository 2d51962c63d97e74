/*
 * Shows the details screen for one activity, identified by an id passed as an intent extra. A
 * presenter fetches the details and pages of default albums, then calls back into the
 * View_ActivityDetailsDefault methods here, which fill the header and a grouped list that is kept
 * expanded. onStart fetches the current page as a refresh, pull-down refetches page 0, and pull-up
 * fetches the next page; isReferesh tells the adapter which kind of load each result came from.
 * race, storyCount and providerCount are set when the details arrive and are read later by the
 * click handlers for sharing, stories, providers and uploads.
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
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ActivityDetails;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ActivityDetail;
import net.cydaren.iyd.response.model.DefaultAlbum;
import net.cydaren.iyd.response.model.DelShowMaterialEveBus;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.share.strategy.ShareRaceAlbumStrategy_V254;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.ActivityDetailsDefaultAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ActivityDetailsDefault;
import net.cydaren.iyd.views.widget.CusMesureExpandableLV;

public class ActivityDetailsDefaultActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, View_ActivityDetailsDefault {
    /**
     * Used as the default activity id and as the two zero arguments passed to the batch download
     * screen.
     */
    public static final int Default_Value_Int = 0;
    public static final String TAG = "tag_activity_details_activity";
    /**
     * Intent extra key read in onCreate; if the extra is absent, activityId stays 0.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    /**
     * Null until showActivityDetailInfo runs. Share, upload and edit all read it, so those actions
     * do nothing, or pass null, before the details load.
     */
    Race race;
    int activityId = Default_Value_Int;
    private Presenter_ActivityDetails presenter;
    /**
     * 返回
     */
    @InjectView(R.id.btn_left)
    ImageButton leftButton;
    /**
     * 标题
     */
    @InjectView(R.id.tv_activities_search_id)
    Button searchId;
    /**
     * 分享
     */
    @InjectView(R.id.btn_right)
    ImageButton shareButton;
    @InjectView(R.id.pb_err)
    ProgressBar progressBarPb;
    /**
     * 活动封面图
     */
    @InjectView(R.id.iv_activity_cover)
    ImageView activityCoverIv;
    /**
     * 活动名字
     */
    @InjectView(R.id.tv_activity_name)
    TextView activityNameTv;
    /**
     * 活动地点
     */
    @InjectView(R.id.tv_activity_address)
    TextView activityAddressTextTv;
    /**
     * 活动时间
     */
    @InjectView(R.id.tv_activity_time)
    TextView activityTimeTextTv;
    /**
     * 素材数量
     */
    @InjectView(R.id.tv_material_count)
    TextView materialCountTv;
    /**
     * 故事数量
     */
    @InjectView(R.id.tv_story_count)
    TextView storyCountTv;
    /**
     * 整个故事布局
     */
    @InjectView(R.id.ll_story)
    LinearLayout storyLayout;
    /**
     * 素材提供者个数
     */
    @InjectView(R.id.tv_provider_count)
    TextView providerCountTv;
    /**
     * 整个素材提供者布局
     */
    @InjectView(R.id.ll_provider)
    LinearLayout providerLl;

    /**
     * 下拉刷新,上拉加载下一页
     */
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullToRefreshScrollViewSv;
    /**
     * 按标签搜索
     */
    @InjectView(R.id.ib_search)
    ImageButton searchButton;
    /**
     * 批量下载
     */
    @InjectView(R.id.ib_batch_download)
    ImageButton batchDownloadButton;
    /**
     * 批量上传
     */
    @InjectView(R.id.ib_batch_upload)
    ImageButton batchUploadButton;
    /**
     * Created once in onCreate and reused for every page, so fillData can either replace or append
     * rows across loads.
     */
    private ActivityDetailsDefaultAdapter activityDetailsDefaultAdapter;
    private int storyCount = 0;
    private int providerCount = 0;
    @InjectView(R.id.el_activity_details)
    CusMesureExpandableLV materialDetailEl;
    /**
     * 分页码
     */
    private int pageIndex = 0;
    /**
     * 是否为下拉刷新数据
     */
    private boolean isReferesh;

    /**
     * Order matters here. The window feature is requested before any content is set, as Android
     * requires. Views are injected before the setup helpers dereference them, and EventBus
     * registration is paired with unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);

        if (presenter == null) {
            // Built only if absent. onDestroy nulls it, and the fetch and pull handlers check for
            // null before calling it.
            presenter = new Presenter_ActivityDetails(this, this, 0);
        }

        // A missing extra yields 0, which is still sent to the presenter as the activity id.
        activityId = getIntent().getIntExtra(TAG_ACTIVITY_ID, 0);
        setupPullToRefresh();
        setupClickListeners();
        activityDetailsDefaultAdapter = new ActivityDetailsDefaultAdapter(this);
    }

    /**
     * 上拉下拉刷新
     */
    private void setupPullToRefresh() {
        //设置下拉刷新
        pullToRefreshScrollViewSv.setMode(PullToRefreshBase.Mode.BOTH);
        // Routes both pull directions to onPullDownToRefresh and onPullUpToRefresh below.
        pullToRefreshScrollViewSv.setOnRefreshListener(this);
    }


    /**
     * Only the header and toolbar buttons are wired here. The story and provider rows get their
     * listeners in showActivityDetailInfo, once the data they navigate with exists.
     */
    private void setupClickListeners() {
        leftButton.setOnClickListener(this);
        searchId.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        batchDownloadButton.setOnClickListener(this);
        batchUploadButton.setOnClickListener(this);
    }

    /**
     * 跳转到批量下载页面前询问用户
     *
     */
    private void showDownloadConfirmDialog() {
        // Shown when the user is logged in but not on Wi-Fi. Confirming opens the same batch
        // download screen, with the same arguments, as the Wi-Fi path in onClick; cancelling just
        // dismisses.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.alert).
                        setPositiveButton(R.string.sure,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //跳转到具体页面
                                        ToggleAcitivyUtil.toBatchDownloadActivity(ActivityDetailsDefaultActivity.this, activityId, Default_Value_Int, Default_Value_Int, "", BatchDownloadActivity.FromWhere.EXPANDMATERIAL);
                                    }
                                })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //模态对话框
                            }
                        }).setMessage(R.string.alert_tip_download).create();
        alertDialog.show();
    }

    /**
     * 跳转到上传页面前询问用户
     *
     */
    private void showUploadConfirmDialog() {
        // Confirming opens the upload screen only if race has loaded, because race.getId() is
        // passed along; otherwise the dialog closes with no effect.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.alert).
                        setPositiveButton(R.string.sure,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //跳转到具体页面
                                        if (race != null) {
                                            ToggleAcitivyUtil.toNativeUploadActivity(ActivityDetailsDefaultActivity.this, activityId, race.getId(), false, false);
                                        }
                                    }
                                })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //模态对话框
                            }
                        }).setMessage(R.string.alert_tip_download).create();
        alertDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start reloads the current page as a refresh. Because onStop resets pageIndex,
        // coming back after pulling up twice (pageIndex 2) fetches page 0 and replaces the rows.
        if (presenter != null) {
            isReferesh = true;
            presenter.fetchDataDefault(activityId, pageIndex);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Makes the next onStart begin from the first page rather than the last page loaded.
        pageIndex = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister first so no event reaches the adapter during teardown. After
        // ButterKnife.reset the view fields are null, which is why the progress bar and pull view
        // are null-checked elsewhere.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        presenter.cancleRequest();
        presenter = null;
        activityDetailsDefaultAdapter = null;
    }

    @Override
    public void showProgressbar() {
        // Null after ButterKnife.reset, so a presenter callback arriving late does nothing.
        if (progressBarPb != null) {
            progressBarPb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (progressBarPb != null) {
            progressBarPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String toastStr) {
        ToastUtils.show(this, toastStr);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showActivityDetailInfo(ActivityDetail activityDetail) {
        LogCus.d("showRaceDetailInfo");
        // mIsViewDestroyed comes from BaseActivity. A null result or a destroyed view skips all UI
        // updates and leaves race unchanged.
        if (activityDetail == null || mIsViewDestroyed) {
            return;
        }
        //赛事对象
        race = activityDetail.getRace();
        //设置封面图
        ViewsUtil.showNetworkImgWithDefaultImg(activityCoverIv, activityCoverIv.getWidth(), activityCoverIv.getHeight(), activityDetail.getRace().getPoster());
        //名称
        activityNameTv.setText(activityDetail.getRace().getTitle());
        //地址
        activityAddressTextTv.setText(activityDetail.getRace().getCity() + " " + activityDetail.getRace().getField());
        //时间
        if (activityDetail.getRace().getStart_time() == null) {
            // Placeholder shown when the race has no start time, instead of passing null to
            // DateUtil.
            activityTimeTextTv.setText("--/--/--/");
        } else {
            String date = DateUtil.formatDateLong(activityDetail.getRace().getStart_time(), DateUtil.FORMAT_SPRIT);
            activityTimeTextTv.setText(date);
        }
        //照片数量
        materialCountTv.setText(String.valueOf(activityDetail.getAlbumCount()));
        //故事数量
        storyCount = activityDetail.getStoryCount();
        storyCountTv.setText(String.valueOf(storyCount));
        //上传者数量
        providerCount = activityDetail.getUploaderCount();
        providerCountTv.setText(String.valueOf(providerCount));
        //点击事件
        storyLayout.setOnClickListener(this);
        providerLl.setOnClickListener(this);
    }

    /**
     * 显示默认图片数组内容
     *
     * @param defaultAlbums
     */
    @Override
    public void showDefaultMaterialsInfo(ArrayList<DefaultAlbum> defaultAlbums) {
        // A null or empty page returns at once, leaving the adapter, the list and the
        // pull-to-refresh state as they were.
        if (defaultAlbums == null || defaultAlbums.size() <= 0 || mIsViewDestroyed) {
            return;
        }

        if (pullToRefreshScrollViewSv != null) {
            pullToRefreshScrollViewSv.onRefreshComplete();
        }
        //填充数据
        activityDetailsDefaultAdapter.fillData(defaultAlbums, isReferesh);
        materialDetailEl.setAdapter(activityDetailsDefaultAdapter);
        //展开
        int groupCount = materialDetailEl.getCount();
        for (int i = 0; i < groupCount; i++) {
            materialDetailEl.expandGroup(i);
        }
        //设置不能伸缩
        materialDetailEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so the user cannot collapse a group.
                return true;
            }
        });
    }

    @Override
    public void noMoreData() {
        if (pullToRefreshScrollViewSv != null) {
            pullToRefreshScrollViewSv.onRefreshComplete();
        }
        // Passing null makes changeRefreshMode inflate its own footer. The mode change turns off
        // pull-up loading while pull-down refresh remains.
        changeRefreshMode(pullToRefreshScrollViewSv, null);
    }

    @Override
    public void share(String title, String activityName, String des, String url) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // finish() runs first, so this screen closes whichever branch follows. With a declared
            // parent, the up task is either rebuilt as a back stack or MainActivity is started.
            case R.id.btn_back: {//返回按钮
                this.finish();
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null) {
                    if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        TaskStackBuilder.create(this)
                                .addNextIntentWithParentStack(upIntent)
                                .startActivities();
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    LogCus.w("upIntent == null");
                }
            }
            break;
            case R.id.btn_share: {//分享按钮
                // Sharing is ignored until the details have loaded race.
                if (race != null) {
                    ShareRaceAlbumStrategy_V254 shareStrategy = new ShareRaceAlbumStrategy_V254(this, this);
                    shareStrategy.onBtnClicked(race);
                }
            }
            break;
            // The title button and the search button lead to the same tag search for this
            // activity.
            case R.id.search_id: {//搜索标题
                ToggleAcitivyUtil.toTagSearchActivity(this, activityId);
            }
            break;
            case R.id.search_button: {//按标签搜索
                ToggleAcitivyUtil.toTagSearchActivity(this, activityId);
            }
            break;
            case R.id.story_layout: {//故事列表
                ToggleAcitivyUtil.toUGCListActivity(this, race.getTopicId(), race.getUid(), race.getId(), race.getTitle(), storyCount);
            }
            break;
            case R.id.provider_ll: {//提供者
                // With no uploaders, a toast explains that there are none instead of opening an
                // empty list.
                if (providerCount > 0) {
                    //跳转到提供者列表页面
                    ToggleAcitivyUtil.toActivityMaterialProviderListActivity(this, activityId, providerCount);
                } else {
                    ToastUtils.show(this, "此活动中暂无上传者");
                }
            }
            break;
            case R.id.batch_download_button: {//批量下载
                // Three outcomes: not logged in opens login; logged in on Wi-Fi opens batch
                // download directly; logged in without Wi-Fi asks for confirmation first.
                if (LoginManager.isThirdPartyUserLogined()) {
                    if (NetWorkUtils.isWifiConnected()) {
                        //跳转到具体页面
                        ToggleAcitivyUtil.toBatchDownloadActivity(this, activityId, Default_Value_Int, Default_Value_Int, "", BatchDownloadActivity.FromWhere.EXPANDMATERIAL);
                    } else {
                        showDownloadConfirmDialog();
                    }
                } else {
                    ToggleAcitivyUtil.toLoginActivity(this, true);
                }
            }
            break;
            case R.id.batch_upload_button: {//上传
                // Same gating as batch download. On the direct Wi-Fi path, nothing happens if race
                // has not loaded yet.
                if (LoginManager.isThirdPartyUserLogined()) {
                    if (NetWorkUtils.isWifiConnected()) {
                        //跳转到具体页面
                        if (race != null) {
                            ToggleAcitivyUtil.toNativeUploadActivity(this, activityId, race.getId(), false, false);
                        }
                    } else {
                        showUploadConfirmDialog();
                    }
                } else {
                    ToggleAcitivyUtil.toLoginActivity(this, true);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 跳转赛事编辑
     */
    @Override
    public void toEditPage() {
        // race is passed as is, so it is null if this is called before the details arrive.
        ToggleAcitivyUtil.toEditRaceActivity(this, race);
    }

    @Override
    public void deleteItem() {

    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void onLastItemVisible() {
    }

    /**
     * 改变刷新模式
     *
     */
    public void changeRefreshMode(PullToRefreshScrollView pullRefreshScrollView, View refreshView) {
        //判断提示是否存在
        View rlPullUpToRefresh = refreshView;
        if (rlPullUpToRefresh == null) {
            rlPullUpToRefresh = getLayoutInflater().inflate(R.layout.pull_to_load_footer, null);
        }
        //找到提示信息
        TextView mTvTipMessages = (TextView) rlPullUpToRefresh.findViewById(R.id.pull_to_load_footer_hint_textview);

        if (pullRefreshScrollView.getMode() == PullToRefreshBase.Mode.BOTH) {
            pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (pullRefreshScrollView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            pullRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resets paging so the refresh fetches page 0. The flag is then set so the result replaces
        // the existing rows.
        pageIndex = 0;
        if (presenter != null) {
            presenter.fetchDataDefault(activityId, pageIndex);
            isReferesh = true;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        //加载下一页数据
        if (presenter != null) {
            // Pre-increment advances the page before fetching: with pageIndex 0 this requests page
            // 1 and leaves pageIndex at 1. The index advances even if that fetch later fails.
            presenter.fetchDataDefault(activityId, ++pageIndex);
            isReferesh = false;
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver this on the UI thread, where the adapter
     * can safely drop the matching item.
     */
    public void onEventMainThread(DelShowMaterialEveBus delShowMaterialEveBus) {
        //删除指定StoryInfo,直接更新数据
        activityDetailsDefaultAdapter.delData(delShowMaterialEveBus.createStoryInfo);
    }

    /**
     * Registered with EventBus to receive posted Boolean events, but it takes no action on them.
     */
    public void onEvent(Boolean isAddStoryDownloadTaskSuccess) {
    }
}
