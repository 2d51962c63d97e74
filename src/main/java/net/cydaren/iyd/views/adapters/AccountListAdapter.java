/*
 * Binds account entries to rows the same way as the detail list, showing title, a two-decimal
 * amount colored by sign and the formatted time. It then decides from the entry's type and status
 * whether tapping the row opens a details page through ToggleAcitivyUtil. The last argument passed
 * to that call is 2 for types 4 and 8 and 1 for types 9 to 11.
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
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 功能：  我的账户列表adapter
 */
public class AccountListAdapter extends BaseQuickAdapter<AccountListsBean.ResultBean.AccountListBean, BaseViewHolder> {
  private Activity activity;
  private DecimalFormat format;

  public AccountListAdapter(@LayoutRes int layoutResId, @Nullable List<AccountListsBean.ResultBean.AccountListBean> data, Activity activity) {
    super(layoutResId, data);
    this.activity = activity;
    if (format == null) {
      format = new DecimalFormat("##0.00");
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, AccountListsBean.ResultBean.AccountListBean item) {
    helper.setText(R.id.type_tv, item.getTitle());
    // Amounts are stored in hundredths: 250 shows as "2.50" in green, -250 as "-2.50" in red.
    String money = format.format(item.getMoney() / 100.00f);
    if (money.contains("-")) {
      helper.setTextColor(R.id.money_tv, Color.parseColor("#ff6e6e"));
    } else {
      helper.setTextColor(R.id.money_tv, Color.parseColor("#20b34d"));
    }
    helper.setText(R.id.money_tv, money);
    helper.setText(R.id.date_tv, DateUtil.format(new Date(item.getTime()), DateUtil.FORMAT_LONG_No_Second));

    final long type = item.getType();
    final long status = item.getStatusX();
    // Rows are recycled, so the previous row's listener is cleared first; entries that match no
    // case below stay not clickable instead of opening another item's details.
    helper.getView(R.id.item_layout).setOnClickListener(null);
    // 根据类型和状态决定条目是否可跳转详情页
    switch ((int) type) {
      case 4:
        switch ((int) status) {
          case 0:
          case 3:
            helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ToggleAcitivyUtil.toDetailsPageActivity(activity, item.getId(), item.getTitle(), type, 2);
              }
            });
            break;
          case 1:
            helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ToggleAcitivyUtil.toDetailsPageActivity(activity, item.getId(), item.getTitle(), type, 2);
              }
            });
            break;
        }
        break;
      case 8:
        helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // 结算详情
            ToggleAcitivyUtil.toDetailsPageActivity(activity, item.getId(), "结算金额", type, 2);
          }
        });
        break;
      case 9:
        helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ToggleAcitivyUtil.toDetailsPageActivity(activity, item.getId(), item.getTitle(), type, 1);
          }
        });
        break;
      case 10:
      case 11:
        helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ToggleAcitivyUtil.toDetailsPageActivity(activity, item.getId(), item.getTitle(), type, 1);
          }
        });
        break;
    }
  }
}
