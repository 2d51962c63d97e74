/*
 * Shows the module titles of a WorkTag list as single-text rows. getCount is zero until fillData
 * supplies a non-null list, so the list view asks for no rows before then. Each row's holder gets
 * its TextView through ButterKnife injection and is stored as the view's tag for reuse.
 * parentTitle is only stored and returned by its accessors.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.WorkTag;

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
     * Keeps the caller's list itself rather than a copy, so the caller's later changes show after
     * the next notifyDataSetChanged.
     */
    public void fillData(ArrayList<WorkTag> workTags) {
        this.workTags = workTags;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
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
        SubViewHolder holder;
        // A recycled view already carries its holder as a tag, so injection runs once per inflated
        // row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sub, parent, false);
            holder = new SubViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SubViewHolder) convertView.getTag();
        }
        holder.bind(workTags.get(position));
        return convertView;
    }

    static class SubViewHolder {
        @InjectView(R.id.tv_item_title)
        TextView tvItemTitle;

        SubViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }

        public void bind(WorkTag info) {
            String title = info.getModuleTitle();
            // A null or empty title leaves the TextView's current text unchanged, and only a
            // warning is logged.
            if (!TextUtils.isEmpty(title)) {
                tvItemTitle.setText(title);
            } else {
                Log.w("SubViewHolder", "info isEmpty");
            }
        }
    }
}
