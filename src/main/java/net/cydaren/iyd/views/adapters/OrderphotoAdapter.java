/*
 * Shows a list of print entries as photo tiles, one tile for each PrintVOsBean, holding its
 * high-quality image loaded through GlideUtils and an X count label. Tapping a tile opens a
 * single-image screen for the same URL. OrderDetailsAdapter builds one of these for its photo row
 * and sets it on a three-column staggered grid.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.OrderDetailsBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class OrderphotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<OrderDetailsBean.ResultBean.RecordDetailBean.PrintVOsBean> photoList;
    private OnItemClickListener itemClickListener = null;


    public OrderphotoAdapter(Activity activity, List<OrderDetailsBean.ResultBean.RecordDetailBean.PrintVOsBean> photoList) {
        this.activity = activity;
        this.photoList = photoList;
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists; MyViewHolder binds its two views through ButterKnife in its
        // constructor.
        return new MyViewHolder(inflater.inflate(R.layout.itme_expandablelistview_iv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        GlideUtils.diskCacheDATA(activity,photoList.get(position).getUrl_hq(),viewHolder.expandablelistviewIv);
        // A new listener is set on each bind; it reads photoList at the captured position when
        // clicked, so it uses the list as it is at click time.
        viewHolder.expandablelistviewIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toSingleImageShowActivity(activity,photoList.get(position).getUrl_hq());
            }
        });
        // A pic_count of 3 is shown as X3.
        viewHolder.expandablelistviewIvNum.setText("X"+ photoList.get(position).getPic_count());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.expandablelistview_iv)
        RoundedImageView expandablelistviewIv;
        @InjectView(R.id.expandablelistview_iv_num)
        TextView expandablelistviewIvNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return photoList==null?0: photoList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
