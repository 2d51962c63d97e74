package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.NoScrollGridView;

/**
 * Profile页喜欢
 **/
public class LikeInProfileListAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private int userId;
    private SparseArray<List<ObjCanLikeBase>> childrenByGroup;
    private LayoutInflater inflater;
    private String[] groupTitles;

    public LikeInProfileListAdapter(Activity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
        groupTitles = activity.getResources().getStringArray(R.array.likes);
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 对应组是否有子元素
     *
     * @param groupPosition
     * @return
     */
    public boolean groupHasChild(int groupPosition) {
        if (childrenByGroup == null) {
            return false;
        }
        if (childrenByGroup.size() == 0) {
            return false;
        }
        List<ObjCanLikeBase> items = childrenByGroup.get(groupPosition);
        return !(items == null || items.size() == 0);
    }

    public void fillData(SparseArray<List<ObjCanLikeBase>> childrenByGroup) {
        this.childrenByGroup = childrenByGroup;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupTitles == null ? 0 : groupTitles.length;
    }

    @Override
    public int getChildrenCount(int i) {
        // Always exactly one child row per group, whatever the data. The grid inside that row
        // holds the actual items.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return groupTitles[i];
    }

    @Override
    public Object getChild(int i, int i1) {
        return childrenByGroup.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String item = groupTitles[groupPosition];
        LikesHeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_likes_header, parent, false);
            holder = new LikesHeaderViewHolder(convertView, activity);
            convertView.setTag(holder);
        } else {
            holder = (LikesHeaderViewHolder) convertView.getTag();
        }
        holder.bindItem(item);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // If this group has no data, it shows a tip whose text depends on
        // LoginManager.isOneself(userId).
        if (childrenByGroup == null || childrenByGroup.size() == 0 || childrenByGroup.get(groupPosition) == null ||
                childrenByGroup.get(groupPosition).size() == 0) {
            View view = inflater.inflate(R.layout.item_likes_child_empty, parent, false);
            TextView emptyView = (TextView) ViewsUtil.find(view, R.id.likeTipsView);
            if (LoginManager.isOneself(userId)) {
                emptyView.setText(R.string.likeTipsOneself);
            } else {
                emptyView.setText(R.string.likeTipsOthers);
            }
            return view;
        }
        List<ObjCanLikeBase> items = childrenByGroup.get(groupPosition);
        View childLayout = inflater.inflate(R.layout.cell_likes_child_items, parent, false);
        NoScrollGridView gridView = (NoScrollGridView) ViewsUtil.find(childLayout, R.id.rvChild);
        // The grid itself is returned as the row, not the layout inflated around it.
        childLayout = gridView;
        if (items != null && items.size() > 0) {
            // The first item's type picks the grid for the whole group: 3 columns of UGC for type
            // 2, 4 columns of users for type 3. Any other type leaves the grid without an adapter.
            int type = (int) items.get(0).getObjType();
            // 2: UGC内容，3: 用户
            switch (type) {
                case 2:
                    LikeInProfileListAdapter$LikeUGCChildAdapter adapter = new LikeInProfileListAdapter$LikeUGCChildAdapter(activity);
                    adapter.addUgcItems(items);
                    gridView.setAdapter(adapter);
                    gridView.setNumColumns(3);
                    break;
                case 3:
                    LikeInProfileListAdapter$LikeUserChildAdapter userAdapter = new LikeInProfileListAdapter$LikeUserChildAdapter(activity);
                    userAdapter.addUsers(items);
                    gridView.setAdapter(userAdapter);
                    gridView.setNumColumns(4);
                    break;
                default:
                    break;
            }
        }
        return childLayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
