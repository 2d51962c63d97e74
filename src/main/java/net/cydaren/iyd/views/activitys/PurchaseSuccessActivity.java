/*
 * Shows the result of a finished purchase. The trade number from the launching intent goes to the
 * presenter, and the returned order fills a grid of the bought goods that the user can select. The
 * selection can be downloaded through the presenter, or the original-image items can go to the
 * print information form. The select-all checkbox and the adapter's selection callback update each
 * other, and the selectAllEnabled flag keeps them from looping. When coupon info is requested,
 * onResume asks for the print service state. Most presenter callbacks return early once
 * mIsViewDestroyed is set.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PurchaseSuccessActivity;
import net.cydaren.iyd.response.model.GoodModel;
import net.cydaren.iyd.response.model.OrderDetailInfoBean;
import net.cydaren.iyd.response.model.PrintCouponBean;
import net.cydaren.iyd.response.model.PrintPrice;
import net.cydaren.iyd.response.model.PrintPriceUrlBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.GoodGridViewAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PurchaseSuccessActivity;
import net.cydaren.iyd.views.widget.AdShowRuleDialog;
import net.cydaren.iyd.views.widget.OtherGridView;

/**
 * 购买成功通知界面
 */

public class PurchaseSuccessActivity extends BaseActivity implements View.OnClickListener, View_PurchaseSuccessActivity {
    /**
     * 点击下载原图的状态
     */
    public static final int STATE_NORMAL=0;//正常状态  未点击 原图标签
    public static final int STATE_DOWNLOAD_ORIGIN=2;//点击原图
    /**
     * Static, so one value is shared by every instance and outlives this screen. Only the
     * cancel-download click puts it back to STATE_NORMAL; creating the activity does not reset it.
     */
    public static int mState=STATE_NORMAL;




