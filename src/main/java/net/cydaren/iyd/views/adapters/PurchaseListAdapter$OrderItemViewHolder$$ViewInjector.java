/*
 * Connects the purchase-list order row holder to its child views. inject finds each of the seven
 * views by id under source and casts it to the matching field's type. reset sets the same seven
 * fields back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PurchaseListAdapter$OrderItemViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.PurchaseListAdapter.OrderItemViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent under source. The
   * order row layout must therefore contain every one of these ids.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_good_count, "field 'tvGoodCount'");
    target.tvGoodCount = finder.castView(view, R.id.tv_good_count, "field 'tvGoodCount'");
    view = finder.findRequiredView(source, R.id.iv_good_one, "field 'ivGoodOne'");
    target.ivGoodOne = finder.castView(view, R.id.iv_good_one, "field 'ivGoodOne'");
    view = finder.findRequiredView(source, R.id.iv_good_two, "field 'ivGoodTwo'");
    target.ivGoodTwo = finder.castView(view, R.id.iv_good_two, "field 'ivGoodTwo'");
    view = finder.findRequiredView(source, R.id.iv_good_three, "field 'ivGoodThree'");
    target.ivGoodThree = finder.castView(view, R.id.iv_good_three, "field 'ivGoodThree'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
  }

  /**
   * This mirrors inject field for field, so the holder keeps no references to the released views.
   */
  @Override public void reset(T target) {
    target.tvCreateTime = null;
    target.tvGoodCount = null;
    target.ivGoodOne = null;
    target.ivGoodTwo = null;
    target.ivGoodThree = null;
    target.tvTotalMoney = null;
    target.rlItem = null;
  }
}
