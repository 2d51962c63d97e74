/*
 * Binds each HomePageModel into a home-page poster card. The poster area's height follows the
 * screen width. The date, poster, address, title, title image and photo count are filled in, and
 * each optional view is hidden when its data is empty. Tapping the poster area sends a statistics
 * event with the item's id and then opens the album screen with the item's details.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class HomePageFragmentV2_60Adapters extends BaseQuickAdapter<HomePageModel, BaseViewHolder> {

    /**
     * Supplies resources, the statistics context and the navigation source.
     */
    private Activity activity;

    public HomePageFragmentV2_60Adapters(@LayoutRes int layoutResId, @Nullable List<HomePageModel> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final HomePageModel mode) {
        RoundedImageView photoView = (RoundedImageView) viewHolder.getView(R.id.home_page_poster_iv);
        RelativeLayout posterRLayout = (RelativeLayout) viewHolder.getView(R.id.home_page_poster_rela);
        TextView cityTV = (TextView) viewHolder.getView(R.id.city_tv);
        TextView titleTV = (TextView) viewHolder.getView(R.id.image_title_tv);
        ImageView posterTitleIV = (ImageView) viewHolder.getView(R.id.poster_title_iv);
        TextView countTV = (TextView) viewHolder.getView(R.id.material_count_tv);
        TextView timeTV = (TextView) viewHolder.getView(R.id.time_tv);

        ViewGroup.LayoutParams rLayoutParams = posterRLayout.getLayoutParams();
        // Height is (screen width − 30) × 0.46, so a 1080-pixel screen gives 1050 × 0.46 = 483
        // pixels.
        rLayoutParams.height = (int) ((activity.getResources().getDisplayMetrics().widthPixels - 30) * 0.46);
        posterRLayout.setLayoutParams(rLayoutParams);

        // The start time is shown as a day-formatted date.
        ViewsUtil.showTextInTV(timeTV, DateUtil.formatDateLong(mode.getStart_time(), DateUtil.FORMAT_DAY_SPRIT));

        // Each optional field sets visibility in both branches, so recycled cards don't keep the
        // previous item's state.
        if (!TextUtils.isEmpty(mode.getPoster())) {
            photoView.setVisibility(View.VISIBLE);
            ChangePicDegree.showImg(photoView, mode.getPoster(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        } else {
            photoView.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(mode.getDisplay_addr())) {
            cityTV.setVisibility(View.VISIBLE);
            cityTV.setText(mode.getDisplay_addr());
        } else {
            cityTV.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(mode.getTitle())) {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(mode.getTitle());
        } else {
            titleTV.setVisibility(View.GONE);

        }

        // Creator type 0 shows the portal picture over the poster, and every other type hides it.
        if (mode.getCreater_type() == 0) {
            posterTitleIV.setVisibility(View.VISIBLE);
            ChangePicDegree.showImgTitle(posterTitleIV, mode.getPortal_pic());
        } else {
            posterTitleIV.setVisibility(View.GONE);

        }

        long photoCount = mode.getActivity_photo_count();
        // Zero photos shows a placeholder string resource; otherwise the text reads like "12 / 照片
        // ".
        if (photoCount == 0) {
            ViewsUtil.showTextInTV(countTV, ResourceUtils.getString(activity, R.string.comming_begin));
        } else {
            ViewsUtil.showTextInTV(countTV, photoCount + " / 照片 ");
        }




        // The listener is replaced on each bind and captures this item's final model.
        posterRLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //统计活动入口
                Map<String, String> selfParams = new HashMap<>();
                // The statistics payload carries only the activity id, sent with the event codes
                // "b11" and "b1".
                selfParams.put("activity_id", mode.getId() + "");
                String resultMap = StatisticsUtils.getSelfparams(selfParams);
                String params = StatisticsUtils.getFinalParams(activity, "b11", "b1", resultMap, "0");
                StatisticsUtils.fetchDataStatistics(params);

                ToggleAcitivyUtil.toAlbumActivityV270(activity, mode.getId(), mode.getTitle(), mode.getIs_subscribe(), mode.getPoster(), mode.getIs_faceSearch(), mode.getIs_canbuy());
            }
        });

    }
}
