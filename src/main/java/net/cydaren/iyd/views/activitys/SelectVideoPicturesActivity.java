/*
 * Lets the user pick photos of one event from several sources and hands the picks back to the
 * caller, with the header counting them against four. onCreate reads the intent extras, builds the
 * source-picker dialog, asks Presenter_FaceDetect for the number-plate list and for the first
 * photos of the starting source, then sets up the grid and header. The presenter answers through
 * the View_FaceDetect callbacks showList, showFaceList, showNumList and noData, which refill the
 * adapters and re-mark photos already picked. Picks are kept per source in selectedSources,
 * updated by the photo adapter's data-changed listener, and the done button flattens them into the
 * result intent.
 */
package net.cydaren.iyd.views.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FaceDetect;
import net.cydaren.iyd.response.model.AddPerLiveNumBean;
import net.cydaren.iyd.response.model.AddPhotoInterfaceInforBean;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.DisplayXieyiBean;
import net.cydaren.iyd.response.model.FaceAndGameNumSearchPhotoBean;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.response.model.PictureInforBean;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.ModuleWrapper;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.SelectPictresaAdapter;
import net.cydaren.iyd.views.adapters.SelectPicturesSourcesAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_FaceDetect;
import net.cydaren.iyd.views.widget.DialogFromBottom;

public class SelectVideoPicturesActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View_FaceDetect {

