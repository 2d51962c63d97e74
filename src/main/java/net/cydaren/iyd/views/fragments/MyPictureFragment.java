/*
 * Shows one of five record lists for the logged-in user, chosen by the tabType passed to
 * getInstance, and serves as the callback view for three presenters. onCreateView binds the views,
 * creates the presenters, then loadTabData picks a container and requests the first page. Tabs 0,
 * 2 and 3 use the SmartRefreshLayout-wrapped recyclerview, and tabs 1 and 4 use the
 * SwipeRefreshLayout-wrapped swipeRecyclerview. Presenters answer through the show and get
 * callbacks with an updateType: 0 for the first load, 1 for a refresh, 2 for a load-more. Types 0
 * and 1 replace the adapter data, and type 2 appends to it. One pageNum counter drives paging for
 * whichever tab is active.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyAlbumListActivity;
import net.cydaren.iyd.presenters.Presenter_MyPurchaseList;
import net.cydaren.iyd.presenters.Presenter_PrintRecordActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.OrderModel;
import net.cydaren.iyd.response.model.PrintCouponBean;
import net.cydaren.iyd.response.model.PrintRecorBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.MyCollectAlbumAdapter;
import net.cydaren.iyd.views.adapters.MyPhotoDownLoadAdapter;
import net.cydaren.iyd.views.adapters.MyPhotoThanksAdapter;
import net.cydaren.iyd.views.adapters.PrintRecordsAdapter;
import net.cydaren.iyd.views.adapters.PurchaseListAdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.View_MyPhotoUploadAndDownload;
import net.cydaren.iyd.views.iview.View_MyPurchaseListActivity;
import net.cydaren.iyd.views.iview.View_PrintRecordActivity;
import net.cydaren.iyd.views.widget.AdShowRuleDialog;

/**
 * 我的照片
 */
public class MyPictureFragment extends BaseFragment implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener, View_MyPhotoUploadAndDownload, View_MyPurchaseListActivity, View_PrintRecordActivity {

    /**
     * Assigned in onAttach, which runs before onCreateView, and used as the context for
     * presenters, adapters, refresh headers and dialogs.
     */
    Activity activity;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    private MyPhotoThanksAdapter thanksAdapter;
    private MyPhotoDownLoadAdapter downloadAdapter;

    private ArrayList<Race> thanksList;
    private ArrayList<Race> downloadList;
    private Presenter_MyAlbumListActivity albumListPresenter;

