/*
 * Backs a multi-select grid of purchased photos. Selection is recorded in two places that are kept
 * in step: each bean's own flag, which getView reads to draw the check state, and selectedList,
 * which toggleSelect consults and callers read. toggleSelect, setAllPhotoSelected and
 * clearAllSelected update both places, and the first two report the new count to the registered
 * OnSelectDataChanged listener. Tapping a photo passes its high-quality URL to
 * toSingleImageShowActivity, while tapping its checkbox toggles selection.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PurchasePhotoBean;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class SelectPrintPhotoAdapter extends BaseAdapter{
    Activity activity;
    List<PurchasePhotoBean> photos;
    /**
     * Holds the selected beans in the order they were tapped; contains and remove rely on
     * PurchasePhotoBean's equals.
     */
    List<PurchasePhotoBean> selectedList=new ArrayList<>();
    LayoutInflater inflater;
    private OnSelectDataChanged listener;
    public SelectPrintPhotoAdapter(Activity activity){
        this.activity=activity;
        inflater= LayoutInflater.from(activity);
    }
    public void fillData(List<PurchasePhotoBean> photos){
        // A null list is ignored, leaving the previous photos and selection unchanged.
        if(photos!=null){
            this.photos=photos;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return photos!=null?photos.size():0;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PurchasePhotoBean bean=photos.get(position);
        // Reuses GoodGridViewAdapter's holder, which supplies the check layout, the check image
        // and the photo image views.
        GoodGridViewAdapter.ViewHolder holder=null;
        if(convertView!=null){
            holder=(GoodGridViewAdapter.ViewHolder)convertView.getTag();
        }else {
            convertView=inflater.inflate(R.layout.item_photo_select_list, parent,false);
            holder=new GoodGridViewAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Both branches are needed so that a recycled view drops the check state of the photo it
        // last showed.
        if(bean.isSelected()){
            holder.checkedStateLayout.setVisibility(View.VISIBLE);
            holder.checkImage.setImageResource(R.drawable.checkbox_selected);
        }else {
            holder.checkedStateLayout.setVisibility(View.GONE);
            holder.checkImage.setImageResource(R.drawable.checkbox_unselected);
        }

        Glide.with(activity).load(bean.getUrl_hq_origin()).dontAnimate().placeholder(R.mipmap.imageselector_photo).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.photoImage);

        final GoodGridViewAdapter.ViewHolder holder1 = holder;
        // Listeners are set on every bind and capture this position's bean, so a recycled view
        // acts on the right photo.
        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleSelect(holder1,bean);

            }
        });

        holder.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImage(holder1.photoImage,bean);
            }
        });
        return convertView;
    }
    private void toggleSelect(GoodGridViewAdapter.ViewHolder holder, PurchasePhotoBean bean){
        // Updates this row's views directly instead of redrawing the whole grid.
        if(selectedList.contains(bean)){
            bean.unSelectThis();
            selectedList.remove(bean);
            holder.checkedStateLayout.setVisibility(View.GONE);
            holder.checkImage.setImageResource(R.drawable.checkbox_unselected);
        }else {
            bean.selectThis();
            selectedList.add(bean);
            holder.checkedStateLayout.setVisibility(View.VISIBLE);
            holder.checkImage.setImageResource(R.drawable.checkbox_selected);

        }
        // Fires after each toggle with the total selected count, for example 3 after a third photo
        // is selected.
        if(listener!=null){
            listener.onSelectDataChanged(selectedList.size());
        }

    }
    private void openImage(final View iv, PurchasePhotoBean bean){
        if(bean!=null&&!TextUtils.isEmpty(bean.getUrl_hq_origin())){
            ToggleAcitivyUtil.toSingleImageShowActivity(activity,bean.getUrl_hq_origin());
        }
    }
    public interface OnSelectDataChanged{
        void onSelectDataChanged(int size);
    }
    public List<PurchasePhotoBean> getSelectedList(){
        return selectedList!=null?selectedList:new ArrayList<PurchasePhotoBean>();
    }
    /**
     * Resets both records of selection: the list and every bean's flag.
     */
    public void clearAllSelected(){
        selectedList.clear();
        notifyDataSetChanged();
        for (PurchasePhotoBean bean:photos){
            bean.unSelectThis();
        }
    }
    public void setAllPhotoSelected(){
        selectedList.clear();
        // Copies every photo reference, so the count reported afterwards equals getCount().
        selectedList.addAll(photos);
        notifyDataSetChanged();
        for (PurchasePhotoBean bean:photos){
            bean.selectThis();
        }
        if(listener!=null){
            listener.onSelectDataChanged(selectedList.size());
        }
    }
    public void setOnSelectDataChanged(OnSelectDataChanged listener){
        this.listener=listener;
    }
}
