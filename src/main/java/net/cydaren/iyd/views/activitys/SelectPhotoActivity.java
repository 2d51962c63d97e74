/*
 * Lists the logged-in user's selected photos in a four-column grid, with pull-to-refresh and
 * load-more paging. Every request goes through the presenter's getSelectedPhotos with a page index
 * and a type code (0 first load, 1 refresh, 2 load more), and showSelectedPhotos uses that type to
 * choose between replacing and appending the adapter's data. pageIndex is the shared paging state:
 * load more advances it, while refresh and the add and remove callbacks set it back to 0. onCreate
 * creates the presenter before the adapter because the adapter is built with it.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import net.cydaren.iyd.presenters.Presenter_PersonalHomeFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.DynamicBean;
import net.cydaren.iyd.response.model.PhotoListBean;
import net.cydaren.iyd.response.model.PhotographerInfoBean;
import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.response.model.SelectedPhotosBean;
import net.cydaren.iyd.response.model.SetSelectedAlbumsEvent;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.PhotoSelectedAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PersonalHomeFragment;

public class SelectPhotoActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View_PersonalHomeFragment {
    /**
     * Starts at 0; after the first load, one load more asks for page 1 and a second asks for page
     * 2.
     */
    private long pageIndex = 0;
    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PhotoSelectedAdapter adapter;
    private Presenter_PersonalHomeFragment presenter;
    /**
     * Backing list handed to each new adapter; after every handled response it is pointed at
     * adapter.getData().
     */
    private List<PhotoListBean> photos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        ButterKnife.inject(this);
        initTitle();
        loadSelectedPhotos();
        initRecyclerView();
    }

    /**
     * Builds a new empty list and a new adapter each time it runs, so when it is called again
     * after an add or remove the grid stays empty until the page-0 response arrives.
     */
    private void initRecyclerView() {
        photos = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PhotoSelectedAdapter(this, R.layout.itme_selected_photo, photos, presenter);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Creates the presenter only if none exists yet, then asks for page pageIndex as a first load.
     */
    private void loadSelectedPhotos() {
        if (presenter == null) {
            presenter = new Presenter_PersonalHomeFragment(this, this);
        }
        presenter.getSelectedPhotos(pageIndex, 0, LoginManager.getUserThirdPartyUid());
    }

    private void initTitle() {
        tvTitle.setText("精选照片");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.left_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
        }
    }

    @Override
    public void showPhotographerInfo(PhotographerInfoBean photographerInfoBean) {

    }

    @Override
    public void showDynamic(DynamicBean dynamic, int type) {

    }

    @Override
    public void showSelectedAlbums(SelectedAlbumsBean selectedAlbumsBean, int type) {

    }

    @Override
    public void showSelectedPhotos(SelectedPhotosBean selectedPhotosBean, int type) {
        // Ignores responses that arrive after the views are destroyed or that carry no result;
        // otherwise the refresh or load-more spinner is stopped before the list is touched.
        if (!mIsViewDestroyed && selectedPhotosBean.getResult() != null) {
            if (refreshLayout != null) {
                stopRefreshLayout(refreshLayout);
            }
            List<PhotoListBean> result = selectedPhotosBean.getResult().getPhotoList();
            // 0: first load, 1: pull down refresh, 2: load more
            switch (type) {
                case 0:
                case 1:
                    // An empty or null list on first load or refresh leaves whatever the adapter
                    // already shows.
                    if (result != null && result.size() != 0) {
                        adapter.setNewData(result);
                    }
                    break;
                case 2:
                    // A null page on load more returns before photos is re-synced, and pageIndex
                    // keeps the value already advanced in onLoadmore.
                    if (result == null) {
                        return;
                    }
                    adapter.addData(result);
                    break;
            }
            photos = adapter.getData();
        }
    }

    @Override
    public void showSucess() {
        // After an add, other screens are told through SetSelectedAlbumsEvent, the adapter is
        // rebuilt and the first page is requested again as a first load (type 0).
        if (mIsViewDestroyed) return;
        EventBus.getDefault().post(new SetSelectedAlbumsEvent());
        Dialogutils.hideAialog();
        initRecyclerView();
        pageIndex = 0;
        if (presenter != null) {
            presenter.getSelectedPhotos(pageIndex, 0, LoginManager.getUserThirdPartyUid());
        }
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showSucessRemove() {
        // Same sequence as showSucess, run after a removal.
        if (mIsViewDestroyed) return;
        EventBus.getDefault().post(new SetSelectedAlbumsEvent());
        Dialogutils.hideAialog();
        initRecyclerView();
        pageIndex = 0;
        if (presenter != null) {
            presenter.getSelectedPhotos(pageIndex, 0, LoginManager.getUserThirdPartyUid());
        }
    }

    @Override
    public void showToast(String s) {
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, s);
    }

    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            // Advances before the request, so the page asked for is always one past the last one
            // requested.
            pageIndex++;
            presenter.getSelectedPhotos(pageIndex, 2, LoginManager.getUserThirdPartyUid());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts over at page 0 with type 1, so the response replaces the list rather than
        // appending to it.
        pageIndex = 0;
        if (presenter != null) {
            presenter.getSelectedPhotos(pageIndex, 1, LoginManager.getUserThirdPartyUid());
        }
    }
}
