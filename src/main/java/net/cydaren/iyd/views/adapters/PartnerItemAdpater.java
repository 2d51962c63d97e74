/*
 * Renders each partner section as a title, a count and a horizontal nested list, and the kind of
 * nested adapter depends on the section id. The closest_partner section uses PartnerAdapter and
 * switches to an invitation placeholder when it has no details. The care_partner section uses
 * CareforAdapter and hides the arrow. Each bind builds a fresh nested adapter and layout manager,
 * so a recycled row never shows another section's cards.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ParterBeana;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 最近搭档的 adapter
 */

public class PartnerItemAdpater extends BaseQuickAdapter<ParterBeana.ResultBean.PartnerBean, BaseViewHolder> {
    /**
     * Overwritten on every closest_partner bind, so it points at the adapter of the row bound most
     * recently.
     */
    private PartnerAdapter partnerAdapter;
    /**
     * Reassigned per bind to the nested adapter's data list, which ends up as that adapter's
     * current data after setNewData.
     */
    private List<ParterBeana.ResultBean.PartnerBean.DetailBean> detailList;
    private Activity activity;

    public PartnerItemAdpater(@LayoutRes int layoutResId, @Nullable List<ParterBeana.ResultBean.PartnerBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParterBeana.ResultBean.PartnerBean item) {
        String id = item.getId();
        RecyclerView partnerRecyclerview = helper.getView(R.id.recyclerview_partner);
        helper.setText(R.id.recommended_week_title_tv, item.getTitle());
        helper.setText(R.id.close_num_text, item.getCount());
        // The section id decides the branch. Any id other than the two handled here leaves the
        // nested list, the arrow and the placeholder untouched.
        if (id.equals("closest_partner")) {
            partnerRecyclerview.setLayoutManager(new Fixed.LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // The adapter starts on an empty list and the real details arrive through setNewData,
            // so the empty case needs no separate adapter.
            detailList = new ArrayList<>();
            partnerAdapter = new PartnerAdapter(R.layout.parteradapter, detailList, activity);
            partnerRecyclerview.setAdapter(partnerAdapter);
            List<ParterBeana.ResultBean.PartnerBean.DetailBean> detail = item.getDetail();
            // With zero details, the arrow is hidden and the placeholder layout is shown in its
            // place, and the placeholder's button offers a QR invitation instead of partner cards.
            if (detail.size() == 0) {
                helper.setVisible(R.id.arrowright_text, false);//把设置成隐藏
                helper.setVisible(R.id.recycler_gone, true);//添加动态的布局
                helper.setOnClickListener(R.id.text_gone_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper is given a page type, a title string and a flag; their
                        // meaning lies in ToggleAcitivyUtil.
                        ToggleAcitivyUtil.toTimeCode(activity, 1, "二维码邀请函", 1); //跳转到二维码的界面
                    }
                });
            } else {
                helper.setVisible(R.id.arrowright_text, true);
                // Hides the placeholder explicitly, because a recycled row may still have it
                // visible from an earlier empty bind.
                helper.getView(R.id.recycler_gone).setVisibility(View.GONE);
                partnerAdapter.setNewData(detail);

            }
            detailList = partnerAdapter.getData();
        } else if (id.equals("care_partner")) {
            helper.setVisible(R.id.arrowright_text, false);
            partnerRecyclerview.setLayoutManager(new Fixed.LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            detailList = new ArrayList<>();
            CareforAdapter careforAdapter = new CareforAdapter(R.layout.careforadapter, detailList, activity);
            partnerRecyclerview.setAdapter(careforAdapter);
            List<ParterBeana.ResultBean.PartnerBean.DetailBean> detail = item.getDetail();
            // An empty detail list leaves the care adapter on its initial empty list, so the row
            // shows no cards.
            if (detail.size() != 0) {
                careforAdapter.setNewData(detail);
            }
            detailList = careforAdapter.getData();
        }

    }
}
