/*
 * Backs a grid of goods in which each cell has a photo and a checkbox. Selection is kept in two
 * places at once: each GoodModel's own selected flag, which getView reads to draw the checkbox,
 * and the adapter's selectedGoods list, which totals and callers read. Toggling one checkbox,
 * selecting all or clearing all updates both places, then reports the new total no-watermark size
 * in MB to the OnSelectDataChanged listener, if one is set. Tapping a photo opens a single-image
 * view of its no-watermark URL.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.GoodModel;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class GoodGridViewAdapter extends BaseAdapter {
    List<GoodModel> goods;
    /**
     * Goods the user has ticked, in the order they were ticked; formatSelectedSize totals this
     * list.
     */
    List<GoodModel> selectedGoods;
    /**
     * Holds one is_origin value, always 1, for each selected good whose flag is 1, so its size is
     * the number of selected originals.
     */
    List<Long> selectedOriginIds;
    /**
     * The pattern keeps two decimals and at least one integer digit, so 0.5 becomes "0.50".
     */
    DecimalFormat sizeFormat;
    LayoutInflater inflater;
    Activity activity;
    private OnSelectDataChanged selectListener;

    public GoodGridViewAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        selectedGoods = new ArrayList<GoodModel>();
        selectedOriginIds = new ArrayList<Long>();
        sizeFormat = new DecimalFormat("##0.00");
    }

    /**
     * A null list is ignored and the current goods stay in place; the selection lists are not
     * reset here.
     */
    public void fillData(List<GoodModel> goods) {
        if (goods == null) {
            return;
        }
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero cells until fillData has supplied a list.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final GoodModel model = goods.get(i);
        final ViewHolder holder;
        // A recycled cell already carries its ViewHolder as a tag, set when the cell was first
        // inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_photo_select_list, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The print badge shows only for goods whose is_origin flag is 1.
        if (goods.get(i).getIs_origin() == 1) {
            holder.printTagImage.setVisibility(View.VISIBLE);
        } else {
            holder.printTagImage.setVisibility(View.GONE);
        }

        // The checkbox follows the model's flag, not selectedGoods, so both must be kept in step.
        if (model.isSelected()) {
            holder.checkedStateLayout.setVisibility(View.VISIBLE);
            holder.checkImage.setImageResource(R.drawable.checkbox_selected);
        } else {
            holder.checkedStateLayout.setVisibility(View.GONE);
            holder.checkImage.setImageResource(R.drawable.checkbox_unselected);
        }

        GlideUtils.diskCacheDATA(activity, model.getUrl_no_watermark(), holder.photoImage);
        // Listeners are attached again on every bind, so a recycled cell acts on the model it now
        // shows rather than the one it first showed.
        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                toggleSelection(holder, model);
            }
        });
        holder.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                openImagePreview(holder.photoImage, model);
            }
        });
        return convertView;
    }

    /**
     * Flips one good's selection and redraws only this cell, without a full notifyDataSetChanged,
     * then reports the new total.
     */
    private void toggleSelection(ViewHolder holder, GoodModel model) {
        if (selectedGoods.contains(model)) {
            selectedGoods.remove(model);
            // Removes one entry equal to this good's flag, if there is one; goods with flag 0 were
            // never added, so the list does not change for them.
            selectedOriginIds.remove(model.getIs_origin());
            model.setSelected(false);
            holder.checkedStateLayout.setVisibility(View.GONE);
            holder.checkImage.setImageResource(R.drawable.checkbox_unselected);
        } else {
            selectedGoods.add(model);
            if (model.getIs_origin() == 1) {
                selectedOriginIds.add(model.getIs_origin());
            }
            model.setSelected(true);
            holder.checkedStateLayout.setVisibility(View.VISIBLE);
            holder.checkImage.setImageResource(R.drawable.checkbox_selected);
        }
        if (selectListener != null) {
            selectListener.onSelectDataChanged(formatSelectedSize());
        }
    }

    private void openImagePreview(View view, GoodModel model) {
        // A good with no no-watermark URL opens nothing.
        if (model == null || TextUtils.isEmpty(model.getUrl_no_watermark())) {
            return;
        }
        ToggleAcitivyUtil.toSingleImageShowActivity(activity, model.getUrl_no_watermark());
    }

    /**
     * Returns the adapter's own list, so later toggles also show up in the list the caller holds.
     */
    public List<GoodModel> getSelectedList() {
        return selectedGoods == null ? new ArrayList<GoodModel>() : selectedGoods;
    }

    public List<Long> getList() {
        return selectedOriginIds == null ? new ArrayList<Long>() : selectedOriginIds;
    }

    /**
     * Loops over goods directly, so fillData must have supplied a list first.
     */
    public void clearAllSelected() {
        for (GoodModel model : goods) {
            model.setSelected(false);
        }
        selectedGoods.clear();
        selectedOriginIds.clear();
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelectDataChanged(formatSelectedSize());
        }
    }

    /**
     * Both selection lists are rebuilt from empty, so goods that were already ticked are not
     * counted twice.
     */
    public void setAllGoodSelected() {
        selectedGoods.clear();
        selectedOriginIds.clear();
        for (GoodModel model : goods) {
            model.setSelected(true);
            selectedGoods.add(model);
            if (model.getIs_origin() == 1) {//筛选原片
                selectedOriginIds.add(model.getIs_origin());
            }
        }
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelectDataChanged(formatSelectedSize());
        }
    }

    /**
     * Adds up each selected good's no-watermark size, treats the sum as bytes and divides by
     * 1,048,576. For example, 1,572,864 gives 1.5, which is returned as "1.50"; an empty selection
     * gives "0.00".
     */
    private String formatSelectedSize() {
        int size = 0;
        for (GoodModel model : selectedGoods) {
            size += model.getNo_watermark_size();
        }
        if (sizeFormat == null) {
            sizeFormat = new DecimalFormat("##0.00");
        }
        float mb = size / (1024 * 1024f);
        return sizeFormat.format(mb);
    }

    public void setOnSelectDataChanged(OnSelectDataChanged selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Looks up the four child views of a cell once, when the cell is inflated, so later binds
     * reuse them.
     */
    static class ViewHolder {
        ImageView photoImage;
        ImageView checkImage;
        RelativeLayout checkedStateLayout;
        ImageView printTagImage;

        ViewHolder(View view) {
            photoImage = (ImageView) view.findViewById(R.id.ivPhotoItem);
            checkedStateLayout = (RelativeLayout) view.findViewById(R.id.layoutCheckedState);
            checkImage = (ImageView) view.findViewById(R.id.iv_check_photo);
            printTagImage = (ImageView) view.findViewById(R.id.print_tag_iv);
        }
    }

    /**
     * Receives the total selected size as an MB string with two decimals.
     */
    public interface OnSelectDataChanged {
        void onSelectDataChanged(String formatSelectSize);
    }
}
