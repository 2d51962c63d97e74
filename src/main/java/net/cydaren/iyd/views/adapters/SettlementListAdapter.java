/*
 * Binds one settlement account entry per row: the amount, stored in hundredths, is shown as a yuan
 * figure, and the entry's type picks the text color, whether the date line shows, and what a row
 * tap opens. Each tap calls ToggleAcitivyUtil.toAcountMoneyActivity with the activity given to the
 * constructor, a title, a mode number chosen by the type, and the entry id. Types 1 and 2 also
 * send a statistics event before opening.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.SettlementListBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class SettlementListAdapter extends BaseQuickAdapter<SettlementListBean.ResultBean.AccountListBean, BaseViewHolder> {

    /**
     * Context for the statistics calls and for starting the detail screen from row taps.
     */
    Activity activity;
    /**
     * Created on the first bind and reused for every later row.
     */
    private DecimalFormat decimalFormat;

    public SettlementListAdapter(@LayoutRes int layoutResId, @Nullable List<SettlementListBean.ResultBean.AccountListBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SettlementListBean.ResultBean.AccountListBean item) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("##0.00");
        }
        // Money is divided by 100 as a float and formatted with two decimals and at least one
        // integer digit, so 12345 becomes "¥123.45" and 5 becomes "¥0.05". The amount goes into
        // type_tv, while each type branch below writes the description into money_tv.
        helper.setText(R.id.type_tv, "¥" + decimalFormat.format((float) item.getMoney() / 100f));

        // Built once, so the date label and the click handlers created below use the same time
        // value.
        final Date date = new Date(item.getTime());
        // Types 1 and 2 show the formatted date, prefix it to the screen title and log an event
        // before opening. Type 0 hides the date and passes only the description. Type 3 shows the
        // date but logs nothing. Any other type changes none of the row's views, so a recycled
        // holder keeps what an earlier item set, including its click listener.
        switch (item.getType()) {
            case 1:
                // Types 0 and 1 use red text; types 2 and 3 use green.
                helper.setTextColor(R.id.money_tv, Color.parseColor("#ff6e6e"));
                helper.setVisible(R.id.date_tv, true);
                helper.setText(R.id.money_tv, item.getDescription());

                helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "n64", "n6", StatisticsUtils.getSelfparams(null), "0"));                                      //埋点
                        // Type 1 opens with mode 3; types 0, 2 and 3 pass modes 2, 4 and 5.
                        ToggleAcitivyUtil.toAcountMoneyActivity(activity, DateUtil.format(date, DateUtil.FORMAT_SHORT_ZN) + item.getDescription(), 3, item.getId());
                    }
                });
                helper.setText(R.id.date_tv, DateUtil.format(date, DateUtil.FORMAT_SHORT_ZN));

                break;
            case 0:
                // Hiding the date here keeps a date set by another type on a recycled holder from
                // showing.
                helper.setVisible(R.id.date_tv, false);
                helper.setTextColor(R.id.money_tv, Color.parseColor("#ff6e6e"));
                helper.setText(R.id.money_tv, item.getDescription());
                helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToggleAcitivyUtil.toAcountMoneyActivity(activity, item.getDescription(), 2, item.getId());
                    }
                });

                break;
            case 2:
                helper.setVisible(R.id.date_tv, true);
                helper.setTextColor(R.id.money_tv, Color.parseColor("#20b34d"));
                helper.setText(R.id.money_tv, item.getDescription());
                helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "n63", "n6", StatisticsUtils.getSelfparams(null), "0"));                                      //埋点
                        ToggleAcitivyUtil.toAcountMoneyActivity(activity, DateUtil.format(date, DateUtil.FORMAT_SHORT_ZN) + item.getDescription(), 4, item.getId());
                    }
                });
                helper.setText(R.id.date_tv, DateUtil.format(date, DateUtil.FORMAT_SHORT_ZN));
                break;
            case 3:
                helper.setVisible(R.id.date_tv, true);
                helper.setText(R.id.date_tv, DateUtil.format(date, DateUtil.FORMAT_SHORT_ZN));
                helper.setTextColor(R.id.money_tv, Color.parseColor("#20b34d"));
                helper.setText(R.id.money_tv, item.getDescription());
                helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToggleAcitivyUtil.toAcountMoneyActivity(activity, DateUtil.format(date, DateUtil.FORMAT_SHORT_ZN) + item.getDescription(), 5, item.getId());
                    }
                });
                break;
            default:
                break;

        }
    }



}
