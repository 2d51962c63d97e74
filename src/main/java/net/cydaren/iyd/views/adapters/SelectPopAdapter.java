/*
 * Lists course options with name and price. The option whose name equals the name given at
 * construction is shown in orange with its icon visible.
 */
package net.cydaren.iyd.views.adapters;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CourseSelectPopBean;

public class SelectPopAdapter extends BaseQuickAdapter<CourseSelectPopBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener{

    private String selectedName;
    @Override
    protected void convert(BaseViewHolder helper, CourseSelectPopBean item) {
        // selectedName must not be null, since equals is called on it. Matching is by exact name.
        if(selectedName.equals(item.getName())){
            helper.setTextColor(R.id.tv_classify_money, Color.parseColor("#ff9011"));
            helper.setTextColor(R.id.tv_classify_name, Color.parseColor("#ff9011"));
            helper.setVisible(R.id.icon_image,true);
        }else{
            helper.setTextColor(R.id.tv_classify_money, Color.parseColor("#333333"));
            helper.setTextColor(R.id.tv_classify_name, Color.parseColor("#333333"));
            helper.setVisible(R.id.icon_image,false);
        }
        helper.setText(R.id.tv_classify_name, item.getName());
        // The price gets a ¥ prefix and no formatting, so it appears exactly as getMoney returns
        // it.
        helper.setText(R.id.tv_classify_money, "¥" + item.getMoney());
    }

    public SelectPopAdapter(int layoutResId, List<CourseSelectPopBean> data,String selectedName) {
        super(layoutResId, data);
        this.selectedName = selectedName;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
