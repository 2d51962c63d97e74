/*
 * Shows partner counts as grid cells the same way GenerationCareforAdapter does: key as name,
 * value as number, and an icon chosen by the entry's id. It also gives each cell horizontal
 * padding that alternates with the cell's position.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.GenerationHomePageBean;

public class GenerationHomeAdapter extends BaseQuickAdapter<GenerationHomePageBean.ResultBean.PartnerBean.DetailBean, BaseViewHolder> {
    private Activity activity;
    public GenerationHomeAdapter(@LayoutRes int layoutResId, @Nullable List<GenerationHomePageBean.ResultBean.PartnerBean.DetailBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GenerationHomePageBean.ResultBean.PartnerBean.DetailBean item) {
        // setPadding takes pixels. Odd positions get 15 on the left and 30 on the right, and even
        // positions get the reverse, so positions 0, 1, 2, 3 have left padding 30, 15, 30, 15.
        if(helper.getPosition() % 2==1){
            helper.itemView.setPadding(15,0,30,0);
        }else {
            helper.itemView.setPadding(30,0,15,0);
        }
        helper.setText(R.id.carefor_name_text, item.getKey());
        helper.setText(R.id.carefor_num_text, item.getValue());
        // A null id throws on equals, and an unknown id sets no icon.
        String id = item.getId();
        if (id.equals("babyCount")) {
            helper.setBackgroundRes(R.id.carefor_image, R.mipmap.intimatepartnerimagebaby);
        } else if (id.equals("groupleaderCount")) {
            helper.setBackgroundRes(R.id.carefor_image, R.mipmap.intimatepartnerimagegroupleader);
        } else if (id.equals("managerCount")) {
            helper.setBackgroundRes(R.id.carefor_image, R.mipmap.intimatepartnerimagemanager);
        } else if (id.equals("directorCount")) {
            helper.setBackgroundRes(R.id.carefor_image, R.mipmap.intimatepartnerimage);
        }

    }
}
