/*
 * Expandable list adapter for profile works built from Work objects. Each Work is a group with a
 * WorksHeaderViewHolder header and one child row holding a three-column NoScrollGridView of its
 * UGCInfo topic list. fillDdata only stores the caller's list by reference and leaves refreshing
 * the view to the caller. Each cell is bound by the UGCInfo overload of UGCInfoViewHolder, which
 * gives the cell's image its own click handling; the grid itself sets no item listener.
 */
package net.cydaren.iyd.views.adapters.profile_works;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.response.model.Work;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.NoScrollGridView;

public class WorksInProfileListAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference, so changes the caller makes show up on the next view
     * request.
     */
    private List<Work> works;


    public WorksInProfileListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void fillDdata(List<Work> data) {
        works = data;
    }

    @Override
    public int getGroupCount() {
        return works == null ? 0 : works.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: the whole topic grid of a Work is a single row, however long its
        // list is.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return works.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only childPosition 0 is ever asked for, given the single child per group, so this is the
        // first topic.
        return works.get(groupPosition).getTopic_info_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        // The Work is read before any view work, so groupPosition must be below getGroupCount.
        Work work = works.get(groupPosition);
        WorksHeaderViewHolder groupHlder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_works_header, parent, false);
            groupHlder = new WorksHeaderViewHolder(convertView, activity);
            convertView.setTag(groupHlder);
        } else {
            groupHlder = (WorksHeaderViewHolder) convertView.getTag();
        }

        groupHlder.bindItem(work);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Work work = works.get(groupPosition);
        ChildViewHolder childViewHolder;
        // Same recycling as the group view, with the branches swapped. A recycled row gets its
        // holder from the tag; a new row is inflated without a parent and only its grid is
        // returned.
        if (convertView != null) {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        } else {
            View view = inflater.inflate(R.layout.activity_share_grid, null);
            childViewHolder = new ChildViewHolder(this, view, activity);
            convertView = childViewHolder.getView();
            convertView.setTag(childViewHolder);
        }
        childViewHolder.bind(work);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class ChildViewHolder {
        final WorksInProfileListAdapter adapter;
        Activity activity;
        View view;
        NoScrollGridView gridView;

        public ChildViewHolder(WorksInProfileListAdapter adapter, View view, Activity activity) {
            this.adapter = adapter;
            this.activity = activity;
            this.view = view;
            gridView = (NoScrollGridView) ViewsUtil.find(view, R.id.share_gridView);
        }

        /**
         * Makes a new ChildViewGVAdapter on every bind. No item click listener is set, because
         * each cell's image gets its own listener from UGCInfoViewHolder.
         */
        public void bind(Work work) {
            ChildViewGVAdapter gridChildAdapter = new ChildViewGVAdapter(adapter, activity);
            gridChildAdapter.setData(work.getTopic_info_list());
            gridView.setAdapter(gridChildAdapter);
            gridView.setNumColumns(3);
        }

        public View getView() {
            return gridView;
        }
    }

    static class ChildViewGVAdapter extends BaseAdapter {
        final WorksInProfileListAdapter adapter;
        private Activity activity;
        private LayoutInflater inflater;
        /**
         * Topic list of one Work, held by reference; null counts as zero cells.
         */
        private List<UGCInfo> infos;

        public ChildViewGVAdapter(WorksInProfileListAdapter adapter, Activity activity) {
            this.adapter = adapter;
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        public void setData(List<UGCInfo> list) {
            infos = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return infos == null ? 0 : infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell's holder resets the image, both icons and the click target, so recycled
            // cells carry nothing over from the last topic.
            UGCInfo ugcInfo = infos.get(position);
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
