/*
 * Binds each partner-count entry to a list row: the entry's key and value fill the name and number
 * texts, and its id picks the background of the row's image. The adapter library calls convert
 * once for each row it binds.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ParterBeana;

/**
 *亲密搭档
 */
public class CareforAdapter extends BaseQuickAdapter<ParterBeana.ResultBean.PartnerBean.DetailBean, BaseViewHolder>{
    private Activity activity;

    public CareforAdapter(@LayoutRes int layoutResId,
                          @Nullable List<ParterBeana.ResultBean.PartnerBean.DetailBean> data,
                          Activity activity) {
        super(layoutResId,data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParterBeana.ResultBean.PartnerBean.DetailBean item) {
        String name = item.getKey();
        String num  = item.getValue();
        helper.setText(R.id.carefor_name_text,name);
        helper.setText(R.id.carefor_num_text,num);
        String id = item.getId();
        // The id must be non-null, since equals is called on it. Each check is separate, so
        // "babyCount" sets the baby image and the other three tests simply fail. An id matching
        // none of the four leaves the image's background as it already was.
        if(id.equals("babyCount")){
            helper.setBackgroundRes(R.id.carefor_image, R.mipmap.intimatepartnerimagebaby);
        }
        if(id.equals("groupleaderCount")){
            helper.setBackgroundRes(R.id.carefor_image, R.mipmap.intimatepartnerimagegroupleader);
        }
        if(id.equals("managerCount")){
            helper.setBackgroundRes(R.id.carefor_image, R.mipmap.intimatepartnerimagemanager);
        }
        if(id.equals("directorCount")){
            helper.setBackgroundRes(R.id.carefor_image, R.mipmap.intimatepartnerimage);
        }

    }
}
