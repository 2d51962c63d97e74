/*
 * Shows each legal document's name in a row and, when the row is tapped, opens its URL in a web
 * page screen titled with the same name.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.LegalListBean;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 功能：《会员服务协议》 adapter
 *
 */
public class AgreementAdpater extends BaseQuickAdapter<LegalListBean.ResultBean, BaseViewHolder> {
  private Activity activity;

  public AgreementAdpater(Activity activity, @LayoutRes int layoutResId) {
    super(layoutResId);
    this.activity = activity;
  }

  @Override
  protected void convert(BaseViewHolder helper, final LegalListBean.ResultBean item) {
    RelativeLayout relativeLayout = helper.getView(R.id.membership_agreement_rela);
    TextView legalNametv = helper.getView(R.id.membership_agreement_tv);
    legalNametv.setText(item.getName());
    // A new listener is set on each bind, replacing the one from the recycled row, so a tap always
    // opens the item currently shown.
    relativeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 跳转web 页面
        ToggleAcitivyUtil.toWebViewPageActivity(activity, item.getUrl(), item.getName());
      }
    });
  }
}
