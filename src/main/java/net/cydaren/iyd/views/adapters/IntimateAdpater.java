/*
 * Shows each assessment entry of a partner as a key label with its value, one cell per entry.
 * IntimatePartnerAdapter builds one instance inside each partner row.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.annotation.Nullable;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.IntimatePartnerBean;

public class IntimateAdpater extends BaseQuickAdapter<IntimatePartnerBean.ResultBean.PartnerListBean.AssessDataBean, BaseViewHolder> {

    private Context context;

    public IntimateAdpater(@LayoutRes int layoutResId, @Nullable List<IntimatePartnerBean.ResultBean.PartnerListBean.AssessDataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, IntimatePartnerBean.ResultBean.PartnerListBean.AssessDataBean item) {
            // Both setText calls are chained on the holder, filling the label and the number from
            // the item's key and value.
            helper.setText(R.id.upload_text_item,item.getKey()).setText(R.id.upload_text_num,item.getValue());
    }
}
