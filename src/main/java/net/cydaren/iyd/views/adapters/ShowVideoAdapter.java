/*
 * Binds UserVideoListBean rows into title tiles and keeps track of which row is selected. convert
 * sets each tile's title, in-production indicator, background and text color from the row's
 * selected flag and the adapter's mode. Tapping a tile that is not already selected clears every
 * row's flag and sets it only on the tapped row. It then passes the selected rows and the tapped
 * position to the optional listener and rebinds the whole list, so the previous highlight is
 * redrawn as unselected.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.UserVideoListBean;

public class ShowVideoAdapter extends BaseQuickAdapter<UserVideoListBean, BaseViewHolder> {

    /**
     * Optional and set after construction; while it is null, taps still change the selection and
     * redraw, but nobody is told.
     */
    private OnDataChangedListener dataChangedListener;
    /**
     * Mode 1 shows the template name and the in-production indicator; any other value shows the
     * plain name and hides the indicator. Mode 0 also makes unselected titles white.
     */
    private int mode;
    /**
     * Used only to read color resources while binding.
     */
    private Activity activity;


    public ShowVideoAdapter(int layoutResId, @Nullable List<UserVideoListBean> datas, int mode, Activity activity) {
        super(layoutResId, datas);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UserVideoListBean item) {
        final TextView titleTv = holder.getView(R.id.show_video_tv);
        ImageView inProductionIv = holder.getView(R.id.in_production_iv);
        RelativeLayout videoLayout = holder.getView(R.id.show_cideo_rela);
        String title = item.getTemplate_name();
        int processState = item.getProcess_state();
        // The mode is fixed for the adapter's lifetime, so every row of one adapter takes the same
        // branch.
        if (mode == 1) {
            titleTv.setText(title);
            //制作中
            if (processState == 0) {
                inProductionIv.setVisibility(View.VISIBLE);
                inProductionIv.setImageResource(R.drawable.in_production_icon);
            } else {
                // Visibility is left unchanged here; only the image is swapped for a white
                // background.
                inProductionIv.setImageResource(R.drawable.white_bg);
            }
        } else {
            titleTv.setText(item.getName());
            inProductionIv.setVisibility(View.GONE);
        }

        if (item.isSelected()) {
            titleTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape20);
            // Writes the item's flag back into the list entry at the holder's position.
            mData.get(holder.getPosition()).setSelected(true);
            titleTv.setTextColor(activity.getResources().getColor(R.color.text_white_black));
        } else {
            titleTv.setBackground(null);
            mData.get(holder.getPosition()).setSelected(false);
            // Unselected text is white in mode 0 and uses text_white_black in every other mode,
            // which is also the selected color.
            if (mode == 0) {
                titleTv.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                titleTv.setTextColor(activity.getResources().getColor(R.color.text_white_black));

            }
        }

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tile that is already selected does nothing, so the listener is not
                // called again.
                if (item.isSelected()) {
                    return;
                }
                titleTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape20);
                item.setSelected(true);
                // This clears the flag that was just set on the tapped item as well. The next step
                // sets it again by position, so the tapped row ends up as the only selected one.
                // Example: rows A, B, C with B selected; tapping C leaves only C selected, and the
                // listener receives [C] and position 2.
                for (UserVideoListBean bean : mData) {
                    bean.setSelected(false);
                }
                mData.get(holder.getPosition()).setSelected(true);
                notifyDataChanged(holder.getPosition());
            }
        });
    }


    /**
     * Collects every selected row in list order before notifying, then calls notifyDataSetChanged
     * whether or not a listener is set.
     */
    private void notifyDataChanged(int position) {
        if (dataChangedListener != null) {
            List<UserVideoListBean> dataList = new ArrayList<>();
            for (UserVideoListBean hotTagsBean : mData) {
                if (hotTagsBean.isSelected()) {
                    dataList.add(hotTagsBean);
                }
            }
            dataChangedListener.onDataChanged(dataList, position);
        }
        this.notifyDataSetChanged();
    }

    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }


    /**
     * Receives the currently selected rows and the adapter position that was tapped.
     */
    public interface OnDataChangedListener {
        void onDataChanged(List<UserVideoListBean> dataList, int position);
    }

}
