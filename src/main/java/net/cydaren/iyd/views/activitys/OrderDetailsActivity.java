/*
 * Shows one print order's details as a list of four groups, all kept expanded. onCreate binds the
 * views, reads the order number from the intent and, if the network is available, asks the
 * presenter to fetch the order. The orderDetails view callback turns the response into groups of
 * label/value rows and then builds the adapter. Without a network it shows a toast and a banner
 * and sends no request. The groups field is filled in orderDetails and read by
 * setupExpandableList, so the list is built only once data has arrived.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_OrderDetailsActivity;
import net.cydaren.iyd.response.model.ChildExpandableListViewBean;
import net.cydaren.iyd.response.model.GroupExpandableListViewBean;
import net.cydaren.iyd.response.model.OrderDetailsBean;
import net.cydaren.iyd.utils.NetworkUtil;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.OrderDetailsAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_OrderDetailsActivity;

public class OrderDetailsActivity
        extends BaseActivity implements View_OrderDetailsActivity {
    /**
     * Rebuilt on each orderDetails call in the order express, photo, recipient, cost;
     * setupExpandableList indexes and expands it, so it must be non-null before that runs.
     */
    private List<GroupExpandableListViewBean> groups;
    @InjectView(R.id.order_details_expandableListView)
    ExpandableListView orderDetailsExpandableListView;
    private OrderDetailsAdapter adapter;
    private Presenter_OrderDetailsActivity presenter;
    private String printNo;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Holds the record from the last response that got past the null checks; it is stored as a
     * field but read only inside orderDetails.
     */
    private OrderDetailsBean.ResultBean.RecordDetailBean recordDetail;
    @InjectView(R.id.text_network_tv)
    TextView text_network_tv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Binding must come before initData, which touches tvTitle and text_network_tv; both are
        // null until inject runs.
        ButterKnife.inject(this);
        loadPrintNo();
        initData();
    }



    private void loadPrintNo() {
        // Null if the intent has no "print_no" extra; the value goes to the presenter unchanged.
        printNo = getIntent().getStringExtra("print_no");
    }

    private void initData() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        //判断网络
        text_network_tv.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(OrderDetailsActivity.this)) {
            ToastUtils.show(OrderDetailsActivity.this, "请检查您的网络");
            text_network_tv.setVisibility(View.VISIBLE);
        } else {
            // The presenter is created once and reused; the activity passes itself as both the
            // context and the view callback.
            if(presenter==null){
                presenter=new Presenter_OrderDetailsActivity(this,this);
            }
            presenter.savePrintTopicInfo(printNo);
        }

    }

    private void setupExpandableList() {
        //取消展开图标
        orderDetailsExpandableListView.setGroupIndicator(null);
        adapter = new OrderDetailsAdapter(groups, this);
        orderDetailsExpandableListView.setAdapter(adapter);
        //让组始终显示展开
        for (int i = 0; i < groups.size(); i++) {
            orderDetailsExpandableListView.expandGroup(i);
        }

        // Returning false keeps the list's default group-click handling, so tapping a header can
        // still collapse or expand that group.
        orderDetailsExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        // Returning true marks child clicks as consumed, so tapping a row has no further effect.
        orderDetailsExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }

        });

    }

    @OnClick(R.id.left_tv)
    public void onViewClicked(View view) {
        // Only left_tv is routed here by the injector, and it closes the screen.
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
        }
    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.show(OrderDetailsActivity.this, msg);
    }



    @Override
    public void showProgressbar() {
        // Shows the loading overlay; hideProgressbar sets it back to GONE.
        if (dialogLoadingView != null) dialogLoadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void orderDetails(OrderDetailsBean orderDetailsBean) {
        // Each missing level returns before groups is touched, so a partial response leaves the
        // list as it was, which is empty on first load.
        if (orderDetailsBean == null) return;
        OrderDetailsBean.ResultBean result = orderDetailsBean.getResult();
        if (result == null) return;
        recordDetail = result.getRecordDetail();
        if (recordDetail == null) return;
        groups = new ArrayList<>();
        List<ChildExpandableListViewBean> fastList = new ArrayList<>();
        List<ChildExpandableListViewBean> photoList = new ArrayList<>();
        List<ChildExpandableListViewBean> reciverList = new ArrayList<>();
        List<ChildExpandableListViewBean> costList = new ArrayList<>();

        /************快递信息*************/
        String courier_number = recordDetail.getCourier_number();
        // Without a courier number the row still shows the carrier, with a single space as its
        // value instead of null.
        if (null == courier_number) {//快递单号为空
            String carrier = recordDetail.getCarrier();
            fastList.add(new ChildExpandableListViewBean(carrier, " "));
        } else {
            String carrier = recordDetail.getCarrier();
            fastList.add(new ChildExpandableListViewBean(carrier, courier_number));
        }
        /************ 照片信息 *************/
        //数量
        String goodCount = recordDetail.getGood_count() + "张";
        photoList.add(new ChildExpandableListViewBean("数量", goodCount));
        //类型
        String type = recordDetail.getType();
        photoList.add(new ChildExpandableListViewBean("类型", type));
        //尺寸
        String size = recordDetail.getSize();
        photoList.add(new ChildExpandableListViewBean("尺寸", size));
        //订单编号
        String print_no = recordDetail.getPrint_no();
        photoList.add(new ChildExpandableListViewBean("订单编号", print_no));
        //照片--内含照片信息的集合
        List<OrderDetailsBean.ResultBean.RecordDetailBean.PrintVOsBean> printVOs = recordDetail.getPrintVOs();
        // The fifth photo row uses the single-argument constructor to carry the list of printed
        // photos instead of a label/value pair.
        photoList.add(new ChildExpandableListViewBean(printVOs));
        /************ 费用信息 *************/
        //单价
        double fee = recordDetail.getFee() / 100d / recordDetail.getGood_count();
        String singlePrice = fee + "元/张";
        costList.add(new ChildExpandableListViewBean("冲印费用", singlePrice));
        //张数
        String zs = recordDetail.getGood_count() + "张";
        costList.add(new ChildExpandableListViewBean("总张数", zs));
        //快递费
        String freight = (recordDetail.getFreight())/100d + "元";
        costList.add(new ChildExpandableListViewBean("快递费用", freight));
        //总费用 费用单位是分，需要除以100，转换成元
        double total_fee = (recordDetail.getTotal_fee())/100d;
        String total = total_fee + "元";

        costList.add(new ChildExpandableListViewBean("总费用", total));
        //付款时间
        long create_time = recordDetail.getPay_time();
        Date date = new Date(create_time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String format = simpleDateFormat.format(date);
        costList.add(new ChildExpandableListViewBean("付款时间", format));
        /************ 收件人信息 *************/
        String name = recordDetail.getName();
        reciverList.add(new ChildExpandableListViewBean("收货人", name));
        String tel = recordDetail.getTel();
        reciverList.add(new ChildExpandableListViewBean("联系电话", tel));
        // Province and city are joined with a dot; string concatenation prints a null part as
        // "null".
        String area = recordDetail.getProvince() + "." + recordDetail.getCity();
        reciverList.add(new ChildExpandableListViewBean("所在地区", area));
        String address = recordDetail.getAddress();
        reciverList.add(new ChildExpandableListViewBean("详细地址", address));

        //创建2级大总数据
        groups.add(new GroupExpandableListViewBean("快递信息", fastList));
        groups.add(new GroupExpandableListViewBean("照片信息", photoList));
        groups.add(new GroupExpandableListViewBean("收件信息", reciverList));
        groups.add(new GroupExpandableListViewBean("费用", costList));
        // A new adapter is built on every call and replaces any earlier one.
        setupExpandableList();
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) dialogLoadingView.setVisibility(View.GONE);
    }

}
