/*
 * Shows course sections as collapsible rows. convert writes the title into three title views plus
 * the lecturer and description text. It then picks a mode from isOpen: 0 gives a fixed,
 * non-clickable row that shows only the summary title, and any other value gives a row whose tap
 * shows or hides the detail block and swaps the arrow and the visible title view.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CourseDetailsActivityBean;

/**
 * 功能：课程详情界面
 */
public class CourseDetailsAdapter extends BaseQuickAdapter<CourseDetailsActivityBean.ResultBean.SectionListBean, BaseViewHolder> {
    private Activity activity;
    private boolean expanded = true;

    public CourseDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<CourseDetailsActivityBean.ResultBean.SectionListBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseDetailsActivityBean.ResultBean.SectionListBean item) {
        helper.setText(R.id.details_name_title, item.getTitle());
        helper.setText(R.id.details_name_titlea, item.getTitle());
        helper.setText(R.id.details_name_titleb, item.getTitle());
        helper.setText(R.id.details_name, "主讲人:" + item.getTeacherName());
        // An empty description leaves the text view holding whatever it showed before.
        if (!TextUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.details_titlea, "简介:" + item.getDescription());
        }
        long isOpen = item.getIsOpen();
        // Each bind starts collapsed, so a recycled row that had been opened does not carry its
        // detail block over.
        helper.setVisible(R.id.relat_item_gone, false);
        helper.setVisible(R.id.relat_item_gone, false);
        if (isOpen == 0) {
            // Clearing the listener removes any listener that a recycled open row had set, so a
            // closed section cannot be expanded.
            helper.getView(R.id.click_relative).setOnClickListener(null);
            helper.getView(R.id.click_relative).setClickable(false);
            // A resource id of 0 removes the arrow background.
            helper.setBackgroundRes(R.id.details_image, 0);
            helper.setVisible(R.id.details_name_titleb, false);
            helper.setVisible(R.id.details_name_titlea, true);
            helper.setVisible(R.id.details_name_title, false);
            if (!TextUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.details_name_titlea, "简介:" + item.getTitle());
            }
        } else {
            helper.setOnClickListener(R.id.click_relative, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail block's current visibility is the toggle state, so each tap flips
                    // it. When hidden, the tap shows the block, the down arrow and titleb; when
                    // shown, it hides them and brings back the plain title and the gray arrow.
                    if (helper.getView(R.id.relat_item_gone).getVisibility() != View.VISIBLE) {
                        helper.setBackgroundRes(R.id.details_image, R.drawable.dropdown_lower);
                        helper.setVisible(R.id.details_name_title, false);
                        helper.setVisible(R.id.details_name_titleb, true);
                        helper.setText(R.id.details_name_title, item.getTitle());
                        helper.setVisible(R.id.relat_item_gone, true);
                        expanded = false;
                    } else {
                        helper.setBackgroundRes(R.id.details_image, R.mipmap.arrow_gray);
                        helper.setVisible(R.id.details_name_title, true);
                        helper.setVisible(R.id.details_name_titleb, false);
                        helper.setVisible(R.id.relat_item_gone, false);
                        expanded = true;
                    }
                }
            });
        }
    }
}
