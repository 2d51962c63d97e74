/*
 * Binds assessment groups, each holding a nested list of detail rows. The group id chooses the
 * inner adapter. "user_assess_data" hides the team title views and uses PromotionAdapter;
 * "team_assess_data" sets the team title and uses PromotionAdaptet. Any other id leaves the nested
 * list as it was. Each bind creates a fresh layout manager and inner adapter, so a recycled row
 * never keeps the previous group's adapter.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AssessmentDataBean;

public class PromotionItemAdapter extends BaseQuickAdapter<AssessmentDataBean.ResultBean.AssessmentBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Shared by every row and replaced at each bind, so it ends up holding the detail list of the
     * last row bound.
     */
    private List<AssessmentDataBean.ResultBean.AssessmentBean.DetailBean> detailList;

    public PromotionItemAdapter(@LayoutRes int layoutResId, @Nullable List<AssessmentDataBean.ResultBean.AssessmentBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessmentDataBean.ResultBean.AssessmentBean item) {
        // A null group leaves the recycled row unchanged.
        if(item==null){
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_team);
        String id = item.getId();
        // id is compared with equals on itself, so a group's id must not be null.
        if(id.equals("user_assess_data")){
            //个人
            helper.setVisible(R.id.teamin_Text,false);
            helper.setVisible(R.id.elective_view,false);
            helper.setVisible(R.id.view_title,false);
            detailList = new ArrayList<>();
            recyclerView.setLayoutManager(new Fixed.LinearLayoutManager(activity));
            // The inner adapter starts on an empty list and takes the real details below.
            PromotionAdapter promotionAdapter = new PromotionAdapter(R.layout.promotion, detailList, activity);
            recyclerView.setAdapter(promotionAdapter);

            List<AssessmentDataBean.ResultBean.AssessmentBean.DetailBean> detail = item.getDetail();
            // Details are loaded only when non-empty, so an empty detail list leaves the inner
            // adapter on its empty start list; getDetail must not return null.
            if(detail.size()!=0) {
                promotionAdapter.setNewData(detail);
            }
            // Points the field at the list the inner adapter now holds.
            detailList = promotionAdapter.getData();

        }else if(id.equals("team_assess_data")){
            //团
            helper.setText(R.id.teamin_Text,item.getTitle());
            detailList = new ArrayList<>();
            recyclerView.setLayoutManager(new Fixed.LinearLayoutManager(activity));
            PromotionAdaptet promotionAdaptet = new PromotionAdaptet(R.layout.promotion, detailList, activity);
            recyclerView.setAdapter(promotionAdaptet);

            List<AssessmentDataBean.ResultBean.AssessmentBean.DetailBean> detail = item.getDetail();
            // Loaded only when non-empty, as in the personal branch.
            if(detail.size()!=0 ) {
                promotionAdaptet.setNewData(detail);
            }
            // After this, the field refers to the team adapter's data list.
            detailList =promotionAdaptet.getData();
        }
    }
}
