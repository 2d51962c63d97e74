/*
 * Binds key/value rows of a details page into a quick-adapter list, styled by the mode fixed at
 * construction. On each bind, convert marks one specific key's value with a trailing " >", then
 * sets text colours, the row's minimum height, the text and the sizes for mode 1 or mode 2.
 */
package net.cydaren.iyd.views.adapters;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.DetailsPageActivityBean;

public class DetailsPageActivityAdapter extends BaseQuickAdapter<DetailsPageActivityBean.ResultBean.InfoBean,BaseViewHolder> {
    /**
     * Style selector read on every bind. Only 1 and 2 have a branch, so with any other value the
     * row keeps whatever text and colours the layout or an earlier bind left it.
     */
    private int mode;
    public DetailsPageActivityAdapter(@LayoutRes int layoutResId, @Nullable List<DetailsPageActivityBean.ResultBean.InfoBean> data,int mode) {
        super(layoutResId, data);
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DetailsPageActivityBean.ResultBean.InfoBean item) {
        //若key是下载排名的话value处加空格+->
        if(item.getKey().equals("下载人数排名") && !String.valueOf(item.getValue()).endsWith(" >")){
            // setValue writes the suffix back into the item, so the endsWith guard keeps it from
            // growing on each rebind: a value "12" becomes "12 >" once and stays that way.
            item.setValue(item.getValue()+" >");
        }
        TextView notice=baseViewHolder.getView(R.id.data_umber_tv);
        TextView noticetv=baseViewHolder.getView(R.id.data_nane_tv);
        RelativeLayout relat_data=baseViewHolder.getView(R.id.relat_data);
        //根据mode值来区分样式
        switch (mode) {
            case 1:
                // setMinimumHeight takes pixels, so this height is not scaled for screen density,
                // while the later setTextSize(14) calls are in sp.
                relat_data.setMinimumHeight(45);
                baseViewHolder.setTextColor(R.id.data_nane_tv, Color.parseColor("#666666"));
                baseViewHolder.setTextColor(R.id.data_umber_tv, Color.parseColor("#333333"));
                baseViewHolder.setText(R.id.data_nane_tv,item.getKey());
                baseViewHolder.setText(R.id.data_umber_tv,item.getValue());
                relat_data.getLayoutParams();

                notice.setTextSize(14);
                noticetv.setTextSize(14);


                break;
            case 2:
                relat_data.setMinimumHeight(40);
                baseViewHolder.setTextColor(R.id.data_nane_tv, Color.parseColor("#444444"));
                baseViewHolder.setTextColor(R.id.data_umber_tv, Color.parseColor("#666666"));
                baseViewHolder.setText(R.id.data_nane_tv,item.getKey());
                baseViewHolder.setText(R.id.data_umber_tv,item.getValue());

                notice.setTextSize(14);
                noticetv.setTextSize(14);

                break;
        }
    }
}
