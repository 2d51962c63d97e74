/*
 * Collects the recipient's name, phone, street address and province and city for a photo-print
 * order, lists the photos passed in, prices the order and submits it, then polls payment status.
 * onCreate reads the photo list from the intent, starts presenter requests for price and print
 * type and for the default address, and sets up the views. Presenter callbacks store the per-photo
 * price, the freight tiers and the default address, and refreshPriceDisplay turns picCount and
 * those values into the shown fees. Edits to the photo list recount picCount. The confirm button
 * validates the form and submits, and a payment-result event starts a bounded status poll that
 * ends when showOrderPayStatus gets 0.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FillInInformationActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.OnCityItemClickListener;
import net.cydaren.iyd.response.model.CityBean;
import net.cydaren.iyd.response.model.DistrictBean;
import net.cydaren.iyd.response.model.FreightBean;
import net.cydaren.iyd.response.model.PrintAddrInfoBean;
import net.cydaren.iyd.response.model.PrintPrice;
import net.cydaren.iyd.response.model.PrintPriceAndPrintTypeBean;
import net.cydaren.iyd.response.model.PrintPriceBean;
import net.cydaren.iyd.response.model.PrintPriceUrlBean;
import net.cydaren.iyd.response.model.ProvinceBean;
import net.cydaren.iyd.response.model.WxprintEventBus;
import net.cydaren.iyd.response.model.citypickerview.CityPickerView;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.FullyLinearLayoutManager;
import net.cydaren.iyd.utils.NetworkUtil;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.Validator;
import net.cydaren.iyd.utils.citywheel.CityConfig;
import net.cydaren.iyd.views.OnItemClickListener;
import net.cydaren.iyd.views.adapters.FillInInformationAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_FillInInformationActivity;
import net.cydaren.iyd.views.widget.SwipeItemLayout;

/**
 * The presenter reports back through the interface methods below. They write the fields that
 * refreshPriceDisplay and the submit handler read.
 */
public class FillInInformationActivity extends BaseActivity implements View_FillInInformationActivity {

