/*
 * Lists purchasable derivative items, each with its poster, name, purchase price and
 * struck-through tag price. A tap on the row logs a statistics event carrying the 1-based row
 * number and opens the item's jump URL in a web page screen. A tap on the preview icon shows the
 * preview image in a dialog slightly narrower than the screen.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.RedirectUrlBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class PhotoOneAdapter extends BaseQuickAdapter<RedirectUrlBean.ResultBean.DerivativeListBean, BaseViewHolder> {
    private Activity activity;
    private long activityId;

    private long mediaId;// 媒体id

    /**
     * activity is used for the statistics, image loading and the web page and dialog calls;
     * activityId and mediaId go into the statistics and the web page call.
     */
    public PhotoOneAdapter(@LayoutRes int layoutResId, @Nullable List<RedirectUrlBean.ResultBean.DerivativeListBean> data, Activity activity, long activityId, long mediaId) {
        super(layoutResId, data);
        this.activity = activity;
        this.activityId = activityId;
        this.mediaId = mediaId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RedirectUrlBean.ResultBean.DerivativeListBean item) {

        ImageView material_poster_iv = helper.getView(R.id.material_poster_iv);
        TextView buy_now_tv = helper.getView(R.id.buy_now_tv);
        TextView material_poster_name_tv = helper.getView(R.id.material_poster_name_tv);
        material_poster_name_tv.setText(item.getDerivatives_name());
        TextView material_poster_price_tv = helper.getView(R.id.material_poster_price_tv);
        // Both prices are shown as given, prefixed with the yuan sign.
        material_poster_price_tv.setText("￥"+item.getPurchase_price());
        TextView concessional_rate_tv = helper.getView(R.id.concessional_rate_tv);
        concessional_rate_tv.setText("￥"+item.getTag_price());
        // setFlags replaces the paint's flags with the strike-through flag alone.
        concessional_rate_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        ImageView preview_iv = helper.getView(R.id.preview_iv);

        RelativeLayout itme_one_rela = helper.getView(R.id.itme_one_rela);
        // Captured at bind time. y_type is one-based, so the first row sends "1".
        final int position = helper.getLayoutPosition();
        GlideUtils.diskCacheDATA(activity, item.getImgUrl(), material_poster_iv);

        itme_one_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> parmasMap = new HashMap<String, String>();
                parmasMap.put("activity_id", activityId + "");
                parmasMap.put("media_id", mediaId + "");
                parmasMap.put("y_type", (position + 1) + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s472y", "s472", StatisticsUtils.getSelfparams(parmasMap), "0"));

                ToggleAcitivyUtil.toWebViewPageActivity(activity, item.getJumpUrl(), "", activityId, mediaId, null);

            }
        });
        // Read on each bind. The preview dialog gets this width minus 30, e.g. 1080 gives 1050.
        final int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        preview_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogutils.showPreview(activity, item.getPreview_image(), screenWidth-30);
            }
        });
    }
}
