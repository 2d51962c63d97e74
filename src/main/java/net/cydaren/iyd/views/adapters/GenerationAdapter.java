/*
 * Shows each assessment entry as a row with two text fields, its key as the label and its value as
 * the number.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.GenerationHomePageBean;

public class GenerationAdapter extends BaseQuickAdapter<GenerationHomePageBean.ResultBean.MInfoBean.AssessDataBean, BaseViewHolder> {
    private Activity activity;

    public GenerationAdapter(@LayoutRes int layoutResId, @Nullable List<GenerationHomePageBean.ResultBean.MInfoBean.AssessDataBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GenerationHomePageBean.ResultBean.MInfoBean.AssessDataBean item) {
        // Both values go to setText as they are, so they are expected to be text and not resource
        // ids.
        helper.setText(R.id.upload_text_item, item.getKey());
        helper.setText(R.id.upload_text_num, item.getValue());
    }
}
