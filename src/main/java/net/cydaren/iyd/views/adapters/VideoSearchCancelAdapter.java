/*
 * Shows each course's name as a row of search text in a fixed dark color.
 */
package net.cydaren.iyd.views.adapters;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CourseListBean;

public class VideoSearchCancelAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {
    public VideoSearchCancelAdapter(@LayoutRes int layoutResId, @Nullable List<CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {
        // The color is set on every bind, so a reused view always gets the same dark text.
        helper.setTextColor(R.id.search_history_tv, Color.parseColor("#222222"));
        helper.setText(R.id.search_history_tv, item.getCourseName());
    }


}
