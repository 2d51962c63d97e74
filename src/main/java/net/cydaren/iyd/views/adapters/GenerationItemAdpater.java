/*
 * Binds each partner section of the generation home page into a row with a title, a count and a
 * nested RecyclerView. The section id decides the content. "closest_partner" fills a four-column
 * grid with GenerationHomeAdapter, and "care_partner" does the same with GenerationCareforAdapter.
 * Both hide the right arrow, while any other section shows the arrow and detaches the nested list.
 * The nested adapter is created again on every bind of the row.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.GenerationHomePageBean;
import net.cydaren.iyd.utils.ToastUtils;

public class GenerationItemAdpater extends BaseQuickAdapter<GenerationHomePageBean.ResultBean.PartnerBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Shared by all rows and replaced on each bind of a grid section, so it only refers to the
     * data of the section bound last.
     */
    private List<GenerationHomePageBean.ResultBean.PartnerBean.DetailBean>detailList;
    public GenerationItemAdpater(@LayoutRes int layoutResId, @Nullable List<GenerationHomePageBean.ResultBean.PartnerBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }
    @Override
    protected void convert(final BaseViewHolder helper, GenerationHomePageBean.ResultBean.PartnerBean item) {
        String id = item.getId();
        RecyclerView mRecyclerview= (RecyclerView) helper.getView(R.id.recyclerview_partner);
        helper.setText(R.id.recommended_week_title_tv,item.getTitle());
        helper.setText(R.id.close_num_text,item.getCount());
       if(id.equals("closest_partner")){
           helper.setVisible(R.id.arrowright_text,false);
           detailList=new ArrayList<>();
           // Fixed.GridLayoutManager is set with 4 spans and vertical orientation, not reversed.
           mRecyclerview.setLayoutManager(new Fixed.GridLayoutManager(activity,4, GridLayoutManager.VERTICAL,false));
           GenerationHomeAdapter careforAdapter=new GenerationHomeAdapter(R.layout.careforadapter,detailList,activity);
           mRecyclerview.setAdapter(careforAdapter);
           List<GenerationHomePageBean.ResultBean.PartnerBean.DetailBean> detail = item.getDetail();
           // detail must be non-null. An empty list shows a "no data yet" toast each time the row
           // is bound, for example when it scrolls back into view, and leaves the grid empty.
           if (detail.size()==0){
               ToastUtils.show(activity,"暂无数据");
           }else {
               careforAdapter.setNewData(detail);
           }
           detailList=careforAdapter.getData();
       }else if (id.equals("care_partner")){
           helper.setVisible(R.id.arrowright_text,false);
           detailList=new ArrayList<>();
           mRecyclerview.setLayoutManager(new Fixed.GridLayoutManager(activity,4, GridLayoutManager.VERTICAL,false));
           GenerationCareforAdapter careforAdapter=new GenerationCareforAdapter(R.layout.careforadapter,detailList,activity);
           mRecyclerview.setAdapter(careforAdapter);
           List<GenerationHomePageBean.ResultBean.PartnerBean.DetailBean> detail = item.getDetail();
           if (detail.size()==0){
               ToastUtils.show(activity,"暂无数据");
           }else {
               careforAdapter.setNewData(detail);
           }
           detailList=careforAdapter.getData();
       }else {
           helper.setVisible(R.id.arrowright_text,true);
           mRecyclerview.setAdapter(null);
       }

    }
}
