/*
 * Binds account records into a list with BaseQuickAdapter, one row per AccountListBean. Each row
 * hides an empty title or description, shows the time formatted by DateUtil, and shows the amount
 * converted from hundredths to a two-decimal string. The constructor's mode picks the amount's
 * text color. Tapping a row opens the details page for that record's id, title and type.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class FreezingAmountAdapter extends BaseQuickAdapter<AccountListsBean.ResultBean.AccountListBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Fixed for the adapter's lifetime. Only 12 and 13 change the amount color, and any other
     * value keeps the layout's color.
     */
    private int mode;
    private DecimalFormat moneyFormat;

    public FreezingAmountAdapter(Activity activity, int layoutResId, @Nullable List<AccountListsBean.ResultBean.AccountListBean> data, int mode) {
        super(layoutResId, data);
        this.activity = activity;
        this.mode = mode;
        if (moneyFormat == null) {
            // The "##0.00" pattern always prints two decimals and at least one integer digit, so 5
            // becomes "0.05".
            moneyFormat = new DecimalFormat("##0.00");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccountListsBean.ResultBean.AccountListBean accountListBean) {
       //title
       TextView title_tv = (TextView) helper.getView(R.id.freezing_title_tv);
        String title = accountListBean.getTitle();
        // Visibility is set in both branches because rows are recycled, and a row hidden for one
        // record must be shown again for the next.
        if (TextUtils.isEmpty(title)) {
            title_tv.setVisibility(View.GONE);
        } else {
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(title);
        }
        //time
        TextView time_tv = (TextView) helper.getView(R.id.freezing_time_tv);
        long time = accountListBean.getTime();
        // The time is passed straight to Date, which reads it as milliseconds since the epoch.
        Date date = new Date(time);
            time_tv.setVisibility(View.VISIBLE);
            time_tv.setText(DateUtil.format(date, DateUtil.FORMAT_LONG));
        //money
        TextView money_tv = (TextView) helper.getView(R.id.money_tv);
        // The amount is divided by 100 as a float, so 12345 is shown as "123.45".
        money_tv.setText(moneyFormat.format(accountListBean.getMoney() / 100.0f));
        if (mode == 12) {
            money_tv.setTextColor(activity.getResources().getColor(R.color.text_green));
        } else if (mode == 13) {
            money_tv.setTextColor(activity.getResources().getColor(R.color.ff0000));
        }
        //description
        TextView description_tv = (TextView) helper.getView(R.id.description_tv);
        String description = accountListBean.getDescription();
        if (TextUtils.isEmpty(description)) {
            description_tv.setVisibility(View.GONE);
        } else {
            description_tv.setVisibility(View.VISIBLE);
            description_tv.setText(description);
        }

        RelativeLayout freezing_rela = (RelativeLayout) helper.getView(R.id.freezing_rela);
        // The click listener is replaced on every bind, so it always refers to the record now
        // shown.
        freezing_rela.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //点击跳转至详情页
                ToggleAcitivyUtil.toDetailsPageActivity(activity, accountListBean.getId(), accountListBean.getTitle(),
                        accountListBean.getType(), 1L, 1L);
            }
        });
    }

}
