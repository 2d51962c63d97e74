/*
 * Shows labels in an AdapterView, each with a network-loaded background image and a #-prefixed
 * name, and opens the label detail screen on tap. fillData merges new labels into the current list
 * rather than replacing it. getView reuses recycled rows through a ViewHolder kept in the row's
 * tag.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.image_cache.ImageCacheManager;
import net.cydaren.iyd.views.IContentRaceList;

public class AllListAdapter extends BaseAdapter {
    private List<Label> labels;
    private LayoutInflater inflater;

    IContentRaceList raceListView;
    Activity activity;

    public AllListAdapter(IContentRaceList raceListView, Activity activity) {
        this.raceListView = raceListView;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void fillData(ArrayList<Label> labels) {
        // Null or empty input changes nothing and skips the redraw. The first non-empty call keeps
        // the given list by reference, and later calls merge into it.
        if (labels != null && labels.size() != 0) {
            if (this.labels != null) {
                for (Label label : labels) {
                    // Matching relies on Label.equals. An unseen label is appended, and a label
                    // already present replaces the stored copy at its last matching index, so
                    // repeated pages update entries in place instead of duplicating them.
                    if (!this.labels.contains(label)) {
                        LogCus.d("不包含，直接加进去");
                        this.labels.add(label);
                    } else {
                        int index = this.labels.lastIndexOf(label);
                        LogCus.d("contains，will update; the index is>>>" + index);
                        if (index >= 0 && index < this.labels.size()) {
                            LogCus.d("update success ^_^");
                            this.labels.set(index, label);
                        }
                    }
                }
            } else {
                this.labels = labels;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (labels == null ? 0 : labels.size());
    }

    @Override
    public Object getItem(int position) {
        return (labels == null ? 0 : labels.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Label label = labels.get(position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag. A new row is inflated and gets
        // a holder stored there for later reuse.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_label, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Image and title are reset on every call, so a reused row never shows the previous label.
        // The click listener is also replaced so it captures this position's label.
        holder.activityImageId.setImageUrl(label.getBackground(), ImageCacheManager.getInstance().getImageLoader());
        holder.activityTitleId.setText("#" + label.getTag_name());
        holder.layoutFrontListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toLabelDetailActivity(activity, label.getTag_id(), label.getTag_name());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.activity_image_id)
        NetworkImageView activityImageId;
        @InjectView(R.id.activity_title_id)
        TextView activityTitleId;
        @InjectView(R.id.layout_front_list_item)
        RelativeLayout layoutFrontListItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
