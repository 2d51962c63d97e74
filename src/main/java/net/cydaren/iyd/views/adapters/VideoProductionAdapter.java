/*
 * Shows a list of videos with a title and a remark, where the user can select any number of them.
 * The selected state is kept on each `UserVideoListBean` and shown by the row's background and
 * checkbox. Tapping a row flips that state. `dispatchSelectedChanged` then sends the listener
 * every selected bean and redraws the list.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.UserVideoListBean;

public class VideoProductionAdapter extends BaseQuickAdapter<UserVideoListBean, BaseViewHolder> {
    private OnDataChangedListener dataChangedListener;


    public VideoProductionAdapter(int layoutResId, @Nullable List<UserVideoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UserVideoListBean item) {
        ((TextView) holder.getView(R.id.video_title_tv)).setText(item.getName());
        ((TextView) holder.getView(R.id.show_video_infor_tv)).setText(item.getVideoRemark());
        final RelativeLayout video = (RelativeLayout) holder.getView(R.id.video_rela);
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.video_cb);
        // The background and checkbox follow the bean's flag, and the same flag is written back to
        // the entry at the holder's position in `mData`.
        if (item.isSelected()) {
            video.setBackgroundResource(R.drawable.circle_back_ffd821_stroke5);
            checkBox.setChecked(true);
            mData.get(holder.getPosition()).setSelected(true);
        } else {
            video.setBackgroundResource(R.drawable.circle_e0_stroke);
            checkBox.setChecked(false);
            mData.get(holder.getPosition()).setSelected(false);

        }

        // The tap sets the flag on both the captured `item` and the entry at the holder's
        // position, so both keep the new state.
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSelected()) {
                    video.setBackgroundResource(R.drawable.circle_e0_stroke);
                    checkBox.setChecked(false);
                    item.setSelected(false);
                    mData.get(holder.getPosition()).setSelected(false);
                } else {
                    video.setBackgroundResource(R.drawable.circle_back_ffd821_stroke5);
                    checkBox.setChecked(true);
                    item.setSelected(true);
                    mData.get(holder.getPosition()).setSelected(true);

                }
                // Called after the flag has changed, so the list it sends already includes this
                // tap.
                dispatchSelectedChanged();
            }
        });

    }

    /**
     * Scans all of `mData` in order and collects the selected beans, but only if a listener is
     * set. The redraw happens either way. With rows A, B and C, where A and C are selected, the
     * listener gets [A, C], and an empty list when nothing is selected.
     */
    private void dispatchSelectedChanged() {
        if (dataChangedListener != null) {
            List<UserVideoListBean> selected = new ArrayList<>();
            for (UserVideoListBean userVideoListBean : mData) {
                if (userVideoListBean.isSelected()) {
                    selected.add(userVideoListBean);
                }
            }
            dataChangedListener.onDataChanged(selected);
        }
        notifyDataSetChanged();
    }

    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public interface OnDataChangedListener {
        /**
         * `selectedList` is a new list built for each call.
         */
        void onDataChanged(List<UserVideoListBean> selectedList);
    }


}
