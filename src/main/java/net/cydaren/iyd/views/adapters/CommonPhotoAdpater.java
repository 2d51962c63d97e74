/*
 * Shows a grid of profile images and reports a tapped image to an optional listener. Each image
 * loads into a rounded view, with the same loading placeholder passed for both image arguments.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * 共用头像
 */
public class CommonPhotoAdpater extends BaseQuickAdapter<ProfileListByUidBean.ListBean, BaseViewHolder> {

    public CommonPhotoAdpater(@LayoutRes int layoutResId){
        super(layoutResId);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final ProfileListByUidBean.ListBean item) {
        //圆角头像网络加载图片
        RoundedImageView userHeadImage = helper.getView(R.id.iv_image);
        ChangePicDegree.showImg(userHeadImage, item.getUrl(),R.mipmap.bg_loading_default,R.mipmap.bg_loading_default);
        userHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after binding
                    // still receives taps. With none set, taps are ignored.
                    if(photoListener != null){
                        photoListener.onDataChanged(item);
                    }
            }
        });
    }
    public interface OnPhotoSegmentationDataListener {
        public void onDataChanged(ProfileListByUidBean.ListBean listBean);
    }
    private OnPhotoSegmentationDataListener photoListener;
    /**
     * Holds a single listener. A later call replaces the previous one, and null turns reporting
     * off.
     */
    public void setPhotoSegmentationDataListener(
            OnPhotoSegmentationDataListener listener) {
        this.photoListener = listener;
    }
}
