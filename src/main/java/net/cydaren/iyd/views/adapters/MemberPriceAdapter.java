/*
 * Binds membership package rows: title, total fee, per-month fee, an upgrade badge and a border
 * that marks the selected package. The selected position and the compact text size are fixed when
 * the adapter is built.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.MemberBean;

public class MemberPriceAdapter extends BaseQuickAdapter<MemberBean.ResultBean.MembershipInfoBean.PackagesBean,BaseViewHolder>{
    private int selectedPosition;
    private boolean compactMode;
    public MemberPriceAdapter(@LayoutRes int layoutResId, @Nullable List<MemberBean.ResultBean.MembershipInfoBean.PackagesBean> data, int selectedPosition, boolean compactMode) {
        super(layoutResId, data);
        this.selectedPosition = selectedPosition;
        this.compactMode = compactMode;
    }



    @Override
    protected void convert(BaseViewHolder helper, MemberBean.ResultBean.MembershipInfoBean.PackagesBean item) {
        RelativeLayout vip_line = (RelativeLayout) helper.getView(R.id.vip_line);
        ImageView upgrade_iv = (ImageView) helper.getView(R.id.upgrade_iv);
        // Only 0 hides the badge; any other value shows it.
        if (item.getIs_can_upgrade() == 0){//0 是没有权限，1是有权限升级
            upgrade_iv.setVisibility(View.GONE);
        }else {
            upgrade_iv.setVisibility(View.VISIBLE);
        }
        // The selected row is chosen by comparing the holder's position with the position given to
        // the constructor, and it gets the solid-stroke background.
        if (this.selectedPosition == helper.getPosition()){
            vip_line.setBackgroundResource(R.drawable.brown_stroke_btn);
        }else {
            vip_line.setBackgroundResource(R.drawable.circle_brown_stroke);
        }
        TextView vip_time_money_tv_num = (TextView) helper.getView(R.id.vip_total_fee_tv);
        if (compactMode){
            // setTextSize(float) takes scaled pixels, so compact mode shows the fee at 22sp
            // instead of 26sp.
            vip_time_money_tv_num.setTextSize(22);
        }else{
            vip_time_money_tv_num.setTextSize(26);
        }
        // Appending an empty string turns the fee into text, so setText does not treat the number
        // as a resource id.
        vip_time_money_tv_num.setText(item.getTotal_fee()+"");
        helper.setText(R.id.vip_time_tv,item.getTitle());
        helper.setText(R.id.vip_time_money_tv,item.getPer_month_fee());
    }
}
