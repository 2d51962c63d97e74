/*
 * Binds a grid of selected photos in one of three layouts chosen by type. Type 1 only loads the
 * image. Type 0 also sets margins and makes the image open a single-image view after logging a
 * statistics event. Any other type loads the image and can overlay a shadow on the sixth item.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotoListBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class SelectedPhotoAdapter extends BaseQuickAdapter<PhotoListBean, BaseViewHolder> {
    private int type;
    private int shadowFlag;//1: 第6项显示阴影
    private Activity activity;

    public SelectedPhotoAdapter(Activity activity, @LayoutRes int layoutRes, @Nullable List<PhotoListBean> data, int type, int shadowFlag){
        super(layoutRes,data);
        this.type = type;
        this.shadowFlag = shadowFlag;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PhotoListBean item) {
        RoundedImageView selected_photo_riv = helper.getView(R.id.selected_photo_riv);
        TextView selected_shadow_tv = helper.getView(R.id.selected_shadow_tv);
        RoundedImageView selected_shadow_riv = helper.getView(R.id.selected_shadow_riv);
        // Both shadow views are hidden at the start of every bind because holders are recycled.
        // Without this, rows other than the sixth could keep a shadow.
        selected_shadow_tv.setVisibility(View.GONE);
        selected_shadow_riv.setVisibility(View.GONE);
        final int adapterPosition = helper.getAdapterPosition();
        // Type 1 reads the URL from getUrl_lq, while the other types use getUrlLq. Type 1 images
        // get no click handler.
        if(type == 1){
            ChangePicDegree.showImg(selected_photo_riv, item.getUrl_lq(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        }else if(type == 0){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) selected_photo_riv.getLayoutParams();
            ChangePicDegree.showImg(selected_photo_riv, item.getUrlLq(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
            // Every position gets the same 30-pixel right and bottom margin.
            if(adapterPosition == 0 || adapterPosition == 1 || adapterPosition == 2){
                layoutParams.setMargins(0, 0, 30, 30);
            }else{
                layoutParams.setMargins(0, 0, 30, 30);
            }
            //图片点击查看大图
            selected_photo_riv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The statistics event carries the photo id as media_id. The viewer then opens
                    // with the same URL used for the thumbnail.
                    Map<String, String> params = new HashMap<>();
                    params.put("media_id", item.getId() + "");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,
                            "pi1421","pi142",StatisticsUtils.getSelfparams(params), "0"));
                    
                    ToggleAcitivyUtil.toSingleImageShowActivity(activity, item.getUrlLq());
                }
            });
            
        }else{
            ChangePicDegree.showImg(selected_photo_riv, item.getUrlLq(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
            // With shadowFlag 1, only adapter position 5, the sixth item, shows the shadow text
            // and image over the photo.
            if(shadowFlag == 1){
                if(adapterPosition == 5){
                    selected_shadow_tv.setVisibility(View.VISIBLE);
                    selected_shadow_riv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
