/*
 * Shows the grade rows of the personal homepage by putting each item's key and value into two text
 * views. It does no click handling and keeps no state of its own.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PersonalHomepageBean;

/**
 * 个人首页 显示的等级的 ADAPTER
 */

public class PersonalHomepagerGradeAdapter extends BaseQuickAdapter<PersonalHomepageBean.ResultBean.GrapherBean, BaseViewHolder> {


    public PersonalHomepagerGradeAdapter(int layoutResId, @Nullable List<PersonalHomepageBean.ResultBean.GrapherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalHomepageBean.ResultBean.GrapherBean item) {
        // The same bean type that PersonaHomepagerAdapter uses is bound here to different view
        // ids, with no switch button.
        helper.setText(R.id.titlekey_tv, item.getKey());//key
        helper.setText(R.id.titlevale_tv, item.getValue());//Value
    }
}
