/*
 * Shows a paged grid of an activity's materials, filtered either by a single day or by a single
 * location tag, and offers upload, batch download, sharing and tag search from it. onCreate reads
 * the filter from the launching Intent, and each onResume asks the presenter for the current page.
 * The presenter answers through showMaterialList, noMoreData and the progress callbacks. page is
 * shared by onResume, the pull-to-refresh handlers and onStop, which resets it to 0. Upload and
 * download first send anonymous users to login and, off Wi‑Fi, ask for confirmation before
 * continuing.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_BatchDownloadActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.share.strategy.ShareRaceAlbumStrategy;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.MaterialActivityAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_BatchDownloadActivity;

/**
 * Acts as the click listener and refresh listener for its own views, and as the view interface the
 * presenter reports to.
 */
public class MaterialActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<GridView>, IContentRaceList, View_BatchDownloadActivity {
    @InjectView(R.id.left_button)
    ImageButton leftButton;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.to_pull_refresh_main_list)
    PullToRefreshGridView toPullRefreshMainList;
    @InjectView(R.id.progress_bar_id)
    ProgressBar progressBarId;
    @InjectView(R.id.batchUpLoad)
    LinearLayout batchUpLoad;
    @InjectView(R.id.batchDownLoad)
    LinearLayout batchDownLoad;
    @InjectView(R.id.share_material_id)
    LinearLayout shareMaterialId;
    @InjectView(R.id.search_id)
    Button searchId;

    /**
     * Zero-based page sent to the presenter. The refresh handlers move it, and onStop resets it to
     * 0, so returning to the screen reloads the first page.
     */
    private int page = 0;//获取数据的页数
    /**
     * Chooses between the day query and the location query. It comes from the TAG_FROM_WHERE extra
     * and must be non-null for loadAlbum.
     */
    private FromWhere fromWhere;//标示是来自于哪一类活动
    private Presenter_BatchDownloadActivity presenter;
    private MaterialActivityAdapter adapter;
    /**
     * Holds the last non-empty list delivered by the presenter; each delivery replaces it rather
     * than appending to it.
     */
    private ArrayList<CreateStoryInfo> materialList;
    /**
     * Intent extra keys the caller uses to configure this screen; the numeric extras default to 0
     * when absent.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_DATE = "tag_date";
    public static final String TAG_TAG_ID = "tag_tag_id";
    public static final String TAG_FROM_WHERE = "tag_from_where";
    public static final String TAG_SORT = "tag_sort";
    public static final String TAG_TITLE_NAME = "tag_title_name";
    public static final String TAG_IS_FROM_WEB_HANDLE = "tag_is_from_web_handle";
    private String titleName;
    /**
     * Filter values from the Intent: date is used by day queries and tagId by location queries.
     * sort selects the target in the download confirmation dialog, 1 for day and 2 for location.
     */
    long date;
    int tagId;
    int activityId;
    int sort;
    /**
     * Upload chooser popup; it is nulled after a choice so that a later tap builds a fresh one.
     */
    private PopupWindow popupWindow;
    private long userUid;
    private boolean fromWebHandle = false;//是否从网页跳转过来的标识，如果是从网页跳过来的，返回退出的时候也统一跳转到首页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be requested before setContentView, because the window rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        // Injection needs the layout in place, and every later step that touches a view depends on
        // it.
        ButterKnife.inject(this);

        // The presenter receives this activity both as its context and as the view it reports
        // results to.
        if (presenter == null) {
            presenter = new Presenter_BatchDownloadActivity(this, this);
        }
        Intent intent = getIntent();
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        fromWebHandle = intent.getBooleanExtra(TAG_IS_FROM_WEB_HANDLE, false);
        date = intent.getLongExtra(TAG_DATE, 0);
        tagId = intent.getIntExtra(TAG_TAG_ID, 0);
        fromWhere = (FromWhere) intent.getSerializableExtra(TAG_FROM_WHERE);
        sort = intent.getIntExtra(TAG_SORT, 0);
        titleName = intent.getStringExtra(TAG_TITLE_NAME);
        // Read once here, so it is not refreshed if the login changes while the screen is open.
        userUid = LoginManager.getUserUid();
        tvTitle.setText(titleName);
        bindClickListeners();
        initPullToRefresh();
        materialList = new ArrayList<>();
    }

    /**
     * 初始化刷新控件：先设置 Mode.BOTH，再设置刷新监听和最后一项可见监听
     */
    private void initPullToRefresh() {
        toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
        toPullRefreshMainList.setOnRefreshListener(this);
        toPullRefreshMainList.setOnLastItemVisibleListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is requested again each time;
        // together with the reset in onStop, this reloads page 0.
        loadAlbum(fromWhere);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forgets the paging position so the next onResume starts from the first page.
        page = 0;

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        batchUpLoad.setOnClickListener(this);
        batchDownLoad.setOnClickListener(this);
        shareMaterialId.setOnClickListener(this);
        searchId.setOnClickListener(this);
    }

    @Override
    public void showMaterialList(ArrayList<CreateStoryInfo> createStoryInfos) {
        // Null or empty results, and results arriving after the view is gone, are dropped without
        // calling onRefreshComplete.
        if (createStoryInfos == null || createStoryInfos.size() <= 0 || mIsViewDestroyed) {
            return;
        }
        // The grid shows one page at a time, because a new adapter holding only this page replaces
        // the old one. For example, pulling up to page 1 swaps out page 0's items.
        materialList = createStoryInfos;
        if (toPullRefreshMainList != null) {
            toPullRefreshMainList.onRefreshComplete();
        }
        adapter = new MaterialActivityAdapter(this);
        adapter.fillData(createStoryInfos);
        toPullRefreshMainList.setAdapter(adapter);
    }

    @Override
    public void noMoreData() {
        if (toPullRefreshMainList != null) {
            toPullRefreshMainList.onRefreshComplete();
        }
        changeRefreshMode(toPullRefreshMainList, null);
    }

    @Override
    public void onClick(View v) {
        // Handles taps from the injected buttons and from the two entries of the upload popup,
        // which register this activity as their listener too.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.batchUpLoad:
                // Anonymous users are sent to login and go no further.
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(this, true);
                    return;
                }
                // On Wi‑Fi the upload chooser opens at once; otherwise a confirmation dialog opens
                // it only when OK is pressed.
                if (NetWorkUtils.isWifiConnected()) {
                    showUploadPopup();
                } else {
                    showUploadConfirmDialog();
                }
                break;
            case R.id.upLoadNativeImg:
                // The popup is dismissed and cleared before leaving, so it does not stay over this
                // screen.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                ToggleAcitivyUtil.toUploadNativeImgPage(MaterialActivity.this, activityId);
                break;
            case R.id.upLoadNativeVideo:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                ToggleAcitivyUtil.toUploadNativeVideoPage(MaterialActivity.this, activityId);
                break;
            case R.id.batch_down_load:
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(this, true);
                    return;
                }
                // On Wi‑Fi the target is picked by fromWhere: day mode passes date with tag 0, and
                // location mode passes tagId with date 0.
                if (NetWorkUtils.isWifiConnected()) {
                    // 跳转下载页面
                    if (fromWhere == FromWhere.SINGLEDAY) {
                        ToggleAcitivyUtil.toBatchDownloadActivity(this, activityId, date, 0, "", BatchDownloadActivity.FromWhere.SINGLEDAY);
                    } else if (fromWhere == FromWhere.SINGLELOCATION) {
                        ToggleAcitivyUtil.toBatchDownloadActivity(this, activityId, 0, tagId, "", BatchDownloadActivity.FromWhere.SINGLELOCATION);
                    }
                } else {
                    // 弹框选择是否要跳转到下载界面
                    showDownloadConfirmDialog();
                }
                break;
            case R.id.share_material_id:
                // Shares the whole activity album, identified only by activityId.
                new ShareRaceAlbumStrategy(this, false).onBtnClicked(new AlbumInfo(activityId));
                break;
            case R.id.search_id:
                ToggleAcitivyUtil.toTagSearchActivity(this, activityId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A normal back press just finishes. A screen opened from a web link instead opens the
        // parent task or MainActivity first, then finishes.
        if (!fromWebHandle) {
            super.onBackPressed();
        } else {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                // shouldUpRecreateTask is true when this screen runs in another app's task. In
                // that case the parent stack is rebuilt in a new task; otherwise MainActivity is
                // started in the current task.
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                } else {
                    Intent mainIntent = new Intent(MaterialActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                }
            } else {
                // Without a declared parent nothing is started, and only the finish below happens.
                LogCus.w("upIntent == null");
            }
            // Finishes this screen in every web-launched case, after any replacement screen has
            // been started.
            super.onBackPressed();
        }
    }

    @Override
    public void showProgressbar() {
        if (progressBarId != null) {
            progressBarId.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (progressBarId != null) {
            progressBarId.setVisibility(View.GONE);
        }
    }

    /**
     * Required by the view interface; the presenter's toast and button requests have no effect on
     * this screen.
     */
    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void contentChanged() {
        // adapter exists only after the first non-empty showMaterialList, so this must not be
        // reached before that.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pulling down steps back one page when it can. With page 2 the request is for page 1 and
        // page stays 1; at page 0 it reloads page 0.
        if (page > 0) {
            if (fromWhere == FromWhere.SINGLEDAY) {
                presenter.getSingleDayAlbum(activityId, date, --page);
            } else if (fromWhere == FromWhere.SINGLELOCATION) {
                presenter.getSingleLocationAlbum(activityId, tagId, --page);
            } else {
                // Sources other than day or location have no query, so the refresh is just closed.
                toPullRefreshMainList.onRefreshComplete();
            }
        } else {
            if (fromWhere == FromWhere.SINGLEDAY) {
                presenter.getSingleDayAlbum(activityId, date, page);
            } else if (fromWhere == FromWhere.SINGLELOCATION) {
                presenter.getSingleLocationAlbum(activityId, tagId, page);
            } else {
                toPullRefreshMainList.onRefreshComplete();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pulling up advances page before the request, so 0 becomes 1 and page 1 is fetched. page
        // stays advanced even if that page turns out empty.
        if (fromWhere == FromWhere.SINGLEDAY) {
            presenter.getSingleDayAlbum(activityId, date, ++page);
        } else if (fromWhere == FromWhere.SINGLELOCATION) {
            presenter.getSingleLocationAlbum(activityId, tagId, ++page);
        } else {
            toPullRefreshMainList.onRefreshComplete();
        }
    }

    /**
     * Steps the grid's pull modes down one level: BOTH becomes PULL_FROM_START, PULL_FROM_START is
     * kept, and any other mode becomes DISABLED.
     */
    public void changeRefreshMode(PullToRefreshGridView temPullRefreshList, View headView) {
        LayoutInflater inflater = getLayoutInflater();
        headView = headView == null ? inflater.inflate(R.layout.pull_to_refresh_footer_view, null) : headView;
        TextView tvLoading = (TextView) headView.findViewById(R.id.tv_loading);
        if (temPullRefreshList.getMode() == PullToRefreshBase.Mode.BOTH) {
            temPullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            if (temPullRefreshList.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                temPullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
    }

    /**
     * This dialog picks the download target from sort rather than fromWhere. A sort of 1 opens the
     * day view, 2 opens the location view, and any other value closes the dialog without
     * navigating.
     */
    private void showDownloadConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hints)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (sort == 1) {
                            ToggleAcitivyUtil.toBatchDownloadActivity(MaterialActivity.this, activityId, date, 0, "", BatchDownloadActivity.FromWhere.SINGLEDAY);
                        } else if (sort == 2) {
                            ToggleAcitivyUtil.toBatchDownloadActivity(MaterialActivity.this, activityId, 0, tagId, "", BatchDownloadActivity.FromWhere.SINGLELOCATION);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setMessage(R.string.is_download_images)
                .create()
                .show();
    }

    /**
     * Requests the current page for the given source. fromWhere must be set, since switching on a
     * null enum throws NullPointerException and any unhandled constant reaches the default
     * exception.
     */
    private void loadAlbum(FromWhere fromWhere) {
        switch (fromWhere) {
            case SINGLEDAY:
                LogCus.d("SINGLEDAY");
                presenter.getSingleDayAlbum(activityId, date, page);
                break;
            case SINGLELOCATION:
                LogCus.d("SINGLELOCATION");
                presenter.getSingleLocationAlbum(activityId, tagId, page);
                break;
            default:
                throw new IllegalArgumentException("没有此类型的来源");
        }
    }

    /**
     * Confirmation shown off Wi‑Fi. OK opens the same upload chooser that a Wi‑Fi tap opens
     * directly, and cancel just closes the dialog.
     */
    private void showUploadConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hints)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showUploadPopup();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .setMessage(R.string.is_download_images)
                .create()
                .show();
    }

    /**
     * Builds a new chooser on each call and keeps it in popupWindow so onClick can dismiss it.
     */
    final void showUploadPopup() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popupView = layoutInflater.inflate(R.layout.layout_popup_upload_native_content, null);
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View upLoadNativeImg = popupView.findViewById(R.id.upLoadNativeImg);
        // The popup entries reuse onClick, which matches them by the ids upLoadNativeImg and
        // upLoadNativeVideo.
        upLoadNativeImg.setOnClickListener(this);
        View upLoadNativeVideo = popupView.findViewById(R.id.upLoadNativeVideo);
        upLoadNativeVideo.setOnClickListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup's height is needed for positioning before it is shown, so it is measured up
        // front.
        popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popupHeight = popupView.getMeasuredHeight();
        // A drop-down is placed below its anchor; shifting it up by the anchor height plus the
        // popup height puts it directly above instead. For example, an anchor of 120 px and a
        // popup of 300 px give an offset of -420.
        popupWindow.showAsDropDown(batchUpLoad, 0, -(batchUpLoad.getHeight() + popupHeight));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.reset(this);
    }

    /**
     * The filter the screen was opened with. It travels through the Intent as a Serializable
     * extra, which every enum is.
     */
    public enum FromWhere {
        //位置标签 和 日期标签
        SINGLEDAY, SINGLELOCATION
    }
}
