/*
 * Lists photos the user can pay for as a thank-you, prices the current selection, starts a payment
 * and then polls until the order is paid. onCreate reads the intent extras, asks the presenter for
 * the photo list and starts a photo download. showListData fills the adapter and, when the server
 * allows discounts, requests bulk price rules, which getPriceDefRule stores. Selection changes
 * reported by the adapter run onDataChanged, which recomputes totalPrice, the display and
 * payAmount in hundredths. A pay tap sends the selected goods as JSON to the presenter; a payment
 * event then starts pollHandler, which asks for the status of outTradeNo until showOrderPayStatus
 * sees success.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ForThankListActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.ForPayPhotoBean;
import net.cydaren.iyd.response.model.GoodBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.response.model.PriceDefRuleBean;
import net.cydaren.iyd.response.model.PriceInfoManyBean;
import net.cydaren.iyd.response.model.WxPayEveBus;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.ForThankListAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ForThankListActivity;
import net.cydaren.iyd.views.widget.SwipeItemLayout;

public class ForThankListActivity extends BaseActivity implements View.OnClickListener, View_ForThankListActivity {

    /**
     * The message pollHandler reacts to. It is sent on a payment event and sent again after each
     * unpaid status.
     */
    public static final int MSG_FRESH_PAY_STATUS = 18;
    /**
     * Result code handed back to the caller once showOrderPayStatus reports a paid order, just
     * before finish.
     */
    public static final int RESULT_CODE_SUCCESS = 35;

    /**
     * Intent extra keys read by loadIntentExtras. PARAM_DOWNLOAD must hold a serializable
     * PhotoWrapper, or the topic ids and photo size are not read.
     */
    public static final String PARAM_ACTIVITY_ID = "param_activity_id";
    public static final String PARAM_TOPICINFO_IDS = "param_topicinfo_ids";
    public static final String PARAM_DOWNLOAD = "param_download";
    public static final String PHOTO_SIZE = "photo_size";

    /**
     * Static, so all instances share it; initViews sets it true when the download card appears.
     */
    public static boolean isDownloadingNow;
    private RecyclerView recyclerView;
    private CheckBox selectAllBox;
    private TextView totalMoneyTv;
    private TextView payButton;
    LinearLayout loadingView;
    private TextView titleTv;

    private long activityId;
    private String topicInfoIds;

    private Presenter_ForThankListActivity presenter;
    private ForThankListAdapter adapter;

    private List<ForPayPhotoBean> photoList;

    private String payAmount;
    private List<Photo> photos;
    private String outTradeNo;

    /**
     * Poll budget. Each poll adds 5 and polling stops once it reaches 60, so one payment event
     * yields at most 12 status requests (at 0, 5, ..., 55).
     */
    private int pollCount = 0;
    private int pendingCount = 0;
    /**
     * Number of photos in the last list. When the selection size equals it, the select-all box is
     * shown checked.
     */
    private int photoCount;

    /**
     * True means the select-all listener acts on a change. onDataChanged sets it false while it
     * updates the box itself, so that update does not select or unselect every photo again.
     */
    private boolean suppressCheckListener = true;
    private int photoSize;
    @InjectView(R.id.download_success_tv)
    TextView downloadSuccessTv;
    @InjectView(R.id.right_bank_card)
    TextView rightTv;
    @InjectView(R.id.download_success_card)
    CardView downloadSuccessCard;
    private CountDownTimer countDownTimer;
    @InjectView(R.id.discount_price_rala)
    RelativeLayout discountPriceRala;
    @InjectView(R.id.discount_price_tv)
    TextView discountPriceTv;
    @InjectView(R.id.original_price_tv)
    TextView originalPriceTv;
    @InjectView(R.id.discount_price_infor_tv)
    TextView discountPriceInforTv;
    @InjectView(R.id.discount_remind_tv)
    TextView discountRemindTv;
    @InjectView(R.id.tv_go_thanks)
    TextView bt_tv_go_pay;
    private String discountPriceText;//优惠后的价格
    /**
     * Server flag from showListData. Only the value 1 turns on rule-based discount pricing; any
     * other value uses plain totals.
     */
    private int canDiscount;
    private List<PriceDefRuleBean.ResultBean.PriceRuleListBean> priceRules;
    /**
     * Loop bound for priceRules. The loops index priceRules up to maxRuleNumber - 1, so the list
     * must hold at least that many rules.
     */
    private int maxRuleNumber;
    /**
     * Rule text from the server, shown by the price-note dialog in onClick.
     */
    private String explain;
    @InjectView(R.id.tv_cutoffmark_image1)
    ImageView tv_cutoffmark_image1;
    /**
     * Sum of the standard prices of the selected photos, in yuan. payAmount is this value in
     * hundredths after any discount, as a whole-number string.
     */
    private int totalPrice;
    private List<ForPayPhotoBean> selectedPhotos;
    /**
     * Full photo list from the last showListData. The discount teaser and the all-selected check
     * compare against its size.
     */
    private List<ForPayPhotoBean> photoBeans;

    /**
     * Each MSG_FRESH_PAY_STATUS asks the presenter for the status of outTradeNo while the budget
     * lasts. The answer comes back through showOrderPayStatus, which posts the next message 5000
     * ms later if the order is not yet paid.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FRESH_PAY_STATUS) {
                if (presenter != null && pollCount < 60) {
                    pollCount += 5;
                    presenter.fetchOrderPayStatus(outTradeNo);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since a window feature can no longer be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_thank_list);
        // Binds the @InjectView fields. It must precede initViews, which uses downloadSuccessCard
        // and rightTv right away.
        ButterKnife.inject(this);
        // greenrobot EventBus refuses a second registration of the same subscriber, so the
        // activity registers only when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initData uses the recycler view set up by initViews, and the activity id
        // and topic ids read by loadIntentExtras.
        initViews();
        loadIntentExtras();
        initData();
        // Same view as payButton. This call replaces the listener initViews set, so taps on it
        // open the payment popup instead of going through onClick.
        TextView bt_tv_go_pay = (TextView) findViewById(R.id.tv_go_thanks);
        bt_tv_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayPopupWindow popupWindow = new PayPopupWindow(ForThankListActivity.this);
                popupWindow.setData(20.0, 30.0)
                        .haveWXPay(true).haveAliPay(true).setListener(new PayPopupWindow.OnPayClickListener() {
                    @Override
                    public void onPayClick(int payType) {
                        // Nothing is paid when no photo is selected, the total is 0 or no amount
                        // is known for the current selection.
                        if (totalPrice != 0 && null != selectedPhotos && selectedPhotos.size() > 0 && payAmount != null) {
                            List<GoodBean> list = new ArrayList<>();
                            for (ForPayPhotoBean photo : selectedPhotos) {
                                // GoodBean carries each photo's price times 100, the same
                                // hundredths unit as payAmount.
                                GoodBean goodBean = new GoodBean(photo.getPriceTopic().getTopic_id(), photo.getPrice() * 100L);
                                list.add(goodBean);
                            }
                            String selectedPhotoIds = new Gson().toJson(list);
                            // payAmount is formatted with the pattern "0", so it has no decimals
                            // and parses as an int. For example, 20 yuan at an off of 0.9 gives 20
                            // * 90 = 1800.
                            int price = Integer.parseInt(payAmount);
                            // payType 0 pays through fetchWXPay and 1 through fetchACPPay; any
                            // other value does nothing.
                            switch (payType) {
                                case 0:
                                    presenter.fetchWXPay(selectedPhotoIds, price, activityId, canDiscount);
                                    break;
                                case 1:
                                    presenter.fetchACPPay(selectedPhotoIds, price, activityId, canDiscount);
                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                }).show();
            }
        });
    }

    private void loadIntentExtras() {
        // activityId is read first and defaults to 0. Without a PhotoWrapper extra the method
        // returns before reading the topic ids and photo size, which then stay null and 0.
        final Intent intent = getIntent();
        activityId = intent.getLongExtra(PARAM_ACTIVITY_ID, 0L);
        final PhotoWrapper pw = (PhotoWrapper) intent.getSerializableExtra(PARAM_DOWNLOAD);
        if (pw == null) {
            return;
        }
        photos = pw.getmPhotos();
        topicInfoIds = intent.getStringExtra(PARAM_TOPICINFO_IDS);
        photoSize = intent.getIntExtra(PHOTO_SIZE, 0);
    }

    private void initViews() {
        // Shows the download card at once and marks a download as running. The card is hidden
        // again two seconds after the download-success event.
        downloadSuccessCard.setVisibility(View.VISIBLE);
        downloadSuccessTv.setText("图片下载中~");
        isDownloadingNow = true;
        totalMoneyTv = (TextView) findViewById(R.id.tv_total_money);
        findViewById(R.id.left_tv).setOnClickListener(this);
        rightTv.setOnClickListener(this);
        payButton = (TextView) findViewById(R.id.tv_go_thanks);
        payButton.setOnClickListener(this);
        loadingView = (LinearLayout) findViewById(R.id.dialog_loading_view);
        selectAllBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("答谢照片");
        rightTv.setText("价格说明");
        rightTv.setTextColor(getResources().getColor(R.color.text_color_yellow));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new Fixed.GridLayoutManager(this, 2));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    private void initData() {
        // The presenter is created once and reused, so later fetches from refreshToken go through
        // the same instance.
        if (presenter == null) {
            presenter = new Presenter_ForThankListActivity(ForThankListActivity.this, this);
        }
        if (presenter != null) {
            // Requests the photo list; the answer arrives in showListData. A photo download starts
            // only when the intent supplied at least one photo.
            presenter.fetchPageList(topicInfoIds, activityId);
        }
        if (presenter != null && photos != null && photos.size() > 0) {
            presenter.downloadPhotos(photos);
        }
        // The adapter starts on an empty list, and showListData fills it through fillData.
        photoList = new ArrayList<>();
        adapter = new ForThankListAdapter(this, photoList);
        recyclerView.setAdapter(adapter);
        adapter.setDataChangedListener(new ForThankListAdapter.OnDataChangedListener() {
            private int eltLimit;

            @Override
            public void onDataChanged(List<ForPayPhotoBean> selectedDatas) {
                if (totalMoneyTv != null) {
                    if (selectedDatas != null && selectedDatas.size() > 0) {
                        selectedPhotos = selectedDatas;
                        totalPrice = 0;
                        payAmount = null;
                        for (ForPayPhotoBean photo : selectedDatas) {
                            totalPrice += photo.getPriceTopic().getStandard_price();
                        }
                        // With discounts on, each rule i covers counts from getGt up to getElt.
                        // Example: one rule with gt 1, elt 3 and off 0.9, and two photos at 10
                        // yuan each, gives totalPrice 20, a shown price of 18.00 and a payAmount
                        // of 1800.
                        if (canDiscount == 1) {
                            if (priceRules != null && priceRules.size() > 0) {
                                totalMoneyTv.setVisibility(View.GONE);
                                discountPriceTv.setVisibility(View.VISIBLE);
                                discountPriceInforTv.setVisibility(View.VISIBLE);
                                for (int i = 0; i < maxRuleNumber; i++) {
                                    // The reminder is hidden when every photo is selected or the
                                    // count is past the last rule's gt. Otherwise a rule whose
                                    // nextoff is not -1 shows it.
                                    if (selectedDatas.size() == photoBeans.size()) {
                                        discountRemindTv.setVisibility(View.GONE);
                                    } else if (selectedDatas.size() > priceRules.get(maxRuleNumber - 1).getGt()) {
                                        discountRemindTv.setVisibility(View.GONE);
                                    } else if (priceRules.get(i).getNextoff() != -1) {
                                        discountRemindTv.setVisibility(View.VISIBLE);
                                    }
                                    eltLimit = priceRules.get(i).getElt();
                                    int gtLimit = priceRules.get(i).getGt();
                                    // The count sits exactly at the rule's upper limit, so it is
                                    // priced at this rule's off. An off of 1 hides the
                                    // struck-through original price and shows no discount.
                                    if (selectedDatas.size() == eltLimit) {
                                        double nextoff = priceRules.get(i).getNextoff();
                                        double off = priceRules.get(i).getOff();
                                        discountPriceText = new DecimalFormat("0.00").format(totalPrice * off);
                                        payAmount = new DecimalFormat("0").format(totalPrice * (off * 100));
                                        discountPriceTv.setText(discountPriceText + "元");
                                        originalPriceTv.getPaint().setFlags(
                                                Paint.STRIKE_THRU_TEXT_FLAG);
                                        originalPriceTv.setText(totalPrice + "元");
                                        if (off == 1) {
                                            originalPriceTv.setVisibility(View.GONE);
                                            discountPriceInforTv.setText("(无优惠价格)");
                                        } else {
                                            originalPriceTv.setVisibility(View.VISIBLE);
                                            discountPriceInforTv.setText("(已享受" + off * 10 + "折优惠)");
                                        }
                                        // The next-rule hint appears only when at least two rules
                                        // follow rule i. With maxRuleNumber 3 it shows for i = 0,
                                        // using rule 1, and is hidden for i = 1 and i = 2.
                                        if (maxRuleNumber > i + 1 && maxRuleNumber - (i + 1) != 1) {

                                            discountRemindTv.setText("再选" + (priceRules.get(i + 1).getElt() - selectedDatas.size()) + "张照片可享受" + priceRules.get
                                                    (i + 1).getNextoff() * 10 + "折优惠");
                                        } else {
                                            discountRemindTv.setVisibility(View.GONE);
                                        }
                                    }
                                    // The count is inside the rule's range, below its limit.
                                    // Pricing is the same as above, and the hint names how many
                                    // more photos reach this rule's elt and its nextoff.
                                    if (gtLimit <= selectedDatas.size() && selectedDatas.size() < eltLimit) {
                                        eltLimit = priceRules.get(i).getElt();
                                        double off = priceRules.get(i).getOff();
                                        discountPriceText = new DecimalFormat("0.00").format(totalPrice * off);
                                        payAmount = new DecimalFormat("0").format(totalPrice * (off * 100));
                                        discountPriceTv.setText(discountPriceText + "元");
                                        originalPriceTv.getPaint().setFlags(
                                                Paint.STRIKE_THRU_TEXT_FLAG);
                                        originalPriceTv.setText(totalPrice + "元");
                                        if (off == 1) {
                                            originalPriceTv.setVisibility(View.GONE);
                                            discountPriceInforTv.setText("(无优惠价格)");
                                        } else {
                                            originalPriceTv.setVisibility(View.VISIBLE);
                                            discountPriceInforTv.setText("(已享受" + off * 10 + "折优惠)");
                                        }
                                        discountRemindTv.setText("再选" + (priceRules.get(i).getElt() - selectedDatas.size()) + "张照片可享受" + priceRules.get(i)
                                                .getNextoff() * 10 + "折优惠");

                                    }

                                }
                            }
                        } else {
                            // Without discounts, the total is shown as money plus the count over
                            // the list size. payAmount is the plain total in hundredths; for
                            // example, 30 yuan gives "3000".
                            totalMoneyTv.setVisibility(View.VISIBLE);
                            String textShow = "答谢摄影师\n" + totalPrice + "元" + "(" + selectedDatas.size() + "/" + photoList.size() + ")";
                            totalMoneyTv.setText(textShow);//选中的照片数 / 总照片数
                            payAmount = new DecimalFormat("0").format(totalPrice * 100);
                        }
                    } else {
                        // Empty selection. totalPrice 0 is enough to block payment in both pay
                        // paths. With discounts on, the teaser for the whole list is shown again.
                        selectedPhotos = null;
                        totalPrice = 0;
                        if (canDiscount == 1) {
                            totalMoneyTv.setVisibility(View.GONE);
                            discountPriceTv.setVisibility(View.VISIBLE);
                            originalPriceTv.setVisibility(View.GONE);
                            discountPriceInforTv.setVisibility(View.GONE);
                            discountRemindTv.setVisibility(View.GONE);
                            if (priceRules != null && priceRules.size() != 0) {
                                updateDiscountPrice(photoBeans);
                            }
                        } else {
                            totalMoneyTv.setVisibility(View.VISIBLE);
                            String textShow = "答谢摄影师\n" + "0元" + "(" + "0" + "/" + photoList.size()
                                    + ")";
                            totalMoneyTv.setText(textShow);// 选中的照片数 / 总照片数
                        }


                    }
                    // The box is updated with the listener muted, so checking it here only mirrors
                    // the selection.
                    suppressCheckListener = false;
                    if (photoCount == selectedDatas.size()) {
                        selectAllBox.setChecked(true);
                    } else {
                        selectAllBox.setChecked(false);
                    }
                    suppressCheckListener = true;
                }
            }
        });

        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reacts only to user taps. Selecting all also hides the discount reminder.
                if (adapter != null && suppressCheckListener) {
                    if (isChecked) {
                        discountRemindTv.setVisibility(View.GONE);
                        adapter.setAllDataSelected();
                    } else {
                        adapter.setAllDataUnSelected();
                    }

                }
            }
        });
    }

    /**
     * 返回列表回调
     *
     * @param bean
     */
    @Override
    public void showListData(PriceInfoManyBean bean) {
        // Ignores a response that arrives after the view is destroyed, and a response without a
        // result list.
        if (mIsViewDestroyed) return;
        if (bean.getResult() == null) {
            return;
        }
        canDiscount = bean.getIs_can_discount();
        photoBeans = bean.getResult();
        // With discounts on, rules are requested and the pay button, discount area and price-note
        // button are shown. With discounts off, those are hidden and the total view itself is
        // styled as a blue button showing 0 of N selected.
        if (canDiscount == 1) {
            //请求批量优惠定价规则
            presenter.getPriceDefRule(activityId);
            payButton.setVisibility(View.VISIBLE);
            discountPriceRala.setVisibility(View.VISIBLE);
            rightTv.setVisibility(View.VISIBLE);
            if (totalMoneyTv != null) {
                totalMoneyTv.setVisibility(View.GONE);
            }
        } else {
            rightTv.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            discountPriceRala.setVisibility(View.GONE);
            if (totalMoneyTv != null) {
                totalMoneyTv.setVisibility(View.VISIBLE);
                totalMoneyTv.setBackgroundResource(R.drawable.back_blue_button_shape);
                totalMoneyTv.setTextColor(getResources().getColor(R.color.white));
                String textShow = "答谢摄影师\n" + "0元" + "(" + "0" + "/" + bean.getResult().size()
                        + ")";
                totalMoneyTv.setText(textShow);//选中的照片数 / 总照片数
            }
        }
        if (adapter != null) {
            // photoCount follows this list's size, so the select-all sync in onDataChanged
            // compares against the same list the adapter shows.
            photoCount = (bean.getResult() != null) ? bean.getResult().size() : 0;
            adapter.fillData(bean.getResult());
        }

    }

    /**
     * 返回页面支付状态
     *
     * @param paySuccess 支付结果:0:成功
     */
    @Override
    public void showOrderPayStatus(int paySuccess) {
        if (mIsViewDestroyed) return;
        // 0 means paid: the caller gets RESULT_CODE_SUCCESS and the screen closes. Any other value
        // schedules the next poll after 5000 ms, which pollHandler ignores once pollCount reaches
        // 60.
        if (paySuccess == 0) {
            setResult(RESULT_CODE_SUCCESS);
            finish();
        } else {
            if (pollHandler != null) {
                pollHandler.sendEmptyMessageDelayed(MSG_FRESH_PAY_STATUS, 5000);
            }
        }
    }

    /**
     * 返回批量优惠接口
     *
     * @param priceDefRuleBean
     */
    @Override
    public void getPriceDefRule(PriceDefRuleBean priceDefRuleBean) {
        if (mIsViewDestroyed) return;
        if (priceDefRuleBean.getResult() == null) {
            return;
        }
        // The null check comes first because comparing a null boxed value with 1 would throw on
        // unboxing. Only the value 1 shows the image mark.
        if (null != priceDefRuleBean.getDownload_origin_pic() && priceDefRuleBean.getDownload_origin_pic() == 1) {
            tv_cutoffmark_image1.setVisibility(View.VISIBLE);
        } else {
            tv_cutoffmark_image1.setVisibility(View.GONE);
        }
        PriceDefRuleBean.ResultBean resultBean = priceDefRuleBean.getResult();
        // photoBeans is already set here, since showListData stores it before requesting the
        // rules.
        maxRuleNumber = resultBean.getMaxRuleNumber();
        explain = resultBean.getExplain();
        priceRules = resultBean.getPriceRuleList();
        // When rules are present, the discount area returns to its teaser state for the whole
        // list, before any selection.
        if (priceRules != null && priceRules.size() > 0) {
            discountPriceTv.setVisibility(View.VISIBLE);
            originalPriceTv.setVisibility(View.GONE);
            discountPriceInforTv.setVisibility(View.GONE);
            discountRemindTv.setVisibility(View.GONE);
            updateDiscountPrice(photoBeans);
        }
    }

    /**
     * Builds the teaser from the total number of photos, not the selection. A count equal to a
     * rule's elt shows its nextoff, a count strictly between gt and elt shows its off, and a
     * factor of 1 hides the view; later rules overwrite earlier text. Example: 5 photos and a rule
     * with gt 3, elt 6 and off 0.8 show "批量答谢低至8.0折".
     */
    private void updateDiscountPrice(List<ForPayPhotoBean> photoBeans) {
        for (int i = 0; i < maxRuleNumber; i++) {
            int eltLimit = priceRules.get(i).getElt();
            int gtLimit = priceRules.get(i).getGt();
            if (photoBeans.size() == eltLimit) {
                double nextoff = priceRules.get(i).getNextoff();
                if (nextoff == 1) {
                    discountPriceTv.setVisibility(View.GONE);
                } else {
                    discountPriceTv.setText("批量答谢低至" + nextoff * 10 + "折");
                }
            }
            if (gtLimit < photoBeans.size() && photoBeans.size() < eltLimit) {
                double off = priceRules.get(i).getOff();
                if (off == 1) {
                    discountPriceTv.setVisibility(View.GONE);
                } else {
                    discountPriceTv.setText("批量答谢低至" + off * 10 + "折");
                }
            }

        }
    }

    @Override
    public void showButton() {
    }

    /**
     * 微信支付成功
     *
     * @param event
     */
    public void onEventMainThread(WxPayEveBus event) {
        // Runs after a payment succeeds, including when posted by onActivityResult. It resets the
        // poll budget, polls at once and shows the loading view.
        if (pollHandler != null) {
            pollCount = 0;
            pollHandler.sendEmptyMessage(MSG_FRESH_PAY_STATUS);
            showProgressbar();
        }
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(ForThankListActivity.this)) {
            EventBus.getDefault().unregister(ForThankListActivity.this);
        }
    }

    @Override
    public void showProgressbar() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void refreshToken(int errorCode) {
        Presenter_Token tokenPresenter = new Presenter_Token(this);
        int ret = tokenPresenter.refreshToken();
        if (ret == 0) {
            if (errorCode == 0 && presenter != null) {
                presenter.fetchPageList(topicInfoIds, activityId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.tv_go_thanks:
                // The button stays disabled until enablePayButton. The selected goods go to
                // fetchWXPay with payAmount as a long, and the same goods JSON is logged to
                // statistics with the activity id.
                if (totalPrice != 0 && null != selectedPhotos && selectedPhotos.size() > 0) {
                    payButton.setClickable(false);
                    List<GoodBean> list = new ArrayList<>();
                    for (ForPayPhotoBean photo : selectedPhotos) {
                        GoodBean goodBean = new GoodBean(photo.getPriceTopic().getTopic_id(), photo.getPrice() * 100L);
                        list.add(goodBean);
                    }
                    String selectedPhotoIds = new Gson().toJson(list);
                    presenter.fetchWXPay(selectedPhotoIds, Long.parseLong(payAmount), activityId,
                                         canDiscount);
                    Map<String, String> mps = new HashMap<>();
                    mps.put("activity_id", activityId + "");
                    mps.put("topic_info_id_list", selectedPhotoIds);
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this,
                                                                                       "s4765",
                                                                                       "s476",
                                                                                       StatisticsUtils
                                                                                               .getSelfparams(
                                                                                                       mps),
                                                                                       "0"));
                } else {
                    ToastUtils.show(this, "请选择要答谢的图片2");
                }
                break;
            case R.id.right_bank_card:
                //弹出价格说明对话框
                Dialogutils.showUpgradeDialog(this, "答谢定价规则", explain, null, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored. The pay_result extra, compared without regard to case,
        // decides the toast; only "success" posts WxPayEveBus, which starts status polling in
        // onEventMainThread.
        if (data == null) {
            return;
        }

        String msg = data.getExtras().getString("pay_result");

        if (msg.equalsIgnoreCase("success")) {
            Toast.makeText(this, "支付成功！", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new WxPayEveBus());
        } else if (msg.equalsIgnoreCase("fail")) {
            Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
        } else if (msg.equalsIgnoreCase("cancel")) {
            Toast.makeText(this, "您取消了订单支付！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setOutTradeNo(String outTradeNo) {
        // pollHandler uses this number, so it must be set before a payment event starts polling.
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void enablePayButton() {
        // Undoes the setClickable(false) from the pay-button path in onClick.
        payButton.setClickable(true);
    }

    /**
     * 有照片下载成功，2S后隐藏
     *
     * @param eventMainThread 下载成功的分享照片
     */
    public void onEventMainThread(EventBusTAGCls.FaceDetectShareDownloadSuccess eventMainThread) {
        // Shows the photo count from the PHOTO_SIZE extra and hides the card when the 2000 ms
        // timer ends. The 1000 ms ticks do nothing.
        hideProgressbar();
        downloadSuccessTv.setText(photoSize + "张高清图已保存至手机");
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                downloadSuccessCard.setVisibility(View.GONE);
            }
        }.start();
    }

}
