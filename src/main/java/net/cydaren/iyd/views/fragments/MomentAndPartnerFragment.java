/*
 * Shows a paged two-column grid of photo albums with pull-to-refresh and load-more, plus an
 * empty-state panel that leads to creating a moment. onCreateView and each MonentEveBus event
 * reset pageIndex, rebuild the adapter, and ask the presenter for page 0 in pages of 20 and for
 * storage info. The presenter answers through showMonentData, getOverplusStorageSpace and the
 * progress and toast callbacks. The mode passed with each list request matches showMonentData's
 * cases and decides whether results replace or extend the grid. The storage values cached from
 * getOverplusStorageSpace decide in onClick whether a creation tap opens the creation screen or a
 * full-storage dialog.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MomentAndPartnerFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.MonentEveBus;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.MonentAndPartnerGridListAdapters;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_MonentAndPartnerFragment;

/**
 * @desc 瞬间列表
 */
public class MomentAndPartnerFragment extends BaseFragmentHasItsMenu implements View.OnClickListener ,OnLoadmoreListener , OnRefreshListener, View_MonentAndPartnerFragment {
    /**
     * Set in onAttach and again from getActivity in onCreateView, cleared in onDestroyView; used
     * as the context for the presenter, dialogs, toasts and navigation.
     */
    private Activity activity;
    /**
     * Created once in initEmptyViews and reused across later refresh events; until then it is
     * null, which the refresh, load-more and token callbacks check.
     */
    private Presenter_MomentAndPartnerFragment presenter;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    /**
     * 页码,用于加载更多数据
     */
    private int pageIndex = 0;
    private MonentAndPartnerGridListAdapters adapter;
    private ArrayList<GroupPhotoAlbumInfo> albumList;

    /**
     * All start at 0, so until storage info arrives isAttention is 0 and onClick goes straight to
     * the creation screen.
     */
    private int isAttention, canUpload, storagePercent;
    private String storageSpace, attention, connTel;

    @InjectView(R.id.no_data_rl)
    RelativeLayout noDataRl;
    @InjectView(R.id.add_photo_icon_iv)
    ImageButton addPhotoIconIv;//添加相册 点击跳转到创建相册界面
    @InjectView(R.id.prompt_message_tv)
    TextView promptMessageTv;//您的时间线上还没有任何瞬间哦 让我们开始瞬间之旅吧
    @InjectView(R.id.moment_creation_time_btn)
    Button momentCreationTimeBtn;//创建时间
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Recomputed after each result from the page size. For example, a page of 7 items sets it
     * false and blocks further load-more requests.
     */
    boolean hasMoreData=true;

    /**
     * The arguments Bundle is empty; the fragment reads nothing from it.
     */
    public static MomentAndPartnerFragment newInstance() {
        MomentAndPartnerFragment fragment = new MomentAndPartnerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports one statistics event per fragment creation, using the activity already set by
        // onAttach.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "c1", "c", StatisticsUtils.getSelfparams(null), "0"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moment_and_partner, container, false);
        activity = getActivity();
        // Must run before the three setup calls, which dereference refreshLayout and the clickable
        // views.
        ButterKnife.inject(this, view);
        // Guards against registering twice, which EventBus rejects by throwing, for example when a
        // view is recreated before a previous one unregistered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Every new view starts again from the first page.
        pageIndex = 0;
        initEmptyViews();
        bindClickListeners();
        setupRecyclerView();
        return view;
    }
    /**
     * 刷新瞬间页面
     *
     */
    public void onEventMainThread(MonentEveBus monentEveBus) {
        //刷新页面
        pageIndex = 0;
        // EventBus delivers each posted MonentEveBus on the main thread. The same setup sequence
        // reloads page 0 and storage info and swaps in a fresh empty adapter, so the grid is
        // rebuilt from scratch.
        initEmptyViews();
        bindClickListeners();
        setupRecyclerView();

    }

    private void initEmptyViews() {
        // Without a third-party login both gestures are disabled, and showMonentData will only
        // show the empty panel.
        if(!LoginManager.isThirdPartyUserLogined()){
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }else{
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
        }
        if (presenter == null) {
            presenter = new Presenter_MomentAndPartnerFragment(activity, this);
        }
        // Requests page pageIndex with 20 items; the last argument is the first-load mode, case 0
        // in showMonentData.
        presenter.fetchMomentAndPartnerList(pageIndex, 20, 0);
        // The storage answer arrives in getOverplusStorageSpace.
        presenter.getOverplusStorageSpace(-1L);
    }

