/*
 * Lists DefaultAlbum groups in an expandable list: each group row shows a user's avatar, name and
 * time, and its single child row holds a grid of that group's photos fed by a SixMaterialAdapter.
 * fillData merges or replaces groups, and delData removes one photo from the groups holding it;
 * each redraws when something changed. Group and child views are inflated once and reused through
 * holders stored as view tags. Every bind rebuilds listeners and grid adapters from the current
 * album.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DefaultAlbum;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.NoScrollGridView;

public class ActivityDetailsDefaultAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<DefaultAlbum> groupList;

    public ActivityDetailsDefaultAdapter(Activity activity){

        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * With isReset, the existing list is emptied but kept as the backing list. Items are then
     * appended if they are not already present by DefaultAlbum.equals. Only when no list exists
     * yet is the given list adopted as is.
     */
    public void fillData(ArrayList<DefaultAlbum> item,boolean isReset){
        boolean hasnew = false;
        LogCus.d("ActivityDetailsDefaultAdapter","开始填充数据");
        // Reset clears the current groups and forces a redraw even if nothing new arrives:
        // existing [A, B] reset with [B] ends as [B].
        if(isReset && groupList != null){
            groupList.clear();
            hasnew = true;
        }
        if(groupList == null){
            groupList = item;
            hasnew = true;
        }else {
            // Without reset, existing [A, B] with incoming [B, C] becomes [A, B, C]; an argument
            // holding only known groups changes nothing and skips the redraw.
            for(DefaultAlbum albumItem: item){
                if(!groupList.contains(albumItem)){
                    groupList.add(albumItem);
                    hasnew = true;
                    LogCus.d("ActivityDetailsDefaultAdapter","成功填充了数据>>>");
                }
            }
        }
        if (hasnew)
            notifyDataSetChanged();
    }

    /**
     * Needs fillData to have run first, since groupList is iterated without a null check; it
     * redraws once for each group that held the photo.
     */
    public void delData(CreateStoryInfo photo){
        for(DefaultAlbum item : groupList){
            if (item.getUserPhotoList().contains(photo)){
                item.getUserPhotoList().remove(photo);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    /**
     * Each group has exactly one child, the photo grid, which getChildView builds from the group's
     * own album.
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(childPosition);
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
        DefaultAlbum group = groupList.get(groupPosition);
        ParentViewHolder viewHolder;
        if (convertView != null) {//如果是旧的存在，则复用，不重新创建
            viewHolder = (ParentViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_activity_details_default_parent, parent, false);
            viewHolder = new ParentViewHolder(convertView,activity);
            convertView.setTag(viewHolder);
        }
        viewHolder.bindAlbum(group);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child binds the group's album by groupPosition, so childPosition plays no part in
        // what it shows.
        DefaultAlbum child = groupList.get(groupPosition);
        ChildViewHolder viewHolder;
        if (convertView != null) {//如果是旧的存在，则复用，不重新创建
            viewHolder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_activity_details_default_child, parent, false);
            viewHolder = new ChildViewHolder(convertView,activity);
            convertView.setTag(viewHolder);
        }
        viewHolder.bindAlbum(child);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps child rows from being selectable as list items.
        return false;
    }

    static class ChildViewHolder {
        private net.cydaren.iyd.views.widget.NoScrollGridView gridView;
        private SixMaterialAdapter materialAdapter;
        private Activity activity;

        public ChildViewHolder(View view,Activity activity){

            this.activity = activity;
            gridView = (NoScrollGridView)ViewsUtil.find(view,R.id.gridView);

        }

        public void bindAlbum(DefaultAlbum defaultAlbum){
            // A new SixMaterialAdapter is built on each bind; for a null or empty photo list the
            // grid's adapter is set to null, so a reused grid drops the previous group's photos.
            if (defaultAlbum.getUserPhotoList()!=null && defaultAlbum.getUserPhotoList().size()>0){
                materialAdapter = new SixMaterialAdapter(activity);
                materialAdapter.fillData(defaultAlbum.getUserPhotoList());
                gridView.setAdapter(materialAdapter);
            } else {
                materialAdapter = null;
                gridView.setAdapter(null);
            }

        }
    }

    static class ParentViewHolder {

        private CircleImageView avatarView;
        private TextView nameView;
        private TextView timeView;
        Activity activity;

        public ParentViewHolder(View view,Activity activity){

            this.activity = activity;
            avatarView = (CircleImageView)ViewsUtil.find(view,R.id.groupAvatar);
            nameView = (TextView)ViewsUtil.find(view,R.id.groupUsername);
            timeView = (TextView)ViewsUtil.find(view,R.id.groupTime);

        }

        public void bindAlbum(DefaultAlbum album){
            // The avatar is loaded into the circular view with icon_defuat passed as the drawable
            // argument.
            ImageUtils.showCircleImgViaNet(avatarView, album.getUser_img(), R.mipmap.icon_defuat);
            ViewsUtil.showTextInTV(nameView, album.getUser_name());
            // The user time is formatted by DateUtil.iydFormatDateLong before it is shown.
            timeView.setText(String.valueOf(DateUtil.iydFormatDateLong(album.getUser_time())));
            // A new listener per bind ties a reused avatar to the album it shows now.
            avatarView.setOnClickListener(new OpenProfileClickListener(this, album));
        }

        static class OpenProfileClickListener implements View.OnClickListener {
            final ParentViewHolder holder;
            final DefaultAlbum album;

            OpenProfileClickListener(ParentViewHolder holder, DefaultAlbum album) {
                this.holder = holder;
                this.album = album;
            }

            @Override
            public void onClick(View v) {
                // Opens the profile for the album's uid, using the activity kept on the holder.
                ToggleAcitivyUtil.toProfileActivity(holder.activity, album.getUid());
            }
        }
    }
}
