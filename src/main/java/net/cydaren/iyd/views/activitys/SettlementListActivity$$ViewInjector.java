/*
 * Binds the settlement list screen's views onto the activity's fields by looking each one up by
 * resource id and casting it to the field's type, and routes taps on the back icon to the
 * activity's onViewClicked. inject has to run after the layout is set, because findRequiredView
 * searches that layout and fails when an id is absent. reset is the teardown counterpart and
 * clears the same fields so the activity stops holding view references.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

public class SettlementListActivity$$ViewInjector<T extends SettlementListActivity>
    implements ButterKnife.Injector<T>
{
  public void inject(final ButterKnife.Finder paramFinder, final T paramT, Object paramObject)
  {
    View localView = (View)paramFinder.findRequiredView(paramObject, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    paramT.leftTv = ((ImageView)paramFinder.castView(localView, R.id.left_tv, "field 'leftTv'"));
    // The debouncing listener from ButterKnife drops rapid repeat taps, so a double tap calls
    // onViewClicked only once.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramT.onViewClicked();
      }
    });
    paramT.recyclerview = ((RecyclerView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'"));
    paramT.refreshLayout = ((SmartRefreshLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'"));
    paramT.tvTitle = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'"));
    paramT.dialogLoadingView = ((LinearLayout)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'"));
    paramT.tvNoData = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_no_data, "field 'tvNoData'"), R.id.tv_no_data, "field 'tvNoData'"));
  }
  
  public void reset(T paramT)
  {
    // Nulls exactly the six fields that inject assigned; a new view field needs a line in both
    // methods.
    paramT.leftTv = null;
    paramT.recyclerview = null;
    paramT.refreshLayout = null;
    paramT.tvTitle = null;
    paramT.dialogLoadingView = null;
    paramT.tvNoData = null;
  }
}
