/*
 * Renders one level-filter option per row, showing its key. When isFaiil is true the text is
 * orange (#ff9011) and the icon is visible; otherwise the text is #333333 and the icon is hidden.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.IntimatePartnerHeadBean;

public class IntimatePartnerpupowinAdapter extends BaseQuickAdapter<IntimatePartnerHeadBean.ResultBean.LevelFilterBean, BaseViewHolder> {

    private Activity activity;

    public IntimatePartnerpupowinAdapter(@LayoutRes int layoutResId, @Nullable List<IntimatePartnerHeadBean.ResultBean.LevelFilterBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, IntimatePartnerHeadBean.ResultBean.LevelFilterBean item) {

        helper.setText(R.id.whole_text,item.getKey());
        // Both branches set the colour and the icon visibility, so a recycled row never carries
        // over the other state.
        if (item.isFaiil()){
            helper.setVisible(R.id.icon_image,true);
            helper.setTextColor(R.id.whole_text, Color.parseColor("#ff9011"));
        }else {
            helper.setTextColor(R.id.whole_text, Color.parseColor("#333333"));
            helper.setVisible(R.id.icon_image,false);
        }
    }
}