    /**
     * Selects the list (0 to 4); written only by getInstance and read by loadTabData, onRefresh,
     * onLoadmore and onResume.
     */
    private int tabType;
    @InjectView(R.id.swipeRecyclerview)
    RecyclerView swipeRecyclerview;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.no_pic_bg)
    ImageView noPicBg;
    /**
     * Re-read from LoginManager on every loadTabData and passed to the album presenter calls and
     * the album adapters.
     */
    private long userUid;

    private MyCollectAlbumAdapter collectAdapter;
    private Presenter_MyPurchaseList purchasePresenter;
    private PurchaseListAdapter purchaseAdapter;
    private List<OrderModel> purchaseList;
    /**
     * Shared page index: refresh paths set it to 0 and load-more paths pre-increment it, so the
     * first load-more after a refresh asks for page 1.
     */
    long pageNum = 0;
    /**
     * Guards only the purchase tab's scroll load-more; loadTabData sets it when the first purchase
     * page is requested, and the handler clears it 2000 ms later.
     */
    private boolean loading = false;
    @InjectView(R.id.iv_no_purchase)
    ImageView ivNoPurchase;
    ArrayList<Race> collectList;
    //在线打印
    private List<PrintRecorBean.ResultBean.RecordListBean> printRecordList;
    private Presenter_PrintRecordActivity printPresenter;
    private PrintRecordsAdapter printRecordsAdapter;
    //规则dialog
    private AdShowRuleDialog ruleDialog;

    /**
     * Static, so one flag serves every instance; while it is set, a tab-1 fragment asks for the
     * print server state on each resume, and the print callbacks clear it.
     */
    public static boolean isRefreshPrintServerState = false;

    /**
     * Any tabType outside 0 to 4 matches no case, so loadTabData only reads the user id and shows
     * no list.
     */
    public static MyPictureFragment getInstance(int tabType) {
        MyPictureFragment myPictureFragment = new MyPictureFragment();
        myPictureFragment.tabType = tabType;
        return myPictureFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_picture, container, false);
        // Injection must come first, because initEmptyViews and loadTabData both use the injected
        // views, and loadTabData calls the presenters that initEmptyViews creates.
        ButterKnife.inject(this, view);
        initEmptyViews();
        loadTabData();
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    private void initEmptyViews() {
        // The null checks make the presenters survive a rebuilt view, since onCreateView can run
        // again on the same instance after onDestroyView.
        if (albumListPresenter == null) {
            albumListPresenter = new Presenter_MyAlbumListActivity(activity, this);
        }
        if (purchasePresenter == null) {
            purchasePresenter = new Presenter_MyPurchaseList(this, activity);
        }
        if (printPresenter == null) {
            printPresenter = new Presenter_PrintRecordActivity(activity, this);
        }

        // The presenters are still created when the layout or activity is missing; only the
        // SmartRefreshLayout setup is skipped.
        if (refreshlayout == null || activity == null) {
            return;
        }
        refreshlayout.setHeaderHeight(60);
        refreshlayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshlayout.setRefreshFooter(new ClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.Scale));
        // This fragment handles both pull-to-refresh and load-more for the shared recyclerview, so
        // onRefresh and onLoadmore switch on tabType.
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setOnLoadmoreListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
    }


    private void loadTabData() {

        userUid = LoginManager.getUserUid();
        // Each case shows one container and hides the other, then requests page pageNum with
        // updateType 0 so the callback treats the result as a first load.
        switch (tabType) {
            case 0:
                swipeRefreshLayout.setVisibility(View.GONE);
                ivNoPurchase.setVisibility(View.GONE);
                refreshlayout.setVisibility(View.VISIBLE);
                noPicBg.setVisibility(View.GONE);
                albumListPresenter.fetchUserThanksAlbumList(pageNum, userUid, 3, 1, 0);
                setupThanksList();
                break;
            case 1:
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                ivNoPurchase.setVisibility(View.VISIBLE);
                refreshlayout.setVisibility(View.GONE);
                noPicBg.setVisibility(View.GONE);
                setupPurchaseList();
                if (purchasePresenter != null) {
                    purchasePresenter.fetchPageList(pageNum, 0);
                    loading = true;
                    // The delayed message with what 17 is the only thing that sets loading back to
                    // false, so scroll-triggered purchase load-more is ignored for about two
                    // seconds after the first request.
                    handler.sendEmptyMessageDelayed(17, 2000);
                }
                break;
            case 2:
                swipeRefreshLayout.setVisibility(View.GONE);
                ivNoPurchase.setVisibility(View.GONE);
                refreshlayout.setVisibility(View.VISIBLE);
                noPicBg.setVisibility(View.GONE);
                albumListPresenter.fetchUserDownloadAlbumList(pageNum, userUid, 1, 1, 0);
                setupDownloadList();
                break;
            case 3:
                swipeRefreshLayout.setVisibility(View.GONE);
                ivNoPurchase.setVisibility(View.GONE);
                refreshlayout.setVisibility(View.VISIBLE);
                printPresenter.savePrintTopicInfo(pageNum, 0);
                setupPrintRecordList();
                break;
            case 4:
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                // Shows the swipe container but turns off its pull gesture, so the collect list
                // can only grow through the scroll listener and cannot be pulled to refresh.
                swipeRefreshLayout.setEnabled(false);
                ivNoPurchase.setVisibility(View.GONE);
                refreshlayout.setVisibility(View.GONE);
                noPicBg.setVisibility(View.GONE);
                albumListPresenter.fetchUserCollectAlbumList(userUid, 2, 1, 0);
                setupCollectList();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        //在线打印
        if (purchasePresenter != null && isRefreshPrintServerState & tabType == 1) {
            purchasePresenter.getPrintServerState();
        }
    }

    private void setupCollectList() {
        collectAdapter = new MyCollectAlbumAdapter(activity, userUid);
        swipeRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        LoadMoreOnScrollListener listener =
                new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
                    @Override
                    public void onLoadMore(RecyclerView recyclerView) {
                        // The collect request takes no page number; each scroll-triggered call
                        // repeats the same request with updateType 2, and showCollectData appends
                        // whatever comes back.
                        albumListPresenter.fetchUserCollectAlbumList(userUid, 2, 1, 2);
                        LogCus.d("load more >>> onLoadMore");
                    }
                }, swipeRecyclerview.getContext());
        swipeRecyclerview.addOnScrollListener(listener);
        swipeRecyclerview.setAdapter(collectAdapter);
    }


    private void setupPurchaseList() {
        purchaseList = new ArrayList<>();
        swipeRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh restarts paging at page 0 and fetches with updateType 1, so
                // showListData re-evaluates the empty-state image.
                pageNum = 0;
                purchasePresenter.fetchPageList(pageNum, 1);
            }
        });
        LoadMoreOnScrollListener listener =
                new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
                    @Override
                    public void onLoadMore(RecyclerView recyclerView) {
                        if (!loading) {
                            // Pre-increment sends the next page, for example page 1 after the
                            // initial page 0, and only when the startup lock has been released.
                            purchasePresenter.fetchPageList(++pageNum, 2);
                            LogCus.d("load more >>> onLoadMore");
                        }
                    }
                }, swipeRecyclerview.getContext());
        swipeRecyclerview.addOnScrollListener(listener);
        purchaseAdapter = new PurchaseListAdapter(activity, purchaseList);
        swipeRecyclerview.setAdapter(purchaseAdapter);
    }

    private void setupPrintRecordList() {

        printRecordList = new ArrayList<>();
        // Starts with an empty list; getPrintRecordInfor later points printRecordList at the
        // adapter's own data.
        printRecordsAdapter = new PrintRecordsAdapter(R.layout.print_record_itme, printRecordList);
        recyclerview.setAdapter(printRecordsAdapter);
        printRecordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click looks up printRecordList by adapter position, which works because each
                // callback re-points that list at the adapter's current data.
                ToggleAcitivyUtil.toOrderDetailsActivity(activity, printRecordList.get(position).getPrint_no());
            }
        });
    }


    private void setupThanksList() {
        thanksList = new ArrayList<>();
        thanksAdapter = new MyPhotoThanksAdapter(R.layout.item_my_picture_list, thanksList, activity, userUid);
        recyclerview.setAdapter(thanksAdapter);
    }

    private void setupDownloadList() {
        downloadList = new ArrayList<>();
        downloadAdapter = new MyPhotoDownLoadAdapter(R.layout.item_my_picture_list, downloadList, activity, userUid);
        recyclerview.setAdapter(downloadAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields, which is why most callbacks check the views or
        // mIsViewDestroyed before touching them.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 0;
        switch (tabType) {
            case 0:
                albumListPresenter.fetchUserThanksAlbumList(pageNum, userUid, 3, 1, 1);
                break;
            case 2:
                albumListPresenter.fetchUserDownloadAlbumList(pageNum, userUid, 1, 1, 1);
                break;
            case 3:
                printPresenter.savePrintTopicInfo(pageNum, 1);
                break;
        }

    }

    @Override
    public void showProgressbar() {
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

    /**
     * Stops any running refresh or load-more animation first, so a failed request does not leave
     * the spinner visible.
     */
    @Override
    public void showToast(String msg) {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadmore();

        }
        ToastUtils.show(activity, msg);
    }

    /**
     * Stops the spinners before the destroyed check so they end even when no data is applied; a
     * null list returns right after that.
     */
    @Override
    public void showThanksData(ArrayList<Race> race, int updateType) {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadmore();
        }
        if (mIsViewDestroyed || race == null) {
            return;
        }
        switch (updateType) {
            case 0:
            case 1:
                // For a first load or a refresh, an empty page shows an inflated no-data view, and
                // a non-empty page replaces the adapter contents.
                if (race == null || race.size() == 0) {
                    thanksAdapter.setEmptyView(activity.getLayoutInflater().inflate(R.layout.no_data_adapter, null));
                } else {
                    thanksAdapter.setNewData(race);
                }
                break;
            case 2:
                thanksAdapter.addData(race);
                break;
        }
        // Keeps thanksList pointing at the adapter's backing data after a replace or an append.
        thanksList = (ArrayList<Race>) thanksAdapter.getData();
    }


    @Override
    public void showDownloadData(ArrayList<Race> races, int updateType) {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadmore();
        }
        if (mIsViewDestroyed) {
            return;
        }

        // An empty first or refresh page shows notPhotoDataView, while an empty load-more page
        // returns before the adapter or downloadList is touched.
        switch (updateType) {
            case 0:
            case 1:
                if (races == null || races.size() == 0) {
                    downloadAdapter.setEmptyView(notPhotoDataView);
                } else {
                    downloadAdapter.setNewData(races);
                }
                break;
            case 2:
                if (races == null || races.size() == 0) {
                    return;
                } else {
                    downloadAdapter.addData(races);
                }
                break;
        }
        downloadList = (ArrayList<Race>) downloadAdapter.getData();

    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void noDownloadData() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showUploadData(ArrayList<Race> race, int updateType) {

    }

    @Override
    public void refreshToken(int updateType) {

    }

    /**
     * Unlike the other album callbacks, this one keeps its own list and passes the whole list to
     * fillData each time. For example, a 10-item first page followed by a 5-item load-more gives
     * fillData 15 items.
     */
    @Override
    public void showCollectData(ArrayList<Race> races, int updateType) {

        if (mIsViewDestroyed) {
            return;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        boolean isEmpty = races == null || races.isEmpty();
        switch (updateType) {
            case 0:
            case 1:
                // Types 0 and 1 adopt the received list itself, which may be null, and show
                // noPicBg when it is empty.
                collectList = races;
                if (noPicBg != null) {
                    if (isEmpty) {
                        noPicBg.setVisibility(View.VISIBLE);
                    } else {
                        noPicBg.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                if (!isEmpty) {
                    if (collectList == null) {
                        collectList = races;
                    } else {
                        // Later pages are added in place to the list received first.
                        collectList.addAll(races);
                    }
                }
                break;
        }

        collectAdapter.fillData(collectList);

    }

    /**
     * Forwards the page and its updateType unchanged to the adapter, so replace-or-append is
     * decided there; only types 0 and 1 decide whether the no-purchase image shows.
     */
    @Override
    public void showListData(List<OrderModel> races, int updateType) {

        if (mIsViewDestroyed) {
            return;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (purchaseAdapter != null) {
            purchaseAdapter.fillData(races, updateType);
        }

        switch (updateType) {
            case 0:
            case 1:
                if (races == null || races.size() <= 0) {
                    ivNoPurchase.setVisibility(View.VISIBLE);
                } else {
                    ivNoPurchase.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getPrintRecordInfor(List<PrintRecorBean.ResultBean.RecordListBean> list, int updateType) {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadmore();
        }
        if (mIsViewDestroyed) {
            return;
        }

        // Mirrors the download callback: an empty first or refresh page shows notDataView, and an
        // empty load-more page leaves the adapter as it is.
        switch (updateType) {
            case 0:
            case 1:
                if (list == null || list.size() == 0) {
                    printRecordsAdapter.setEmptyView(notDataView);
                } else {
                    printRecordsAdapter.setNewData(list);
                }
                break;
            case 2:
                if (list != null && list.size() != 0) {
                    printRecordsAdapter.addData(list);
                }
                break;
        }
        printRecordList = printRecordsAdapter.getData();
    }

    /**
     * Ends both animations, then shows the no-more-data text through showToast, which ends them
     * again harmlessly.
     */
    @Override
    public void noMoreData() {

        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadmore();
        }
        showToast(ResourceUtils.getString(R.string.no_more_data));
    }

    /**
     * True leads to a request for print server info. False clears coupon details from the purchase
     * list and drops the static flag, but only when the adapter exists.
     */
    @Override
    public void isOnlinePrintService(boolean isOnlinePrint) {

        if (mIsViewDestroyed) {
            return;
        }
        if (isOnlinePrint && purchasePresenter != null) {
            purchasePresenter.getPrintServerInfo();
        }
        if (!isOnlinePrint && purchaseAdapter != null) {
            purchaseAdapter.clearCouponInfo();
            isRefreshPrintServerState = false;
        }
    }

    /**
     * Asks purchasePresenter for the print rule text; it does nothing until initEmptyViews has
     * created that presenter.
     */
    public void fetchPrintServiceRule() {

        if (purchasePresenter != null) {
            purchasePresenter.getPrintServerRule();
        }
    }

    @Override
    public void showPrintCouponInfo(PrintCouponBean printCouponBean) {

        if (mIsViewDestroyed) {
            return;
        }
        // A null bean clears coupon details instead of adding them, and the static flag is cleared
        // in both cases.
        if (purchaseAdapter != null) {
            if (printCouponBean != null) {
                purchaseAdapter.addCouponInfo(printCouponBean);
            } else {
                purchaseAdapter.clearCouponInfo();
            }
        }
        isRefreshPrintServerState = false;
    }

    @Override
    public void showPrintServiceRule(String result) {

        if (mIsViewDestroyed) {
            return;
        }
        // Empty or null text shows nothing; the dialog is created once and reused for later rule
        // texts.
        if (!TextUtils.isEmpty(result) && !mIsViewDestroyed) {
            if (ruleDialog == null) {
                ruleDialog = new AdShowRuleDialog(activity);
            }
            ruleDialog.setAdContent(result);
            ruleDialog.show();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        switch (tabType) {
            case 0:
                albumListPresenter.fetchUserThanksAlbumList(++pageNum, userUid, 3, 1, 2);
                break;
            case 2:
                albumListPresenter.fetchUserDownloadAlbumList(++pageNum, userUid, 1, 1, 2);
                break;
            case 3:
                printPresenter.savePrintTopicInfo(++pageNum, 2);
                break;
        }

    }

    // Releases the purchase-list load-more lock shortly after the first fetch
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored; 17 is the one posted from loadTabData's purchase
            // case.
            if (msg.what == 17) {
                loading = false;
            }
        }
    };
}
