/*
 * Shows an activity's photos in a two-column staggered grid where the user selects photos to
 * submit for a star grade, or long-presses one to remove its star. onCreate reads the activity id
 * and title from the Intent, binds listeners, sets up the list and asks the presenter for the
 * first page; results come back through showPhotoData and startSuccess. allPhotos gathers every
 * loaded page and is indexed by item position, while allGradeCount and haveGradeCount hold the
 * quota and the used count that drive the submit button and counter text. Load-more sends the last
 * loaded photo id to fetch the next page.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_StarSignActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ResultBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.PhotoStartRuleAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_StarSignActivity;

/**
 * 打星
 */
public class StarSignActivity extends BaseActivity implements OnLoadmoreListener, View_StarSignActivity {
    /**
     * Intent extra keys read by readIntentExtras; a missing id extra leaves activityId at 0.
     */
    public static final String ARG_ACTIVITY_ID = "StarSignActivity.activityId";
    public static final String ARG_TITLE = "StarSignActivity.title";

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;
    @InjectView(R.id.max_start_tv)
    TextView maxStartTv;
    @InjectView(R.id.start_sign_tv)
    TextView startSignTv;
    @InjectView(R.id.last_start_tv)
    TextView lastStartTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;


    private long activityId;
    private String activityTitle;
    /**
     * Page number sent with requests; only onLoadmore changes it, and its post-increment sends the
     * old value, so the first load-more sends 0 and leaves 1.
     */
    private int pageIndex = 0;
    private Presenter_StarSignActivity presenter;
    // 可标星的总数量  已经打的星数量
    private long allGradeCount, haveGradeCount;
    private PhotoStartRuleAdapter photoAdapter;
    private List<ResultBean.PhotoListBean> currentPhotoList;

