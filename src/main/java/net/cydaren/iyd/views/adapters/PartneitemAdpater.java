/*
 * Binds each assessment entry of a partner response to a row by writing the entry's key into one
 * text view and its value into another.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ParterBeana;

public class PartneitemAdpater extends BaseQuickAdapter<ParterBeana.ResultBean.MInfoBean.AssessDataBean,BaseViewHolder> {
    private Activity activity;
    public PartneitemAdpater(@LayoutRes int layoutResId, @Nullable List<ParterBeana.ResultBean.MInfoBean.AssessDataBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParterBeana.ResultBean.MInfoBean.AssessDataBean item) {

            // convert runs on every bind, including for recycled rows, so both texts are
            // overwritten each time and no stale value from an earlier entry remains.
            helper.setText(R.id.upload_text_item,item.getKey());
            helper.setText(R.id.upload_text_num,item.getValue());
    }
}
