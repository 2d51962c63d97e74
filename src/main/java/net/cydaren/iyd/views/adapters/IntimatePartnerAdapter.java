/*
 * Binds one partner per row. The row shows an avatar loaded through GlideUtils with disk caching,
 * the name, a bracketed title and a live-status dot. Below them sits a nested four-column grid of
 * assessment pairs rendered by IntimateAdpater. Tapping the avatar sends a statistics event and
 * opens that partner's home page. Nothing is bound when the activity is null.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.IntimatePartnerBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class IntimatePartnerAdapter extends BaseQuickAdapter<IntimatePartnerBean.ResultBean.PartnerListBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Both fields are reassigned on every bind, so they reflect only the most recently bound row.
     */
    private List<IntimatePartnerBean.ResultBean.PartnerListBean.AssessDataBean> assessItems;
    private IntimateAdpater assessAdapter;

    public IntimatePartnerAdapter(@LayoutRes int layoutResId, @Nullable List<IntimatePartnerBean.ResultBean.PartnerListBean> data, Activity activity, boolean flag) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, final IntimatePartnerBean.ResultBean.PartnerListBean item) {

        // Without an activity there is no context for images, resources or navigation, so the
        // whole bind is skipped.
        if (activity != null) {

            GlideUtils.diskCacheDATA(activity,item.getImg_url(), (ImageView) helper.getView(R.id.IntimatePartnerImageBabyb));
            helper.setText(R.id.text_name_intim,item.getName());
            // The title is wrapped in square brackets, for example "[Coach]".
            helper.setText(R.id.text_title_intim,"["+item.getTitle()+"]");
            helper.setOnClickListener(R.id.IntimatePartnerImageBabyb, new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    // The event carries no custom parameters, only the codes "n52" and "n5".
                    String params = StatisticsUtils.getFinalParams(activity, "n52", "n5", StatisticsUtils.getSelfparams(null), "0");
                    StatisticsUtils.fetchDataStatistics(params);
                    ToggleAcitivyUtil.toGenerationHomePageActivity(activity, item.getUid());
                }
            });
            TextView intimateText= (TextView) helper.getView(R.id.intimate_text);
            long is_live=item.getIs_live();
            // Only is_live equal to 1 shows the coloured dot; any other value shows the gray one.
            if (is_live==1){
                intimateText.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.circularpoint));
            }else {
                intimateText.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.circularpointgray));
            }
            RecyclerView recyclerView = helper.getView(R.id.intimatepartneraRecycler);
            assessItems = new ArrayList<>();
            // Each bind gives the nested list a new four-column vertical layout manager and a new
            // adapter.
            recyclerView.setLayoutManager(new Fixed.GridLayoutManager(activity,4,  GridLayoutManager.VERTICAL, false));
            assessAdapter = new IntimateAdpater(R.layout.intimateadpater, assessItems, activity);
            recyclerView.setAdapter(assessAdapter);
            List<IntimatePartnerBean.ResultBean.PartnerListBean.AssessDataBean> assess_data = item.getAssess_data();
            // A null or empty assessment list leaves the nested adapter showing its initial empty
            // list.
            if (assess_data != null && assess_data.size() > 0) {
                assessAdapter.setNewData(assess_data);
            }
            // Points the field at the list the nested adapter now holds.
            assessItems = assessAdapter.getData();
        }
    }
}
