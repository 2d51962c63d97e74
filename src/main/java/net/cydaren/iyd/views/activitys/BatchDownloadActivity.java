/*
 * Shows a paged grid of story materials, lets the user select up to 17, and downloads the
 * selection at a chosen definition. The intent's FromWhere value decides the source. Four sources
 * are fetched page by page through the presenter, which calls back into showMaterialList or
 * noMoreData. CURRENTPAGE instead flattens album lists passed in the extras. EventBus messages
 * start the download, report progress and signal completion; the activity registers in onCreate
 * and unregisters in onDestroy. Selected ids are saved to preferences after each change and
 * cleared whenever the screen is left by back or after a finished download.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_BatchDownloadActivity;
import net.cydaren.iyd.presenters.Presenter_CreateStoryActivity;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DateAlbum;
import net.cydaren.iyd.response.model.LocationAlbum;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownload;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownloadTag;
import net.cydaren.iyd.response.model.NetworkDownloadStartEveBus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.BatchDownloadAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_BatchDownloadActivity;
import net.cydaren.iyd.views.widget.SelectMaterialArticulationPopupWindow;

/**
 * @Description: 批量下载
 */
public class BatchDownloadActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<GridView>, Presenter_CreateStoryActivity.OnImgFilesCompressCompletedListener,
        IContentRaceList, View_BatchDownloadActivity {

    /**
     * These fields are filled by ButterKnife.inject in onCreate and set to null by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.left_button)
    ImageButton leftButton;
    @InjectView(R.id.title_tv)
    TextView tvTitle;
    @InjectView(R.id.area_general_content_to_pulltorefresh)
    PullToRefreshGridView toPullRefreshMainList;
    @InjectView(R.id.tv_select_pic_num)
    TextView selectPicNum;

    @InjectView(R.id.tv_download_condition)
    TextView tvDownloadCondition;
    @InjectView(R.id.ll_download_condition)
    LinearLayout downloadConditionLayout;
    @InjectView(R.id.pb_download_progress)
    DashedCircularProgress downloadProgressBarId;
    @InjectView(R.id.progsssbar_download)
    ProgressBar progressBarId;

    /**
     * These are the intent extra keys read in onCreate. TAG_FROM_WHERE must carry a FromWhere
     * value, because loadData switches on it.
     */
    public static final String TAG_FROM_WHERE = "tag_from_where";
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_DATE = "tag_date";
    public static final String TAG_TAG_ID = "tag_tag_id";
    public static final String TAG_TAG_NAME = "tag_tag_name";

    // 对应日期下的全部相册
    public static final String TAG_DATEALBUM="tag_dateAlbum";
    // 对应地点下的全部相册
    public static final String TAG_LOCATIONALBUM="tag_locationAlbum";

    /**
     * The presenter performs the fetches and downloads and reports back through the
     * View_BatchDownloadActivity methods of this class.
     */
    private Presenter_BatchDownloadActivity presenter;
    private FromWhere fromWhere;
    private BatchDownloadAdapter adapter;
    private String tagName;
    /**
     * Holds the ids of the selected items, kept in step with selectedList and written to
     * preferences after every toggle.
     */
    ArrayList<Integer> selectedIds;

    private ArrayList<DateAlbum> dateAlbums;
    private ArrayList<LocationAlbum> locationAlbums;
    /**
     * Holds the page currently shown. A newly loaded page replaces it rather than being appended.
     */
    ArrayList<CreateStoryInfo> materialList;
    /**
     * Holds the items chosen for download. It survives page changes, because only the grid's list
     * is replaced.
     */
    ArrayList<CreateStoryInfo> selectedList;
    /**
     * Holds the flattened contents of dateAlbums or locationAlbums, filled only for the
     * CURRENTPAGE source.
     */
    ArrayList<CreateStoryInfo> albumMaterials;

    /**
     * The zero-based page requested from the presenter. onStop resets it, so the reload in
     * onResume starts again from page 0.
     */
    private int pageIndex = 0;
    private int activityId;
    private long date;
    private int tagId;
    /**
     * The last total reported by a progress event, reused by the completion handler to show a full
     * bar.
     */
    private int totalDownloadNum;

    static int maxSelectCount = 17;// 选择图片限制
    /**
     * Set once CURRENTPAGE data is shown, so grid positions index albumMaterials instead of
     * materialList.
     */
    boolean useAlbumList=false;

    /**
     * Picks the presenter call in loadData and in the refresh handlers. Only SINGLEDAY,
     * SINGLELOCATION and EXPANDMATERIAL are paged; the other sources just end the refresh.
     */
    public enum FromWhere {
        // 从哪里跳转到批量下载
        SINGLEDAY,// 单天
        SINGLELOCATION,// 单地点
        SEARCHRESULT,// 搜索结果
        EXPANDMATERIAL,// 查看更多随手拍
        CURRENTPAGE// 当前已编辑的内容
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this before any content is added, so it precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_download);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This must run after setContentView, so the ids resolve, and before tvTitle is used
        // below.
        ButterKnife.inject(this);
        // Registering here lets the onEvent and onEventMainThread methods receive the download
        // messages.
        EventBus.getDefault().register(this);
        tvTitle.setText("批量下载");
        if (presenter == null) {
            presenter = new Presenter_BatchDownloadActivity(this, this);
        }

        Intent intent = getIntent();
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        fromWhere = (FromWhere) intent.getSerializableExtra(TAG_FROM_WHERE);
        tagName= intent.getStringExtra(TAG_TAG_NAME);
        date = intent.getLongExtra(TAG_DATE, 0);
        tagId = intent.getIntExtra(TAG_TAG_ID, 0);

        Bundle bundle = intent.getExtras();
        // Only element 0 of the wrapper list is used. A missing or empty extra leaves dateAlbums
        // null.
        ArrayList dateAlbumList =bundle.getParcelableArrayList(TAG_DATEALBUM);
        if(dateAlbumList!=null && dateAlbumList.size()>0){
            dateAlbums = (ArrayList<DateAlbum>) dateAlbumList.get(0);
        }
        ArrayList locationAlbumList =bundle.getParcelableArrayList(TAG_LOCATIONALBUM);
        if(locationAlbumList!=null && locationAlbumList.size()>0){
            locationAlbums = (ArrayList<LocationAlbum>) locationAlbumList.get(0);
        }

        materialList = new ArrayList<>();
        selectedIds = new ArrayList<>();
        selectedList = new ArrayList<>();
        albumMaterials =new ArrayList<>();

        // Data is not loaded here; onResume calls loadData, so data loads on first start and after
        // every return to the screen.
        setupClickListeners();
        setupRefresh();

    }

    private void setupRefresh() {

        // With BOTH, a pull down reloads or steps back a page and a pull up asks for the next
        // page; changeRefreshMode narrows this when a page comes back empty.
        toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
        toPullRefreshMainList.setOnRefreshListener(this);
        toPullRefreshMainList.setOnLastItemVisibleListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadData(fromWhere);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pageIndex = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setupClickListeners() {
        leftButton.setOnClickListener(this);
        selectPicNum.setOnClickListener(this);
    }


    /**
     * 图片选取  Item Click事件
     */
    BatchDownloadAdapter.OnItemClickClass itemClickListener = new BatchDownloadAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int Position, CheckBox checkBox) {

            CreateStoryInfo info = new CreateStoryInfo();
            // Position refers to whichever list was last given to the adapter, which useAlbumList
            // tracks.
            if (useAlbumList){
                info = albumMaterials.get(Position);
            }else {
                info = materialList.get(Position);

            }

            // Tapping a checked item deselects it. The iterator removes every matching id, which a
            // plain loop could not do while traversing.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);

                if (selectedIds != null && selectedIds.size() > 0) {
                    Iterator i = selectedIds.iterator();
                    while (i.hasNext()) {
                        Integer id = (Integer) i.next();
                        if (id.equals(info.getId())) {
                            i.remove();
                        }
                    }
                }
                // This removes the first element equal to info, and the counter then shows the new
                // size, for example 3 selected shows 3/17.
                selectedList.remove(info);
                selectPicNum.setText("下载（"+selectedList.size()+"/17）张素材");

            }else{
                // At 17 selections a further pick is refused with a toast, and the early return
                // also skips saving the ids.
                if (selectedList.size() == maxSelectCount) {//限制选择图片张数

                     String msg = ResourceUtils.getStringWithFormat(BatchDownloadActivity.this, R.string.activity_toast_max_select_count___cari, maxSelectCount);
                    ToastUtils.show(BatchDownloadActivity.this, msg);


                    checkBox.setClickable(false);
                    return;
                }else{
                    checkBox.setChecked(true);

                    selectedIds.add((int) info.getId());
                    selectedList.add(info);
                    selectPicNum.setText("下载（"+selectedList.size()+"/17）张素材");
                }
            }
            // Persists the id list after each successful toggle.
            SaveListToSP.saveSpInfoToMediaId(BatchDownloadActivity.this, selectedIds);

        }
    };

    @Override
    public void showMaterialList(ArrayList<CreateStoryInfo> materialList) {
        // A null or empty page is ignored, so the grid keeps showing the previous page.
        if (materialList != null && materialList.size() > 0) {
            this.materialList = materialList;
            if (toPullRefreshMainList != null) {
                toPullRefreshMainList.onRefreshComplete();
                // Undoes the narrowing done by changeRefreshMode once a page with data arrives,
                // which re-enables pulling up.
                if (toPullRefreshMainList.getMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            // A fresh adapter is built for each page, bound to the same click listener.
            adapter = new BatchDownloadAdapter(BatchDownloadActivity.this, itemClickListener);
            adapter.fillData(materialList);
            toPullRefreshMainList.setAdapter(adapter);
        }
    }

    @Override
    public void noMoreData() {
        if (toPullRefreshMainList != null) {
            toPullRefreshMainList.onRefreshComplete();
        }
        // Stops further pull-up paging after an empty page; see changeRefreshMode.
        changeRefreshMode(toPullRefreshMainList, null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.left_button:
                // Clears the saved selection before leaving, as the back key does.
                SaveListToSP.clearSPInMediaId(this);
                finish();
                break;
            case R.id.tv_select_pic_num:
                if(selectedList==null ||selectedList.size()==0){
                    ToastUtils.show(this, "亲，你还没有选择素材呢");
                }else{
                    // Opens a bottom popup that is given the number of selected items.
                    SelectMaterialArticulationPopupWindow selectMaterialPopupWindow = new SelectMaterialArticulationPopupWindow(BatchDownloadActivity.this,selectedList.size());
                    selectMaterialPopupWindow.showAtLocation((View) findViewById(R.id.rl_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);

                }
                break;

            default:
                break;

        }

    }


    private void loadData(FromWhere fromWhere){
        switch (fromWhere) {
            case SINGLEDAY:
                presenter.getSingleDayAlbum(activityId, date, pageIndex);
                break;
            case SINGLELOCATION:
                presenter.getSingleLocationAlbum(activityId, tagId, pageIndex);
                break;
            case SEARCHRESULT:
                presenter.fetchSearchResult(activityId, tagName);
                break;
            case EXPANDMATERIAL:
                presenter.fetchDataExpand(activityId, pageIndex);
                break;
            // Rebuilds the grid from the album lists carried in the intent rather than from the
            // presenter. Date albums take precedence over location albums. If both are absent, an
            // empty adapter is set.
            case CURRENTPAGE:
              // 当前已编辑集合
                adapter = new BatchDownloadAdapter(BatchDownloadActivity.this, itemClickListener);
                // 每次onResume都会重新填充，先清空避免重复
                albumMaterials.clear();

                if(dateAlbums!=null && dateAlbums.size()>0){
                    for(DateAlbum dateAlbum :dateAlbums){
                        ArrayList<CreateStoryInfo> storyInfos = dateAlbum.getDateAlbum();
                        for(CreateStoryInfo createStoryInfo : storyInfos){
                          albumMaterials.add(createStoryInfo);
                        }
                    }
                    adapter.fillData(albumMaterials);
                }else if(locationAlbums!=null && locationAlbums.size()>0){
                    for(LocationAlbum locationAlbum : locationAlbums){
                        ArrayList<CreateStoryInfo> storyInfos =locationAlbum.getLocationAlbum();
                        for(CreateStoryInfo createStoryInfo : storyInfos){
                            albumMaterials.add(createStoryInfo);
                        }
                    }
                    adapter.fillData(albumMaterials);
                }
                toPullRefreshMainList.setAdapter(adapter);
                // From now on, item clicks index albumMaterials.
                useAlbumList = true;
                break;

        }

    }

    @Override
    public void onImgFilesCompressCompleted(List<CreateStoryInfo> list) {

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

    @Override
    public void showToast(String content) {
        ToastUtils.show(this, content);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void contentChanged() {
        // Redraws the grid from the adapter's current data after the presenter reports a change.
        adapter.notifyDataSetChanged();
    }

    public void onEvent(Boolean event) {

    }

    /**
     * Starts the download of selectedList when the start flag is set. Only HIGH_DEFINITION and
     * ORIGINAL_DEFINITION trigger a presenter call; any other value shows the progress views but
     * starts nothing.
     */
    public void onEventMainThread(NetworkDownloadStartEveBus startEveBus) {
        if (startEveBus.downloadStart) {
            downloadProgressBarId.setVisibility(View.VISIBLE);
            downloadConditionLayout.setVisibility(View.VISIBLE);
            int selectedDefinition = (int) startEveBus.selectedDefinition;

            if (selectedDefinition == CreateStoryInfo.HIGH_DEFINITION) {
                presenter.downloadFiles(selectedList, CreateStoryInfo.HIGH_DEFINITION);

            } else if (selectedDefinition == CreateStoryInfo.ORIGINAL_DEFINITION) {
                presenter.downloadFiles(selectedList, CreateStoryInfo.ORIGINAL_DEFINITION);

            }
        }

    }

    /**
     * 监听已下载数 和 总数量，显示下载进度
     */
    public void onEventMainThread(MsgNetworkEveBusDownload busDownload) {
        // Updates the circular bar and the text from each progress message. For example,
        // currentIndex 5 with totalNum 12 shows 5/12. The total is also kept for the completion
        // handler.
        totalDownloadNum = (int) busDownload.totalNum;
        downloadProgressBarId.setMax(busDownload.totalNum);
        downloadProgressBarId.setValue(busDownload.currentIndex);
        tvDownloadCondition.setText(busDownload.currentIndex + "/" + busDownload.totalNum);
    }

    /**
     * 处理全部下载的完成回调
     */
    public void onEventMainThread(MsgNetworkEveBusDownloadTag busDownloadTag) {
        if (busDownloadTag.downloadTag) {
            tvDownloadCondition.setText(R.string.batchdownloadsuccess);
            // Forces the bar and the text to full, for example 12/12, using the last total seen.
            downloadProgressBarId.setMax(totalDownloadNum);
            downloadProgressBarId.setValue(totalDownloadNum);
            tvDownloadCondition.setText(totalDownloadNum + "/" + totalDownloadNum);
            // After one second, hides the progress, clears the selection and the saved ids, and
            // closes the screen. The null check covers the case where ButterKnife.reset has
            // already run because the activity was destroyed during the delay.
            downloadProgressBarId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (downloadConditionLayout == null || downloadProgressBarId == null) {
                        return;
                    }
                    downloadConditionLayout.setVisibility(View.GONE);
                    downloadProgressBarId.setVisibility(View.GONE);
                    ToastUtils.show(BatchDownloadActivity.this, "已保存至手机");
                    selectedList.clear();
                    SaveListToSP.clearSPInMediaId(BatchDownloadActivity.this);
                    finish();
                }
            }, 1000);

        }
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

        // Above page 0, the index is decremented before the call, so pulling down on page 2
        // requests page 1. On page 0 the first page is simply reloaded.
        if (pageIndex > 0) {
            if (fromWhere == FromWhere.SINGLEDAY) {
                presenter.getSingleDayAlbum(activityId, date, --pageIndex);

            } else if (fromWhere == FromWhere.SINGLELOCATION) {
                presenter.getSingleLocationAlbum(activityId, tagId, --pageIndex);

            } else if (fromWhere == FromWhere.EXPANDMATERIAL) {
                presenter.fetchDataExpand(activityId, --pageIndex);

            } else {
                toPullRefreshMainList.onRefreshComplete();
            }

        } else {

            if (fromWhere == FromWhere.SINGLEDAY) {
                presenter.getSingleDayAlbum(activityId, date, pageIndex);

            } else if (fromWhere == FromWhere.SINGLELOCATION) {
                presenter.getSingleLocationAlbum(activityId, tagId, pageIndex);

            } else if (fromWhere == FromWhere.EXPANDMATERIAL) {
                presenter.fetchDataExpand(activityId, pageIndex);

            } else {
                toPullRefreshMainList.onRefreshComplete();
            }

        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {


        // The index is incremented before each request, so a pull up on page 0 asks for page 1.
        if (fromWhere == FromWhere.SINGLEDAY) {
            presenter.getSingleDayAlbum(activityId, date, ++pageIndex);

        } else if (fromWhere == FromWhere.SINGLELOCATION) {
            presenter.getSingleLocationAlbum(activityId, tagId, ++pageIndex);

        } else if (fromWhere == FromWhere.EXPANDMATERIAL) {
            presenter.fetchDataExpand(activityId, ++pageIndex);

        } else {
            toPullRefreshMainList.onRefreshComplete();
        }

    }

    /**
     * Steps the grid's mode down: BOTH becomes PULL_FROM_START, which only drops pull-up paging.
     * Any other mode except PULL_FROM_START becomes DISABLED.
     */
    public void changeRefreshMode(PullToRefreshGridView listView, View view) {
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.view_empty, null);
        }

        TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);

        if (listView.getMode() == PullToRefreshBase.Mode.BOTH) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        } else if (listView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Clears the saved selection on back, then lets the default handling close the
                // screen.
                SaveListToSP.clearSPInMediaId(this);
                break;

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so no events reach this activity after the views are
        // reset just below.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }




}
