/*
 * Binds each account-detail entry to a row: the amount, stored in hundredths, is shown with two
 * decimals and colored red when negative or green otherwise, followed by the entry's title and its
 * time formatted by DateUtil.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.utils.DateUtil;

/**
 * 功能：  我的余额 - 账户详情adapter
 */
public class AccountDetailAdapter extends BaseQuickAdapter<AccountListsBean.ResultBean.AccountListBean, BaseViewHolder> {
  private Activity activity;
  private DecimalFormat format;

  public AccountDetailAdapter(@LayoutRes int layoutResId, @Nullable List<AccountListsBean.ResultBean.AccountListBean> data, Activity activity) {
    super(layoutResId, data);
    this.activity = activity;
    if (format == null) {
      format = new DecimalFormat("##0.00");
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, AccountListsBean.ResultBean.AccountListBean item) {
    // Dividing by 100 turns hundredths into units, and the "##0.00" pattern keeps at least one
    // integer digit and exactly two decimals: 1234 becomes "12.34", -50 becomes "-0.50".
    String money = format.format(item.getMoney() / 100.00f);// 账户显示金额
    // 根据金额正负,确定显示的颜色(绿色:"#20b34d", 红色:#ff6e6e)
    helper.setText(R.id.money_tv, money);  // 账户金额
    // The sign is read from the formatted text, so the color matches what the row shows.
    if (money.contains("-")) {
      helper.setTextColor(R.id.money_tv, Color.parseColor("#ff6e6e"));
    } else {
      helper.setTextColor(R.id.money_tv, Color.parseColor("#20b34d"));
    }
    helper.setText(R.id.type_tv, item.getTitle());
    helper.setText(R.id.date_tv, DateUtil.format(new Date(item.getTime()), DateUtil.FORMAT_LONG_No_Second));
  }
}
