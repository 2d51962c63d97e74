/*
 * Binds assessment detail rows with the same name, "已完成 N%" label and target as PromotionAdapter,
 * but with only two displays. At exactly 100, the MSeekBarVisible is shown with "completion/" text
 * and an empty bar label. Any other percent shows the MSeekBar labelled with the completion count.
 * Both branches set all three views' visibility, so recycled rows do not carry over the previous
 * state.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AssessmentDataBean;
import net.cydaren.iyd.utils.MSeekBar;
import net.cydaren.iyd.utils.MSeekBarVisible;

public class PromotionAdaptet extends BaseQuickAdapter<AssessmentDataBean.ResultBean.AssessmentBean.DetailBean, BaseViewHolder> {
    private Activity activity;


    public PromotionAdaptet(@LayoutRes int layoutResId, @Nullable List<AssessmentDataBean.ResultBean.AssessmentBean.DetailBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessmentDataBean.ResultBean.AssessmentBean.DetailBean item) {
        // A null item leaves the recycled row unchanged.
        if(item == null){
            return;
        }
        helper.setText(R.id.uploa_text, item.getItem());
        helper.setText(R.id.all_Seekbar_tex, "已完成" + item.getPercent() + "%");
        helper.setText(R.id.upload_num_text, item.getTarget());

        // Unlike PromotionAdapter, the full state uses the MSeekBarVisible bar, and there is no 50
        // threshold.
        if(item.getPercent() == 100){
            helper.setVisible(R.id.uploadNum_textGone, true);
            helper.setVisible(R.id.uploadSeekBar, false);
            // With completion 12 the text reads "12/", placed before the target.
            helper.setText(R.id.uploadNum_textGone, item.getCompletion()+"/");
            helper.setVisible(R.id.uploadseekBar_visible, true);
            MSeekBarVisible mSeekBarVisible = helper.getView(R.id.uploadseekBar_visible);
            mSeekBarVisible.setProgress((int) item.getPercent());
            mSeekBarVisible.setText("");
        }else{
            helper.setVisible(R.id.uploadseekBar_visible, false);
            helper.setVisible(R.id.uploadNum_textGone, false);
            helper.setVisible(R.id.uploadSeekBar, true);
            MSeekBar uploadSeekBar = helper.getView(R.id.uploadSeekBar);
            // Percent is narrowed with an int cast to set the progress.
            uploadSeekBar.setProgress((int) item.getPercent());
            uploadSeekBar.setText(item.getCompletion_count()+"");
        }
    }


}
