/*
 * Expandable list adapter for the V250 profile works. Each ActivityWorksV250 is a group whose
 * header is bound by WorksHeaderHolderV250 and whose single child is a three-column
 * NoScrollGridView of its WorkV250 items. fillData copies the given list into the adapter's own
 * list and notifies the view; until the first call there are no groups. For each child row, a
 * ChildViewHolder builds a fresh ChildViewGridAdapter whose cells are bound by UGCInfoViewHolder.
 * Tapping any cell opens the sliding viewer over the group's photo infos.
 */
package net.cydaren.iyd.views.adapters.profile_works;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ActivityWorksV250;
import net.cydaren.iyd.response.model.WorkV250;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.NoScrollGridView;

public class WorksInProfileAdapterV250 extends BaseExpandableListAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Created by the first fillData call and reused after that; while it is null, getGroupCount
     * reports zero groups.
     */
    private List<ActivityWorksV250> groups;

    /**
     * Never changed in this class, so every group reports exactly one child: the whole grid of its
     * works is that one row.
     */
    private int childCount = 1;

    public WorksInProfileAdapterV250(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's, so later changes
     * to datas are not seen without another call. A null datas throws from addAll.
     */
    public void fillData(List<ActivityWorksV250> datas) {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        groups.clear();
        groups.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group the list only asks for childPosition 0, which is the group's
        // first work.
        return groups.get(groupPosition).getWorksList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and change whenever fillData changes the order, which matches
        // hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WorksHeaderHolderV250 groupHlder;
        // The holder is made once per inflated header and kept in its tag, so a recycled view
        // reuses its found TextViews.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_header, parent, false);
            groupHlder = new WorksHeaderHolderV250(convertView, activity);
            convertView.setTag(groupHlder);
        } else {
            groupHlder = (WorksHeaderHolderV250) convertView.getTag();
        }

        groupHlder.bindItem(groups.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ActivityWorksV250 ugcInfo = groups.get(groupPosition);
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            // Inflated without a parent; only the grid found inside is returned and tagged as the
            // row view.
            View view = inflater.inflate(R.layout.activity_share_grid, null);
            childViewHolder = new ChildViewHolder(this, view, activity);
            convertView = childViewHolder.getView();
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Each bind builds a new grid adapter, so a recycled row never keeps the previous group's
        // cells.
        childViewHolder.bind(ugcInfo);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The expandable list does not treat the grid row as clickable; cell taps go through the
        // grid's own item listener.
        return false;
    }

    static class ChildViewHolder {
        final WorksInProfileAdapterV250 adapter;
        Activity activity;
        View view;
        NoScrollGridView gridView;

        public ChildViewHolder(WorksInProfileAdapterV250 adapter, View view, Activity activity) {
            this.adapter = adapter;
            this.activity = activity;
            this.view = view;
            gridView = (NoScrollGridView) ViewsUtil.find(view, R.id.share_gridView);
        }

        public void bind(final ActivityWorksV250 works) {
            ChildViewGridAdapter gridChildAdapter = new ChildViewGridAdapter(adapter, activity);
            gridChildAdapter.setData(works.getWorksList());
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every cell opens the sliding viewer at the tapped cell's index with all of the
                    // group's photo infos. The activity id is passed as a string.
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, works.getPhotoInfos(), position, works.getActivity_id() + "");
                }
            });
            gridView.setAdapter(gridChildAdapter);
            gridView.setNumColumns(3);
        }

        public View getView() {
            return gridView;
        }
    }

    /**
     * Grid adapter over one group's WorkV250 list, kept by reference from the group; a null or
     * empty list gives no cells.
     */
    static class ChildViewGridAdapter extends BaseAdapter {
        final WorksInProfileAdapterV250 adapter;
        private Activity activity;
        private LayoutInflater inflater;
        private List<WorkV250> works;

        public ChildViewGridAdapter(WorksInProfileAdapterV250 adapter, Activity activity) {
            this.adapter = adapter;
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        public void setData(List<WorkV250> list) {
            works = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return works == null ? 0 : works.size();
        }

        @Override
        public Object getItem(int position) {
            return works.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The item is read before the view is resolved, so position must be below getCount.
            WorkV250 ugcInfo = works.get(position);
            UGCInfoViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_work_img, parent, false);
                viewHolder = new UGCInfoViewHolder(convertView, activity);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (UGCInfoViewHolder) convertView.getTag();
            }
            viewHolder.bindItem(ugcInfo);
            return convertView;
        }
    }
}
