/*
 * Binds one assessment detail row: the item name, an "已完成 N%" label and the target. Percent then
 * selects one of three displays. At exactly 100, the MSeekBar is shown with "completion/" text
 * beside it and no bar label. From 50 up to below 100, the MSeekBarVisible is shown labelled with
 * the completion count. Below 50, the MSeekBar is shown labelled with the count. Each branch sets
 * all three views' visibility, so a recycled row never keeps an earlier row's display.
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

public class PromotionAdapter extends BaseQuickAdapter<AssessmentDataBean.ResultBean.AssessmentBean.DetailBean, BaseViewHolder> {
    private Activity activity;

    public PromotionAdapter(@LayoutRes int layoutResId, @Nullable List<AssessmentDataBean.ResultBean.AssessmentBean.DetailBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessmentDataBean.ResultBean.AssessmentBean.DetailBean item) {
        // A null item leaves the recycled row as it was.
        if (item == null) {
            return;
        }
        helper.setText(R.id.uploa_text, item.getItem());
        helper.setText(R.id.all_Seekbar_tex, "已完成" + item.getPercent() + "%");
        helper.setText(R.id.upload_num_text, item.getTarget());

        // Only an exact 100 lands here; for example 75 takes the middle branch and 30 the last.
        if (item.getPercent() == 100) {
            helper.setVisible(R.id.uploadNum_textGone, true);
            helper.setVisible(R.id.uploadSeekBar, true);
            // This text sits before the target, so with completion 8 the row reads "8/" followed
            // by the target value.
            helper.setText(R.id.uploadNum_textGone, item.getCompletion() + "/");
            helper.setVisible(R.id.uploadseekBar_visible, false);
            MSeekBar uploadSeekBar = helper.getView(R.id.uploadSeekBar);
            // Percent is narrowed with an int cast before it is set as progress.
            uploadSeekBar.setProgress((int) item.getPercent());
            // The bar label is emptied because the completion already appears in the text beside
            // it.
            uploadSeekBar.setText("");
        } else if (item.getPercent() >= 50) {

            helper.setVisible(R.id.uploadseekBar_visible, true);
            helper.setVisible(R.id.uploadSeekBar, false);
            helper.setVisible(R.id.uploadNum_textGone, false);
            // From 50 to below 100 the other bar is used, labelled with the completion count.
            MSeekBarVisible uploadSeekBarVisible = helper.getView(R.id.uploadseekBar_visible);
            uploadSeekBarVisible.setProgress((int) item.getPercent());
            uploadSeekBarVisible.setText(item.getCompletion_count() + "");
        } else {

            helper.setVisible(R.id.uploadseekBar_visible, false);
            helper.setVisible(R.id.uploadNum_textGone, false);
            helper.setVisible(R.id.uploadSeekBar, true);
            MSeekBar uploadSeekBar = helper.getView(R.id.uploadSeekBar);
            // Below 50 the same bar as at 100 is used, but labelled with the count instead of an
            // empty label.
            uploadSeekBar.setProgress((int) item.getPercent());
            uploadSeekBar.setText(item.getCompletion_count() + "");
        }
    }
}
