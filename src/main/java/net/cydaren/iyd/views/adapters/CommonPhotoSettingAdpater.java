/*
 * Shows the editable list of profile images, loading each row's image and marking one fixed
 * position with an extra view. An image tap sends the item to an optional listener, and a close
 * tap sends that row's position to it.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * 修改共用头像
 */
public class CommonPhotoSettingAdpater extends BaseQuickAdapter<ProfileListByUidBean.ListBean, BaseViewHolder> {
    public CommonPhotoSettingAdpater(@LayoutRes int layoutResId){
        super(layoutResId);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final ProfileListByUidBean.ListBean item) {
        RoundedImageView common_photo_image = helper.getView(R.id.common_photo_image);
        View common_photo_view = helper.getView(R.id.common_photo_view);
        ImageView common_photo_close = helper.getView(R.id.common_photo_close);
        ChangePicDegree.showImg(common_photo_image,item.getUrl(),R.mipmap.bg_loading_default,R.mipmap.bg_loading_default);
        common_photo_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(photoListener != null){
                        // The position is read when the close button is tapped rather than
                        // captured at bind time, so it stays correct after earlier rows are
                        // removed. For a row no longer bound to the adapter, RecyclerView reports
                        // -1.
                        photoListener.onDeleteDate(helper.getAdapterPosition());
                    }
            }
        });
        common_photo_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(photoListener != null){
                    photoListener.onDataChanged(item);
                }
            }
        });
        // Only the fifth row (position 4) shows common_photo_view. Every other row hides it
        // explicitly, so a reused row does not keep it visible.
        if (helper.getAdapterPosition() == 4){
            common_photo_view.setVisibility(View.VISIBLE);
        }else{
            common_photo_view.setVisibility(View.GONE);
        }
    }
    public interface OnPhotoSegmentationDataListener {
        public void onDataChanged(ProfileListByUidBean.ListBean listBean);
        /**
         * Receives the adapter position of the row whose close button was tapped.
         */
        public void onDeleteDate(int possion);
    }
    private OnPhotoSegmentationDataListener photoListener;
    public void setPhotoSegmentationDataListener(
            OnPhotoSegmentationDataListener listener) {
        this.photoListener = listener;
    }
}
