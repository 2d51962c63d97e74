/*
 * Lists print records. Each row shows the photo count followed by "张" and the payment time
 * formatted as yyyy-MM-dd HH:mm:ss, using the device's default locale and time zone.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PrintRecorBean;

public class PrintRecordsAdapter extends BaseQuickAdapter<PrintRecorBean.ResultBean.RecordListBean, BaseViewHolder> {


    public PrintRecordsAdapter(@LayoutRes int layoutResId, @Nullable List<PrintRecorBean.ResultBean.RecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintRecorBean.ResultBean.RecordListBean item) {
        if(item==null) {
            return;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Date(long) expects milliseconds since the epoch, so pay_time must be in milliseconds; a
        // value of 1000 means one second after 1970-01-01 00:00:00 UTC.
        Date date = new Date(item.getPay_time());
        String format = simpleDateFormat.format(date);
        // The count is shown exactly as returned, with "张" appended and no other formatting.
        helper.setText(R.id.print_record_photo_num_tv,item.getGood_count()+"张");
        helper.setText(R.id.print_record_time_tv,format);
    }


    /**
     * Delegates unchanged, so rows use the base adapter's view types.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