    //选择的照片
    List<ResultBean.PhotoListBean> selectedPhotos = new ArrayList<>();
    /**
     * currentPhotoList holds only the latest page, while allPhotos keeps every page since the last
     * clear; startSuccess indexes allPhotos by item position, so its order must match the
     * adapter's.
     */
    private List<ResultBean.PhotoListBean> allPhotos = new ArrayList<>();
    //选择的照片条目
    List<ResultBean.PhotoListBean> selectedPhotoItems = new ArrayList<>();
    //当前选中的照片数量
    private int selectedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starsign);
        // Injection must follow setContentView so the views exist, and precede bindListeners and
        // setupViews, which use the injected fields.
        ButterKnife.inject(this);
        readIntentExtras(getIntent());
        bindListeners();
        setupViews();
        // The presenter is created here, after the click listeners are bound, so those listeners
        // rely on this call having run before any click.
        loadAlbumDetail();
    }

    private void setupViews() {
        // 上拉加载更多
        refreshLayout.setOnLoadmoreListener(this);
        // Pull-to-refresh is turned off; the layout is used only for loading more at the bottom.
        refreshLayout.setEnableRefresh(false);
        initRefreshLayout(refreshLayout,this);
        photoAdapter = new PhotoStartRuleAdapter(this);
        //初始化recyclerView布局
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager does not rebalance columns on its own, so the scroll
        // listener below calls invalidateSpanAssignments each time the scroll state changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(6);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        recyclerView.setHasFixedSize(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnSelectDataChanged(new PhotoStartRuleAdapter.OnSelectDataChanged() {
            @Override
            public void onSelectDataChanged(List<ResultBean.PhotoListBean> allSelectedList,
                                            List<ResultBean.PhotoListBean> nowSelectedList,
                                            List<ResultBean.PhotoListBean> selectedItemList) {
                selectedCount = nowSelectedList.size();
                // The button is enabled only while used stars plus the new selection stay below
                // the quota: quota 10 with 7 used and 2 selected gives 9 < 10 and enables it,
                // while 3 selected gives 10 and leaves it as it was.
                if ((haveGradeCount + nowSelectedList.size()) < allGradeCount) {
                    startSignTv.setEnabled(true);
                    startSignTv.setBackgroundResource(R.drawable.back_20_fd0_shape);
                }
                // Both lists are cleared and refilled rather than reassigned, so they hold this
                // activity's own copies of the adapter's entries.
                selectedPhotos.clear();
                selectedPhotoItems.clear();
                selectedPhotos.addAll(nowSelectedList);
                selectedPhotoItems.addAll(selectedItemList);
            }

            @Override
            public void onLongClickListener(final ResultBean.PhotoListBean singlePhotoBean, final int position) {
                // Confirming sends grade 0 for this one photo with its adapter position and no
                // item list; startSuccess uses that position to reset the entry in allPhotos.
                Dialogutils.showTwoBlueDialog(StarSignActivity.this, "提示", "确定取消这张照片的标星吗?", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 0: 取消标星
                        presenter.setGradeTopicInfo(activityId, 0, singlePhotoBean.getId() + "",
                                position, null);
                    }
                });
            }
        });
    }

    private void loadAlbumDetail() {
        if (presenter == null) {
            presenter = new Presenter_StarSignActivity(this, this);
        }
        // Photo id 0 and request mode 0 make showPhotoData clear allPhotos before adding the page.
        presenter.getUserGroupAlbumDetail(activityId, 0L, pageIndex, 0);
    }

    /**
     * 获取传递过来的活动名字和活动id
     */
    private void readIntentExtras(Intent intent) {
        activityTitle = intent.getStringExtra(ARG_TITLE);
        activityId = intent.getLongExtra(ARG_ACTIVITY_ID, 0L);
    }

    private void bindListeners() {
        rightBankCard.setText("标星规则");
        tvTitle.setText(activityTitle);
        lastStartTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                lastStartTv.setVisibility(View.GONE);
                // The photo id -1 makes showPhotoData treat an empty page as the end and show a
                // toast; hiding the view first stops it being pressed again.
                presenter.getUserGroupAlbumDetail(activityId, -1L, pageIndex, 0);
            }
        });
        startSignTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (selectedPhotos.size() == 0) {
                    showToast("请先选择要标星的照片~");
                    return;
                }
                // Ids are joined with "|" and no trailing separator, e.g. 12, 45 and 7 give
                // "12|45|7" and one id gives "12". They are sent with grade 3, position -1 and
                // selectedPhotoItems, whose positions startSuccess uses to mark each photo.
                StringBuilder photoIds = new StringBuilder();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    long photoId = selectedPhotos.get(i).getId();
                    if (i == selectedPhotos.size() - 1) {  //如果最后一个了  就不要“|” 了
                        photoIds.append(photoId + "");
                    } else {
                        photoIds.append(photoId + "|");
                    }
                }

                // 3: 标星
                presenter.setGradeTopicInfo(activityId, 3, photoIds.toString(), -1, selectedPhotoItems);
            }
        });
    }

    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {
        // Presenter callbacks can arrive after the screen is destroyed; the flag and the null
        // check keep them from touching views that are gone or reset.
        if (mIsViewDestroyed) return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String errorStr) {
        if (mIsViewDestroyed) return;
        // Stops the load-more indicator so an error message also ends the spinner.
        stopRefreshLayout(refreshLayout);
        ToastUtils.show(StarSignActivity.this, errorStr);
    }

    @Override
    public Activity getViewActivity() {
        return null;
    }

    /**
     * Grade 0 updates the single entry at position; any other grade updates each item at its own
     * getPosition in allPhotos, then the whole list is redrawn and the counter text rewritten.
     */
    @Override
    public void startSuccess(int grade, int position, List<ResultBean.PhotoListBean> list) {
        //取消标星
        if (grade == 0) {
            Dialogutils.hideAialog();
            showToast("取消标星成功~");
            allPhotos.get(position).setGrade(0);
            allPhotos.get(position).setmIsSelected(false);
            haveGradeCount = haveGradeCount - 1;
            // Keeps the count from going negative, e.g. 0 used minus one removal gives -1, which
            // is reset to 0.
            if (haveGradeCount < 0) {
                haveGradeCount = 0;
            }

            if (photoAdapter != null) {
                photoAdapter.startNum(haveGradeCount, allGradeCount);
            }
        } else {  //点击标星提交
            showToast("标星成功~");
            for (int i = 0; i < list.size(); i++) {
                allPhotos.get(list.get(i).getPosition()).setGrade(3);
                allPhotos.get(list.get(i).getPosition()).setmIsSelected(true);
                allPhotos.get(list.get(i).getPosition()).setGrade_uid(LoginManager.getUserThirdPartyUid());
            }
            // Adds the number of submitted photos, e.g. 4 used plus 3 submitted gives 7.
            haveGradeCount = haveGradeCount + list.size();
            if (photoAdapter != null) {
                photoAdapter.startNum(haveGradeCount, allGradeCount);
            }
        }
        if (photoAdapter != null) {
            // The whole allPhotos list is passed with mode 0, the same mode as a first load, so
            // every row shows its updated grade and selection.
            photoAdapter.fillData(allPhotos, 0);//重新刷新所有条目  更新所有条目的状态
        }
        if (maxStartTv != null) {
            maxStartTv.setText("摄影师标星数：" + haveGradeCount + "/" + allGradeCount);
        }
    }

    @Override
    public void showPhotoData(Photo photo, int requestMode, long photoId) {
        if (mIsViewDestroyed) return;
        stopRefreshLayout(refreshLayout);
        ResultBean result = photo.getResult();
        if (result == null) return;
        // The quota and used counts are replaced from the server on every page, overriding any
        // local changes made by startSuccess.
        allGradeCount = result.getAll_grade_count();
        haveGradeCount = result.getHave_grade_count();
        if (photoAdapter != null) {
            photoAdapter.startNum(haveGradeCount, allGradeCount);
        }
        // Only an exact match disables submission: 10/10 disables it, 9/10 enables it.
        if (allGradeCount == haveGradeCount) {  //若所有照片都已经标星出去了  就不能进行操作了
            startSignTv.setEnabled(false);
            startSignTv.setBackgroundResource(R.drawable.back_ededed20_shape);
        } else {
            startSignTv.setEnabled(true);
            startSignTv.setBackgroundResource(R.drawable.back_20_fd0_shape);
        }
        if (maxStartTv != null) {
            maxStartTv.setText("摄影师打星数：" + haveGradeCount + "/" + allGradeCount);
        }
        // An empty page for the -1 request stops here, before allPhotos is touched, so the loaded
        // list stays as it was.
        if (photoId == -1 && result.getPhotoList().size() == 0) {
            showToast("上次标星位置已经为最后一页了~");
            return;
        }
        currentPhotoList = result.getPhotoList();
        // Modes 0 and 1 replace the list, mode 2 appends a page, and any other value also appends.
        switch (requestMode) {
            case 0:
            case 1:
                allPhotos.clear();
                break;
            case 2:
                break;
            default:
                break;
        }
        // An empty page leaves both allPhotos and the adapter unchanged.
        if (currentPhotoList.size() > 0) {
            allPhotos.addAll(currentPhotoList);
            if (photoAdapter != null) {
                photoAdapter.fillData(currentPhotoList, requestMode);
            }
        }
    }

    @OnClick({R.id.left_tv, R.id.right_bank_card})
    public void onViewClicked(View view) {
        // Back closes the screen; the right header view opens the star rules dialog.
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_bank_card:
                Dialogutils.showStarRuleDialog(this);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        //上拉加载更多
        if (allPhotos.isEmpty()) {
            stopRefreshLayout(refreshLayout);
            return;
        }
        // The last loaded photo's id is the cursor for the next page, and mode 2 makes
        // showPhotoData append it.
        presenter.getUserGroupAlbumDetail(activityId, allPhotos.get(allPhotos.size() - 1).getId(), pageIndex++, 2);
    }
}
