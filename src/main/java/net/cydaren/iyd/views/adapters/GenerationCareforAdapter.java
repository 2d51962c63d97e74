/*
 * Lists partner counts as grid cells, with the key as the name, the value as the number and an
 * icon chosen by the entry's id. The four known ids each set a different mipmap background on the
 * image, and any other id leaves the image's background as it was.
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

public class GenerationCareforAdapter extends BaseQuickAdapter<GenerationHomePageBean.ResultBean.PartnerBean.DetailBean, BaseViewHolder> {
    private Activity activity;

    public GenerationCareforAdapter(@LayoutRes int layoutResId, @Nullable List<GenerationHomePageBean.ResultBean.PartnerBean.DetailBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GenerationHomePageBean.ResultBean.PartnerBean.DetailBean item) {
        helper.setText(R.id.carefor_name_text, item.getKey());
        helper.setText(R.id.carefor_num_text, item.getValue());
        // equals is called on the id, so a null id throws here. Matching is exact and
        // case-sensitive, so "BabyCount" matches nothing.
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