    public final static String H_URL = "h_url";//图片列表
    public final static String SELECT_SIZE = "selectSize";//已经选择的个数
    public static final String TYPE = "type";
    public static final String SOURCE_TYPE = "sourceType";//0:全部照片  2:人脸识别  3:号码布
    public static final String ACTIVITY_ID = "acitvity_id";//活动id
    public static final String NUMBER_PLATE = "numberPlate";//布号
    public static final String FACE_URL = "faceUrl";//人脸照片
    private SelectPictresaAdapter photoAdapter;
    private Presenter_FaceDetect presenter;
    /**
     * Backing list handed to photoAdapter in its constructor; the show callbacks clear and refill
     * it in step with the adapter's own data.
     */
    private List<Photo> photos;
    private List<Photo> selectedPhotos;
    private long activityId;
    private String faceUrl;
    private String numberPlate;
    private int sourceType;//0:全部照片  2:人脸识别  3:号码布
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.right_tv)
    TextView rightBankCard;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.source_hints_iv)
    ImageView sourceHintsIv;
    @InjectView(R.id.no_pic_tv)
    TextView noPicTv;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<NumberPlate> numberPlates;
    private DialogFromBottom sourceDialog;
    private SelectPicturesSourcesAdapter sourcesAdapter;
    private String selectedNumberPlate;
    private TextView picCircleTv;
    /**
     * One entry per source name holding that source's current picks. onDataChanged drops a
     * source's old entry before appending the new one, and the done button concatenates all
     * entries in list order.
     */
    List<AddPhotoInterfaceInforBean> selectedSources = new ArrayList<>();
    /**
     * Count of photos chosen before this screen opened: one less than the SELECT_SIZE extra when
     * that extra is at least 1.
     */
    private int selectSize;
    /**
     * Rebuilt on each adapter or presenter callback as selectSize plus the picks of every other
     * source, then passed to photoAdapter.setSelectSize.
     */
    private int selectedCount;
    /**
     * True while the default source chip is the dialog's current choice, false once a number plate
     * is tapped.
     */
    private boolean allFacesSelected = false;
    /**
     * Taps made in the dialog since the last confirm. restoreSelection reads only whether it is
     * empty, and the confirm button clears it.
     */
    List<String> pendingSelections = new ArrayList<>();
    /**
     * After a confirm it holds one entry: the chosen plate number, or the marker "全部人脸" when the
     * default source was reloaded.
     */
    List<String> confirmedSelections = new ArrayList<>();
    /**
     * Kept as a field across showFaceList calls because face-recognition results leave it
     * unchanged.
     */
    private List<Photo> newTopicInfoList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must run before the rest, because initDialog, loadData and
        // initRecyclerView read the sourceType, activityId, numberPlate, selectSize and photos it
        // sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_pictures);
        ButterKnife.inject(this);
        readIntentExtras();
        initDialog();
        loadData();
        initRecyclerView();
        initViews();
    }

    /**
     * Always requests the number-plate list first, then loads the starting source. Pull-to-refresh
     * and load-more are switched on only for source 0, the all-photos list. Face search (2) and a
     * single plate (3) leave both off, and any other sourceType loads nothing beyond the plates.
     */
    private void loadData() {
        if (presenter == null)
            presenter = new Presenter_FaceDetect(this, this);
        presenter.fetchNumList(activityId);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        switch (sourceType) {
            case 2:
                if (presenter != null) {
                    presenter.startFaceDetect(activityId, faceUrl);
                }
                break;
            case 3:
                if (presenter != null) {
                    presenter.getPhotoListByGameNum(activityId, numberPlate, 0, -1L);
                }
                break;
            case 0:
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadmore(true);
                if (presenter != null) {
                    presenter.fetchData(0, activityId);
                }
                break;
        }
    }

    private void initViews() {
        // Example: a SELECT_SIZE extra of 3 becomes selectSize 2, so the button first reads
        // 完成(2/4).
        rightBankCard.setText("完成(" + selectSize + "/" + 4 + ")");
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title logs a statistics event before opening the source-picker
                // dialog.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(SelectVideoPicturesActivity.this,
                        "XZY1", " XZY1", StatisticsUtils.getSelfparams(null), "0"));
                showDialog();
            }
        });
        // The hint icon stays hidden once dismissed, because onViewClicked stores 1 under this
        // preference key when it is tapped.
        int isShow = PreferencesUtils.getInt(this, "select_pictures_sources", 0);
        if (1 == isShow) {
            sourceHintsIv.setVisibility(View.GONE);
        } else {
            sourceHintsIv.setVisibility(View.VISIBLE);
        }
    }

    private void readIntentExtras() {
        // The H_URL extra is only checked for presence. Without it the method returns before the
        // lists are created or any other extra is read, leaving sourceType, activityId and
        // selectSize at 0.
        if (((PhotoWrapper) getIntent().getSerializableExtra(H_URL)) == null) {
            return;
        }
        selectedPhotos = new ArrayList<>();
        photos = new ArrayList<>();
        sourceType = getIntent().getIntExtra(SOURCE_TYPE, 0);
        activityId = getIntent().getLongExtra(ACTIVITY_ID, 0L);
        selectSize = getIntent().getIntExtra(SELECT_SIZE, 0);
        // Example: SELECT_SIZE 3 gives selectSize 2, while 0 stays 0 so the count never goes below
        // zero.
        if (selectSize >= 1) {
            selectSize = selectSize - 1;
        }
        numberPlate = getIntent().getStringExtra(NUMBER_PLATE);
        faceUrl = getIntent().getStringExtra(FACE_URL);
    }


    StaggeredGridLayoutManager layoutManager;

    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);
        // The adapter receives the pre-selected count and the shared photos list. Its later edits
        // come back through the OnDataChanged listener set below.
        photoAdapter = new SelectPictresaAdapter(R.layout.item_select_pictures, photos, this, selectSize, 2, activityId);
        // Two-column vertical staggered grid. With gap handling off, the scroll listener below
        // re-balances the columns instead.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(layoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(6);
        recyclerview.addItemDecoration(spacesItemDecoration);
        recyclerview.setHasFixedSize(false);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(photoAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动时重新分配各列的位置
                layoutManager.invalidateSpanAssignments();
            }
        });
        // The adapter reports the full pick list of the source it is showing. This listener
        // rebuilds selectedCount from selectSize and the other sources, replaces this source's
        // entry in selectedSources and updates the header. Example: selectSize 1, another plate
        // with 1 pick and this source now with 2 picks: the adapter is told 2 and the header reads
        // 完成(4/4).
        photoAdapter.setDataChangedListener(new SelectPictresaAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<Photo> photoList, String interfaceName, int selectSize) {
                selectedCount = 0;
                selectedCount += SelectVideoPicturesActivity.this.selectSize;
                for (int i = 0; i < selectedSources.size(); i++) {//去掉当前来源之前选中的照片
                    String source = selectedSources.get(i).getPhotoInterface();
                    if (source.equals(interfaceName)) {
                        selectedSources.remove(i);
                    }
                }
                for (int i = 0; i < selectedSources.size(); i++) {
                    selectedCount += selectedSources.get(i).getmPhoto().size();
                }
                // The adapter gets the count without this source's own picks, because it already
                // holds those picks itself.
                photoAdapter.setSelectSize(selectedCount);
                selectedPhotos.clear();
                selectedPhotos.addAll(photoList);
                selectedSources.add(new AddPhotoInterfaceInforBean(interfaceName, photoList));
                rightBankCard.setText("完成(" + (selectedCount + photoList.size()) + "/" + 4 + ")");
                // The plate whose number equals the source name is flagged as having photos when
                // this source has picks, and unflagged when it has none. The default chip's circle
                // is coloured the same way when the source is all photos, face recognition or the
                // starting plate.
                if (photoList.size() > 0) {
                    for (int i = 0; i < numberPlates.size(); i++) {
                        String numberPlate = numberPlates.get(i).number;
                        if (interfaceName.equals(numberPlate)) {
                            numberPlates.get(i).setExistingPhoto(true);
                        }
                    }
                    if (interfaceName.equals("全部照片") || interfaceName.equals("人脸识别") || interfaceName.equals(numberPlate)) {
                        if (picCircleTv != null)
                            picCircleTv.setBackgroundResource(R.drawable.circle_ffd43);
                    }
                } else {
                    for (int i = 0; i < numberPlates.size(); i++) {
                        String numberPlate = numberPlates.get(i).number;
                        if (interfaceName.equals(numberPlate)) {
                            numberPlates.get(i).setExistingPhoto(false);
                        }
                    }
                    if (interfaceName.equals("全部照片") || interfaceName.equals("人脸识别") || interfaceName.equals(numberPlate)) {
                        if (picCircleTv != null)
                            picCircleTv.setBackgroundResource(R.color.f3f3f3);
                    }
                }
                // Pushes the updated plate flags to the dialog grid so its markers match the
                // picks.
                if (sourcesAdapter != null) {
                    sourcesAdapter.setNewData(numberPlates);
                    sourcesAdapter.fillData(numberPlates);
                }
            }
        });
    }

    private TextView selectTv;

    /**
     * Builds the bottom dialog for choosing a source: a default chip named after the starting
     * source, a four-column grid of number plates, a background area and a confirm button. Tapping
     * a chip or plate only changes the pending state. Photos are fetched only when the confirm
     * button is pressed, and any other way of closing the dialog reverts to the last confirmed
     * choice.
     */
    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_pic_sources, null, false);
        sourceDialog = new DialogFromBottom(this);
        sourceDialog.setContentView(view);
        selectTv = (TextView) view.findViewById(R.id.secelet_pic_tv);
        picCircleTv = (TextView) view.findViewById(R.id.secelet_pic_circle_tv);
        RecyclerView numberPlateRecyclerView = (RecyclerView) view.findViewById(R.id.subscribed_numberplate_recyclerView);
        LinearLayout selectSucessRela = (LinearLayout) view.findViewById(R.id.secelet_pic_sucess_rela);
        // The default chip is labelled with the starting source; for source 3 it shows the plate
        // number taken from the intent.
        switch (sourceType) {
            case 0:
                selectTv.setText("全部照片");
                break;
            case 2:
                selectTv.setText("人脸识别");
                break;
            case 3:
                selectTv.setText(numberPlate);
                break;
        }
        sourceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back-key event (repeat count 0) is consumed here. Later repeats
                // and other keys return false and go to the dialog's normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//关闭dialog只是隐藏，每次关闭恢复之前确认的选择
                    if (sourceDialog.isShowing()) {
                        restoreSelection(selectTv);
                        if (sourceDialog != null)
                            sourceDialog.dismiss();
                    }
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        numberPlateRecyclerView.setLayoutManager(new Fixed.GridLayoutManager(this, 4));
        // Starts empty and is shared with sourcesAdapter; showNumList fills it once the presenter
        // returns the plates.
        numberPlates = new ArrayList<>();
        sourcesAdapter = new SelectPicturesSourcesAdapter(R.layout.itme_subscribed_number_layout, numberPlates);
        numberPlateRecyclerView.setAdapter(sourcesAdapter);
        // Tapping the background area dismisses the dialog and then reverts to the last confirmed
        // choice.
        view.findViewById(R.id.pop_layout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (sourceDialog != null)
                    sourceDialog.dismiss();
                restoreSelection(selectTv);
            }
        });
        // Only the first reported plate is used, with line breaks removed from its number. It
        // becomes the pending choice and deselects the default chip.
        sourcesAdapter.setDataChangedListener(new SelectPicturesSourcesAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<NumberPlate> selectNumberPlatesList) {
                selectedNumberPlate = selectNumberPlatesList.get(0).number.replaceAll("\n", "");
                selectTv.setBackgroundResource(R.drawable.back_fffffff_button_shape4);
                allFacesSelected = false;
                pendingSelections.add(selectedNumberPlate);
            }
        });
        // Choosing the default source clears every plate's selection and highlights the chip, but
        // loads nothing until confirm.
        selectTv.setOnClickListener(new View.OnClickListener() {//默认来源
            @Override
            public void onClick(View v) {
                pendingSelections.add("全部人脸");
                selectedNumberPlate = null;
                allFacesSelected = true;
                for (NumberPlate item : numberPlates) {
                    item.setSelected(false);
                }
                sourcesAdapter.fillData(numberPlates);
                selectTv.setBackgroundResource(R.drawable.circle_back_ff9011_stroke4);
            }
        });
        // Clears both histories, then records exactly the source now being loaded. A plate is
        // loaded only when one is set and the default chip is not chosen. Otherwise the starting
        // source is reloaded; for example, source 0 re-enables refresh and load-more and fetches
        // with mode 0.
        selectSucessRela.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                pendingSelections.clear();
                confirmedSelections.clear();
                sourceDialog.dismiss();
                if (presenter != null && !TextUtils.isEmpty(selectedNumberPlate) && !allFacesSelected) {
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadmore(false);
                    presenter.getPhotoListByGameNum(activityId, selectedNumberPlate, 1, -1L);
                    confirmedSelections.add(selectedNumberPlate);
                } else {
                    switch (sourceType) {
                        case 0:
                            refreshLayout.setEnableRefresh(true);
                            refreshLayout.setEnableLoadmore(true);
                            if (presenter != null) {
                                presenter.fetchData(0, activityId);
                            }
                            break;
                        case 2:
                            refreshLayout.setEnableRefresh(false);
                            refreshLayout.setEnableLoadmore(false);
                            if (presenter != null) {
                                presenter.startFaceDetect(activityId, faceUrl);
                            }
                            break;
                        case 3:
                            refreshLayout.setEnableRefresh(false);
                            refreshLayout.setEnableLoadmore(false);
                            if (presenter != null) {
                                presenter.getPhotoListByGameNum(activityId, numberPlate, 1, -1L);
                            }
                            break;
                    }
                    confirmedSelections.add("全部人脸");
                }
            }
        });
    }

    /**
     * Reverts the dialog to the last confirmed choice after it closes without confirm. Nothing
     * changes when no chip was tapped since the last confirm. If there were taps but never a
     * confirm, the default chip is re-highlighted and every plate cleared. After a confirm, the
     * first confirmed entry decides: the marker 全部人脸 restores the default chip, and any other
     * value re-selects the plate with that number.
     */
    private void restoreSelection(TextView selectSourceTv) {
        if (confirmedSelections == null || pendingSelections == null) {
            return;
        }
        if (pendingSelections.size() > 0 && confirmedSelections.size() <= 0) {//之前没有确认过来源，恢复为默认来源
            selectSourceTv.setBackgroundResource(R.drawable.circle_back_ff9011_stroke4);
            for (NumberPlate item : numberPlates) {
                item.setSelected(false);
            }
            sourcesAdapter.fillData(numberPlates);
            allFacesSelected = true;
            selectedNumberPlate = null;
        } else if (pendingSelections.size() > 0 && confirmedSelections.size() > 0) {//之前确认过来源，恢复为确认时的选择
            String confirmedSource = confirmedSelections.get(0);
            if ("全部人脸".equals(confirmedSource)) {//恢复为全部人脸源
                for (NumberPlate item : numberPlates) {
                    item.setSelected(false);
                }
                sourcesAdapter.fillData(numberPlates);
                selectSourceTv.setBackgroundResource(R.drawable.circle_back_ff9011_stroke4);
                allFacesSelected = true;
                selectedNumberPlate = null;
            } else {
                for (NumberPlate item : numberPlates) {
                    if (item.number.equals(confirmedSource)) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                    sourcesAdapter.fillData(numberPlates);
                    selectSourceTv.setBackgroundResource(R.drawable.back_fffffff_button_shape4);
                }
                allFacesSelected = false;
                selectedNumberPlate = confirmedSource;
            }
        }
    }

    private void showDialog() {
        sourceDialog.show();
    }

    @OnClick({R.id.left_back_tv, R.id.right_tv, R.id.source_hints_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.right_tv:
                // Concatenates every source's picks in selectedSources order and returns them
                // under the "photolist" extra. The launching intent is reused, so its own extras
                // go back to the caller as well.
                List<Photo> photos = new ArrayList<>();
                for (AddPhotoInterfaceInforBean addPhotoInterfaceInforBean : selectedSources) {
                    photos.addAll(addPhotoInterfaceInforBean.getmPhoto());
                }
                Intent data = getIntent();
                data.putExtra("photolist", new ModuleWrapper(photos));
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.source_hints_iv:
                // Persists the dismissal so initViews hides the hint icon on later visits.
                PreferencesUtils.putInt(this, "select_pictures_sources", 1);
                sourceHintsIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        // Each presenter callback returns early once the base activity marks the view destroyed,
        // so a late response never touches released views.
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void noData(FaceAndGameNumSearchPhotoBean mSearchPhotoBeen) {
        if (mIsViewDestroyed) {
            return;
        }
        if (noPicTv != null) {
            noPicTv.setVisibility(View.VISIBLE);
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * New photos come first, then the topic list. For example, 2 new and 5 topic photos give 7
     * items. As in onDataChanged, selectedCount here excludes the current source's own picks.
     */
    @Override
    public void showFaceList(FaceAndGameNumSearchPhotoBean mSearchPhotoBeen, String interfaceName) {
        if (mIsViewDestroyed) {
            return;
        }
        if (noPicTv != null) {
            noPicTv.setVisibility(View.GONE);
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.VISIBLE);
        }
        // A null result leaves the visibility changes above in place and the adapter unchanged.
        FaceAndGameNumSearchPhotoBean.ResultBean resultBean = mSearchPhotoBeen.getResult();
        if (resultBean == null) return;
        List<Photo> photolist = new ArrayList<>();
        if (!interfaceName.equals("人脸识别")) {//人脸识别来源不更新新增照片列表
            newTopicInfoList = resultBean.getNewTopicInfoList();
        }
        List<Photo> topicInfoList = resultBean.getTopicInfoList();
        // When newTopicInfoList was never set, as when the first response is from face
        // recognition, only the topic list is shown.
        if (newTopicInfoList != null) {
            if (newTopicInfoList.size() > 0 && topicInfoList.size() > 0) {
                photolist.addAll(newTopicInfoList);
                photolist.addAll(topicInfoList);
            } else if (newTopicInfoList.size() > 0 && topicInfoList.size() <= 0) {
                photolist.addAll(newTopicInfoList);
            } else if (newTopicInfoList.size() <= 0 && topicInfoList.size() > 0) {
                photolist.addAll(topicInfoList);
            }
        } else {
            photolist.addAll(topicInfoList);
        }
        // Example: selectSize 1 and another plate holding 2 picks gives the adapter 3. Photos
        // whose ids match this source's stored picks are marked selected, so they show as checked
        // again.
        selectedCount = 0;
        selectedCount += selectSize;
        for (int i = 0; i < selectedSources.size(); i++) {
            String source = selectedSources.get(i).getPhotoInterface();
            if (!source.equals(interfaceName)) {
                selectedCount += selectedSources.get(i).getmPhoto().size();
            }
            if (source.equals(interfaceName)) {
                List<Photo> indexphotoList = selectedSources.get(i).getmPhoto();
                for (int j = 0; j < indexphotoList.size(); j++) {
                    long pickedId = indexphotoList.get(j).getId();
                    for (int k = 0; k < photolist.size(); k++) {
                        if (pickedId == photolist.get(k).getId()) {
                            photolist.get(k).setSelected(true);
                        }
                    }
                }
            }
        }
        // The shared list is cleared before the new photos are added, so it mirrors the adapter
        // contents; the source name is recorded on the adapter after the data.
        photos.clear();
        photoAdapter.setNewData(photolist);
        photoAdapter.fillData(photolist);
        photos.addAll(photolist);
        photoAdapter.addInterSource(interfaceName);
        photoAdapter.setSelectSize(selectedCount);
    }

    @Override
    public void showNumList(List<NumberPlate> numberPlate) {
        if (mIsViewDestroyed) {
            return;
        }
        if (sourceType == 3) {
            for (int i = 0; i < numberPlate.size(); i++) {
                String numberPlateString = numberPlate.get(i).number;
                if (numberPlateString.equals(this.numberPlate)) {
                    numberPlate.remove(i);
                }
            }
            if (sourcesAdapter != null) {
                sourcesAdapter.setNewData(numberPlate);
                sourcesAdapter.fillData(numberPlate);
                // numberPlates is only filled when the dialog adapter exists, which initDialog
                // ensures before loadData makes the request.
                numberPlates.addAll(numberPlate);
            }
        } else {
            if (sourcesAdapter != null) {
                sourcesAdapter.setNewData(numberPlate);
                sourcesAdapter.fillData(numberPlate);
                numberPlates.addAll(numberPlate);
            }
        }
    }

    @Override
    public void showList(@Nullable List<Photo> photolist, int type, String interfaceName) {
        if (mIsViewDestroyed) {
            return;
        }
        if (mIsViewDestroyed) {
            return;
        }
        if (noPicTv != null) {
            noPicTv.setVisibility(View.GONE);
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        // Same count as in showFaceList: picks of the other sources plus selectSize. Photos of
        // this source that were picked earlier are marked selected by id.
        selectedCount = 0;
        selectedCount += selectSize;
        for (int i = 0; i < selectedSources.size(); i++) {
            String source = selectedSources.get(i).getPhotoInterface();
            if (!source.equals(interfaceName)) {
                selectedCount += selectedSources.get(i).getmPhoto().size();
            }
            if (source.equals(interfaceName)) {
                List<Photo> indexPhotoList = selectedSources.get(i).getmPhoto();
                for (int j = 0; j < indexPhotoList.size(); j++) {
                    long pickedId = indexPhotoList.get(j).getId();
                    for (int k = 0; k < photolist.size(); k++) {
                        if (pickedId == photolist.get(k).getId()) {
                            photolist.get(k).setSelected(true);
                        }
                    }
                }
            }
        }
        // Modes 0 and 1 replace the list, and mode 2 appends a page. These are the codes this
        // class passes to fetchData for the first load, onRefresh and onLoadmore.
        switch (type) {
            case 0:
            case 1:
                photos.clear();
                photoAdapter.setNewData(photolist);
                photoAdapter.fillData(photolist);
                photos.addAll(photolist);
                break;
            case 2:
                photoAdapter.addData(photolist);
                photoAdapter.fillAddData(photolist);
                photos.addAll(photolist);
                break;
        }
        photoAdapter.addInterSource(interfaceName);
        photoAdapter.setSelectSize(selectedCount);
    }

    /**
     * Only reachable for the all-photos source, since load-more is enabled only there. Mode 2 asks
     * for the next page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.fetchData(2, activityId);
        }
    }

    /**
     * Mode 1 reloads the all-photos list from the start; refresh is enabled only for source 0.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.fetchData(1, activityId);
        }
    }


    /**
     * The remaining View_FaceDetect callbacks are required by the interface and do nothing on this
     * screen.
     */
    @Override
    public void showYellowProgressbar() {

    }

    @Override
    public void hideYellowProgressbar() {

    }

    @Override
    public void noData() {

    }

    @Override
    public void delMsg() {

    }

    @Override
    public void getDisplayXieyi(DisplayXieyiBean displayXieyiBean) {

    }

    @Override
    public void showSuccess(UploadWatermarkBean data) {

    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean profileListByUidBean) {

    }

    @Override
    public void pictureForFaceSearch(PictureInforBean pictureInforBean) {

    }

    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> list) {

    }

    @Override
    public void addPerLiveNumBean(AddPerLiveNumBean addPerLiveNumBean, String gameNumber, int source) {

    }

    @Override
    public void getLastUseFaceSearchProfile(PictureInforBean pictureInforBean) {

    }

    @Override
    public void refreshToken(int status) {

    }
}
