/*
 * Shows each featured photo by loading its low-quality URL into a cell, and on a long press asks
 * the user to confirm taking it out of the featured set. On confirmation, the item's topic info id
 * goes to the presenter given at construction, and the presenter carries out the removal. The
 * adapter does not edit its own list here.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PersonalHomeFragment;
import net.cydaren.iyd.response.model.PhotoListBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.Dialogutils;

public class PhotoSelectedAdapter extends BaseQuickAdapter<PhotoListBean, BaseViewHolder> {
    private Activity activity;
    private Presenter_PersonalHomeFragment presenter;

    public PhotoSelectedAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<PhotoListBean> data, Presenter_PersonalHomeFragment presenter) {
        super(layoutResId, data);
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PhotoListBean item) {
        ImageView imageView = helper.getView(R.id.selected_photo_iv);
        ChangePicDegree.showImg(imageView, item.getUrlLq(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Removal runs only from this dialog's callback, so a long press by itself changes
                // nothing.
                Dialogutils.showTwoBlueDialog(activity, "提示", "是否将该图片取消精选","取消","确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is captured when the cell is bound, so the id sent is the one
                        // this cell showed at that time.
                        presenter.removeSelectedPhoto(item.getTopicInfoId());
                    }
                });

                // Returning true consumes the long press, so no ordinary click is also delivered
                // to the image view.
                return true;
            }
        });


    }


}