    @InjectView(R.id.tv_left_back)
    TextView tv_left_back;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.tv_purchase_num)
    TextView tv_purchase_num;

    @InjectView(R.id.grideview)
    OtherGridView grideview;


    @InjectView(R.id.rl_download_operation)
    RelativeLayout rl_download_operation;

    @InjectView(R.id.chk_download_select_all)
    CheckBox chk_download_select_all;

    @InjectView(R.id.tv_download)
    TextView tv_download;

    @InjectView(R.id.print_relative)
    RelativeLayout print_relative;

    @InjectView(R.id.tv_right)
    TextView tv_right;

    /**
     * Created in initData. The click handlers and the checkbox listener check it for null before
     * use.
     */
    GoodGridViewAdapter adapter;

    /**
     * Read from ARG_IS_GET_COUPON_INFO, defaulting to false. Only when it is true does onResume
     * ask for the print service state.
     */
    private boolean isGetCouponInfo;

    public static final String ARG_OUT_TRADE_NO = "arg_out_trade_no";
    private String outTradeNo;
    Presenter_PurchaseSuccessActivity presenter;
    OrderDetailInfoBean.ResultBean orderDetail;
    public static final String ARG_IS_GET_COUPON_INFO = "arg_is_get_coupon_info";
    /**
     * Number of goods in the first order's goods list. It stays 0 until showOrderDetail runs, and
     * is compared with the selection size to decide the select-all state.
     */
    int goodCount;
    /**
     * Rebuilt from scratch on every print click, so it only ever holds the latest selection.
     */
    private PrintPriceUrlBean printPriceUrl;
    /**
     * While false, changes to the checkbox state made from code do not select or clear the grid.
     */
    private boolean selectAllEnabled = true;
    /**
     * Created on the first non-empty rule and then reused; only its content is replaced.
     */
    private AdShowRuleDialog ruleDialog;
    /**
     * Static and shared. onCreate turns it on and isOnlinePrintService turns it off when the
     * service is offline, which stops further queries in onResume.
     */
    public static boolean isRefreshPrintServerState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_success);
        ButterKnife.inject(this);
        // Turned on for every new screen, so the query runs again even if an earlier instance
        // turned it off.
        isRefreshPrintServerState = true;
        initData();
        initListeners();
    }

    private void initData() {
        tv_title.setText("购买成功");
        Intent intent = getIntent();
        // finish only schedules the close. onCreate still goes on to initListeners, where the
        // checkbox listener tolerates the null adapter.
        if (intent == null) {
            finish();
            return;
        }
        outTradeNo = intent.getStringExtra(ARG_OUT_TRADE_NO);
        isGetCouponInfo = intent.getBooleanExtra(ARG_IS_GET_COUPON_INFO, false);
        adapter=new GoodGridViewAdapter(this);
        grideview.setAdapter(adapter);
        presenter = new Presenter_PurchaseSuccessActivity(this, this);
        // The order comes back through showOrderDetail, which fills the adapter created just
        // above.
        presenter.fetchOrderDetailInfo(outTradeNo);
        adapter.setOnSelectDataChanged(new GoodGridViewAdapter.OnSelectDataChanged() {
            @Override
            public void onSelectDataChanged(String selectedSize) {
                if (tv_download != null) {
                    tv_download.setText("立即下载（" + selectedSize + "M）");
                }
                // 同步全选框时不触发全选/清空
                selectAllEnabled = false;
                // Example: with goodCount 5, selecting the fifth item makes the sizes equal, so
                // the box is checked. Deselecting one gives 4 against 5, so the box is unchecked;
                // because of the guard this does not call clearAllSelected and wipe the other
                // four.
                if (goodCount == adapter.getSelectedList().size()) {
                    chk_download_select_all.setChecked(true);
                } else {
                    chk_download_select_all.setChecked(false);
                }
                // Restored so that later taps by the user on the checkbox act on the grid again.
                selectAllEnabled = true;
            }
        });

    }

    private void initListeners() {
        //返回
        tv_left_back.setOnClickListener(this);
        //下载操作
        rl_download_operation.setOnClickListener(this);
        //打印操作
        print_relative.setOnClickListener(this);
        //跳转到打印记录
        tv_right.setOnClickListener(this);

        // Checking the box selects every good and unchecking clears them all. Both steps are
        // skipped while the selection callback is syncing the box.
        chk_download_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (adapter != null && selectAllEnabled) {
                    if (isChecked) {
                        adapter.setAllGoodSelected();
                    } else {
                        adapter.clearAllSelected();
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //需要获取优惠券信息时，查询打印服务状态
        if (isRefreshPrintServerState && presenter != null && isGetCouponInfo) {
            // This runs on every resume until isOnlinePrintService turns the static flag off.
            presenter.getPrintServerState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 跳转到打印界面，只有原图可以冲印*/
            case R.id.print_relative:
                if (adapter != null) {
                    List<GoodModel> selectedList = adapter.getSelectedList();
                    List<Long> beyondQuotaList = adapter.getList();
                    printPriceUrl = new PrintPriceUrlBean();
                    List<PrintPrice> imgUrlList = new ArrayList<>();
                    List<PrintPrice> selfieImgUrlList = new ArrayList<>();
                    // The selection is split in two. Items with is_origin 1 carry their
                    // no-watermark URL and go into the print request; all other items are only
                    // counted, by id.
                    for (GoodModel goodModel : selectedList) {
                        if (goodModel.getIs_origin() == 1) {
                            // Built from the id as text, 1L and the no-watermark URL. Only these
                            // entries reach printPriceUrl.
                            PrintPrice printPrice = new PrintPrice(goodModel.getTopic_info_id() + "", 1L, goodModel.getUrl_no_watermark());
                            imgUrlList.add(printPrice);
                        } else {
                            PrintPrice printPrice = new PrintPrice(goodModel.getTopic_info_id() + "");
                            selfieImgUrlList.add(printPrice);
                        }
                    }

                    printPriceUrl.setImgUrl(imgUrlList);
                    // Example: selecting 3 originals and 1 other item leaves selfieImgUrlList at
                    // size 1, so the dialog is shown even though 3 items could be printed. The
                    // dialog also shows when adapter.getList() is null or empty. The form only
                    // opens when there is a selection made only of originals and that list is
                    // non-empty.
                    if (selectedList != null && selectedList.size() > 0) {
                        if (beyondQuotaList != null && beyondQuotaList.size() > 0 && selfieImgUrlList.size() <= 0) {
                            // The statistics event is sent with source "1" and the "m31"/"m3"
                            // codes before the form is opened.
                            Map params = new HashMap();
                            params.put("source", "1");
                            params = StatisticsUtils.getSelfparams(params);
                            params = StatisticsUtils.getFinalParams(this, "m31", "m3", params, 0 + "");
                            StatisticsUtils.fetchDataStatistics(params);
                            ToggleAcitivyUtil.toFillInInformationActivity(PurchaseSuccessActivity.this, printPriceUrl);
                        } else {


                            Dialogutils.showOneStageDialog(PurchaseSuccessActivity.this, ResourceUtils.getString(R.string.tips),
                                    "选择可冲印的照片才能冲印哦", ResourceUtils.getString(R.string.ok));
                            Dialogutils.ShowTime();
                        }
                    } else {
                        ToastUtils.show(PurchaseSuccessActivity.this, "请先选择需要冲印的照片");
                    }
                }
                break;
            /** 下载操作 */
            case R.id.rl_download_operation:
                if (adapter != null) {
                    List<GoodModel> selectedList = adapter.getSelectedList();
                    // At least one selection and a presenter are both needed. The start toast is
                    // shown before the presenter is called.
                    if (selectedList != null && selectedList.size() > 0) {
                        if (presenter != null) {
                            ToastUtils.show(this, "开始下载");
                            presenter.downloadPhotos(selectedList);
                        }
                    } else {
                        ToastUtils.show(this, "请至少选择一张需要下载的照片");
                    }
                }
                break;
            /**返回*/
            case R.id.tv_left_back:
                finish();
                break;
            /** 跳转到打印记录*/
            case R.id.tv_right:
                ToggleAcitivyUtil.toPrintRecordActivity(this);
                break;
            /** 取消下载*/
            case R.id.tv_cancel_download:
                // Cancelling resets the shared download state and clears the whole grid selection.
                // Through the adapter callback, this also unchecks select-all.
                mState=STATE_NORMAL;
                adapter.clearAllSelected();
                break;
            /** 下载原图*/
            case R.id.tv_download_origin:
                // Only records the mode; nothing is downloaded here.
                mState=STATE_DOWNLOAD_ORIGIN;
                break;

            default:
                break;


        }
    }

    /**
     * refreshToken and the progress callbacks are left empty, so these presenter requests change
     * nothing on this screen.
     */
    @Override
    public void refreshToken(int code) {
    }

    @Override
    public void showProgressbar() {
    }

    @Override
    public void hideProgressbar() {
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, msg);
    }

    @Override
    public void showOrderDetail(OrderDetailInfoBean.ResultBean order) {
        if (mIsViewDestroyed) return;
        if (order != null) {
            orderDetail = order;
            // The print-record entry in the title bar is shown only when the order reports an
            // existing record.
            if (orderDetail.isIsHavaRecord()) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("冲印记录");
            } else {
                tv_right.setVisibility(View.GONE);
            }
            // Only the first entry of order_list is read, so the response must hold at least one
            // order.
            tv_purchase_num.setText(getString(R.string.tip_purchase_success_num, orderDetail.getOrder_list().get(0).getAll_goods_count()));
            adapter.fillData(orderDetail.getOrder_list().get(0).getGoods_list());
            // fillData is called before this check. If the goods list is null, goodCount keeps its
            // earlier value.
            if (orderDetail.getOrder_list().get(0).getGoods_list() != null) {
                goodCount = orderDetail.getOrder_list().get(0).getGoods_list().size();
            }
        }
    }

    @Override
    public void isOnlinePrintService(boolean state) {
        if (mIsViewDestroyed) return;
        // When online, the server info is fetched next. When offline, the static flag is cleared
        // so later resumes stop asking.
        if (state && presenter != null) {
            presenter.getPrintServerInfo();
        } else {
            isRefreshPrintServerState = false;
        }
    }

    @Override
    public void showPrintCouponInfo(PrintCouponBean coupon) {
        // The coupon is accepted but not shown; the only step is the destroyed-view check.
        if (mIsViewDestroyed) return;
    }

    @Override
    public void showPrintServiceRule(String printRule) {
        if (mIsViewDestroyed) return;
        // Null or empty rules are skipped. Otherwise the single dialog gets the new text and is
        // shown again.
        if (!TextUtils.isEmpty(printRule)) {
            if (ruleDialog == null) {
                ruleDialog = new AdShowRuleDialog(this);
            }

            ruleDialog.setAdContent(printRule);
            ruleDialog.show();
        }
    }
}
