/*
 * Grid of one album's photos in which the user marks featured photos, under a cap of 200 that is
 * checked against totalPhotoCount. fillData seeds selectedPhotos and originalSelected from server
 * flags. toggleSelect changes them on each tap of a check icon, and clearAllSelected resets them.
 * After each change the listener gets the live selection, removal and origin lists.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ResultBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class SetSelectPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnSelectDataChanged selectListener;
    Activity activity;
    List<ResultBean.PhotoListBean> photoList;
    LayoutInflater inflater;
    List<Long> idList;
    /**
     * Photos currently marked.
     */
    List<ResultBean.PhotoListBean> selectedPhotos = new ArrayList<>();
    /**
     * Originally marked photos the user has since unmarked.
     */
    List<ResultBean.PhotoListBean> removedPhotos = new ArrayList<>();
    /**
     * Photos flagged as selected when loaded; only these can end up in removedPhotos.
     */
    List<ResultBean.PhotoListBean> originalSelected = new ArrayList<>();

    /**
     * Starting count for the 200 cap. The cap formula subtracts this album's original picks from
     * it, so it is treated as including them.
     */
    private int totalPhotoCount;
    public SetSelectPhotoAdapter(Activity activity, int totalCount) {
        this.activity = activity;

        this.inflater = LayoutInflater.from(activity);
        idList = new ArrayList<>();
        this.totalPhotoCount = totalCount;
    }

    /**
     * pageType 0 or 1 replaces the rows and resets the lists, and other values append. Null or
     * empty input changes nothing. The listener and notifyDataSetChanged run once per item inside
     * the loop, so a 20-photo page notifies 20 times, each time with the lists as built so far.
     */
    public void fillData(List<ResultBean.PhotoListBean> resultBeenList, int pageType) {
        if (resultBeenList == null || resultBeenList.size() == 0){
            return;
        }

        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        switch (pageType) {
            case 0:
            case 1:
                this.photoList.clear();
                selectedPhotos.clear();
                originalSelected.clear();
                removedPhotos.clear();
                break;
            default:
                break;
        }

        for (ResultBean.PhotoListBean photoListBean : resultBeenList){
            if (photoListBean.getIs_selected_photo() == 1){
                photoListBean.setmIsSelected(true);
                selectedPhotos.add(photoListBean);
                originalSelected.add(photoListBean);
            }

            if (selectListener != null) {
                selectListener.onSelectDataChanged(selectedPhotos, removedPhotos, originalSelected);
            }

            this.photoList.add(photoListBean);
            this.notifyDataSetChanged();
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_photo_select_set, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            if (photoList == null || photoList.size() == 0) {
                return;
            }
            final ResultBean.PhotoListBean photoInfo = photoList.get(position);

            final MyViewHolder myHolder = (MyViewHolder) holder;
            if (photoInfo == null) return;

            // Uses the loading image as both the placeholder and the error image.
            ChangePicDegree.showImg(myHolder.photoImage, photoInfo.getUrl(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
            if (photoInfo.isSelected()) {
                myHolder.checkImage.setImageResource(R.drawable.yell_icon);
            } else {
                myHolder.checkImage.setImageResource(R.drawable.yell_no_icon);
            }

            // The handler looks up photoList.get(position) at click time, using the position
            // captured when the row was bound.
            myHolder.checkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResultBean.PhotoListBean photoInfo = photoList.get(position);
                    toggleSelect(myHolder, photoInfo);
                }
            });

            myHolder.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImage(myHolder.photoImage, photoInfo);
                }
            });

        }
    }



    @Override
    public int getItemCount() {

        return photoList != null ? photoList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView checkImage;
        RoundedImageView photoImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are looked up by id once per holder, and the fields stay null if the layout
            // lacks those ids.
            checkImage = (ImageView) itemView.findViewById(R.id.iv_check_photo);
            photoImage = (RoundedImageView) itemView.findViewById(R.id.ivPhotoItem);
        }
    }

    /**
     * Unmarking is always allowed. Marking is refused once this album's original picks, replaced
     * by its current picks, would bring the total to 200. Example: total 195, 5 original picks and
     * 10 current picks gives 195 - 5 + 10 = 200, so a dialog appears. With 9 current picks it is
     * 199, and the photo is added. The listener fires even when the cap blocks the change.
     */
    private void toggleSelect(MyViewHolder holder, ResultBean.PhotoListBean photoInfo) {
        if (selectedPhotos.contains(photoInfo)){
            selectedPhotos.remove(photoInfo);
            photoInfo.unSelectThis();
            holder.checkImage.setImageResource(R.drawable.yell_no_icon);
            // Only photos chosen on load are reported as removed, and marking one again takes it
            // back out at the remove call below.
            if (originalSelected.contains(photoInfo)){
                removedPhotos.add(photoInfo);
            }
        } else if (totalPhotoCount - originalSelected.size() + selectedPhotos.size() >= 200 ) {
            // at most 200 featured photos in total
            Dialogutils.showOneStageDialog(activity,"提示","最多可选择200张精选照片哦","确定");
        } else {
            selectedPhotos.add(photoInfo);
            photoInfo.selectThis();
            removedPhotos.remove(photoInfo);
            holder.checkImage.setImageResource(R.drawable.yell_icon);
        }

        if (selectListener != null) {
            selectListener.onSelectDataChanged(selectedPhotos,removedPhotos,originalSelected);
        }
    }

    /**
     * Opens the full-screen viewer only when the photo has a non-empty URL.
     */
    private void showImage(View v, ResultBean.PhotoListBean photoInfo) {
        if (photoInfo == null || TextUtils.isEmpty(photoInfo.getUrl())) return;
        ToggleAcitivyUtil.toSingleImageShowActivity(activity,photoInfo.getUrl());
    }

    /**
     * These getters return the adapter's own lists, not copies.
     */
    public List<Long> getList() {
        return idList == null ? new ArrayList<Long>() : idList;
    }

    public List<ResultBean.PhotoListBean> getSelectedList(){
        return selectedPhotos == null ? new ArrayList<ResultBean.PhotoListBean>() : selectedPhotos;
    }

    /**
     * Passes originalSelected as both the removal and origin arguments and resets removedPhotos
     * to originalSelected. photoList must already be filled for the loop.
     */
    public void clearAllSelected() {
        selectedPhotos.clear();
        idList.clear();
        removedPhotos.clear();
        // removedPhotos becomes a copy of originalSelected, so later re-marking can take entries
        // out of it without changing originalSelected.
        removedPhotos.addAll(originalSelected);

        for (ResultBean.PhotoListBean photoListBean : photoList){
            photoListBean.unSelectThis();
        }

        this.notifyDataSetChanged();

        if (selectListener != null) {
            selectListener.onSelectDataChanged(selectedPhotos,originalSelected,originalSelected);
        }
    }
    public void setOnSelectDataChanged(OnSelectDataChanged onSelectDataChanged) {
        this.selectListener = onSelectDataChanged;
    }

    public interface OnSelectDataChanged {
        void onSelectDataChanged(List<ResultBean.PhotoListBean> selected, List<ResultBean.PhotoListBean> remove,List<ResultBean.PhotoListBean> origin);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an item's id changes whenever rows shift.
        return position;
    }


}
