/*
 * Shows the user's purchased photos in a three-column grid, lets them pick some, and hands the
 * picks back to the caller as a result. onCreate reads the price list from the launching intent,
 * asks the presenter for page 0 and wires the views. The presenter answers through
 * getRewarAndOrder, which feeds the adapter. Selection changes flow from the adapter to the
 * confirm label and the select-all box, and a tap on the box flows back to the adapter; a flag and
 * a pressed check keep the two from looping. Confirm builds a PrintPriceUrlBean from the chosen
 * originals and returns it with setResult.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RewardAndOrderActivity;
import net.cydaren.iyd.response.model.PrintPrice;
import net.cydaren.iyd.response.model.PrintPriceUrlBean;
import net.cydaren.iyd.response.model.RewardAndOrderBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ModuleWrapper;
import net.cydaren.iyd.utils.NetworkUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.RewardAndOrderAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_RewardAndOrderActivity;

public class RewardAndOrderActivity extends BaseActivity implements View.OnClickListener, View_RewardAndOrderActivity {

    /**
     * Result code passed to setResult when the user confirms a non-empty selection.
     */
    public static final int RESULT = 1;

    /**
     * Intent extra key under which the caller passes a ModuleWrapper of PrintPrice entries.
     */
    public static final String KEY_CHOOSED_PHOTO_LIST = "PrintPrice_list";

    @InjectView(R.id.tv_left_back)
    TextView tvLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.chk_select_all)
    CheckBox chkSelectAll;
    /**
     * 批量下载选择确认等
     */
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    @InjectView(R.id.grideview)
    RecyclerView grideview;
    /**
     * 网络提示，有网时隐藏；无网时显示，并隐藏操作面板
     */
    @InjectView(R.id.text_network_tv)
    TextView text_network_tv;
    @InjectView(R.id.rl_download_operation_panel)
    RelativeLayout rl_download_operation_panel;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    /**
     * Count of original (is_origin == 1) items held in orderList. It is compared with the
     * adapter's selected count to decide whether select-all shows as checked.
     */
    private int selectedTotal;

    private List<PrintPrice> priceList;
    private Presenter_RewardAndOrderActivity presenter;
    RewardAndOrderAdapter adapter;


    /**
     * Turned off while onSelectDataChanged updates chkSelectAll, so that change does not re-select
     * or clear photos in the adapter.
     */
    private boolean selectListenerEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_and_order);
        ButterKnife.inject(this);
        // Runs before the first request, since getRewarAndOrder picks its fillData overload by
        // whether priceList is set.
        loadPriceList(getIntent());
        requestRewardAndOrder();
        initViews();
    }

    private void initViews() {
        tvTitle.setText("已购买照片");

        tvLeftBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        adapter = new RewardAndOrderAdapter(this);
        adapter.setOnSelectDataChanged(new RewardAndOrderAdapter.OnSelectDataChanged() {

            @Override
            public void onSelectDataChanged(int selectedPhotoSize) {

                if (null != tvConfirm)
                    tvConfirm.setText("选好了(" + selectedPhotoSize + ")");

                selectListenerEnabled = false;

                // With 5 originals loaded, selecting 5 photos checks the box and selecting 4
                // unchecks it.
                if (selectedTotal == selectedPhotoSize) {
                    chkSelectAll.setChecked(true);
                } else {
                    chkSelectAll.setChecked(false);
                }

                selectListenerEnabled = true;
            }
        });
        grideview.setLayoutManager(new GridLayoutManager(this, 3));
        grideview.setAdapter(adapter);
        // The pull gesture is off, so the refresh listener below does not fire from a swipe while
        // the layout stays disabled.
        swipeRefreshLayout.setEnabled(false);
        // 取消Notify闪烁
        ((SimpleItemAnimator) grideview.getItemAnimator()).setSupportsChangeAnimations(false);

        /**
         * swipeRefreshLayout
         * 刷新listener
         */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 0 with flag 1; the initial request uses flag 0 and paging
                // uses flag 2.
                pageIndex = 0;
                presenter.getRewardAndOrder(pageIndex, 1);

            }
        });
        LoadMoreOnScrollListener loadMoreOnScrollListener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Advances the page before asking for it, so successive scroll-to-end events
                // request pages 1, 2 and 3, each with flag 2.
                pageIndex++;
                presenter.getRewardAndOrder(pageIndex, 2);

            }
        }, grideview.getContext());
        grideview.addOnScrollListener(loadMoreOnScrollListener);

        chkSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {

                // Only user taps get through. setChecked calls from onSelectDataChanged leave the
                // box unpressed and are ignored here.
                if (!buttonView.isPressed()) {
                    return;
                }


                if (null != adapter && selectListenerEnabled) {

                    if (checked) {
                        adapter.setAllPhotoSelected();
                    } else {
                        adapter.clearAllSelected();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:

                if (null == adapter) {
                    return;

                }

                adapter.getList();
                List<RewardAndOrderBean.ResultBean.OrderPrintVOsBean> selectedList = adapter.getSelectedList();

                PrintPriceUrlBean priceTopicBean = new PrintPriceUrlBean();

                List<PrintPrice> dataList = new ArrayList<PrintPrice>();


                // Only originals (is_origin == 1) become PrintPrice entries. A price_num of 3 is
                // passed as 3, and a price_num of 0 is replaced by 1L.
                for (RewardAndOrderBean.ResultBean.OrderPrintVOsBean orderPrintVOsBean : selectedList) {
                    if (orderPrintVOsBean.getIs_origin() == 1) {
                        if (orderPrintVOsBean.getPrice_num() != 0) {
                            selectedPrice = new PrintPrice(orderPrintVOsBean.getTopic_info_id() + "", orderPrintVOsBean.getPrice_num(), orderPrintVOsBean.getUrl_hq_origin());

                        } else {
                            selectedPrice = new PrintPrice(orderPrintVOsBean.getTopic_info_id() + "", 1L, orderPrintVOsBean.getUrl_hq_origin());

                        }
                        dataList.add(selectedPrice);
                    }


                }
                priceTopicBean.setImgUrl(dataList);


                // An empty selection shows a tip dialog and returns, so no result is set and the
                // activity stays open.
                if (selectedList == null || selectedList.size() <= 0) {

                    Dialogutils.showOneStageDialog(this, ResourceUtils.getString(R.string.tips),
                            "至少选择一张照片", ResourceUtils.getString(R.string.ok));

                    Dialogutils.ShowTime();
                    return;
                }


                // The caller receives the bean under the key "priceTopicBean" with result code
                // RESULT.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("priceTopicBean", priceTopicBean);
                intent.putExtras(b);
                setResult(RESULT, intent);
                finish();

                break;

            case R.id.tv_left_back:
                // Back closes the activity without calling setResult.
                finish();
                break;
        }
    }

    private PrintPrice selectedPrice;

    /**
     * The launching intent must carry a ModuleWrapper under KEY_CHOOSED_PHOTO_LIST. Without it,
     * the cast yields null and the getTList call throws.
     */
    private void loadPriceList(Intent data) {

        final ModuleWrapper<PrintPrice> wrapper = (ModuleWrapper<PrintPrice>) data.getSerializableExtra(KEY_CHOOSED_PHOTO_LIST);

        priceList = wrapper.getTList();
    }

    private void requestRewardAndOrder() {
        // Resets to the online layout first. When offline, it shows the network hint, hides the
        // panel and returns before any presenter is created or any request is made.
        text_network_tv.setVisibility(View.GONE);
        rl_download_operation_panel.setVisibility(View.VISIBLE);
        if (!NetworkUtil.isNetworkAvailable(this)) {
            text_network_tv.setVisibility(View.VISIBLE);
            rl_download_operation_panel.setVisibility(View.GONE);
            ToastUtils.show(RewardAndOrderActivity.this, "请检查您的网络");
            return;
        }

        // The presenter is created once and reused by the refresh and load-more listeners.
        if (null == presenter) {
            presenter = new Presenter_RewardAndOrderActivity(this, this);

        }

        presenter.getRewardAndOrder(pageIndex, 0);
    }

    /**
     * Page requested next; it is zero for the first load and again after a refresh.
     */
    private long pageIndex = 0;

    /**
     * Keeps the originals from every response received, so selectedTotal counts them across all
     * loaded pages.
     */
    List<RewardAndOrderBean.ResultBean.OrderPrintVOsBean> orderList = new ArrayList<RewardAndOrderBean.ResultBean.OrderPrintVOsBean>();

    @Override
    public void refreshToken(int flag) {

    }

    @Override
    public void getRewarAndOrder(RewardAndOrderBean response, int flag) {
        // Drops responses that arrive after the view is flagged destroyed or that carry no result.
        if (mIsViewDestroyed || null == response.getResult()) {
            return;
        }
        List<RewardAndOrderBean.ResultBean.OrderPrintVOsBean> dataList = response.getResult().getOrderPrintVOs();
        // A missing list sets the select-all target to zero and leaves the adapter unchanged.
        if (null == dataList) {
            selectedTotal = 0;
            return;
        }
        for (RewardAndOrderBean.ResultBean.OrderPrintVOsBean orderPrintVOsBean : dataList) {

            if (orderPrintVOsBean.getIs_origin() == 1) {
                orderList.add(orderPrintVOsBean);
            }
        }
        selectedTotal = orderList.size();
        // With a caller price list, the adapter receives it along with the page data and flag;
        // otherwise it receives only the page data and flag.
        if (null != priceList) {

            adapter.fillData(dataList, priceList, flag);
        } else {

            adapter.fillData(dataList, flag);
        }
    }


    @Override
    public void showProgressbar() {
        // The null check guards calls that arrive when the view field is not set.
        if (null != dialogLoadingView) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (null != dialogLoadingView) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMsg(String msg) {

        ToastUtils.show(RewardAndOrderActivity.this, msg);
    }

}
