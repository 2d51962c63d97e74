/*
 * Supplies Label items to a grid: fillData swaps in a list and requests a redraw, and getView
 * inflates or reuses each row through ViewHolder, shows the label's tag name and colors it by
 * whether its position equals selectedPosition. clearSelection only moves that highlighted
 * position and does not redraw, so the new color appears when rows are next bound.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Label;

public class ActivityCategoryAdapter extends BaseAdapter {

    public ArrayList<Label> labelList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first label is highlighted until clearSelection moves it.
     */
    private int selectedPosition = 0;// 选中的位置

    public ActivityCategoryAdapter(Context context){
        this.context= context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return labelList == null ? 0 : labelList.size();
    }

    @Override
    public Label getItem(int position) {

        // Null for a missing or empty list; an index past the end still throws from ArrayList.get.
        return labelList == null || labelList.size() == 0 ? null : labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView != null) {//如果是旧的存在，则复用，不重新创建
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.subscribe_grid_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        Label labelInfo = getItem(position);

        viewHolder.textItem.setText(labelInfo.getTag_name());
        // Both branches set a color because a reused row may still carry the highlight from
        // another position; with selectedPosition 2, only row 2 gets color_008aea and every other
        // row gets color_222222.
        if (selectedPosition == position) {
            viewHolder.textItem.setTextColor(context.getResources().getColor(R.color.color_008aea));
        } else {
            viewHolder.textItem.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        return convertView;
    }


    public void fillData(ArrayList<Label> data){
        // Keeps the caller's list itself, so later changes to that list show on the next redraw.
        this.labelList = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.textItem)
        TextView textItem;
        @InjectView(R.id.deleteLabelItem)
        ImageView deleteLabelItem;
        @InjectView(R.id.rl_subscribe)
        RelativeLayout rlSubscribe;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
