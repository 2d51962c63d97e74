/*
 * Fills the horizontal cards in the recent-partners strip, each with a name, a title and a
 * disk-cached image. Tapping a card records a statistics event and then opens the intimate-partner
 * screen. PartnerItemAdpater creates one of these for the closest_partner row and passes its
 * detail list in through setNewData.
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
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ParterBeana;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 最近搭档的adapter
 */

public class PartnerAdapter extends BaseQuickAdapter<ParterBeana.ResultBean.PartnerBean.DetailBean, BaseViewHolder> {
    private Activity activity;

    /**
     * The activity is kept because both the image loader and the navigation and statistics helpers
     * take it as their context.
     */
    public PartnerAdapter(@LayoutRes int layoutResId, @Nullable List<ParterBeana.ResultBean.PartnerBean.DetailBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParterBeana.ResultBean.PartnerBean.DetailBean item) {
        helper.setText(R.id.partner_name_text, item.getName());
        helper.setText(R.id.partner_title_text, item.getTitle());
        // The image view is looked up through the helper's cache, so repeated binds of a recycled
        // card do not search the layout again.
        GlideUtils.diskCacheDATA(activity, item.getImg_url(), (ImageView) helper.getView(R.id.partner_image));
        helper.setOnClickListener(R.id.IntimatePartnerBabyb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics call is made before the navigation call, so the event is queued
                // while the current activity is still in front.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "n51", "n5", StatisticsUtils.getSelfparams(null), "0"));
                // The target is keyed by the logged-in user's third-party uid, not by anything
                // taken from the tapped item.
                ToggleAcitivyUtil.toIntimatePartnerActivityItem(activity, LoginManager.getUserThirdPartyUid());
            }
        });

    }
}