    /**
     * Intent extra key for the photo list, both as it comes in and as the add-photo screen returns
     * it.
     */
    public static final String PRICE_TOPIC_BEAB = "priceTopicBean";
    /**
     * REQUEST goes out when the add-photo screen is opened; onActivityResult checks the literal
     * values 0 and 1, which equal REQUEST and RESULT.
     */
    public static final int REQUEST = 0;
    public static final int RESULT = 1;
    /**
     * Order body text sent with every submission.
     */
    public static final String BODY = "冲印照片(Android)";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.fill_in_information_name_et)
    EditText fillInInformationNameEt;
    @InjectView(R.id.fill_in_information_photo_et)
    EditText fillInInformationPhotoEt;
    @InjectView(R.id.print_address_tv)
    TextView printAddressTv;
    @InjectView(R.id.select_address_tv)
    TextView selectAddressTv;
    @InjectView(R.id.fill_in_information_address_et)
    EditText fillInInformationAddressEt;
    @InjectView(R.id.fill_in_information_add_photo_tv)
    TextView fillInInformationAddPhotoTv;
    @InjectView(R.id.recycler_msg_list)
    SwipeMenuRecyclerView recyclerMsgList;
    @InjectView(R.id.fill_in_information_photo_num_tv)
    TextView fillInInformationPhotoNumTv;
    @InjectView(R.id.fill_in_information_print_tv)
    TextView fillInInformationPrintTv;
    @InjectView(R.id.fill_in_information_express_tv)
    TextView fillInInformationExpressTv;
    @InjectView(R.id.fill_in_information_ensure_btn)
    Button fillInInformationEnsureBtn;
    @InjectView(R.id.add_photonum_rela)
    RelativeLayout add_photonum_rela;
    @InjectView(R.id.pic_type_tv)
    TextView picTypeTv;
    @InjectView(R.id.pic_size_tv)
    TextView picSizeTv;
    @InjectView(R.id.print_num_money)
    TextView print_num_money;
    @InjectView(R.id.tv_messger)
    TextView tv_messger;//活动文字提示
    /**
     * Set together only by the city picker's onSelected. The ids are parsed as numbers for the
     * freight request, and all four go with the order.
     */
    private String provinceName;
    private String cityName;
    private String provinceId;
    private String cityId;
    //两者选择时的意义
    private int picSizeValue;
    private int picTypeValue;

    /**
     * Starts with the district wheel, but initViews switches it to province and city before any
     * picker is built.
     */
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    private FillInInformationAdapter adapter;
    private List<PrintPrice> printPrices;
    /**
     * Sum of getPic_count over printPrices. Every list change recounts it from zero, so it always
     * matches the current list.
     */
    private int picCount;
    private  FreightBean.ResultBean freightResult;
    /**
     * Default address from the presenter. It is null until loaded, and the text watchers do
     * nothing while it is null.
     */
    private PrintAddrInfoBean.ResultBean addressInfo;
    //运费计算相关
    private double basicFee;//起点运费
    private double extraFee;//公差运费
    private long basicNum;//基数
    private  long extraNum;//公差
    private double printPrice;//每张照片的花费
    //打印费用和运费,目前都换算为元
    private double printFee;
    private double expressFee;
    private Presenter_FillInInformationActivity presenter;
    /**
     * Null when the intent carries no extra; printPrices then stays unassigned.
     */
    private PrintPriceUrlBean priceTopic;
    /**
     * Supplied by the presenter after the order is created; used by every status query and by the
     * order-details screen.
     */
    private String outTradeNo;
    /**
     * Set once any watched field differs from the loaded default and never reset, so later submits
     * post the address again too.
     */
    private boolean addressChanged = false; // address fields were edited

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_information);
        ButterKnife.inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views are injected first because initViews and the callbacks use them, and the intent is
        // read before initViews because initViews iterates printPrices.
        readIntent(getIntent());
        // Creates the presenter before initViews installs the confirm handler that calls it.
        loadData();
        initViews();

        initTextWatchers();
    }

    /**
     * The three watchers share one rule: after each edit the trimmed text is compared with the
     * matching field of addressInfo, and any difference sets addressChanged. Example: a default
     * name of "A" edited to "A B" sets the flag, and deleting back to "A" leaves it set.
     */
    private void initTextWatchers() {
        //  watch if address was changed manully
        fillInInformationNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Before the default address arrives, or when that field is null, there is nothing
                // to compare, so edits made then never set the flag.
                if (addressInfo == null || addressInfo.getName() == null) {
                    return;
                }
                // The text is trimmed before comparing, so spaces added at either end alone do not
                // count as a change.
                if (!Objects.equals(editable.toString().trim(), addressInfo.getName())) {
                    addressChanged = true;
                }
            }
        });
        fillInInformationPhotoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (addressInfo == null || addressInfo.getTel() == null) {
                    return;
                }
                if (!Objects.equals(editable.toString().trim(), addressInfo.getTel())) {
                    addressChanged = true;
                }
            }
        });
        fillInInformationAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (addressInfo == null || addressInfo.getAddress() == null) {
                    return;
                }
                if (!Objects.equals(editable.toString().trim(), addressInfo.getAddress())) {
                    addressChanged = true;
                }
            }
        });
    }

    private void readIntent(Intent intent) {
        priceTopic = (PrintPriceUrlBean) intent.getSerializableExtra(PRICE_TOPIC_BEAB);
        if (priceTopic != null){
            printPrices = priceTopic.getImgUrl();
        }
    }

    private void loadData() {
        if (presenter == null) {
            presenter = new Presenter_FillInInformationActivity(this,this);
        }
        // With no network only a toast appears and neither request is sent, so printPrice stays 0
        // and no default address is filled in.
        if (!NetworkUtil.isNetworkAvailable(this)){
            ToastUtils.show(this,"请检查您的网络");
        }else {
            // refreshToken with type 0 or 1 repeats these two calls one by one.
            presenter.getPrintPriceAndPrintType();
            presenter.getprintAddrInfo(); // 获取默认地址
        }
    }

    private void initViews() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("填写信息");
        if (selectAddressTv != null) {
            selectAddressTv.setText("请选择");
        }
        // Gives the picker province and city wheels only; onSelected ignores the district in any
        // case.
        mWheelType = CityConfig.WheelType.PRO_CITY;
        adapter = new FillInInformationAdapter(this);
        recyclerMsgList.setSwipeMenuCreator(menuCreator);
        recyclerMsgList.setSwipeMenuItemClickListener(menuItemClickListener);

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        recyclerMsgList.setLayoutManager(linearLayoutManager);
        recyclerMsgList.setItemAnimator(new DefaultItemAnimator());
        recyclerMsgList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerMsgList.setHasFixedSize(false);
        recyclerMsgList.setAdapter(adapter);
        // Adds a layout listener that keeps the list height in step with the item count.
        adjustRecyclerHeight();
        //解析上一个界面传过来的值
        for (PrintPrice printPrice : printPrices) {
            picCount += printPrice.getPic_count();
        }
        // Runs before any price or freight has arrived. printPrice is 0, so the print fee shows
        // ¥0.0, and the method returns before freight because basicNum is still 0.
        refreshPriceDisplay();
        adapter.fillData(printPrices,2);
        adapter.setDataChangedListener(new FillInInformationAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<PrintPrice> printPrices) {
                // picCount is reset before the checks, so for an empty list it stays 0 without a
                // refresh. The shown prices then keep their old values, but the picCount check at
                // submit still blocks the order.
                picCount = 0;
                if (fillInInformationExpressTv == null)
                    return;
                if (printPrices != null && printPrices.size() > 0) {
                    adapter.notifyDataSetChanged();
                    for (PrintPrice printPrice : printPrices) {
                        picCount += printPrice.getPic_count();
                    }
                    refreshPriceDisplay();
                }
            }
        });
        // Removes the entry at the clicked position from printPrices, then recounts and refreshes
        // so the fees follow the shorter list.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adjustRecyclerHeight();
                printPrices.remove(position);
                picCount = 0;
                for (PrintPrice printPrice : printPrices) {
                    picCount = picCount + ((int) printPrice.getPic_count());
                }
                refreshPriceDisplay();
                adapter.notifyDataSetChanged();
            }
        });
        // Turns the list into JSON of topic id and count pairs, then runs the checks in order; the
        // first one that fails shows a tip and stops.
        fillInInformationEnsureBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<PrintPriceBean> printPriceBeans = new ArrayList<>();
                for (PrintPrice printPrice : printPrices) {
                    PrintPriceBean printPriceBean = new PrintPriceBean(printPrice.getTopic_info_id(),
                            printPrice.getPic_count());
                    printPriceBeans.add(printPriceBean);
                }
                String printPriceJson = new Gson().toJson(printPriceBeans);
                // Converts the total in yuan to whole hundredths, rounding half up. Example: 13.6
                // + 14.0 = 27.6 gives 2760. The rounding also absorbs double error such as
                // 2759.9999.
                int amount =
                        new BigDecimal((printFee + expressFee) * 100).setScale(0,
                                BigDecimal.ROUND_HALF_UP).intValue();
                String name = fillInInformationNameEt.getText().toString().trim();
                String phone = fillInInformationPhotoEt.getText().toString().trim();
                String printAddr = fillInInformationAddressEt.getText().toString().trim();

                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(printAddr)) {
                    showTipDialog("请填写完整收货信息");
                    Dialogutils.ShowTime();
                    return;
                }

                // Only a length below 11 is rejected here; longer numbers go on to the
                // Validator.isMobile check below.
                if (phone.trim().length() < 11 || TextUtils.isEmpty(phone)) {
                    showTipDialog("请输入正确的手机号");
                    Dialogutils.ShowTime();
                    return;
                }
                // The placeholder set in initViews stays until the picker's onSelected replaces
                // it, so this catches a form with no province and city chosen.
                if (selectAddressTv.getText().toString().trim().equals("请选择")) {
                    showTipDialog("请选择省市！");
                    Dialogutils.ShowTime();
                    return;
                }
                if (picCount == 0) {
                    showTipDialog("请选择冲印的照片！");
                    Dialogutils.ShowTime();
                    return;
                }
                // Posts the edited address alongside the order; the submission below goes ahead
                // whatever the result.
                if (addressChanged) {
                    presenter.fetchAddrInfo(name, printAddr, phone, cityName, provinceName);
                }
                // A number that fails isMobile can still be submitted once the user confirms in
                // the dialog; cancelling sends nothing.
                if (!Validator.isMobile(phone)) {
                    Dialogutils.showTwoBlueDialog(FillInInformationActivity.this,
                            "检测不到您手机号码的运营商，可能会导致您无法收到快递电话，是否继续？",
                            ResourceUtils.getString(R.string.cancel),
                            "继续",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Statistics and submission run only after the user chooses to
                                    // continue.
                                    reportStatistics(printPriceJson);
                                    presenter.getFillInInformationinfor(name,
                                            phone, provinceName, cityName, provinceId, cityId,
                                            printAddr, picSizeValue, picTypeValue, printPriceJson,
                                            amount, 1L, BODY, "APP");
                                    Dialogutils.hideAialog();
                                }
                            });
                } else {
                    reportStatistics(printPriceJson);
                    presenter.getFillInInformationinfor(name,
                            phone, provinceName, cityName, provinceId, cityId,
                            printAddr, picSizeValue, picTypeValue, printPriceJson,
                            amount, 1L, BODY, "APP");
                }
            }
        });
    }

    /**
     * Sends the photo-list JSON as an event parameter under the given codes.
     */
    private void reportStatistics(String printPriceJson) {
        Map<String, String> params = new HashMap<>();
        params.put("topic_info_id_list", printPriceJson);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "m32", "m3",
                StatisticsUtils.getSelfparams(params), "0"));
    }

    /**
     * 照片列表的高度自适应
     */
    private void adjustRecyclerHeight() {

        // Each call adds another listener, and each one runs on every layout pass of the view
        // tree.
        recyclerMsgList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height follows the count: 0 items give 0 dp, 1 gives 100, 2 give 200, and 3 or
                // more are capped at 300 dp.
                switch (adapter.getItemCount()){
                    case 0:
                        applyHeight(FillInInformationActivity.this,0);
                        break;
                    case 1:
                        applyHeight(FillInInformationActivity.this,100);
                        break;
                    case 2:
                        applyHeight(FillInInformationActivity.this,200);
                        break;
                    default:
                        applyHeight(FillInInformationActivity.this,300);
                }
            }
            private void applyHeight(Context context,float height){
                float scale = context.getResources().getDisplayMetrics().density;
                ViewGroup.LayoutParams layoutParams = recyclerMsgList.getLayoutParams();
                // dp to px, rounded to nearest. For example, 100 dp at density 2.0 gives 200 px.
                // Only a changed height is set: setting it asks for another layout pass.
                if (layoutParams.height != (int) (height*scale+0.5f)) {
                    layoutParams.height = (int) (height*scale+0.5f);
                    recyclerMsgList.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Always recomputes the print fee; the express fee and button total change only once freight
     * tiers are loaded.
     */
    private void refreshPriceDisplay() {
        if (add_photonum_rela !=null) {
            fillInInformationPhotoNumTv.setText(picCount + "张");
        }

        if(print_num_money !=null) {
            // printPrice is per photo and divided by 100 for display: 80 shows as 0.8.
            print_num_money.setText("(" + printPrice / 100 + "元/张*" + picCount + "）");
        }
        // Example: printPrice 80 with 17 photos gives 0.8 × 17 = 13.6.
        printFee = printPrice / 100 * picCount;
        if (fillInInformationPrintTv != null) {
            fillInInformationPrintTv.setText("￥" + printFee);
        }
        // Zero means freight is not loaded. Returning here also keeps the modulo below from
        // dividing by zero, and leaves expressFee and the button text from the last call.
        if (extraNum == 0 || basicNum == 0) {
            return;
        }
        //运费处理,如果不到一定张数,没有公差
        if (picCount <= basicNum) {
            expressFee = basicFee / 100;
            if (fillInInformationExpressTv!=null) {
                fillInInformationExpressTv.setText("￥" + expressFee);
            }
        } else {
            // Past the base, each group of extraNum photos adds extraFee, and a partly filled
            // group counts as a whole one. The long division floors, so a non-zero remainder adds
            // one more extraFee. With extraNum 5 and extraFee 200, 15 photos give (1000 +
            // 1×200)/100 = 12.0 and 17 photos give 7/5 = 1 plus one more, so 14.0.
            if (((picCount - basicNum) % extraNum) == 0) {
                expressFee = (basicFee + (picCount - basicNum) / extraNum * extraFee) / 100;
                fillInInformationExpressTv.setText("￥" + expressFee);
            } else {
                expressFee = (basicFee + (picCount - basicNum) / extraNum * extraFee + extraFee) / 100;
                fillInInformationExpressTv.setText("￥" + expressFee);
            }
        }
        // Example: 13.6 + 14.0 shows 27.6 on the button.
        double totalPrice = printFee + expressFee;

        fillInInformationEnsureBtn.setText("立即支付￥" + totalPrice + "元");
    }

    @OnClick({R.id.select_address_tv,R.id.fill_in_information_add_photo_tv,R.id.left_tv,R.id.question_mark_iv})
    public void onViewClicked(View view) {
        // The injector binds exactly these four ids to this method, so each case has a listener.
        switch (view.getId()) {
            case R.id.select_address_tv:
                //选择省市
                showCityPicker2();
                break;
            case R.id.fill_in_information_add_photo_tv:
                //添加照片
                ToggleAcitivyUtil.toRewardAndOrderActivity(this,REQUEST,printPrices);
                break;
            case R.id.left_tv:
                finish();
                break;
            case  R.id.question_mark_iv:
                //查看收费标准
               ToggleAcitivyUtil.toWebViewPageActivity(this,"http://m.photoprint.example" +getString(R.string.charge_standard),"收费标准");
                break;
        }
    }

    private void showTipDialog(String message) {
        Dialogutils.showOneStageDialog(this, ResourceUtils.getString(R.string.tips), message);
    }
    /**
     * Rebuilds the config on every call and installs a fresh listener on the shared picker
     * instance, so the latest callback is the one that fires.
     */
    private void showCityPicker2() {

        final CityConfig cityConfig2 = new CityConfig.Builder(this)
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText(ResourceUtils.getString(R.string.ok))
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText(ResourceUtils.getString(R.string.cancel))
                .cancelTextSize(16)
                .setCityWheelType(mWheelType)
                .visibleItemsCount(5)
                .province("北京省")
                .city("北京市")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCityWheelType(mWheelType)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();
        CityPickerView.getInstance().setConfig(cityConfig2);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                provinceName = province.getName();
                cityName = city.getName();
                cityId = city.getId();
                provinceId = province.getId();
                // Both ids are parsed as long, and a non-numeric id throws NumberFormatException.
                // The freight result comes back through getFreight.
                presenter.getFreight(Long.parseLong(provinceId), Long.parseLong(cityId));//根据省市Id确定运费
                // Replaces the placeholder, which the submit check relies on.
                selectAddressTv.setText(province.getName() + "." + city.getName() +"市");
            }

            @Override
            public void onCancel() {
            }
        });
        CityPickerView.getInstance().showCityPicker(this);
    }


    @Override
    public void getFreight(FreightBean freight) {
        // Results that come after destroy, or carry no body, are skipped, and the tiers keep their
        // previous values.
        if (mIsViewDestroyed || freight==null)
            return;
        FreightBean.ResultBean result = freight.getResult();
        if(result==null)
            return ;
        else
            freightResult = result;
        // Replaces all four tiers, then reprices with them.
        basicFee = result.getBasic_fee();
        extraFee = result.getExtra_fee();
        basicNum = result.getBasic_num();
        extraNum = result.getExtra_num();
        refreshPriceDisplay();
    }

    @Override
    public void printAddrInfo(PrintAddrInfoBean printAddrInfo) {
        if (mIsViewDestroyed || printAddrInfo == null)
            return;

        PrintAddrInfoBean.ResultBean result = printAddrInfo.getResult();
        if (result == null)
            return;
        // Stored before the setText calls, so the watchers those calls fire compare against this
        // record and find the same values.
        addressInfo = result;
        String address = result.getAddress();
        if (address != null) {
            fillInInformationAddressEt.setText(address);
        }
        String name = result.getName();
        if (name != null) {
            fillInInformationNameEt.setText(name);
        }
        String tel = result.getTel();
        if (tel != null) {
            fillInInformationPhotoEt.setText(tel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 and 1 match REQUEST and RESULT.
        if(requestCode == 0 && resultCode == 1){
            PrintPriceUrlBean priceUrl = (PrintPriceUrlBean)data.getSerializableExtra(PRICE_TOPIC_BEAB);
            if(priceUrl == null)
                return ;
            printPrices = priceUrl.getImgUrl();
            // The returned list replaces the old one rather than being appended, and picCount is
            // recounted from it.
            adapter.fillData(printPrices,1);
            picCount = 0;
            for (PrintPrice printPrice : printPrices) {
                picCount += printPrice.getPic_count();
            }
            refreshPriceDisplay();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void showSuccessToast(String msg) {
        // Only records a statistics event; the message text is not shown.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "m12", "m1", "", "0"));
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void printPriceAndPrintType(PrintPriceAndPrintTypeBean printPriceAndPrintTypeBean) {
        if (printPriceAndPrintTypeBean == null)
            return;
        if (mIsViewDestroyed)
            return;
        PrintPriceAndPrintTypeBean.ResultBean result = printPriceAndPrintTypeBean.getResult();
        if (result == null)
            return;
        // The price is set and repriced before the list checks, so a response without a type list
        // still updates the fees.
        printPrice = result.getPrint_price();
        refreshPriceDisplay();
        List<PrintPriceAndPrintTypeBean.ResultBean.PicTypeBean> picType = printPriceAndPrintTypeBean.getResult().getPic_type();
        if (picType == null)
            return;
        // The banner is hidden when the message is null or empty.
        String message = printPriceAndPrintTypeBean.getResult().getMessage();
        if(TextUtils.isEmpty(message)){
            tv_messger.setVisibility(View.GONE);
        }else{
            tv_messger.setVisibility(View.VISIBLE);
            tv_messger.setText(message);//是否显示文字提示
        }
        String name = null;
        // The first type and size entries become the order's values and the shown labels.
        if (picType != null) {
            name = picType.get(0).getName();
            picTypeValue = picType.get(0).getValue();
            picTypeTv.setText(name);
        }
        List<PrintPriceAndPrintTypeBean.ResultBean.PicSizeBean> pic_size = printPriceAndPrintTypeBean.getResult().getPic_size();
        if (pic_size != null) {
            name = pic_size.get(0).getName();
            picSizeValue = pic_size.get(0).getValue();
            picSizeTv.setText(name);
        }

    }

    @Override
    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /*
    * 收到微信支付结果事件后开始轮询订单支付状态
     */
    public void onEventMainThread(WxprintEventBus event) {
        // Resets the poll budget and queries at once; a second event restarts the budget.
        if (pollHandler != null) {
            pollElapsed = 0;
            pollHandler.sendEmptyMessage(MSG_FRESH_PAY_STATUS);
            showProgressbar();
        }
    }
    private long pollElapsed = 0;
    /**
     * Built with the default constructor, so it runs on the Looper of the thread that creates the
     * activity. Each accepted message adds 5 to pollElapsed and sends a query; once it reaches 60,
     * further messages are ignored, which caps each event at 12 queries.
     */
    private Handler pollHandler =  new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_FRESH_PAY_STATUS && presenter!=null){
                if(pollElapsed<60) {
                    pollElapsed += 5;
                    presenter.getWxPrintOrderQuery(outTradeNo);
                }
            }
        }
    };

    /**
     * The only message code the poll handler acts on.
     */
    public static final int MSG_FRESH_PAY_STATUS = 18;

    @Override
    public void showOrderPayStatus(int status) {
        // Status 0 opens order details and closes this screen; any other status queues the next
        // query 5000 ms later.
        if (status == 0) {
            ToggleAcitivyUtil.toOrderDetailsActivity(FillInInformationActivity.this, outTradeNo);
            this.finish();
        } else {
            if (pollHandler != null) {
                pollHandler.sendEmptyMessageDelayed(MSG_FRESH_PAY_STATUS, 5000);
            }
        }
    }

    @Override
    public void enablePayButton() {

    }

    @Override
    public void onDestroy() {
        // reset nulls the injected view fields, and unregistering stops payment events reaching
        // this instance.
        super.onDestroy();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Gives every row a right-side delete item sized from the dp100 dimension.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp100);
            int height = getResources().getDimensionPixelSize(R.dimen.dp100);


                SwipeMenuItem deleteItem = new SwipeMenuItem(FillInInformationActivity.this)
                        .setBackgroundDrawable(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem);

        }
    };
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // The menu closes first, and the row is deleted only after the user confirms.
            closeable.smoothCloseMenu();
            // 删除。
            Dialogutils.showTwoBlueDialog(FillInInformationActivity.this,
                    "是否删除该照片？",
                    ResourceUtils.getString(R.string.cancel),
                    "删除",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FillInInformationActivity.this.adapter.delete(adapterPosition);
                            // The count is rebuilt from printPrices after the adapter delete, so
                            // it follows whatever that list then holds.
                            picCount = 0;
                            for (PrintPrice printPrice : printPrices) {
                                picCount = picCount + ((int) printPrice.getPic_count());
                            }
                            refreshPriceDisplay();
                            adapter.notifyItemRemoved(adapterPosition);
                            adapter.notifyDataSetChanged();
                            Dialogutils.hideAialog();
                        }
                    }
            );
        }
    };

    @Override
    public void refreshToken(int type) {
        // Only when refreshToken returns 0 is a request retried: type 0 repeats the price and type
        // request, type 1 the default address; any other type does nothing.
        int i = new Presenter_Token(this).refreshToken();
        if (i == 0) {
            switch (type) {
                case 0:
                    if (null != presenter) {
                        presenter.getPrintPriceAndPrintType();
                    }
                    break;

                case 1:
                    if (null != presenter) {
                        presenter.getprintAddrInfo();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
