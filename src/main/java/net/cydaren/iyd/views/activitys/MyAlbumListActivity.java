/*
 * Shows one of three paged lists of Race records for a user: activities they shot, their
 * downloads, or thanks they received. The long "type" extra chooses the list. onCreate parses the
 * intent, wires the refresh layout, requests page 0 with loadType 0 and installs only the chosen
 * type's adapter. The presenter answers through the View_MyPhotoUploadAndDownload callbacks, which
 * replace the adapter data for loadType 0 or 1 and append it for 2. Pull-to-refresh resets pageNo
 * and uses loadType 1, and load-more advances pageNo and uses loadType 2. Each show...Data
 * callback uses its own adapter, so it is valid only for the type this screen was opened with.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyAlbumListActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.MyPhotoDownLoadAdapter;
import net.cydaren.iyd.views.adapters.MyPhotoThanksAdapter;
import net.cydaren.iyd.views.adapters.MyPhotoUploadAdapters;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MyPhotoUploadAndDownload;

/**
 * 类描述：查看我的活动相关信息
 * <p>
 * 包含：拍摄的活动、下载的活动、收到的感谢
 * </p>
 */
public class MyAlbumListActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener, View_MyPhotoUploadAndDownload {

    public static final String TAG = "MyAlbumListActivity";
    /**
     * Intent key for the user id. When the extra is absent, parseIntent falls back to the
     * logged-in user's uid.
     */
    public static final String UID = "uid";
    @InjectView(R.id.left_back_ib)
    TextView left_back_ib;
    @InjectView(R.id.myalbum_list_title)
    TextView myalbumListTitle;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private Presenter_MyAlbumListActivity presenter;
    private long userUid;  //获取 个人用户信息id
    /**
     * Cast to int in each switch. Any value other than 0 or 1 selects the thanks list, including
     * the default of 3 when no "type" extra is given.
     */
    private long albumType;//0 表示拍摄的，1 表示下载的，其他表示感谢的，来判断加载哪一种数据

    private MyPhotoUploadAdapters uploadAdapter;
    private ArrayList<Race> uploadList;
    private MyPhotoDownLoadAdapter downloadAdapter;
    private ArrayList<Race> downloadList;
    private MyPhotoThanksAdapter thanksAdapter;
    private ArrayList<Race> thanksList;

