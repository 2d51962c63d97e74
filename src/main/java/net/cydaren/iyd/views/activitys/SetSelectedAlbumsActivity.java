/*
 * Lets the user choose which of their uploaded albums are featured, and saves that choice.
 * onCreate inflates the layout, binds views, sets up the title bar and asks
 * Presenter_SelectedAlbumsPhotoActivity for the first page. The presenter answers through
 * callbacks such as showUploadData and showSucess. initViews builds the list and its adapter, and
 * the adapter reports selection changes back so the select-all checkbox stays in step. Saving
 * sends the selected and removed album ids as JSON arrays; on success an event is posted and the
 * screen closes. The refresh and load-more paths share the page field.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SelectedAlbumsPhotoActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.SerCollectAlbumListBean;
import net.cydaren.iyd.response.model.SetSelectedAlbumsEvent;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.SetAlbumAdapters;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_SelectedAlbumsPhotoActivity;

public class SetSelectedAlbumsActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View_SelectedAlbumsPhotoActivity {

    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;
    @InjectView(R.id.checkbox_select_all)
    CheckBox checkboxSelectAll;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.checkbox_select_rela)
    RelativeLayout checkboxSelectRela;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;
    private Presenter_SelectedAlbumsPhotoActivity presenter;
    private long userId;
    private SetAlbumAdapters adapter;
    /**
     * Page index for list requests. Refresh paths reset it to 0, and load-more paths increment it
     * before sending, so the first load-more asks for page 1.
     */
    long page = 0;
    /**
     * Number of albums in the last non-append load. It is compared with the adapter's selection
     * size to decide whether select-all shows checked.
     */
    private int totalCount;
    private List<Race> selectedRaces;
    /**
     * Cleared while onSelectDataChanged sets the select-all checkbox from code. While it is false,
     * the checkbox listener returns instead of applying the change back to the adapter.
     */
    private boolean selectAllListenerEnabled = true;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * JSON array of the album ids removed in the last save, e.g. [12,34]. The same string is also
     * sent to the presenter.
     */
    private String removeJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_selected_albums);
        ButterKnife.inject(this);
        initTitle();
        loadData();

    }

    private void initTitle() {
        tvTitle.setText("设置精选相册");
        rightBankCard.setVisibility(View.VISIBLE);
        rightBankCard.setText("保存");
    }

    /**
     * userId is read from LoginManager here and reused by every later fetch. The presenter is
     * created only once. The first fetch uses mode 0 and page 0 and is issued before initViews
     * creates the adapter that showUploadData fills.
     */
    private void loadData() {
        userId = LoginManager.getUserThirdPartyUid();
        if (presenter == null) {
            presenter = new Presenter_SelectedAlbumsPhotoActivity(this, this);
        }
        presenter.fetchUserUploadAlbumList(userId, 0, 1, 0, page);
        initViews();

    }

    private void initViews() {

        // Disabling the SwipeRefreshLayout turns off its pull gesture, so a user swipe does not
        // trigger the refresh listener registered below.
        mRefreshLayout.setEnabled(false);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        recyclerview.setHasFixedSize(false);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setLayoutManager(new LinearLayoutManager((this)));
        adapter = new SetAlbumAdapters(this);
        recyclerview.setAdapter(adapter);
        adapter.setOnSelectDataChanged(new SetAlbumAdapters.OnSelectDataChanged() {
            @Override
            public void onSelectDataChanged(List<Race> races, List<Race> removeList) {
                // Handles only a non-empty selection. It stores the list in selectedRaces and
                // checks select-all exactly when the selection size equals totalCount: 5 of 5
                // checks it, 4 of 5 unchecks it. A null or empty list leaves the checkbox as it
                // was.
                if (races != null && races.size() > 0) {
                    selectedRaces = races;
                    // keep the select-all listener from reacting to this programmatic change
                    selectAllListenerEnabled = false;
                    if (totalCount == races.size()) {
                        checkboxSelectAll.setChecked(true);
                    } else {
                        checkboxSelectAll.setChecked(false);
                    }
                    selectAllListenerEnabled = true;
                }
            }
        });
        checkboxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only user taps get past this point. When setChecked is called from code, as in
                // showUploadData and onSelectDataChanged, isPressed is false and the listener
                // returns here.
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }

                if (!selectAllListenerEnabled) {
                    return;
                }

                // Checking selects every album in the adapter; unchecking clears the whole
                // selection.
                if (isChecked) {
                    adapter.setAllPhotoSelected();
                } else {
                    adapter.clearAllSelected();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 0 in mode 1.
                page = 0;
                presenter.fetchUserUploadAlbumList(userId, 0, 1, 1, page);
            }
        });
        LoadMoreOnScrollListener onScrollListener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                LogCus.d("load more >>> onLoadMore");
                // page += 1 yields the new value, so from page 0 this requests page 1 in mode 2.
                // showUploadData appends those results.
                presenter.fetchUserUploadAlbumList(userId, 0, 1, 2, (page += 1));
            }
        }, recyclerview.getContext());
        recyclerview.addOnScrollListener(onScrollListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the view injector's reset, so later null checks on
        // those fields see null.
        ButterKnife.reset(this);
    }


    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {
        // The null check stops a presenter callback that arrives after reset from touching a
        // released view.
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        // Messages that arrive after the screen is destroyed are dropped.
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    /**
     * Receives a page of albums. Any mode other than 2 replaces the screen state. With no albums
     * it shows the empty notice and sets totalCount to 0. Otherwise totalCount becomes the list
     * size and select-all starts checked, then is unchecked if any album has is_selected_album 0:
     * flags 1, 1, 0 leave it unchecked. The select-all row shows only for 1 to 10 albums, so 12
     * albums hide it.
     */
    @Override
    public void showUploadData(ArrayList<Race> adaptarList, int mode) {
        if (mIsViewDestroyed) {
            return;
        }
        // mode 2 (load more) only appends its results to the adapter
        if (mode != 2) {
            if (adaptarList == null || adaptarList.size() == 0) {
                noDataTv.setVisibility(View.VISIBLE);
                totalCount = 0;
            } else {
                checkboxSelectAll.setChecked(true);
                totalCount = adaptarList.size();
                for (int i = 0; i < adaptarList.size(); i++) {
                    if (adaptarList.get(i).getIs_selected_album() == 0) {
                        checkboxSelectAll.setChecked(false);
                    }
                }
                noDataTv.setVisibility(View.GONE);
                if (adaptarList.size() > 10 || adaptarList.size() == 0) {
                    checkboxSelectRela.setVisibility(View.GONE);
                } else {
                    checkboxSelectRela.setVisibility(View.VISIBLE);
                }
                adapter.fillData(adaptarList, mode);
            }
        } else if (adaptarList != null && adaptarList.size() > 0) {
            adapter.fillData(adaptarList, mode);
        }
    }

    @Override
    public void showSelectPhoto(SerCollectAlbumListBean serCollectAlbumBean, int mode) {

    }


    @Override
    public void showSucess() {
        if (mIsViewDestroyed) {
            return;
        }
        // SetSelectedPhotoActivity listens for this event and reloads its photo list when it
        // arrives.
        EventBus.getDefault().post(new SetSelectedAlbumsEvent());
        showToast("设置成功");
        finish();
    }

    @Override
    public void refreshToken(int mode) {

    }

    /**
     * Back closes the screen. Save stops with a toast when the adapter's selected list is null.
     * Otherwise it maps the selected and removed albums to their activity ids and turns each list
     * into a Gson JSON array such as [3,7]. Both arrays go to the presenter with a user id read
     * from LoginManager again rather than from userId.
     */
    @OnClick({R.id.left_tv, R.id.right_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_bank_card:
                if (adapter.getSelectedList() == null) {
                    showToast("请先选择精选相册");
                    return;
                }
                List<Long> selectAlbumIds = new ArrayList<>();
                for (Race album : adapter.getSelectedList()) {
                    selectAlbumIds.add(album.getActivity_id());
                }
                List<Long> removedAlbumIds = new ArrayList<>();
                for (Race album : adapter.getRemoveList()) {
                    removedAlbumIds.add(album.getActivity_id());
                }
                String jsonRemove = new Gson().toJson(removedAlbumIds);
                removeJson = jsonRemove;
                String jsonAdd = new Gson().toJson(selectAlbumIds);
                presenter.setSelectedAlbums(LoginManager.getUserThirdPartyUid(), jsonAdd, jsonRemove);
                break;
        }
    }

    /**
     * Same load-more step as the scroll listener: advance page, then fetch in mode 2.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.fetchUserUploadAlbumList(userId, 0, 1, 2, (page += 1));
    }

    /**
     * Same as the swipe refresh handler: reset page to 0, then fetch in mode 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        presenter.fetchUserUploadAlbumList(userId, 0, 1, 1, page);
    }
}
