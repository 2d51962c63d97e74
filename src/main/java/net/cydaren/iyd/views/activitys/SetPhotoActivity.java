/*
 * Shows the current user's uploaded albums in a paged, pull-to-refresh list for choosing featured
 * photos, with a count of selected pictures. loadData resets the page, requests page 0 and
 * rebuilds the adapter. Refresh and load-more send the same request with another fromType, and
 * showSelectPhoto picks its branch by that value. A SetSelectedPhotosEvent on the EventBus zeroes
 * the count and reloads everything. page is shared by all these paths, so each full reload sets it
 * back to 0 before requesting.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SelectedAlbumsPhotoActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.SerCollectAlbumListBean;
import net.cydaren.iyd.response.model.SetSelectedPhotosEvent;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.SetPhotoAdapters;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_SelectedAlbumsPhotoActivity;

public class SetPhotoActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View_SelectedAlbumsPhotoActivity {

    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.select_num_tv)
    TextView selectNumTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    private Presenter_SelectedAlbumsPhotoActivity presenter;

    private long thirdPartyUid;
    /**
     * Page index of the last request: 0 for the first page, raised by one per load-more, so two
     * load-mores ask for pages 1 and 2.
     */
    long page = 0;

    private SetPhotoAdapters adapter;
    private ArrayList<SerCollectAlbumListBean.ResultBean.AlbumListBean> albums;
    private int selectedCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_photo);
        ButterKnife.inject(this);

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadData();
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread, so the reload may touch
     * views here.
     */
    public void onEventMainThread(SetSelectedPhotosEvent event) {
        selectedCount = 0;
        loadData();
    }

    private void loadData() {
        thirdPartyUid = LoginManager.getUserThirdPartyUid();
        if (presenter == null) {
            presenter = new Presenter_SelectedAlbumsPhotoActivity(this, this);
        }
        tvTitle.setText("设置精选照片");
        page = 0;
        // The fourth argument matches the fromType cases in showSelectPhoto: 0 here, 1 in
        // onRefresh and 2 in onLoadmore.
        presenter.fetchUserUploadAlbum(thirdPartyUid, 0, 1, 0, page);
        // Each loadData call builds a new empty albums list and a new adapter, so a reload from
        // the event starts from an empty list.
        initRecyclerView();


    }

    private void initRecyclerView() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);
        albums = new ArrayList<>();
        adapter = new SetPhotoAdapters(R.layout.selected_ablum_itme, albums, this, 2, thirdPartyUid);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showToast(String warn) {
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, warn);
    }


    @Override
    public void refreshToken(int fromType) {
        Presenter_Token tokenPresenter = new Presenter_Token(this);
        int tag = tokenPresenter.refreshToken();
        // Page 0 is requested again only when the token refresh returns 0 and the call came with
        // fromType 0; in every other case nothing is fetched here.
        if (tag == 0 && fromType == 0) { // 如果token刷新成功,此时执行请求数据的业务逻辑
            page = 0;
            if (presenter != null) {
                presenter.fetchUserUploadAlbum(thirdPartyUid, 0, 1, 0, page);
            }
        }
    }

    @Override
    public void showSelectPhoto(SerCollectAlbumListBean serCollectAlbumListBean, int fromType) {
        if (mIsViewDestroyed) return;
        if (serCollectAlbumListBean.getResult() == null) return;
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        List<SerCollectAlbumListBean.ResultBean.AlbumListBean> albumListBean =
                serCollectAlbumListBean.getResult().getAlbumList();

        // 0 = initial load, 1 = refresh, 2 = load more
        switch (fromType) {
            case 0:
            case 1:
                if (albumListBean == null || albumListBean.size() == 0) {
                    // An empty first page or refresh sets the empty view; this branch does not
                    // pass the adapter new data.
                    adapter.setEmptyView(notPhotoDataView);
                    break;
                }
                adapter.setNewData(albumListBean);
                break;
            case 2:
                // An empty load-more page adds nothing, yet page has already been raised in
                // onLoadmore.
                if (albumListBean == null || albumListBean.size() == 0) break;
                adapter.addData(albumListBean);
                break;
        }
        // The count comes from the server's total, not from counting locally; a total of 37 shows
        // as "已选择37张" after the 200-photo limit text.
        selectedCount = serCollectAlbumListBean.getResult().getTotal_selected_pic_count();
        selectNumTv.setText("最多设置200张照片，已选择" + selectedCount + "张");

        adapter.selectedPicCount(selectedCount);
        // albums is pointed at the adapter's own list; the cast requires getData to return an
        // ArrayList.
        albums = (ArrayList<SerCollectAlbumListBean.ResultBean.AlbumListBean>) adapter.getData();

    }


    @Override
    public void showUploadData(ArrayList<Race> data, int fromType) {

    }

    @Override
    public void showSucess() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pre-increment, so with page at 0 the first load-more asks for page 1 and page keeps that
        // value.
        presenter.fetchUserUploadAlbum(thirdPartyUid, 0, 1, 2, ++page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh starts again from page 0, so the next load-more asks for page 1.
        page = 0;
        presenter.fetchUserUploadAlbum(thirdPartyUid, 0, 1, 1, page);
    }


    @OnClick(R.id.left_tv)
    public void onViewClicked() {
        finish();
    }

}