    private void setupRecyclerView() {
        // A new list and adapter on each call means existing items disappear until the fetch
        // answers.
        albumList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, activity);
        adapter = new MonentAndPartnerGridListAdapters(R.layout.display_photo_album_adapter_item, albumList, activity);
        //一行放两个相册
        recyclerview.setLayoutManager(new Fixed.GridLayoutManager(activity, 2));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, so later presenter callbacks must check mIsViewDestroyed or
        // null before touching them.
        ButterKnife.reset(this);
        activity = null;
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void bindClickListeners() {
        noDataRl.setOnClickListener(this);
        addPhotoIconIv.setOnClickListener(this);
        promptMessageTv.setOnClickListener(this);
        momentCreationTimeBtn.setOnClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_group_photo, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showMonentData(ArrayList<GroupPhotoAlbumInfo> groupPhotoAlbumInfoList, int refreshPosition) {
        // Ignores answers that arrive after the view is gone, and ignores a null list.
        if(mIsViewDestroyed || groupPhotoAlbumInfoList == null){
            return;
        }
        // For a user without a third-party login the results are discarded and only the empty
        // panel is shown.
        if(!LoginManager.isThirdPartyUserLogined()){
            if (noDataRl != null) {
                noDataRl.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (noDataRl != null) {
            noDataRl.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            // Ends the refresh or load-more animation for whichever request is being answered.
            stopRefreshLayout(refreshLayout);
        }
        // Modes 0 and 1 replace the grid and mode 2 appends to it. For example, a refresh
        // returning 0 items disables both gestures and shows the empty panel.
        switch (refreshPosition) {
            case 0: //第一次加载
            case 1: //刷新
                if (groupPhotoAlbumInfoList == null || groupPhotoAlbumInfoList.size() == 0) {
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadmore(false);
                    noDataRl.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadmore(true);
                    noDataRl.setVisibility(View.GONE);
                    adapter.setNewData(groupPhotoAlbumInfoList);
                }
                break;
            case 2: //加载更多
                noDataRl.setVisibility(View.GONE);
                if (groupPhotoAlbumInfoList == null) {
                    return;
                }
                adapter.addData(groupPhotoAlbumInfoList);
                break;
        }

        //获取适配器的数据
        albumList = (ArrayList<GroupPhotoAlbumInfo>) adapter.getData();
            // 20 matches the requested page size. A last page of exactly 20 leaves this true, so
            // one more request can return an empty page.
            hasMoreData = groupPhotoAlbumInfoList.size()>=20;
    }

    @Override
    public void onClick(View view) {
        // All four empty-state and creation views share one action.
        switch (view.getId()) {
            case R.id.moment_creation_time_btn:
            case R.id.add_photo_icon_iv:
            case R.id.no_data_rl:
            case R.id.prompt_message_tv:
                if(!LoginManager.isThirdPartyUserLogined()){
                    IYDApp.toLogin(activity);
                }else{
                    // Worked cases: isAttention 1 with canUpload 0 shows the dialog; isAttention 1
                    // with canUpload 1, or isAttention 0 with any value, opens the creation
                    // screen.
                    if (isAttention == 1 && canUpload == 0) {
                        //弹框，显示空间不足的提示
                        showFullStorageDialog(storagePercent, storageSpace, attention, canUpload, 1, connTel);
                    } else {
                        ToggleAcitivyUtil.toCreatMonentActivity(activity);
                    }
                }
                break;

        }
    }

    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean bean) {
        // A null bean or result keeps the previously cached values, which onClick then keeps
        // using.
        if (bean == null || mIsViewDestroyed) {
            return;
        }
        UploadWatermarkBean.ResultBean result = bean.getResult();
        if (result == null) {
            return;
        }
        isAttention = result.getIs_attention();
        canUpload = result.getIs_canUpload();
        connTel = result.getConn_tel();
        storagePercent = result.getStorage_persent();
        storageSpace = result.getStorage_space();
        attention = result.getAttention();
    }


    /**
     * 显示提示框
     *
     * @param storagePercent
     * @param storageSpace
     * @param attention
     * @param canUpload
     * @param formWhere
     * @param connTel
     */
    private void showFullStorageDialog(int storagePercent, String storageSpace, String attention, int canUpload, final int formWhere, String connTel) {
        // The dialog's button only hides the dialog; formWhere is passed through as given, 1 from
        // onClick.
        Dialogutils.showFullStorageDialog(activity, storagePercent, storageSpace, attention, canUpload, formWhere, connTel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消弹框
                Dialogutils.hideAialog();
            }
        });
    }


    @Override
    public void showProgressbar() {
        if(mIsViewDestroyed){
            return;
        }
        // Null-checked because reset clears dialogLoadingView.
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void showButton() {
    }

    @Override
    public void hideProgressbar() {
        if(mIsViewDestroyed){
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        // Runs before the destroyed check and is null-guarded, since reset clears refreshLayout.
        if(refreshLayout != null){
            stopRefreshLayout(refreshLayout);
        }
        if(mIsViewDestroyed){
            return;
        }
        ToastUtils.show(activity, msg);
    }

    @Override
    public void refreshToken(int which) {
        // Only when the base-class token refresh returns 0 does it re-request the current
        // pageIndex, in first-load mode 0.
        int tokenTime = beaseRefreshToken(activity);
        if (tokenTime == 0 && presenter != null) {
            presenter.fetchMomentAndPartnerList(pageIndex, 20, 0);
        }
    }
    //重写加载更多数据
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Increments before requesting. For example, from page 0 it asks for page 1 in append mode
        // 2. Otherwise it just stops the indicator.
        if(presenter != null && hasMoreData){
            pageIndex++;
            presenter.fetchMomentAndPartnerList(pageIndex, 20, 2);
        }else{
            stopRefreshLayout(refreshLayout);
        }
    }

    //刷新数据
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 0 in mode 1, so the answer replaces the grid.
        pageIndex = 0;
        if (presenter != null) {
            presenter.fetchMomentAndPartnerList(pageIndex, 20, 1);
        }
    }
}
