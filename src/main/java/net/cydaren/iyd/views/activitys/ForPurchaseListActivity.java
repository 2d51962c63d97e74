/*
 * Screen for buying photos. It lists them, lets the user pick some or all, totals their prices,
 * starts a WeChat payment and then polls the order status until it succeeds or polling runs out.
 * The presenter loads the list into `showListData`, and adapter selection callbacks keep
 * `selectedList`, `totalPrice`, the total label and the select-all box in step. After payment, an
 * EventBus event starts `pollHandler`. Each poll result in `showOrderPayStatus` either opens the
 * success screen or schedules the next poll.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ForPurchaseListActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.ForPayPhotoBean;
import net.cydaren.iyd.response.model.WxPayEveBus;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.ForPurchaseListAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ForPurchaseListActivity;
import net.cydaren.iyd.views.widget.SwipeItemLayout;

/**
 * ***************************************************************
 * <dl>
 * <dt><b>Description:</b></dt><dd>待付款列表</dd>
 * </dl>
 * ***************************************************************
 */

public class ForPurchaseListActivity extends BaseActivity implements View.OnClickListener, View_ForPurchaseListActivity {

    private RecyclerView recyclerView;
    private ForPurchaseListAdapter adapter;
    /**
     * Number of photos in the last loaded list. It is compared with the selection size to decide
     * whether the select-all box shows as checked.
     */
    private int photoCount;
    private long activityId;
    private String topicInfoIds;
    LinearLayout loadingView;
    private Presenter_ForPurchaseListActivity presenter;
    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.checkbox_select_all)
    CheckBox checkboxSelectAll;
    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @InjectView(R.id.tv_go_pay)
    TextView tvGoPay;

    private List<ForPayPhotoBean> selectedList;
    private List<ForPayPhotoBean> photoList;
    private CheckBox selectAllCheckBox;
    /**
     * Sum of the standard prices of the selected photos. It is sent unchanged to the payment
     * request.
     */
    private int totalPrice;
    public static final String PARAM_ACTIVITY_ID = "param_activity_id";
    public static final String PARAM_TOPICINFO_IDS = "param_topicinfo_ids";
    private String outTradeNo;
    /**
     * Counts up by 5 for each status query, roughly matching the seconds between polls, and is
     * capped at 60.
     */
    private int pollCount = 0;
    public static final int MSG_FRESH_PAY_STATUS = 18;
    /**
     * Cleared while the code sets the select-all box itself, so that its change listener does not
     * treat that as a user tap.
     */
    private boolean checkEventsEnabled = true;
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With steps of 5 and a cap of 60, the queries run at counts 0, 5, …, 55, so each
            // payment event leads to at most 12 status queries.
            if (msg.what == MSG_FRESH_PAY_STATUS && presenter != null && pollCount < 60) {
                pollCount += 5;
                presenter.fetchOrderPayStatus(outTradeNo);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_thank_list);
        // Injection needs the content view already set, otherwise the required views are not
        // found.
        ButterKnife.inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (presenter == null) {
            presenter = new Presenter_ForPurchaseListActivity(this, this);
        }
        // Order matters: `initData` uses `recyclerView` and `selectAllCheckBox`, which `initViews`
        // assigns.
        initViews();
        initData();
    }

    private void initViews() {
        tvTotalMoney.setVisibility(View.VISIBLE);
        tvTotalMoney.setBackgroundResource(R.color.white);
        tvTip.setText("希望这张照片真的有打动您(*^▽^*)");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("照片购买");
        tvGoPay.setText("立即支付");
        tvGoPay.setVisibility(View.VISIBLE);
        leftTv.setOnClickListener(this);
        tvGoPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With nothing selected, only a toast is shown and no payment is requested.
                if (selectedList != null && selectedList.size() > 0) {
                    //支付请求期间禁止再次点击，由enablePayButton恢复
                    tvGoPay.setClickable(false);
                    // Joins the selected topic ids with '|' and no trailing separator. For
                    // example, ids 7 and 9 give "7|9".
                    StringBuilder topicBuffer = new StringBuilder("");
                    for (int i = 0; i < selectedList.size(); i++) {
                        long topicId = selectedList.get(i).getPriceTopic().getTopic_id();
                        if (i == selectedList.size() - 1) {
                            topicBuffer.append(topicId);
                        } else {
                            topicBuffer.append(topicId + "|");
                        }
                    }
                    presenter.fetchWXPay(activityId, topicBuffer.toString(), totalPrice);
                    Map<String, String> selfParamsMap = new HashMap<>();
                    selfParamsMap.put("activity_id", activityId + "");
                    selfParamsMap.put("topic_info_id_list", topicInfoIds);
                    // Reports a statistics event with the activity id and the topic ids this
                    // screen was opened with, which may differ from the selected ones.
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(
                            ForPurchaseListActivity.this, "b261", "",
                            StatisticsUtils.getSelfparams(selfParamsMap), "0"));
                } else {
                    ToastUtils.show(ForPurchaseListActivity.this, "请选择要购买的图片");
                }
            }
        });
        loadingView = (LinearLayout) findViewById(R.id.dialog_loading_view);
        // Looks up the same id that ButterKnife injects into `checkboxSelectAll`. The listener
        // code uses this field instead.
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_select_all);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    private void initData() {
        // Falls back to 0 when the intent carries no activity id. The topic ids may be null.
        activityId = getIntent().getLongExtra(PARAM_ACTIVITY_ID, 0);
        topicInfoIds = getIntent().getStringExtra(PARAM_TOPICINFO_IDS);
        if (presenter != null) {
            // `showListData` checks that the adapter exists before filling it with the result of
            // this request.
            presenter.fetchPageList(topicInfoIds, activityId);
        }
        photoList = new ArrayList<>();
        adapter = new ForPurchaseListAdapter(this, photoList);
        recyclerView.setAdapter(adapter);
        adapter.setDataChangedListener(new ForPurchaseListAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<ForPayPhotoBean> datas) {
                if (tvTotalMoney != null) {
                    // Keeps the adapter's list as the current selection and adds up its prices.
                    // For example, prices 10 and 20 out of 5 photos show "合计：30元(2/5)".
                    if (datas != null && datas.size() > 0) {
                        selectedList = datas;
                        totalPrice = 0;
                        for (ForPayPhotoBean bean : datas) {
                            totalPrice += bean.getPriceTopic().getStandard_price();
                        }
                        tvTotalMoney.setText("合计：" + totalPrice + "元" + "(" + datas.size() + "/" + photoList.size() + ")");
                    } else {
                        // An empty or null selection clears `selectedList`, so the pay button
                        // shows the "select a picture" toast.
                        selectedList = null;
                        totalPrice = 0;
                        tvTotalMoney.setText("合计：" + 0 + "元" + "(" + 0 + "/" + photoList.size() + ")");
                    }
                    //判断是否全选,用于改变全选CheckBox状态,暂时关闭checkEventsEnabled，因为程序里的修改也会触发checkbox事件
                    checkEventsEnabled = false;
                    // A null selection never counts as all selected. With an empty list and 0
                    // photos loaded, the box shows as checked.
                    if (datas != null && photoCount == datas.size()) {
                        selectAllCheckBox.setChecked(true);
                    } else {
                        selectAllCheckBox.setChecked(false);
                    }
                    checkEventsEnabled = true;
                }
            }
        });
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only on user taps. Calls made from the data-changed callback above arrive
                // with the flag cleared.
                if (adapter != null && checkEventsEnabled) {
                    if (isChecked) {
                        adapter.setAllDataSelected();
                    } else {
                        adapter.setAllDataUnSelected();
                    }
                }
            }
        });
    }

    @Override
    public void showListData(List<ForPayPhotoBean> photos) {
        if (mIsViewDestroyed) {
            return;
        }
        if (adapter != null) {
            // A null result counts as 0 photos. The label resets to a zero total because the
            // selection is expected to start empty.
            photoCount = photos == null ? 0 : photos.size();
            adapter.fillData(photos);
            if (tvTotalMoney != null) {
                tvTotalMoney.setText("合计：" + 0 + "元" + "(" + 0 + "/" + photoCount + ")");
            }
        }
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void showButton() {


    }

    @Override
    public void showOrderPayStatus(int status) {
        if (mIsViewDestroyed) {
            return;
        }
        // Status 0 means paid. Any other value schedules another poll.
        if (status == 0) {
            //付款成功
            if (!TextUtils.isEmpty(outTradeNo)) {
                // Opens the success screen and closes this one only when an order number has been
                // set. Otherwise nothing further happens.
                ToggleAcitivyUtil.toPurchaseSuccessActivity(this, outTradeNo, true);
                finish();
            }
        } else {
            //尚未付款成功，稍后再次查询
            if (pollHandler != null) {
                // The next query runs 5 seconds later, unless the handler finds that the poll cap
                // has been reached.
                pollHandler.sendEmptyMessageDelayed(MSG_FRESH_PAY_STATUS, 5000);
            }
        }
    }

    /**
     * Received on the main thread after a WeChat payment. It resets the poll budget, sends the
     * first query at once and shows the loading view.
     */
    public void onEventMainThread(WxPayEveBus event) {
        //微信支付完成进行轮询
        if (pollHandler != null) {
            pollCount = 0;
            pollHandler.sendEmptyMessage(MSG_FRESH_PAY_STATUS);
            showProgressbar();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that the bus keeps no reference to the finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String tip) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, tip);
    }

    @Override
    public void refreshToken(int code) {
        // Reloads the list only when the token refresh returns 0 and the caller also passed code
        // 0.
        int token = new Presenter_Token(this).refreshToken();
        if (token == 0 && code == 0) {
            //token刷新成功，重新拉取列表
            if (presenter != null) {
                presenter.fetchPageList(topicInfoIds, activityId);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled. It closes the screen.
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
        }
    }

    @Override
    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void enablePayButton() {
        // Lets the pay button be tapped again after it was disabled when a payment request
        // started.
        tvGoPay.setClickable(true);
    }


}
