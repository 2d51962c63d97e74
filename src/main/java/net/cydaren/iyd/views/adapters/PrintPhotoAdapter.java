/*
 * Lists purchased photos for printing in a RecyclerView, with an add entry in front of them.
 * fillData copies the caller's photos and inserts a placeholder bean at index 0. Each row's holder
 * then either shows the add icon or loads the photo's high-quality original with Glide. Tapping
 * the add entry calls toSelectPurchasedPhotoActivity, and tapping a photo passes its URL to
 * toSingleImageShowActivity.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PurchasePhotoBean;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.GlideDrawableTarget;

public class PrintPhotoAdapter extends RecyclerView.Adapter {
    List<PurchasePhotoBean> photos;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Only the inflater is prepared here; no rows exist until fillData runs.
     */
    public PrintPhotoAdapter(Activity activity){
        this.activity=activity;
        inflater=LayoutInflater.from(activity);
    }
    public void fillData( List<PurchasePhotoBean> photos){
        // A null or empty list still yields one row, the add entry.
        if(photos!=null && photos.size()>0)
           this.photos=new ArrayList<>(photos); // a copy: the add entry must not join the caller's list
        else
            this.photos=new ArrayList<>();
        // first item is the "add" entry
        this.photos.add(0,new PurchasePhotoBean("",0L,""));
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_print_photo_list,parent,false);
        return new PrintPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check guards the cast; onCreateViewHolder only ever creates this holder
        // type.
        if(holder instanceof PrintPhotoViewHolder){
            PurchasePhotoBean bean=photos.get(position);
            ((PrintPhotoViewHolder) holder).bind(activity,bean);
        }
    }

    @Override
    public int getItemCount() {
        // Zero before the first fillData; at least one after it.
        return photos!=null?photos.size():0;
    }
    static class PrintPhotoViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.ivPhotoItem)
        ImageView ivPhotoItem;
        public PrintPhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
        public void bind(final Activity activity, final PurchasePhotoBean bean) {
            // The add entry is recognised only by a zero topic_info_id; no other field is checked.
            if(0L==bean.getTopic_info_id()){//add
                ivPhotoItem.setImageResource(R.drawable.icon_add_item);
            }else {
                // DiskCacheStrategy.DATA keeps the downloaded original in the disk cache.
                Glide.with(activity).load(bean.getUrl_hq_origin()).dontAnimate().placeholder(R.mipmap.bg_loading_default).diskCacheStrategy(DiskCacheStrategy.DATA).into(new GlideDrawableTarget(ivPhotoItem));
            }
            // The listener is replaced on every bind, so a recycled view acts for its current
            // bean.
            ivPhotoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(0L==bean.getTopic_info_id()){
                        ToggleAcitivyUtil.toSelectPurchasedPhotoActivity(activity,17);
                    }else {
                        // A photo without a high-quality URL does nothing when tapped.
                        if(activity!=null&&!TextUtils.isEmpty(bean.getUrl_hq_origin())){
                            ToggleAcitivyUtil.toSingleImageShowActivity(activity,bean.getUrl_hq_origin());
                        }
                    }
                }
            });
        }
    }
}
