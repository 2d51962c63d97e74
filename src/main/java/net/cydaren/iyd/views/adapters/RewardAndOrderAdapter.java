/*
 * Shows a grid of order photos in which only photos with is_origin equal to 1 can be picked for
 * printing, and keeps the picks in selectedPhotos with selectedIds alongside. fillData loads rows,
 * replacing or appending by type, and its three-argument form also marks photos already named in a
 * price list as picked. Tapping the check icon runs toggleSelection, while clearAllSelected and
 * setAllPhotoSelected empty or fill the picks, and each reports the new picked count through
 * OnSelectDataChanged. Every pick also sets the bean's own flag, and onBindViewHolder draws the
 * check state from that flag, so the lists and the flags must be changed together.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PrintPrice;
import net.cydaren.iyd.response.model.RewardAndOrderBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 可选择冲印照片的列表适配器
 */
public class RewardAndOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    LayoutInflater inflater;
    /**
     * Rows in display order; this stays null until the first non-empty fillData, and getItemCount
     * reports zero while it is null.
     */
    List<RewardAndOrderBean.ResultBean.OrderPrintVOsBean> photoList;
    List<Long> selectedIds;//选中的可重印照片的is_origin集合
    /**
     * Picked beans; its size is the count sent to the listener, and toggleSelection uses contains
     * on it to choose between picking and unpicking.
     */
    List<RewardAndOrderBean.ResultBean.OrderPrintVOsBean> selectedPhotos = new ArrayList<>();//选中的照片
    private OnSelectDataChanged selectListener;

    public RewardAndOrderAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        selectedIds = new ArrayList<>();
    }

    /**
     * 填充数据
     *
     * @param list
     * @param type 为0或1时先清空原数据
     */
    public void fillData(List<RewardAndOrderBean.ResultBean.OrderPrintVOsBean> list, int type) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        switch (type) {
            case 0:
            case 1:
                photoList.clear();
                break;
        }

        photoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 填充数据并设置已经添加过的选中状态
     *
     * @param list
     * @param type 为0或1时先清空原数据
     */
    public void fillData(List<RewardAndOrderBean.ResultBean.OrderPrintVOsBean> list, List<PrintPrice> prices, int type) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        switch (type) {
            case 0:
            case 1:
                photoList.clear();
                // Replacing also drops earlier picks, so the reported count starts from this
                // load's matches only.
                selectedPhotos.clear();
                selectedIds.clear();
                break;
        }

        if (selectedIds != null) {//根据价格列表中的topic_info_id来设置照片的选中状态
            for (PrintPrice price : prices) {
                for (RewardAndOrderBean.ResultBean.OrderPrintVOsBean bean : list) {
                    if (Long.parseLong(price.getTopic_info_id()) == bean.getTopic_info_id()) {
                        bean.setmIsSelected(true);
                        bean.setPrice_num(price.getPic_count());
                        selectedPhotos.add(bean);
                        selectedIds.add(bean.getIs_origin());
                    }
                }
            }
            // This fires before the new items are appended. The count covers photos preselected
            // here plus, when appending, any earlier selections still held.
            if (selectListener != null) {//数据设置后通知已选数量
                selectListener.onSelectDataChanged(selectedPhotos.size());
            }
            notifyDataSetChanged();
        }

        photoList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = inflater.inflate(R.layout.item_photo_select_list, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        if (baseHolder instanceof MyViewHolder) {
            if (photoList == null || photoList.size() == 0) {
                return;
            }
            RewardAndOrderBean.ResultBean.OrderPrintVOsBean bean = photoList.get(position);
            final MyViewHolder viewHolder = (MyViewHolder) baseHolder;
            if (bean == null) {
                return;
            }
            // is_origin 1 marks a printable photo, and only those show the print tag icon.
            if (photoList.get(position).getIs_origin() == 1) {
                viewHolder.printTagIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.printTagIv.setVisibility(View.GONE);
            }
            // Both branches set the layout visibility and the icon, so a recycled holder never
            // keeps the previous row's check state.
            if (bean.isSelected()) {
                viewHolder.checkedStateLayout.setVisibility(View.VISIBLE);
                viewHolder.checkIv.setImageResource(R.drawable.checkbox_selected);
            } else {
                viewHolder.checkedStateLayout.setVisibility(View.GONE);
                viewHolder.checkIv.setImageResource(R.drawable.checkbox_unselected);
            }

            GlideUtils.diskCacheDATA(activity, bean.getUrl_no_watermark(), viewHolder.photoIv);

            // The listener is set again on every bind and reads the row at the bound position; a
            // non-printable photo only gets a toast.
            viewHolder.checkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RewardAndOrderBean.ResultBean.OrderPrintVOsBean bean = photoList.get(position);
                    if (bean.getIs_origin() == 1) {
                        toggleSelection(viewHolder, bean);
                    } else {
                        ToastUtils.show(activity, "只能选择可冲印的照片");
                    }
                }
            });

            // Opens a full-screen view of the unwatermarked image of the bean bound here.
            viewHolder.photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(viewHolder.photoIv, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return photoList != null ? photoList.size() : 0;
    }


    @Override
    public long getItemId(int i) {
        // Ids equal positions, so a row's id changes whenever rows before it are added or removed.
        return i;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView photoIv;
        RelativeLayout checkedStateLayout;
        ImageView checkIv;
        ImageView printTagIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            photoIv = (ImageView) itemView.findViewById(R.id.ivPhotoItem);
            checkedStateLayout = (RelativeLayout) itemView.findViewById(R.id.layoutCheckedState);
            checkIv = (ImageView) itemView.findViewById(R.id.iv_check_photo);
            printTagIv = (ImageView) itemView.findViewById(R.id.print_tag_iv);
        }
    }

    /**
     * Updates the holder's views directly instead of notifying the adapter, so only this row is
     * redrawn. Unpicking removes the bean from selectedPhotos only, while picking adds to both
     * lists. The listener gets the size of selectedPhotos, so two picks followed by one unpick
     * sends 1.
     */
    private void toggleSelection(MyViewHolder viewHolder, RewardAndOrderBean.ResultBean.OrderPrintVOsBean bean) {
        if (selectedPhotos.contains(bean)) {//如果已经选中，则要反选它
            selectedPhotos.remove(bean);
            bean.unSelectThis();
            viewHolder.checkedStateLayout.setVisibility(View.GONE);
            viewHolder.checkIv.setImageResource(R.drawable.checkbox_unselected);
        } else {//未选中的照片
            if (bean.getIs_origin() == 1) {//可冲印的照片
                selectedIds.add(bean.getIs_origin());
                selectedPhotos.add(bean);
            }
            bean.selectThis();
            viewHolder.checkedStateLayout.setVisibility(View.VISIBLE);
            viewHolder.checkIv.setImageResource(R.drawable.checkbox_selected);
        }
        if (selectListener != null) {//通知数据改变
            selectListener.onSelectDataChanged(selectedPhotos.size());
        }
    }

    /**
     * Does nothing when the bean is null or its unwatermarked URL is null or empty.
     */
    private void openImagePreview(View v, RewardAndOrderBean.ResultBean.OrderPrintVOsBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUrl_no_watermark())) {
            return;
        }
        ToggleAcitivyUtil.toSingleImageShowActivity(activity, bean.getUrl_no_watermark());

    }

    /**
     * 获取选中的可重印照片的is_origin集合
     */
    public List<Long> getList() {
        return selectedIds == null ? new ArrayList<Long>() : selectedIds;
    }

    /**
     * 获取选中的list
     */
    public List<RewardAndOrderBean.ResultBean.OrderPrintVOsBean> getSelectedList() {
        return selectedPhotos == null ? new ArrayList<RewardAndOrderBean.ResultBean.OrderPrintVOsBean>() : selectedPhotos;
    }

    /**
     * Empties both lists and clears every loaded bean's flag before redrawing, then reports a
     * count of 0; photoList must already be loaded.
     */
    public void clearAllSelected() {
        selectedPhotos.clear();

        selectedIds.clear();

        //已选中的照片的选中状态都需要清除
        for (RewardAndOrderBean.ResultBean.OrderPrintVOsBean bean : photoList) {
            bean.unSelectThis();
        }
        notifyDataSetChanged();
        if (selectListener != null) {//通知数据改变
            selectListener.onSelectDataChanged(selectedPhotos.size());
        }
    }

    /**
     * 设置所有可冲印的照片为选中状态
     */
    public void setAllPhotoSelected() {
        if (selectedPhotos == null || selectedIds == null) {
            return;
        }
        //先全部清除
        selectedPhotos.clear();
        selectedIds.clear();

        for (RewardAndOrderBean.ResultBean.OrderPrintVOsBean bean : photoList) {
            if (bean.getIs_origin() == 1) {//只有可冲印的照片才选中
                selectedIds.add(bean.getIs_origin());
                selectedPhotos.add(bean);
            }
        }
        // notifyDataSetChanged only schedules a rebind for the next layout pass, so the flags set
        // in the loop below still show.
        notifyDataSetChanged();
        for (RewardAndOrderBean.ResultBean.OrderPrintVOsBean bean : photoList) {
            if (bean.getIs_origin() == 1) {
                bean.selectThis();
            }
        }

        if (selectListener != null) {//通知数据改变
            selectListener.onSelectDataChanged(selectedPhotos.size());
        }
    }

    public void setOnSelectDataChanged(OnSelectDataChanged listener) {
        this.selectListener = listener;
    }

    /**
     * Receives the picked count after each change to the selection.
     */
    public interface OnSelectDataChanged {
        void onSelectDataChanged(int count);
    }

}