    /**
     * Zero-based page index shared by whichever list is active. Refresh sets it to 0, and each
     * load-more increments it before requesting, so two load-mores after a refresh ask for page 2.
     */
    long pageNo = 0;
    @InjectView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album_list);
        // Views must be injected before loadAlbumList, which sets listeners and adapters on them.
        ButterKnife.inject(this);
        // Must run before loadAlbumList, because it sets userUid and albumType and creates the
        // presenter that loadAlbumList calls.
        parseIntent(getIntent());

        loadAlbumList();
        bindClickListener();
    }

    private void loadAlbumList() {

        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setOnLoadmoreListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));//设置 布局管理

        initRefreshLayout(refreshlayout, this);
        switch ((int) albumType) {
            case 0://0表示拍摄的
                myalbumListTitle.setText("我拍摄的活动");
                // Argument order differs between presenter methods. For uploads the loadType is
                // the fourth argument and pageNo the fifth; for downloads and thanks pageNo comes
                // first and loadType last.
                presenter.fetchUserUploadAlbumList(userUid, 0L, 1L, 0, pageNo);
                initUploadAdapter();
                break;
            case 1://1表示下载的
                myalbumListTitle.setText("我的下载");
                presenter.fetchUserDownloadAlbumList(pageNo, userUid, 1L, 1, 0);
                initDownloadAdapter();
                break;
            default://其他的是 收到的感谢
                myalbumListTitle.setText("我的答谢");
                presenter.fetchUserThanksAlbumList(pageNo, userUid, 3L, 1L, 0);
                initThanksAdapter();
                break;
        }
    }

    /**
     * 初始化 下载列表的适配器
     */
    private void initDownloadAdapter() {
        // Each init method gives its adapter a fresh empty list and the resolved userUid. Only the
        // adapter for albumType is ever created.
        downloadList = new ArrayList<>();
        downloadAdapter = new MyPhotoDownLoadAdapter(R.layout.item_my_picture_list, downloadList, this, userUid);
        recyclerview.setAdapter(downloadAdapter);
    }

    /**
     * 初始化 拍摄列表的适配器
     */
    private void initUploadAdapter() {
        uploadList = new ArrayList<>();
        uploadAdapter = new MyPhotoUploadAdapters(R.layout.item_my_pictureupload_list, uploadList, this, 2, userUid);
        recyclerview.setAdapter(uploadAdapter);
    }


    /**
     * 初始化 答谢照片的列表相关数据
     */
    private void initThanksAdapter() {
        thanksList = new ArrayList<>();
        thanksAdapter = new MyPhotoThanksAdapter(R.layout.item_my_picture_list, thanksList, this, userUid);
        recyclerview.setAdapter(thanksAdapter);
    }

    /**
     * 获取相关信息
     *
     * @param intent
     */
    private void parseIntent(Intent intent) {
        // -1 marks a missing extra and is replaced by the logged-in user's uid below.
        userUid = intent.getLongExtra(UID, -1L);
        albumType = intent.getLongExtra("type", 3L);
        if (-1L == userUid) {
            userUid = LoginManager.getUserUid();
        }
        // Creates the presenter only once, with this activity as both its context and its view
        // callback target.
        if (null == presenter) {
            presenter = new Presenter_MyAlbumListActivity(this, this);
        }
    }

    private void bindClickListener() {
        left_back_ib.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_back_ib) {
            finish();
        }
    }

    /**
     * Collection data has no list on this screen, so it is ignored.
     */
    @Override
    public void showCollectData(ArrayList<Race> collectList, int loadType) {

    }

    @Override
    public void showThanksData(ArrayList<Race> collectList, int loadType) {

        // Stops the refresh or load-more animation before the destroyed check, so the layout does
        // not keep spinning. The null check covers the field being cleared by ButterKnife.reset.
        if (refreshlayout != null)
            stopRefreshLayout(refreshlayout);
        if (mIsViewDestroyed) {
            return;
        }
        switch (loadType) {
            case 0:
            case 1:
                // loadType 0 (first load) and 1 (refresh) replace the contents. A null or empty
                // result keeps the old data and shows an inflated no_data_adapter view instead.
                if (collectList != null && collectList.size() != 0) {
                    thanksAdapter.setNewData(collectList);
                } else {
                    View emptyData = getLayoutInflater().inflate(R.layout.no_data_adapter, null);
                    thanksAdapter.setEmptyView(emptyData);
                }
                break;
            case 2:
                thanksAdapter.addData(collectList);
                break;
        }
        // Points the field at the adapter's own list, so it mirrors what is displayed after a
        // replace or append.
        thanksList = (ArrayList<Race>) thanksAdapter.getData();
    }

    @Override
    public void showButton() {
    }

    @Override
    public void showUploadData(ArrayList<Race> UploadList, int loadType) {

        if (refreshlayout != null)
            stopRefreshLayout(refreshlayout);
        if (mIsViewDestroyed) {
            return;
        }
        switch (loadType) {
            case 0:
            case 1:
                if (UploadList != null && UploadList.size() != 0) {
                    uploadAdapter.setNewData(UploadList);
                } else {
                    // Unlike the thanks branch, an empty upload result shows the inherited
                    // notPhotoDataView rather than inflating a new one.
                    uploadAdapter.setEmptyView(notPhotoDataView);
                }
                break;
            case 2:
                uploadAdapter.addData(UploadList);
                break;
        }

        uploadList = (ArrayList<Race>) uploadAdapter.getData();

    }

    @Override
    public void noUploadData() {
    }

    @Override
    public void showDownloadData(ArrayList<Race> DownloadList, int loadType) {
        if (refreshlayout != null)
            stopRefreshLayout(refreshlayout);
        if (mIsViewDestroyed) {
            return;
        }

        switch (loadType) {
            case 0:
            case 1:
                if (DownloadList != null && DownloadList.size() != 0) {
                    downloadAdapter.setNewData(DownloadList);
                } else {
                    downloadAdapter.setEmptyView(notPhotoDataView);
                }
                break;
            case 2:
                // A null or empty load-more page returns early here, leaving downloadList
                // unchanged. The upload and thanks branches pass any list straight to addData.
                if (DownloadList != null && DownloadList.size() != 0) {
                    downloadAdapter.addData(DownloadList);
                } else {
                    return;
                }
                break;
        }
        downloadList = (ArrayList<Race>) downloadAdapter.getData();

    }

    @Override
    public void noDownloadData() {

    }

    @Override
    public void noMoreData() {
        if (refreshlayout != null) {
            stopRefreshLayout(refreshlayout);
        }
        // The refresh animation is stopped here and again inside showToast. pageNo keeps its
        // incremented value.
        showToast(ResourceUtils.getString(R.string.no_more_data));
    }

    @Override
    public void refreshToken(int loadType) {

    }

    @Override
    public void hideProgressbar() {
    }

    @Override
    public void showProgressbar() {
    }

    @Override
    public void showToast(String msg) {
        // Any message routed through here also ends a running refresh or load-more, so error
        // toasts from the presenter stop the spinner.
        if (refreshlayout != null) {
            stopRefreshLayout(refreshlayout);
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // pageNo is incremented before each request. From pageNo 0, for example, the request asks
        // for page 1 with loadType 2 so the results are appended.
        switch ((int) albumType) {
            case 0://0表示拍摄的
                ++pageNo;
                presenter.fetchUserUploadAlbumList(userUid, 0L, 1L, 2, pageNo);
                break;
            case 1://1表示下载的
                ++pageNo;
                presenter.fetchUserDownloadAlbumList(pageNo, userUid, 1L, 1, 2);
                break;
            default://其他的是 收到的感谢
                ++pageNo;
                presenter.fetchUserThanksAlbumList(pageNo, userUid, 3L, 1L, 2);
                break;
        }


    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 means the next load-more after a refresh asks for page 1.
        pageNo = 0;
        switch ((int) albumType) {
            case 0://0表示拍摄的
                presenter.fetchUserUploadAlbumList(userUid, 0L, 1L, 1, pageNo);
                break;
            case 1://1表示下载的
                presenter.fetchUserDownloadAlbumList(pageNo, userUid, 1L, 1, 1);
                break;
            default://其他的是 收到的感谢
                presenter.fetchUserThanksAlbumList(pageNo, userUid, 3L, 1L, 1);
                break;
        }

    }
}
