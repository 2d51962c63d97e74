/*
 * Shows sharing template images, each labelled with its one-based number, and keeps a single
 * selection. A tap clears the selected flag on every template, sets it on the tapped one, reports
 * that position to the registered listener and rebinds all rows. The selection lives in each
 * bean's own selected flag, which convert reads to choose the highlighted or the plain background.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.SharingTemplatesBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * 模板数据的 adapter
 */

public class SharingTempAdapter extends BaseQuickAdapter<SharingTemplatesBean.ResultBean.SharingTemplatesUrlsBean, BaseViewHolder> {

    /**
     * Optional; when null, taps still change the selection and rebind without any callback.
     */
    private OnDataChangedListener listener;
    /**
     * Filled during convert with each bean found selected, keyed by its adapter position.
     */
    SparseArray<SharingTemplatesBean.ResultBean.SharingTemplatesUrlsBean> selectedBeans = new SparseArray<>();
    /**
     * Holds the same bean references as the adapter data, because addAll copies references. Flags
     * set through this list are therefore what convert sees on the next bind.
     */
    private List<SharingTemplatesBean.ResultBean.SharingTemplatesUrlsBean> templateList = new ArrayList<>();
    private Activity activity;

    public SharingTempAdapter(@LayoutRes int layoutResId, @Nullable List<SharingTemplatesBean.ResultBean.SharingTemplatesUrlsBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        // addAll needs a non-null list, so data must not be null when the adapter is built.
        templateList.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SharingTemplatesBean.ResultBean.SharingTemplatesUrlsBean item) {
        final int position = helper.getAdapterPosition();//实际的下标
        final int layoutPos = helper.getLayoutPosition();
        RoundedImageView sharingTemplatesUrl = helper.getView(R.id.iv_image);
        final RelativeLayout shareLayout = helper.getView(R.id.share_rela);
        TextView share_template_tv = helper.getView(R.id.share_template_tv);
        // The label is the one-based row number: position 0 shows "模板1".
        share_template_tv.setText("模板" + (helper.getPosition() + 1));

        //图片加载
        ChangePicDegree.showImg(sharingTemplatesUrl, item.getSharingTemplatesUrl(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        //判断是否选中了
        if (templateList.get(position).isSelected()) {
            selectedBeans.put(position, item);
            shareLayout.setBackgroundResource(R.drawable.circle_ffd43f_5_stroke);
        } else {
            shareLayout.setBackgroundResource(R.drawable.back_bdbd5_shape);
        }

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the template that is already selected returns before any callback or
                // rebind.
                if (templateList.get(layoutPos).isSelected()) {
                  return;
                }
                for (int i = 0; i < templateList.size(); i++) {
                    templateList.get(i).setSelected(false);//先全部取消选中
                    shareLayout.setBackgroundResource(R.drawable.back_bdbd5_shape);
                }
                templateList.get(layoutPos).setSelected(true);//目标位置为选中状态
                shareLayout.setBackgroundResource(R.drawable.circle_ffd43f_5_stroke);
                // The listener runs first, then notifyDataSetChanged rebinds every row so each
                // background is recomputed from the flags.
                notifySelectionChanged(layoutPos);
            }
        });
    }

    /**
     * 用于通知主界面数据改变
     */
    private void notifySelectionChanged(int pos) {
        if (listener != null) {
          listener.onDataChanged(pos);
        }
        notifyDataSetChanged();
    }

    /**
     * 修改监听器
     */
    public void setDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 创建一个接口,定义回调方法，给外部使用
     */
    public interface OnDataChangedListener {
        void onDataChanged(int pos);
    }
}
