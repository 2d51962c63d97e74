/*
 * Shows purchase orders in a RecyclerView. Each row shows an order's creation time, goods count,
 * total paid and up to three product thumbnails. Orders arrive through fillData, where page 0 or 1
 * replaces the list and later pages append, or through setmDatas, which always replaces it. When a
 * coupon record is set, every order row moves down by one slot: getItemCount adds one, and
 * position 0 is bound with null, which leaves it unfilled. Tapping a row calls
 * toPurchaseSuccessActivity with that order's out_trade_no.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.GoodModel;
import net.cydaren.iyd.response.model.OrderModel;
import net.cydaren.iyd.response.model.PrintCouponBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * Function:  购买列表
 */
public class PurchaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final Activity activity;
    private List<OrderModel> orders;
    /**
     * Only whether this is null matters here. When it is set, the list reserves one extra leading
     * slot, and its contents are never read in this adapter.
     */
    private PrintCouponBean couponInfo;


    /**
     * The list passed in is kept and later cleared and appended to in place, so the caller's own
     * list changes with every fill.
     */
    public PurchaseListAdapter(Activity activity, List<OrderModel> orders) {

        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.orders = orders;
    }


    /**
     * 填充订单列表数据
     */
    public void fillData(List<OrderModel> mDatas, int page) {
        // Both lists are made non-null first. A null page then clears the orders (on page 0 or 1)
        // or adds nothing.
        if (orders == null) {
            orders = new ArrayList<>();
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Pages 0 and 1 both count as a first page. For example, with 3 orders held, a call with 5
        // orders and page 1 leaves 5, while page 2 leaves 8.
        switch (page) {
            case 0:
            case 1:
                orders.clear();
                break;
        }
        orders.addAll(mDatas);
        notifyDataSetChanged();
    }


    /**
     * This replaces all orders with mDatas, which must not be null.
     */
    public void setmDatas(ArrayList<OrderModel> mDatas) {
        if (orders == null) {
            orders = new ArrayList<>();
        }

        orders.clear();
        orders.addAll(mDatas);

        notifyDataSetChanged();
    }


    /**
     * Setting or clearing the coupon changes getItemCount by one. The whole list is refreshed so
     * that positions map to orders again.
     */
    public void addCouponInfo(PrintCouponBean couponInfo) {
        this.couponInfo = couponInfo;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearCouponInfo() {
        this.couponInfo = null;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_info, parent, false);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderItemViewHolder) {

            // With no orders nothing is bound, even though a coupon alone still gives a count of
            // one.
            if (orders == null || orders.size() == 0) {
                return;
            }
            OrderModel bean = null;

            // Without a coupon, a position maps straight to an order. With a coupon, position p
            // shows orders[p-1], and position 0 keeps bean null, which bindItem ignores. For
            // example, with a coupon and 2 orders the count is 3, and positions 1 and 2 show
            // orders 0 and 1.
            if (couponInfo == null) {
                bean = orders.get(position);
            } else if (position > 0) {
                bean = orders.get(position - 1);
            }

            ((OrderItemViewHolder) holder).bindItem(bean, activity);
        }
    }

    @Override
    public int getItemCount() {
        int count = orders == null ? 0 : orders.size();
        if (couponInfo == null) {
            return count;
        } else {
            return count + 1;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class OrderItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.rl_item)
        LinearLayout rlItem;
        @InjectView(R.id.tv_create_time)
        TextView tvCreateTime;
        @InjectView(R.id.tv_good_count)
        TextView tvGoodCount;
        @InjectView(R.id.iv_good_one)
        ImageView ivGoodOne;
        @InjectView(R.id.iv_good_two)
        ImageView ivGoodTwo;
        @InjectView(R.id.iv_good_three)
        ImageView ivGoodThree;
        @InjectView(R.id.tv_total_money)
        TextView tvTotalMoney;

        /**
         * The pattern always gives at least one integer digit and exactly two decimals, so 5
         * becomes 5.00 and 0.5 becomes 0.50.
         */
        private DecimalFormat priceFormat;

        public OrderItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            priceFormat = new DecimalFormat("##0.00");
        }


        public void bindItem(final OrderModel order, final Activity activity) {
            if (order == null) {
                return;
            }


            ViewsUtil.showTextInTV(tvCreateTime, String.valueOf(DateUtil.formatDateLong(Long.valueOf(order.getCreate_time()), DateUtil.FORMAT_LONG_No_Second)));
            tvGoodCount.setText(order.getAll_goods_count() + "张");
            if (priceFormat == null) {
                priceFormat = new DecimalFormat("##0.00");
            }
            // total_fee is divided by 100 before formatting, so 1990 shows as "实付款： 19.90元".
            tvTotalMoney.setText(String.format("实付款： %s元", priceFormat.format(order.getTotal_fee() / 100f)));

            List<GoodModel> goods_list = order.getGoods_list();
            // All three thumbnails are hidden first. A recycled row would otherwise keep images
            // from an earlier order that had more goods. INVISIBLE keeps the space they take.
            ivGoodOne.setVisibility(View.INVISIBLE);
            ivGoodTwo.setVisibility(View.INVISIBLE);
            ivGoodThree.setVisibility(View.INVISIBLE);
            if (goods_list != null && goods_list.size() > 0) {
                int index = 0;
                for (GoodModel good : goods_list) {
                    // Null goods are skipped without using a slot, and goods after the third shown
                    // one are ignored. index counts only the thumbnails shown, so [null, a, b, c,
                    // d] fills the slots with a, b and c.
                    if (good == null || index >= 3) {
                        continue;
                    }

                    index++;

                    switch (index) {
                        case 1:
                            GlideUtils.diskCacheDATA(activity, good.getUrl_hq_origin(), ivGoodOne);
                            ivGoodOne.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            GlideUtils.diskCacheDATA(activity, good.getUrl_hq_origin(), ivGoodTwo);
                            ivGoodTwo.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            GlideUtils.diskCacheDATA(activity, good.getUrl_hq_origin(), ivGoodThree);
                            ivGoodThree.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            // The listener is rebound for each order, so a recycled row opens the order it now
            // shows.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toPurchaseSuccessActivity(activity, order.getOut_trade_no(), false);
                }
            });
        }
    }

}
