/*
 * Feeds an ExpandableListView with order-detail sections: each GroupExpandableListViewBean is a
 * section header and its child beans are its rows. Group rows show a title and an open or closed
 * arrow that follows the list's own expansion state. Child rows use one of two layouts chosen by
 * getChildType: a title/value text row, or, at the single fixed position group 1 child 4, a row
 * holding a three-column grid of print photos fed by OrderphotoAdapter, with a button that shows
 * or hides that grid. getChildTypeCount must stay 2 so recycled views only return to rows of the
 * same type, which the tag casts in getChildView rely on.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ChildExpandableListViewBean;
import net.cydaren.iyd.response.model.GroupExpandableListViewBean;
import net.cydaren.iyd.response.model.OrderDetailsBean;

public class OrderDetailsAdapter extends BaseExpandableListAdapter {
    List<GroupExpandableListViewBean> groupList;
    Activity activity;
    /**
     * Show/hide state for the photo grid: one flag for the whole adapter, read and flipped by the
     * click listener set in getChildView. It starts true, so the first tap shows the grid and sets
     * the flag to false.
     */
    boolean isExpanded = true;

    public OrderDetailsAdapter(List<GroupExpandableListViewBean> groupList, Activity activity) {
        this.groupList = groupList;
        this.activity=activity;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getChildExpandableListViewBeen().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getChildExpandableListViewBeen().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and child ids repeat across groups; with hasStableIds true, the
        // list treats a position as the same item across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The isExpanded parameter is the list's expansion state for this group and shadows the field
     * of the same name, so the arrow follows the list and not the photo toggle.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // Inflate and look up the views only for a new row, caching them in a holder stored as the
        // view's tag; recycled rows read the holder back from the tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.itme_expandablelistview_title, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.expandablelistview_title_tv);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.expandablelistview_back_iv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleText.setText(groupList.get(groupPosition).getTilteInfor());
        // The open icon marks an expanded group and the close icon a collapsed one; both branches
        // set the image because recycled rows keep the previous one.
        if (isExpanded) {
            holder.arrowImage.setImageDrawable(activity.getResources().getDrawable(R.mipmap.open_icon));
        } else {
            holder.arrowImage.setImageDrawable(activity.getResources().getDrawable(R.mipmap.close_icon));
        }
        return convertView;
    }

    /**
     * The type is worked out first so that inflation and the tag cast pick the holder class that
     * matches the layout; for type 0 holderImg stays null, and for type 1 holder does.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
       final int type=getChildType(groupPosition,childPosition);
        ChildViewHolder holder = null;
        ChildViewHolderImg holderImg=null;
        if (convertView == null) {
            if(type==0){
                convertView = LayoutInflater.from(activity).inflate(R.layout.itme_expandablelistview_text, parent, false);
                holder = new ChildViewHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.label_expand_group);
                holder.inforText = (TextView) convertView.findViewById(R.id.label_expand_group_infor);
                convertView.setTag(holder);
            }else if(type==1){
                convertView = LayoutInflater.from(activity).inflate(R.layout.itme_expandablelistview_img, parent, false);
                holderImg = new ChildViewHolderImg();
                holderImg.recyclerView=(RecyclerView) convertView.findViewById(R.id.expandablelistview_img_recyclerview);
                holderImg.toggleImage=(ImageView)convertView.findViewById(R.id.iv_photo_close_open);
                convertView.setTag(holderImg);
            }
        } else {
            if(type==0){
                holder = (ChildViewHolder) convertView.getTag();
            }else if(type==1){
                holderImg=(ChildViewHolderImg) convertView.getTag();
            }

        }
        if(type==0){
            holder.titleText.setText(groupList.get(groupPosition).getChildExpandableListViewBeen().get(childPosition).getChildTilteInfor());
            // Only the first row of the first group is special: when its value is exactly one
            // space its title turns red. Every other text row is set back to #333333, which
            // matters because a recycled view keeps the color it was last given.
            if(groupPosition==0&&childPosition==0&&groupList.get(groupPosition).getChildExpandableListViewBeen().get(childPosition).getChildInfor().equals(" ")){
                holder.titleText.setTextColor(Color.RED);
            }else{
                holder.titleText.setTextColor(Color.parseColor("#333333"));
            }
            holder.inforText.setText(groupList.get(groupPosition).getChildExpandableListViewBeen().get(childPosition).getChildInfor());
        }else if(type==1){
            final ChildViewHolderImg finalHolderImg = holderImg;
            // A new listener replaces the old one on every bind and captures this row's holder, so
            // a click acts on the views now shown. Visibility is only changed here, so a rebound
            // row keeps whatever grid visibility it last had.
            holderImg.toggleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  if(isExpanded){
                      finalHolderImg.toggleImage.setImageDrawable(activity.getResources().getDrawable(R.mipmap.open_icon));
                      finalHolderImg.recyclerView.setVisibility(View.VISIBLE);
                      isExpanded=false;
                  }else{
                      finalHolderImg.toggleImage.setImageDrawable(activity.getResources().getDrawable(R.mipmap.close_icon));
                      finalHolderImg.recyclerView.setVisibility(View.GONE);
                      isExpanded=true;
                  }
                }
            });
            List<OrderDetailsBean.ResultBean.RecordDetailBean.PrintVOsBean> printVOsBeanList = groupList.get(groupPosition).getChildExpandableListViewBeen().get(childPosition).getPrintVOs();
            // A fresh OrderphotoAdapter and layout manager are set only when there are prints;
            // with a null or empty list the recycled row keeps whatever adapter it had before.
            if(printVOsBeanList!=null&&printVOsBeanList.size()>0){
                OrderphotoAdapter adater=new OrderphotoAdapter(activity,printVOsBeanList);
                holderImg.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                holderImg.recyclerView.setAdapter(adater);
            }
        }
        return convertView;
    }

    /**
     * Only group 1, child 4 uses the photo layout (type 1); every other child is a text row (type
     * 0). Returned values must stay below getChildTypeCount.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if(groupPosition==1&&childPosition==4){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no selection clicks; in the photo row only the toggle image has a
        // listener.
        return false;
    }

    static class GroupViewHolder {
        TextView titleText;
        ImageView arrowImage;
    }

    static class ChildViewHolder {
        TextView titleText;
        TextView inforText;
    }
    static class ChildViewHolderImg {
        RecyclerView recyclerView;
        ImageView toggleImage;
    }
}
