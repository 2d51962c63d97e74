/*
 * Binds the views of AccountMoneyActivity. inject looks up each of its 27 view fields by resource
 * id in the given source and stores it, casting to the field's declared type where that type is
 * narrower than View. reset sets the same fields back to null. ButterKnife.inject(this) in the
 * activity's onCreate runs inject, and ButterKnife.reset(this) in its onDestroy runs reset, so the
 * fields are non-null only between those two calls.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

/**
 * T is bounded by AccountMoneyActivity so the activity's package-visible fields can be written
 * directly. This class must stay in the same package for those assignments to compile.
 */
public class AccountMoneyActivity$$ViewInjector<T extends AccountMoneyActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes the whole
   * injection fail; the quoted field description only feeds the error message. Lookups run one
   * after another, so a failure partway leaves the earlier fields already assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
    // castView checks the found view against the field type, here ImageView, before the
    // assignment. A layout whose left_tv is some other widget fails at this point, with the field
    // description in the message.
    target.leftTv = (ImageView) finder.castView(view, R.id.left_tv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.acount_money_tv, "field 'acountMoneyTv'");
    target.acountMoneyTv = (TextView) finder.castView(view, R.id.acount_money_tv, "field 'acountMoneyTv'");
    view = finder.findRequiredView(source, R.id.tixian_tv, "field 'tixianTv'");
    target.tixianTv = (TextView) finder.castView(view, R.id.tixian_tv, "field 'tixianTv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.detail_recyclerview, "field 'detailRecyclerview'");
    target.detailRecyclerview = (RecyclerView) finder.castView(view, R.id.detail_recyclerview, "field 'detailRecyclerview'");
    view = finder.findRequiredView(source, R.id.aount_settled_rela, "field 'aountSettledRela'");
    target.aountSettledRela = (RelativeLayout) finder.castView(view, R.id.aount_settled_rela, "field 'aountSettledRela'");
    view = finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard'");
    target.rightBankCard = (TextView) finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = (TextView) finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tixian_back, "field 'tixianBack'");
    target.tixianBack = (TextView) finder.castView(view, R.id.tixian_back, "field 'tixianBack'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    // The field is typed as plain View, so the found view is stored without castView; the same
    // holds for aountSettledView and aountHistoricalView below.
    target.viewTitle = view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (RelativeLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout'");
    target.moneyLayout = (RelativeLayout) finder.castView(view, R.id.money_layout, "field 'moneyLayout'");
    view = finder.findRequiredView(source, R.id.aount_settled_tv, "field 'aountSettledTv'");
    target.aountSettledTv = (TextView) finder.castView(view, R.id.aount_settled_tv, "field 'aountSettledTv'");
    view = finder.findRequiredView(source, R.id.aount_Historical_tv, "field 'aountHistoricalTv'");
    target.aountHistoricalTv = (TextView) finder.castView(view, R.id.aount_Historical_tv, "field 'aountHistoricalTv'");
    view = finder.findRequiredView(source, R.id.aount_Historical_bill, "field 'aountHistoricalBill'");
    target.aountHistoricalBill = (RelativeLayout) finder.castView(view, R.id.aount_Historical_bill, "field 'aountHistoricalBill'");
    view = finder.findRequiredView(source, R.id.aount_settled_money_tv, "field 'aountSettledMoneyTv'");
    target.aountSettledMoneyTv = (TextView) finder.castView(view, R.id.aount_settled_money_tv, "field 'aountSettledMoneyTv'");
    view = finder.findRequiredView(source, R.id.aounet_saettled_rela, "field 'aounetSaettledRela'");
    target.aounetSaettledRela = (RelativeLayout) finder.castView(view, R.id.aounet_saettled_rela, "field 'aounetSaettledRela'");
    view = finder.findRequiredView(source, R.id.aount_settled_view, "field 'aountSettledView'");
    target.aountSettledView = view;
    view = finder.findRequiredView(source, R.id.recycler_profit, "field 'recyclerProfit'");
    target.recyclerProfit = (RecyclerView) finder.castView(view, R.id.recycler_profit, "field 'recyclerProfit'");
    view = finder.findRequiredView(source, R.id.relative_profit, "field 'relativeProfit'");
    target.relativeProfit = (RelativeLayout) finder.castView(view, R.id.relative_profit, "field 'relativeProfit'");
    view = finder.findRequiredView(source, R.id.profit_back_tv, "field 'profitBackTv'");
    target.profitBackTv = (TextView) finder.castView(view, R.id.profit_back_tv, "field 'profitBackTv'");
    view = finder.findRequiredView(source, R.id.team_settled_tv, "field 'teamSettledTv'");
    target.teamSettledTv = (TextView) finder.castView(view, R.id.team_settled_tv, "field 'teamSettledTv'");
    view = finder.findRequiredView(source, R.id.team_money_tv, "field 'teamMoneyTv'");
    target.teamMoneyTv = (TextView) finder.castView(view, R.id.team_money_tv, "field 'teamMoneyTv'");
    view = finder.findRequiredView(source, R.id.aount_Historical_view, "field 'aountHistoricalView'");
    target.aountHistoricalView = view;
    view = finder.findRequiredView(source, R.id.frozen_rela, "field 'frozenRela'");
    target.frozenRela = (RelativeLayout) finder.castView(view, R.id.frozen_rela, "field 'frozenRela'");
    view = finder.findRequiredView(source, R.id.remind_iv, "field 'remindIv'");
    target.remindIv = (ImageView) finder.castView(view, R.id.remind_iv, "field 'remindIv'");
  }

  /**
   * Clears exactly the fields that inject sets, in the same order, so the activity holds no view
   * references once reset has run. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.leftTv = null;
    target.acountMoneyTv = null;
    target.tixianTv = null;
    target.refreshLayout = null;
    target.detailRecyclerview = null;
    target.aountSettledRela = null;
    target.rightBankCard = null;
    target.tvTitle = null;
    target.tvUnit = null;
    target.tixianBack = null;
    target.viewTitle = null;
    target.topLayout = null;
    target.moneyLayout = null;
    target.aountSettledTv = null;
    target.aountHistoricalTv = null;
    target.aountHistoricalBill = null;
    target.aountSettledMoneyTv = null;
    target.aounetSaettledRela = null;
    target.aountSettledView = null;
    target.recyclerProfit = null;
    target.relativeProfit = null;
    target.profitBackTv = null;
    target.teamSettledTv = null;
    target.teamMoneyTv = null;
    target.aountHistoricalView = null;
    target.frozenRela = null;
    target.remindIv = null;
  }
}
