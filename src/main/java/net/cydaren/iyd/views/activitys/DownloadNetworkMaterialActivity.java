/*
 * Lets the user browse a grid of materials from the network, pick up to 17 of them and download
 * them at one of two definitions while a progress ring counts up. onResume asks the presenter for
 * a list chosen by the FromWhere extra, and the presenter answers through the view callbacks such
 * as showAllActivityMaterialList and noMoreData. Taps on grid items toggle a material in two
 * parallel lists and hand the id list to SaveListToSP after each change. The start, progress and
 * completion of a download arrive as EventBus events handled on the main thread, and the last one
 * clears the selection and finishes the activity after one second. Paging by pull gestures applies
 * only in ACTIVITYPHOTO mode.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import net.cydaren.iyd.presenters.Presenter_CreateStoryActivity;
import net.cydaren.iyd.presenters.Presenter_GetActivityMaterial;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownload;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownloadTag;
import net.cydaren.iyd.response.model.NetworkDownloadStartEveBus;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.MaterialAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ActivityPhotoFragment;
import net.cydaren.iyd.views.widget.SelectMaterialArticulationPopupWindow;

public class DownloadNetworkMaterialActivity extends BaseActivity implements View
        .OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase
        .OnRefreshListener2<GridView>, Presenter_CreateStoryActivity.OnImgFilesCompressCompletedListener, IContentRaceList, View_ActivityPhotoFragment {
    /**
     * Compared with the long selectedDefinition of a start event; any other value starts no
     * download.
     */
    public static final int HIGH_DEFINITION = 100; //高清
    public static final int ORIGINAL_DEFINITION = 200; //原图
    /**
     * Selection cap; the counter text below hard-codes the same 17, so both must change together.
     */
    static int maxSelectCount = 17;
    /**
     * Intent extra keys read in onCreate: an int activity id, a serializable FromWhere and a tag
     * name string.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_FROM_WHERE = "tag_from_where";
    public static final String TAG_TAG_NAME="tag_tag_name";
    @InjectView(R.id.left_button)
    ImageButton leftButton;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.toPullRefreshMainList)
    PullToRefreshGridView toPullRefreshMainList;
    @InjectView(R.id.select_pic_num)
    TextView selectPicNum;
    @InjectView(R.id.tv_download_condition)
    TextView tvDownloadCondition;
    @InjectView(R.id.download_condition_layout)
    LinearLayout downloadConditionLayout;
    @InjectView(R.id.download_progress_bar_id)
    DashedCircularProgress downloadProgressBarId;
    @InjectView(R.id.progress_bar_id)
    ProgressBar progressBarId;
    /**
     * Zero-based page for ACTIVITYPHOTO requests; pull-up raises it, pull-down lowers it but not
     * below 0, and onStop resets it so the next onResume loads the first page again.
     */
    private int pageIndex = 0;
    private Presenter_GetActivityMaterial presenter;
    private int activityId;
    private String tagName;
    private long userId;
    private FromWhere fromWhere;
    private MaterialAdapter adapter;
    /**
     * Last total from a progress event, reused by the completion handler to draw a full ring.
     */
    private int totalNum;
    /**
     * Decides which presenter query loadData runs; only ACTIVITYPHOTO takes a page index and
     * completes the pull refresh in showAllActivityMaterialList.
     */
    public enum FromWhere{
        ACTIVITYPHOTO,SEARCHRESULT,USERPHOTO
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature request above has to come before content is added, so it precedes
        // super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_network_material);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        // The fields must be bound here, before initClickListeners and initPullToRefresh use them.
        ButterKnife.inject(this);
        // Registration lets the onEvent and onEventMainThread methods receive posts; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        tvTitle.setText("选择素材");
        if (null == presenter) {
            presenter = new Presenter_GetActivityMaterial(this,this);
        }
        Intent intent = getIntent();
        // A missing id extra yields 0; a missing TAG_FROM_WHERE leaves fromWhere null, and
        // switching on a null enum in loadData throws a NullPointerException.
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        fromWhere=(FromWhere) intent.getSerializableExtra(TAG_FROM_WHERE);
        tagName=intent.getStringExtra(TAG_TAG_NAME);
        // Created before the first load in onResume can deliver results or taps that use them.
        allMaterials = new ArrayList<>();
        selectedMediaIds = new ArrayList<>();
        userId = LoginManager.getUserUid();
        selectedMaterials = new ArrayList<>();
        initClickListeners();
        initPullToRefresh();
    }

    private void initPullToRefresh() {
        toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
        toPullRefreshMainList.setOnRefreshListener(this);
        toPullRefreshMainList.setOnLastItemVisibleListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores both pull directions, which noMoreData may have narrowed, before reloading.
        toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
        loadData(fromWhere);
    }
    @Override
    protected void onStop() {
        super.onStop();
        pageIndex=0;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initClickListeners() {
        leftButton.setOnClickListener(this);
        selectPicNum.setOnClickListener(this);
    }

    @Override
    public void noMoreData() {
        // Ends the running refresh, then narrows the mode so BOTH becomes PULL_FROM_START and only
        // pull-down remains.
        if (null != toPullRefreshMainList) {
            toPullRefreshMainList.onRefreshComplete();
        }
        changeRefreshMode(toPullRefreshMainList, null);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The stored ids are cleared before leaving, the same as on the back key.
            case R.id.btn_back:
                SaveListToSP.clearSPInMediaId(this);
                finish();
                break;
            case R.id.select_pic_num:
                // The popup opens only with at least one material chosen and is given the selected
                // count.
                if (null != selectedMaterials&&selectedMaterials.size()!=0) {
                    SelectMaterialArticulationPopupWindow popWindow=new SelectMaterialArticulationPopupWindow(this,selectedMaterials.size());
                    popWindow.showAtLocation((View) findViewById(R.id.layout_download_select), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else {
                    ToastUtils.show(this,"亲，你还没有选择素材呢");
                }

                break;
        }
    }

    private void loadData(FromWhere fromWhere) {
        // Only ACTIVITYPHOTO passes pageIndex; SEARCHRESULT queries by activity id and tag name,
        // USERPHOTO by activity id alone.
        switch (fromWhere){
            case ACTIVITYPHOTO:
                presenter.getAllMaterialFromActivity(activityId, userId, pageIndex);
                break;
            case SEARCHRESULT:
                presenter.fetchSearchResult(activityId,tagName);
                break;
            case USERPHOTO:
                presenter.getMyAllMaterialFromActivity(activityId);
                break;

        }
    }

    public void onEvent(Boolean event) {

    }
    @Override
    public void onImgFilesCompressCompleted(List<CreateStoryInfo> compressFileList) {
    }
     @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the stored ids, then still lets super handle the key so back works as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SaveListToSP.clearSPInMediaId(this);
        }
        return super.onKeyDown(keyCode, event);
    }
    //素材列表条目的点击监听
    MaterialAdapter.OnItemClickClass itemClickListener = new MaterialAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int Position, CheckBox checkBox) {
            CreateStoryInfo material = new CreateStoryInfo();
            // Position indexes allMaterials, which showAllActivityMaterialList sets to the same
            // list it gives the adapter, so the two stay aligned.
            material = allMaterials.get(Position);
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                if (null != selectedMediaIds && selectedMediaIds.size() > 0) {
                    // The iterator lets matching ids be removed while looping without a
                    // ConcurrentModificationException, and every copy of the id is dropped,
                    // compared after narrowing the long media id to int.
                    Iterator<Integer> iterator = selectedMediaIds.iterator();
                    while (iterator.hasNext()) {
                        Integer id = iterator.next();
                        if (id.equals((int) material.getMedia_id())) {
                            iterator.remove();
                        }
                    }
                }
                // ArrayList.remove(Object) drops the first element equal to this material.
                selectedMaterials.remove(material);
                selectPicNum.setText("下载（" + selectedMaterials.size() + "/17）张素材");
            } else {
                //限制选择照片的个数
                if (selectedMaterials.size() == maxSelectCount) {
                    ToastUtils.show(DownloadNetworkMaterialActivity.this, ResourceUtils.getStringWithFormat(DownloadNetworkMaterialActivity.this,R.string.select_max_number_tips,maxSelectCount));
                    checkBox.setClickable(false);
                    return;
                }
                checkBox.setChecked(true);
                selectedMediaIds.add((int) material.getMedia_id());
                selectedMaterials.add(material);
                // After a third pick the text reads 下载（3/17）张素材.
                selectPicNum.setText("下载（" + selectedMaterials.size() + "/17）张素材");
            }
            // Runs after every accepted toggle with the whole current id list.
            SaveListToSP.saveSpInfoToMediaId(DownloadNetworkMaterialActivity.this,selectedMediaIds);
        }
    };
    //所有素材列表
    @Override
    public void showAllActivityMaterialList(ArrayList<CreateStoryInfo> materialContent) {
        // A null or empty result keeps the previous list and adapter and does not complete the
        // refresh here.
        if (null != materialContent) {
            if (materialContent.size() > 0) {
                this.allMaterials = materialContent;
                if (toPullRefreshMainList != null&&fromWhere== FromWhere.ACTIVITYPHOTO) toPullRefreshMainList.onRefreshComplete();
                // A fresh adapter per response means the grid shows only the latest page, while
                // the selection lists persist across pages.
                adapter = new MaterialAdapter(this, materialContent, itemClickListener);
                adapter.fillData(materialContent);
                toPullRefreshMainList.setAdapter(adapter);
            }
        }
    }
    public void onEventMainThread(NetworkDownloadStartEveBus networkDownloadStartEveBus) {
        // A start event with downloadStart false is ignored.
        if (networkDownloadStartEveBus.downloadStart) {
            downloadProgressBarId.setVisibility(View.VISIBLE);
            downloadConditionLayout.setVisibility(View.VISIBLE);
            long selectedDefinition = networkDownloadStartEveBus.selectedDefinition;
            if(selectedDefinition==HIGH_DEFINITION){
                presenter.downloadFiles(selectedMaterials,HIGH_DEFINITION);
            }else if(selectedDefinition==ORIGINAL_DEFINITION){
                presenter.downloadFiles(selectedMaterials,ORIGINAL_DEFINITION);
            }
        }
    }
    public void onEventMainThread(MsgNetworkEveBusDownload progressBus){
        totalNum=(int) progressBus.totalNum;
        downloadProgressBarId.setMax(progressBus.totalNum);
        downloadProgressBarId.setValue(progressBus.currentIndex);
        // For example currentIndex 3 of totalNum 10 shows 3/10.
        String value=progressBus.currentIndex+"/"+progressBus.totalNum;
        tvDownloadCondition.setText(value);
    }
    public void onEventMainThread(MsgNetworkEveBusDownloadTag msgNetworkEveBusDownloadTag){
        if(msgNetworkEveBusDownloadTag.downloadTag) {
            tvDownloadCondition.setText(R.string.download_over);
            // Fills the ring to the last reported total, e.g. a total of 10 shows 10/10.
            downloadProgressBarId.setMax(totalNum);
            downloadProgressBarId.setValue(totalNum);
            String value = totalNum + "/" + totalNum;
            tvDownloadCondition.setText(value);
            // Posted 1000 ms later on the ring's view, so the full ring stays visible for a second
            // before the cleanup and finish.
            downloadProgressBarId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    downloadConditionLayout.setVisibility(View.GONE);
                    downloadProgressBarId.setVisibility(View.GONE);
                    ToastUtils.show(DownloadNetworkMaterialActivity.this,"已保存至手机");
                    selectedMaterials.clear();
                    SaveListToSP.clearSPInMediaId(DownloadNetworkMaterialActivity.this);
                    finish();
                }
            },1000);
        }
    }
    @Override
     public void showActivityMaterialList(ArrayList<Race> racelist) {
    }
    @Override
    public void showActivityCategoryList(ArrayList<Label> categoryList) {
    }
    @Override
    public void showProgressbar() {
        if (null != progressBarId) {
            progressBarId.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void hideProgressbar() {
        if (null != progressBarId) {
            progressBarId.setVisibility(View.GONE);
        }
    }
    @Override
    public void showToast(String text) {
    }
    @Override
    public void showButton() {

    }
    @Override
    public void contentChanged() {
        // Needs a non-empty list to have been shown first, since only showAllActivityMaterialList
        // creates the adapter.
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onLastItemVisible() {

    }
    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // In ACTIVITYPHOTO mode this steps back a page when past the first, e.g. page 2 requests
        // page 1, and at page 0 reloads page 0; other modes have no paging, so the refresh just
        // ends.
        if (null != presenter && fromWhere== FromWhere.ACTIVITYPHOTO) {
            toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
            if (pageIndex > 0) {
                presenter.getAllMaterialFromActivity(activityId, userId, --pageIndex);
            } else {
                presenter.getAllMaterialFromActivity(activityId, userId, pageIndex);
            }
        }else{
            toPullRefreshMainList.onRefreshComplete();
        }
    }
    //上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (null != presenter && fromWhere== FromWhere.ACTIVITYPHOTO) {
            // Pre-increment stores the new page before the request, e.g. 0 becomes 1 and page 1 is
            // fetched.
            presenter.getAllMaterialFromActivity(activityId, userId, ++pageIndex);
        }else{
            toPullRefreshMainList.onRefreshComplete();
        }
    }
    public void changeRefreshMode(PullToRefreshGridView refreshGridView, View view) {

        if (view == null) {
            LayoutInflater inflater = getLayoutInflater();
            view = inflater.inflate(R.layout.empty_vote_view, null);
        }
        TextView empty_data_textview = (TextView) view.findViewById(R.id.empty_data_textview);
         // Each call steps the mode down one level: BOTH becomes PULL_FROM_START, PULL_FROM_START
         // stays, and any other mode becomes DISABLED.
         if (refreshGridView.getMode() == PullToRefreshBase.Mode.BOTH) {
            refreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (refreshGridView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            refreshGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the finished activity receives no more events.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Filled from each non-empty list response; item taps read it by position.
     */
    ArrayList<CreateStoryInfo> allMaterials ;
    /**
     * Kept parallel with selectedMediaIds: each accepted tap adds or removes the same material in
     * both.
     */
    ArrayList<CreateStoryInfo> selectedMaterials;
    ArrayList<Integer> selectedMediaIds;
}
