/*
 * Shows a key/value row for each DataBean from the name and value. Each text view is shown with
 * its text when the string is non-empty and hidden otherwise. Because visibility is set on both
 * paths, a recycled row never keeps a hidden or visible state from an earlier item.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotographerInfoBean;

public class SysnosDataAdapter extends BaseQuickAdapter<PhotographerInfoBean.ResultBean.DataBean, BaseViewHolder> {

    public SysnosDataAdapter(@LayoutRes int layoutResId, @Nullable List<PhotographerInfoBean.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotographerInfoBean.ResultBean.DataBean item) {
        String key = item.getName();
        TextView key_tv = helper.getView(R.id.key_tv);
        // A null name counts as empty, so the key view is hidden rather than showing blank text.
        if (!TextUtils.isEmpty(key)) {
            key_tv.setVisibility(View.VISIBLE);
            key_tv.setText(key);
        } else key_tv.setVisibility(View.GONE);
        String value = item.getValue();
        TextView value_tv = helper.getView(R.id.value_tv);
        if (!TextUtils.isEmpty(value)) {
            value_tv.setVisibility(View.VISIBLE);
            value_tv.setText(value);
        } else value_tv.setVisibility(View.GONE);
    }

}
