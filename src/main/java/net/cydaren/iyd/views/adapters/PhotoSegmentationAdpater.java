/*
 * Shows face thumbnails and allows at most one of them to be selected. Selection lives in each
 * item's flag, and selectedItems holds the one selected item. A tap on a selected face clears it.
 * A tap on another face while one is selected only shows a toast; otherwise the tapped face is
 * selected. Each change is reported to the data listener.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.utils.CircleImageView;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToastUtils;

public class PhotoSegmentationAdpater extends BaseQuickAdapter<CuttingSearchFacesBean.ListBean, BaseViewHolder> {
    List<CuttingSearchFacesBean.ListBean> selectedItems = new ArrayList<>();
    List<CuttingSearchFacesBean.ListBean> items = new ArrayList<>();
    private OnPhotoSegmentationDataListener dataListener;

    public PhotoSegmentationAdpater(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    /**
     * Replaces items with a copy of data; null leaves items empty.
     */
    public void showData(@Nullable List<CuttingSearchFacesBean.ListBean> data) {

        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper,final CuttingSearchFacesBean.ListBean item) {
        CircleImageView head_photo_iv = helper.getView(R.id.head_photo_iv);
        ImageUtils.showCircleImgViaNet(head_photo_iv, item.getUrl(), R.mipmap.iyd_default_profile_photo);

        final ImageView select_iv = helper.getView(R.id.select_iv);
        select_iv.setVisibility(item.isPhotoIsSelected() ? View.VISIBLE : View.GONE);
        head_photo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Deselecting empties selectedItems entirely, since it can only hold this one
                // item.
                if (item.isPhotoIsSelected()) {     /*如果已经选中*/
                    select_iv.setVisibility(View.GONE);
                    item.setPhotoIsSelected(false);
                    selectedItems.clear();
                } else {
                    // Selecting while another face is selected shows a toast and returns, so the
                    // listener is not called.
                    if (selectedItems.size() > 0) {     /*如果选中的数量大于 0*/
                        ToastUtils.show(mContext, "最多只能选择一张哦~");
                        return;
                    }
                    selectedItems.clear();
                    item.setPhotoIsSelected(true);
                    select_iv.setVisibility(View.VISIBLE);
                    selectedItems.add(item);
                }

                // Called after both select and deselect with the tapped item; its flag tells which
                // one happened.
                if (dataListener != null)
                    dataListener.onDataChanged(item);


            }
        });
    }

    public interface OnPhotoSegmentationDataListener {

        void onDataChanged(CuttingSearchFacesBean.ListBean item);

    }

    public void setPhotoSegmentationDataListener(OnPhotoSegmentationDataListener dataListener) {
        this.dataListener = dataListener;
    }
}
