/*
 * Fills each row with a LiveNumInfo's number-plate text and a circular avatar. The avatar is
 * loaded from the face URL, or the default_subscription placeholder is shown when the URL is null
 * or empty.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.utils.CircleImageView;
import net.cydaren.iyd.utils.ImageUtils;

public class SubscrbeDataAdapter extends BaseQuickAdapter<LiveNumInfo, BaseViewHolder> {

    /**
     * Kept from the constructor; convert does not read it.
     */
    private Activity activity;

    public SubscrbeDataAdapter(@LayoutRes int layoutResId, @Nullable List<LiveNumInfo> subscribeBeanList, Activity activity) {
        super(layoutResId, subscribeBeanList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNumInfo item) {
        CircleImageView header_iv = helper.getView(R.id.user_head_image);
        TextView number_plate_tv = helper.getView(R.id.number_plate_tv);
        // When the game number is null or empty, the text view is not touched and keeps whatever
        // it showed before.
        if (!TextUtils.isEmpty(item.getGameNumber())) {
            number_plate_tv.setText(item.getGameNumber());
        }
        String imgUrl = item.getFace_url();
        // With no URL, no image load runs, so the default_subscription placeholder is set directly.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtils.showCircleImgViaNet(header_iv, imgUrl, R.drawable.default_subscription);
        } else {
            header_iv.setImageResource(R.drawable.default_subscription);
        }
    }
}
