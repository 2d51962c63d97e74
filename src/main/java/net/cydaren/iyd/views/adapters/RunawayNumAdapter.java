/*
 * Lists number plates as rows and moves a checked flag between them, keeping the index of the last
 * tapped plate in mCurrentCheckedPos. fillData replaces the plates and pulls that index back to 0
 * when it no longer fits. A row tap moves the flag from the stored index to the tapped plate,
 * redraws the list, stores the new index and tells OnItemCheckedListener. NumViewHolder.bindPlate
 * draws the number, the new-photo badge and the checked styling from each plate.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.utils.CircleImageView;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * 号码牌列表的适配器
 */
public class RunawayNumAdapter extends RecyclerView.Adapter {
    public static final int TypeAdd = 0;
    public static final int TypeNormal = 1;

    public LayoutInflater mInflater;
    public Activity mActivity;

    private List<NumberPlate> plates = new ArrayList<>();
    private OnItemCheckedListener itemListener;
    private int plateCount = 0;
    private long sourceId;
    /**
     * Starts at 0 and is set by row taps; fillData resets it to 0 when the list shrinks to its
     * size or below.
     */
    public int mCurrentCheckedPos = 0;

    public void setItemListener(OnItemCheckedListener itemListener) {
        this.itemListener = itemListener;
    }


    public RunawayNumAdapter(Activity activity, long sourceId) {
        this.sourceId = sourceId;
        mInflater = LayoutInflater.from(activity);
        this.mActivity = activity;
    }

    /**
     * Copies the given plates into the adapter's own list, so later changes to the caller's list
     * do not show. With 5 plates and index 4, loading 3 plates resets the index to 0; null loads
     * an empty list.
     */
    public void fillData(List<NumberPlate> numbers) {
        plates.clear();
        if (numbers != null) {
            plates.addAll(numbers);
        }
        plateCount = numbers == null ? 0 : numbers.size();
        if (mCurrentCheckedPos >= plateCount) {
            mCurrentCheckedPos = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_runaway_num, parent, false);
        return new NumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder baseHolder, final int position) {
        if (baseHolder instanceof NumViewHolder) {
            if (plates == null) {
                return;
            }
            if (plates.size() + 1 < position) {
                return;
            }
            final NumberPlate plate = plates.get(position);
            NumViewHolder holder = (NumViewHolder) baseHolder;
            holder.bindPlate(plate, mActivity);
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores the click if the stored index does not fit the list.
                    if (!(mCurrentCheckedPos >= 0 && mCurrentCheckedPos < (plates == null ? 0 : plates.size()))) {
                        return;
                    }

                    // Tapping an unchecked plate checks it and unchecks the stored one; tapping
                    // the stored plate unchecks and then rechecks it, so it stays checked. For
                    // plates A (checked, index 0) and B, tapping B leaves B checked, A unchecked
                    // and the index at 1.
                    if (!plate.isChecked()) {
                        plate.checkState = 1;
                        plates.get(mCurrentCheckedPos).checkState = 0;
                    } else {
                        plate.checkState = 0;
                        plates.get(mCurrentCheckedPos).checkState = 1;
                    }

                    // Read before notifyDataSetChanged, because RecyclerView reports NO_POSITION
                    // for holders after a full data change until the next layout.
                    int currentPos = baseHolder.getAdapterPosition();

                    notifyDataSetChanged();

                    //更新选中的位置
                    mCurrentCheckedPos = currentPos;

                    //通知回调
                    if (itemListener != null) {
                        itemListener.onItemChecked(plate);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return plates.size();
    }

    static class NumViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tvNumber)
        TextView tvNumber;

        @InjectView(R.id.user_head_image)
        CircleImageView user_head_image;

        @InjectView(R.id.new_pic_iv)
        ImageView newPicIv;

        int itemPaddingPx;

        NumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemPaddingPx = ResourceUtils.getDimensionPixelSize(R.dimen.dp10);
        }

        /**
         * A null plate returns early, so the views keep whatever the previous row drew.
         */
        public void bindPlate(NumberPlate plate, Activity mActivity) {
            if (plate == null) {
                return;
            }

            ViewsUtil.showTextInTV(tvNumber, plate.number);

            // have_new_pic 0 puts a plain white image in the badge slot, and any other value shows
            // the newly added badge.
            if(plate.getHave_new_pic()==0){
                newPicIv.setImageResource(R.drawable.white_bg);
            }else{
                newPicIv.setImageResource(R.drawable.newly_added);
            }


            // Checked plates get a yellow ring and white_black text, and others get the wheel
            // background and aaaa text; both branches style the row so recycled rows are restyled.
            if (plate.isChecked()) {
                user_head_image.setBackgroundResource(R.drawable.circle_yellow_stroke);
                tvNumber.setTextColor(mActivity.getResources().getColor(R.color.white_black));
            } else {
                user_head_image.setBackgroundResource(R.drawable.wheel_bg);
                tvNumber.setTextColor(mActivity.getResources().getColor(R.color.aaaa));
            }
        }
    }


    //选中未选中状态
    public interface OnItemCheckedListener {
        /**
         * Called with the tapped plate after its check state has changed and the list has been
         * redrawn.
         */
        void onItemChecked(NumberPlate plate);
    }
}
