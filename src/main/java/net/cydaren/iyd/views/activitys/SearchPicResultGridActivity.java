/*
 * Shows tag search results in a pull-to-refresh grid with paging. onCreate reads the tag, the
 * extra text and the extra request parameters from the intent. It builds one comma-joined keyword
 * from them and asks the presenter for page 0. The activity implements View_TagSearchResult and
 * passes itself to the presenter as its view; those callbacks fill the adapter, switch to the
 * empty view, or narrow the pull modes when no more data is left. Pull-down and onRestart reload
 * from page 0, and pull-up asks for the next page. A tap on a result opens a photo slider, and the
 * buttons share the search or start a batch download.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.internal.LinkedHashTreeMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_TagSearchResult;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MapBox;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareRaceAlbumStrategy;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.TagSearchResultAdapter;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_TagSearchResult;

/**
 * Desc 标签搜索结果界面
 */
public class SearchPicResultGridActivity extends BaseActionbarActivity implements OnRefreshListener2<GridView>,
        View_TagSearchResult {
    /**
     * The grid supports paging in both directions until changeRefreshMode narrows it. Pull-down
     * reloads from the first page and pull-up loads the next one.
     */
    @InjectView(R.id.m_gv_tag_search_result)
    PullToRefreshGridView mGvTagSearchResult;
    TagSearchResultAdapter resultAdapter;
    /**
     * Created in onCreate with this activity as both its context and its view; every page request
     * goes through it.
     */
    Presenter_TagSearchResult presenter;

    /**
     * Falls back to 0 when the launching intent has no such extra. It is sent with every fetch,
     * share and download request.
     */
    int activityId;
    String tagName;
    @InjectView(R.id.btn_to_download)
    RadioButton btnToDownload;
    @InjectView(R.id.btn_share_scroll_details)
    RadioButton btnShare;
    @InjectView(R.id.empty_view)
    TextView emptyView;
    @InjectView(R.id.progress_bar_pb)
    ProgressBar progressBarPb;

    /**
     * Holds the last non-empty list given to showResultList. Item clicks build their photo list
     * from it, so grid positions map straight onto its indexes.
     */
    ArrayList<CreateStoryInfo> resultList;
    @InjectView(R.id.tv_tag1)
    TextView tvTag1;
    @InjectView(R.id.tv_tag2)
    TextView tvTag2;
    @InjectView(R.id.tv_tag3)
    TextView tvTag3;

    /**
     * Built once in onCreate and reused unchanged for every page request, including the ones after
     * a restart.
     */
    private String searchKeyword;
    String shareKeyword;

    private String tagTime;
    /**
     * Shown in tvTag3 only; it plays no part in the search keyword.
     */
    private String tagTimeParamName;
    /**
     * Shown in tvTag2 and joined into the search keyword after the tag name.
     */
    private String tagExceptTime;

    /**
     * 其它参数
     */
    Map<String, String> otherParams = new LinkedHashTreeMap<>();
    //判定是否由网页点击打开
    private boolean fromWebHandle = false;

    /**
     * The keys below are intent extra names that a launching activity must use for onCreate to
     * pick up its values.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_TAG_NAME = "tag_tag_name";
    public static final String TAG_IS_FROM_WEB_HANDLE = "tag_is_from_web_handle";

    public static final String ARG_TAG_TIME = "arg_tag_time";
    public static final String ARG_TAG_TIME_param_nameStr = "arg_tag_time_param_name";
    public static final String ARG_TAG_EXCEPT_TIMEStr = "arg_tag_except_time";
    /**
     * The value under this key replaces otherParams only when it is a MapBox.
     */
    public static final String ARG_TAG_TIME_paramMapBox = "arg_tag_time_param";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before inject, because the injector looks the views up in
        // it.
        setContentView(R.layout.activity_search_pic_result_grid);
        ButterKnife.inject(this);
        Intent intent = getIntent();

        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        tagName = intent.getStringExtra(TAG_TAG_NAME);
        tagExceptTime = intent.getStringExtra(ARG_TAG_EXCEPT_TIMEStr);
        tagTime = intent.getStringExtra(ARG_TAG_TIME);
        tagTimeParamName = intent.getStringExtra(ARG_TAG_TIME_param_nameStr);
        Serializable paramMapBox = intent.getSerializableExtra(ARG_TAG_TIME_paramMapBox);

        // Any other Serializable type, or a missing extra, leaves the empty map that the field
        // started with.
        if (paramMapBox != null && paramMapBox instanceof MapBox) {
            otherParams = ((MapBox) paramMapBox).getMap();
        }

        // Defaults to false, so back navigation stays normal unless the opener sets this extra.
        fromWebHandle = intent.getBooleanExtra(TAG_IS_FROM_WEB_HANDLE, false);
        LogCus.d("tag>>>" + tagName);
        String KeywordTag = "#" + tagName + "#";

        ViewsUtil.showTextInTVOrGone(tvTag1, tagName);
        ViewsUtil.showTextInTVOrGone(tvTag2, tagExceptTime);
        ViewsUtil.showTextInTVOrGone(tvTag3, tagTimeParamName);
        presenter = new Presenter_TagSearchResult(this, this);
        resultAdapter = new TagSearchResultAdapter(this);
        mGvTagSearchResult.setAdapter(resultAdapter);
        mGvTagSearchResult.setOnRefreshListener(this);
        // BOTH enables pull-down to reload and pull-up to load more, until noMoreData narrows it.
        mGvTagSearchResult.setMode(PullToRefreshBase.Mode.BOTH);

        // Picks the keyword from the two inputs. For example, tag "run" with extra "5km" gives
        // "run,5km", a blank tag gives "5km", and a blank extra gives "run". When both are blank,
        // the value of tagExceptTime is used as it is.
        if (StringUtils.isBlank(tagName)) {
            searchKeyword = tagExceptTime;
        } else if (StringUtils.isBlank(tagExceptTime)) {
            searchKeyword = tagName;
        } else {
            searchKeyword = tagName + "," + tagExceptTime;
        }
        // The share button reads this copy, not searchKeyword.
        shareKeyword = searchKeyword;
        // pageIndex is still 0 here, so the first request always asks for the first page.
        presenter.fetchSearchResult(activityId, searchKeyword, otherParams, pageIndex);

        mGvTagSearchResult.setOnItemClickListener(new ResultItemClickListener(this));
        setButtonListeners();
    }

    /**
     * Both buttons share one listener, which tells them apart by view id.
     */
    void setButtonListeners() {
        btnShare.setOnClickListener(buttonClickListener);
        btnToDownload.setOnClickListener(buttonClickListener);
    }

    /**
     * Field initialisers run before onCreate, so this listener already exists when
     * setButtonListeners is called from onCreate.
     */
    private View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    // 非 wifi 网络下批量下载前的确认对话框
    final void showBatchDownloadDialog() {

        // Confirming opens the batch download with the same arguments as the Wi-Fi path. Cancel
        // only dismisses the dialog, which is the default behaviour of AlertDialog buttons.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.batch_download_title)
                .setPositiveButton(R.string.confirm_text, new DownloadDialogConfirmListener(this))
                .setNegativeButton(R.string.cancel_text, new DownloadDialogCancelListener(this))
                .setMessage(R.string.batch_download_not_wifi).create();
        dialog.show();
    }


    @Override
    public void showButton() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_pic_result_grid, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showProgressbar() {
        // The null check keeps this a no-op once the injected views have been cleared.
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
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void noMoreData() {
        // Ends any pending pull animation before the mode changes.
        if (mGvTagSearchResult != null) {
            mGvTagSearchResult.onRefreshComplete();
        }
        // Passing null makes changeRefreshMode inflate its own header. Going from BOTH to
        // PULL_FROM_START turns off pull-up while keeping pull-down, and pull-down sets BOTH
        // again.
        changeRefreshMode(mGvTagSearchResult, null);
    }

    @Override
    public void showResultList(ArrayList<CreateStoryInfo> data) {

        // A null or empty page shows the empty view and hides the grid. In that case resultList
        // and the adapter keep whatever they held before.
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            mGvTagSearchResult.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mGvTagSearchResult.setVisibility(View.VISIBLE);
            // Replaced by each non-empty list, so item taps always use the most recently delivered
            // data.
            resultList = data;
            resultAdapter.fillData(data);
        }

        // Called in both branches, so the pull indicator stops after either an empty or a filled
        // result.
        if (mGvTagSearchResult != null) {
            mGvTagSearchResult.onRefreshComplete();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the page here makes onRestart request page 0 instead of the page that was last
        // loaded.
        pageIndex = 0;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Paging was reset in onStop, so the results are loaded again from page 0 and pull-up
        // fetches the next page after it.
        mGvTagSearchResult.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.fetchSearchResult(activityId, searchKeyword, otherParams, pageIndex);
    }

    @Override
    public void onBackPressed() {
        // Activities that were not opened from a web link only get the default back behaviour.
        if (!fromWebHandle) {
            super.onBackPressed();
        } else {
            //如果在web 端点击跳转的搜索结果页面,重新创建返回的Activity后返回
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            if (upIntent != null) {
                // When this activity is outside the parent's task, a new task is built with the
                // parent's back stack. Otherwise MainActivity is brought to the front with
                // REORDER_TO_FRONT, not the parent intent.
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            } else {
                LogCus.w("upIntent == null");
            }
            // Runs after any of the three branches, so this screen always finishes once the parent
            // navigation has started.
            super.onBackPressed();
        }
    }

    /**
     * This is a zero-based page counter. Only pull-up increments it, and nothing decrements it.
     * Pull-down and onStop set it back to 0, and onRestart loads page 0 again.
     */
    private int pageIndex = 0;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Resets paging and requests the first page; pull-up then loads the pages after it again.
        pageIndex = 0;
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.fetchSearchResult(activityId, searchKeyword, otherParams, pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Increments before the fetch, so the first pull-up after page 0 requests page 1. No upper
        // bound is kept here; only noMoreData stops further pull-ups.
        pageIndex++;
        presenter.fetchSearchResult(activityId, searchKeyword, otherParams, pageIndex);
    }

    /**
     * 改变刷新的模式
     *
     * @param refreshView
     */
    public void changeRefreshMode(PullToRefreshGridView refreshView, View headerView) {
        // The header is only inflated to look up a text view; it is not added to the grid here.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.header_search_pic_result_grid, null);
        }
        TextView mPullTextTv = (TextView) headerView.findViewById(R.id.id_7f0e04a8);

        // Mode transitions: BOTH becomes PULL_FROM_START, PULL_FROM_START stays as it is, and any
        // other mode, such as PULL_FROM_END, becomes DISABLED.
        if (refreshView.getMode() == PullToRefreshBase.Mode.BOTH) {
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (refreshView.getMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * These listeners are static nested classes that reach the activity only through the reference
     * passed to their constructors.
     */
    static class ButtonClickListener implements View.OnClickListener {
        final SearchPicResultGridActivity activity;

        ButtonClickListener(SearchPicResultGridActivity searchPicResultGridActivity) {
            activity = searchPicResultGridActivity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 分享按钮
                case R.id.btn_share_scroll_details:
                    // The share covers the whole search: the activity id, the share keyword and
                    // the same extra parameters that were used for the fetch.
                    AShareContent<AlbumInfo> shareContent = new ShareRaceAlbumStrategy(
                            activity, true);
                    AlbumInfo info = new AlbumInfo(activity.activityId, activity.shareKeyword);
                    info.setOtherParams(activity.otherParams);
                    shareContent.onBtnClicked(info);
                    return;
                // 批量下载按钮
                case R.id.btn_to_download:
                    // Login comes first. A logged-in user on Wi-Fi goes straight to batch
                    // download, and any other network shows the confirmation dialog first.
                    if (!LoginManager.isThirdPartyUserLogined()) {
                        ToggleAcitivyUtil.toLoginActivity(activity, true);
                    } else if (NetWorkUtils.isWifiConnected()) {
                        // Sends 0L and 0 with the activity id and the tag name, and marks the
                        // origin as a search result.
                        ToggleAcitivyUtil.toBatchDownloadActivity(activity,
                                activity.activityId, 0L, 0, activity.tagName, BatchDownloadActivity.FromWhere.SEARCHRESULT);
                    } else {
                        activity.showBatchDownloadDialog();
                    }

                    return;
                default:
                    return;
            }
        }
    }

    static class DownloadDialogCancelListener implements DialogInterface.OnClickListener {
        final SearchPicResultGridActivity activity;

        DownloadDialogCancelListener(SearchPicResultGridActivity searchPicResultGridActivity) {
            activity = searchPicResultGridActivity;
        }

        /**
         * Does nothing itself; the dialog closes because of AlertDialog's default button handling.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    static class DownloadDialogConfirmListener implements DialogInterface.OnClickListener {
        final SearchPicResultGridActivity activity;

        DownloadDialogConfirmListener(SearchPicResultGridActivity searchPicResultGridActivity) {
            activity = searchPicResultGridActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Uses the same arguments as the Wi-Fi branch of the download button.
            ToggleAcitivyUtil.toBatchDownloadActivity(activity,
                    activity.activityId, 0L, 0, activity.tagName, BatchDownloadActivity.FromWhere.SEARCHRESULT);
        }
    }

    static class ResultItemClickListener implements AdapterView.OnItemClickListener {
        final SearchPicResultGridActivity activity;

        ResultItemClickListener(SearchPicResultGridActivity searchPicResultGridActivity) {
            activity = searchPicResultGridActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // Each Photo gets only the id of its result, in list order. The tapped position is
            // passed along so the slider opens on that item, and the activity id is converted to a
            // string by concatenation.
            ArrayList<Photo> photos = new ArrayList<>();
            for (CreateStoryInfo info : activity.resultList) {
                Photo photo = new Photo();
                photo.setId(info.getId());
                photos.add(photo);
            }
            ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity,
                    photos, position, "" + activity.activityId);
        }
    }
}
