/*
 * Binds membership privilege rows, each with a network icon and a title. A null item leaves the
 * row as it is.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.MemberBean;
import net.cydaren.iyd.utils.ImageUtils;

public class MemberPrivileAdapter extends BaseQuickAdapter<MemberBean.ResultBean.MembershipInfoBean.PrivilegesBean,BaseViewHolder> {

    private Activity activity;

    public MemberPrivileAdapter(Activity activity,@LayoutRes int layoutResId, @Nullable List<MemberBean.ResultBean.MembershipInfoBean.PrivilegesBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberBean.ResultBean.MembershipInfoBean.PrivilegesBean item) {
        ImageView vip_interests_iv = (ImageView) helper.getView(R.id.vip_interests_iv);
        if (item!=null){
            ImageUtils.showImgViaNet(vip_interests_iv, item.getIconUrl());
        }
        // An empty or null title skips setText, so the text view keeps whatever text it already
        // showed.
        if (item != null && !TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.vip_interests_tv,item.getTitle());
        }
    }
}
