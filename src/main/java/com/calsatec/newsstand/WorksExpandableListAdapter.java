/*
 * Supplies a fixed expandable list of three groups with three named children each, where every
 * child row is drawn as a three-column grid of the same three images. Group rows show the group
 * name and a status icon that shows a toast when tapped. Child rows ignore their positions and
 * each get a fresh grid backed by the inner ChildViewGVAdapter. No view is recycled: each view
 * method inflates a new view and ignores convertView.
 */
package com.calsatec.newsstand;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;

public class WorksExpandableListAdapter extends BaseExpandableListAdapter{
    /**
     * Group i's children are childNames[i], so both arrays must keep the same outer length; a
     * position outside them throws ArrayIndexOutOfBoundsException.
     */
    private String[] groupNames = {"神族", "虫族", "人族"};
    private String[][] childNames = {
            {"狂战士", "龙骑士", "黑暗圣堂"},
            {"小狗", "飞龙", "自爆妃子"},
            {"步兵", "伞兵", "护士mm"}
    };
    Activity activity;
    private LayoutInflater inflater;

    public WorksExpandableListAdapter(Activity activity) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void fillDdata(){

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childNames[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childNames[groupPosition][childPosition];
    }

    @Override
    public int getGroupCount() {
        return groupNames.length;
    }
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    /**
     * Child ids repeat across groups (child 0 of every group has id 0), which fits with
     * hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        View item = inflater.inflate(R.layout.works_expandablelist_group_item, null);
        TextView title = (TextView) ViewsUtil.find(item, R.id.works_expandablelist_group_item_title);
        ImageView statu = (ImageView) ViewsUtil.find(item, R.id.works_expandablelist_group_item_status);
        statu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(activity, "被点中了");
            }
        });

        title.setText(groupNames[groupPosition]);

        return item;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The names in childNames are never displayed. Every child gets a new GridView with a new
        // adapter, so each expanded group shows three identical grids.
        GridView gView = (GridView) inflater.inflate(R.layout.gv, parent, false);
        ChildViewGVAdapter adapter = new ChildViewGVAdapter(activity);
        gView.setAdapter(adapter);
        gView.setNumColumns(3);
        return gView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected; taps are handled only by the listeners on the images
        // inside each grid.
        return false;
    }

    /**
     * Inner class whose own activity and inflater fields shadow the outer adapter's; it maps grid
     * positions 0 to 2 onto the three drawables in imageIds.
     */
    class ChildViewGVAdapter extends BaseAdapter{
        private int[] imageIds = {
                R.drawable.worker1, R.drawable.worker2,R.drawable.worker3
        };
        Activity activity;
        private LayoutInflater inflater;
        public ChildViewGVAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }
        @Override
        public int getCount() {
            return imageIds==null ? 0 : imageIds.length;
        }
        @Override
        public Object getItem(int position) {
            return imageIds[position];
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // position is captured by the listener, so tapping the image at index 2 shows a toast
            // reading pos2.
            ImageView img = (ImageView) inflater.inflate(R.layout.order_smalls_img, null);
            img.setImageResource(imageIds[position]);
            img.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
                    ToastUtils.show(activity, "pos"+position);
				}
			});
            return img;
        }
    }
}
