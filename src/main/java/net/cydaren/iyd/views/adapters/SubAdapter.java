package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.WorkTag;

/**
 * One title row per WorkTag. The list stays empty until fillData supplies a list.
 */
public class SubAdapter extends BaseAdapter {

    private ArrayList<WorkTag> workTags;
    private String parentTitle;
    private LayoutInflater inflater;

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public SubAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, not a copy, and redraws. Passing null empties the list.
     */
    public void fillData(ArrayList<WorkTag> workTags) {
        this.workTags = workTags;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view can show before data arrives.
        return workTags == null ? 0 : workTags.size();
    }

    @Override
    public Object getItem(int position) {
        return workTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubAdapter$SubViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sub, parent, false);
            holder = new SubAdapter$SubViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SubAdapter$SubViewHolder) convertView.getTag();
        }
        // The holder is reused across rows, so bind must set everything a row shows.
        holder.bind(workTags.get(position));
        return convertView;
    }
}
