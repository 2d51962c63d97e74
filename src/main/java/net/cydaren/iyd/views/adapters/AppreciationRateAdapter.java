/*
 * Fills each ranking row with its sort number, user id, nickname and download user count. The one
 * row whose sort number equals the highlightSortNo given at construction is marked. All four cells
 * of that row get the highlight background, and every other row gets the plain background.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AppreciationRateBean;

public class AppreciationRateAdapter extends BaseQuickAdapter<AppreciationRateBean.ResultBean.ItemBean, BaseViewHolder> {


    /**
     * Sort number of the row to highlight; it is compared by value against each item's getSortNo.
     */
    private long highlightSortNo;

    public AppreciationRateAdapter(@LayoutRes int layoutResId, @Nullable List<AppreciationRateBean.ResultBean.ItemBean> data, long highlightSortNo) {
        super(layoutResId, data);
        this.highlightSortNo=highlightSortNo;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppreciationRateBean.ResultBean.ItemBean item) {
        // Each cell is fetched and filled on a single line, and the four TextView references are
        // kept for the background step below.
        TextView tv_sort = helper.getView(R.id.tv_sort);tv_sort.setText(String.format("%d",item.getSortNo()));
        TextView tv_uid = helper.getView(R.id.tv_uid);tv_uid.setText(String.format("%d",item.getPuid()));
        TextView tv_name = helper.getView(R.id.tv_name);tv_name.setText(item.getNikeName());
        TextView tv_download_count = helper.getView(R.id.tv_download_count);tv_download_count.setText(String.format("%d",item.getDownloadUserCount()));
        // Both branches set all four backgrounds, since a recycled row that was highlighted
        // earlier would otherwise keep the highlight.
        if(highlightSortNo==item.getSortNo()){
            tv_sort.setBackgroundResource(R.drawable.back_c0c0c0_shape);
            tv_uid.setBackgroundResource(R.drawable.back_c0c0c0_shape);
            tv_name.setBackgroundResource(R.drawable.back_c0c0c0_shape);
            tv_download_count.setBackgroundResource(R.drawable.back_c0c0c0_shape);

        }else{
            tv_sort.setBackgroundResource(R.drawable.back_0000_shape);
            tv_uid.setBackgroundResource(R.drawable.back_0000_shape);
            tv_name.setBackgroundResource(R.drawable.back_0000_shape);
            tv_download_count.setBackgroundResource(R.drawable.back_0000_shape);
        }
    }
}
