/*
 * Builds the likes section of a profile as an expandable list whose group headers come from the
 * R.array.likes string array. Each group reports exactly one child, which getChildView turns into
 * either an empty-state tip or a grid. The first item's object type picks the grid: a UGC adapter
 * with three columns or a user adapter with four. Data arrives through fillData as a SparseArray
 * keyed by group position and is null until then. Taps inside the grids open a story, video story,
 * UGC detail or profile screen through ToggleAcitivyUtil.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.NoScrollGridView;

/**
 * Profile页喜欢
 **/
public class LikeInProfileListAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    /**
     * Passed to LoginManager.isOneself to choose which empty-state tip to show.
     */
    private int userId;
    /**
     * Keys are group positions. A missing key, a null list or an empty list all mean the group has
     * no likes.
     */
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
        // Returns false for a null or empty map, an absent key (SparseArray.get gives null) or an
        // empty list. Example: a map holding only key 1 gives false for group 0, and true for
        // group 1 when that list has items.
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
        // Kept by reference, not copied.
        this.childrenByGroup = childrenByGroup;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // The group count follows the titles array, not the data, so groups without data still
        // appear and show the empty-state child.
        return groupTitles == null ? 0 : groupTitles.length;
    }

    @Override
    public int getChildrenCount(int i) {
        // Always one child: the whole grid or the empty tip is that single child, so a group needs
        // no row per item.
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
        // Ids are plain positions, so they do not stay tied to items when the data changes.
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
        // Same emptiness test as groupHasChild. convertView is ignored here and below, so each
        // call inflates a new child view.
        if (childrenByGroup == null || childrenByGroup.size() == 0 || childrenByGroup.get(groupPosition) == null ||
                childrenByGroup.get(groupPosition).size() == 0) {
            View view = inflater.inflate(R.layout.item_likes_child_empty, parent, false);
            TextView emptyView = (TextView) ViewsUtil.find(view, R.id.likeTipsView);
            // The tip wording depends on whether LoginManager.isOneself(userId) holds for this
            // profile's user.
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
        // The inner grid, not the inflated root, is what this method returns as the child view.
        childLayout = gridView;
        // Always true at this point, after the emptiness check above.
        if (items != null && items.size() > 0) {
            // Only the first item's type is read, so the whole group is treated as sharing it.
            // Items of a different class are then skipped by the instanceof filters in the add
            // methods.
            int type = (int) items.get(0).getObjType();
            // 2: UGC内容，3: 用户
            switch (type) {
                case 2:
                    LikeUGCChildAdapter adapter = new LikeUGCChildAdapter(activity);
                    adapter.addUgcItems(items);
                    gridView.setAdapter(adapter);
                    gridView.setNumColumns(3);
                    break;
                case 3:
                    LikeUserChildAdapter userAdapter = new LikeUserChildAdapter(activity);
                    userAdapter.addUsers(items);
                    gridView.setAdapter(userAdapter);
                    gridView.setNumColumns(4);
                    break;
                // Any other type leaves the grid without an adapter, so the child shows no items.
                default:
                    break;
            }
        }
        return childLayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list rows; taps are handled by listeners on the cover and
        // avatar views inside each grid.
        return false;
    }

    /**
     * Grid adapter for liked UGC items, holding its own list filled by addUgcItems.
     */
    static class LikeUGCChildAdapter extends BaseAdapter {
        private Activity activity;
        private List<UGCInfo> items;
        private LayoutInflater inflater;

        public LikeUGCChildAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            items = new ArrayList<>();
        }

        /**
         * Appends only UGCInfo instances; calling it again adds the items a second time.
         */
        public void addUgcItems(List<ObjCanLikeBase> items) {
            for (ObjCanLikeBase item : items) {
                if (item instanceof UGCInfo) {
                    this.items.add((UGCInfo) item);
                }
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            UGCInfo item = items.get(i);
            LikeUGCChildViewHolder holder;
            // Reuses the grid's recycled cell and the holder tagged on it when one is passed in.
            View childView = view;
            if (childView == null) {
                childView = inflater.inflate(R.layout.cell_likes_child_ugc_item, viewGroup, false);
                holder = new LikeUGCChildViewHolder(childView, activity);
                childView.setTag(holder);
            } else {
                holder = (LikeUGCChildViewHolder) childView.getTag();
            }
            holder.bind(item);
            return childView;
        }

        static class LikeUGCChildViewHolder {
            Activity activity;
            ImageView coverImage;
            ImageView storyBadge;
            ImageView videoBadge;

            public LikeUGCChildViewHolder(View view, Activity activity) {
                this.activity = activity;
                coverImage = (ImageView) ViewsUtil.find(view, R.id.coverImage);
                storyBadge = (ImageView) ViewsUtil.find(view, R.id.story_badge);
                videoBadge = (ImageView) ViewsUtil.find(view, R.id.video_badge);
            }

            /**
             * A null info leaves the cell with its previous image, badges and listener.
             */
            public void bind(final UGCInfo info) {
                if (info != null) {
                    // The same default background resource is passed for both image-state
                    // arguments.
                    ViewsUtil.showNetworkImg(coverImage, info.getTitle_page(), R.mipmap.defatul_background,
                            R.mipmap.defatul_background);
                    // The listener captures this info, so a recycled cell opens the item it
                    // currently shows.
                    coverImage.setOnClickListener(new OpenUGCClickListener(this, info));
                    // A video story sets both conditions below, so it shows the video badge and
                    // the story badge together.
                    if (info.isVideo() || info.isVideoStory()) {
                        videoBadge.setVisibility(View.VISIBLE);
                    } else {
                        videoBadge.setVisibility(View.GONE);
                    }
                    if (info.isPictureStory() || info.isVideoStory()) {
                        storyBadge.setVisibility(View.VISIBLE);
                    } else {
                        storyBadge.setVisibility(View.GONE);
                    }
                }
            }

            static class OpenUGCClickListener implements View.OnClickListener {
                final LikeUGCChildViewHolder holder;
                final UGCInfo info;

                OpenUGCClickListener(LikeUGCChildViewHolder holder, UGCInfo info) {
                    this.holder = holder;
                    this.info = info;
                }

                @Override
                public void onClick(View view) {
                    // Picture story is tested first, so an item flagged as both kinds opens the
                    // picture story screen. Stories open by story id, and anything else opens the
                    // UGC detail screen by its own id.
                    if (info.isPictureStory()) {
                        ToggleAcitivyUtil.toStoryActivityNew(holder.activity, info.getStory_id(), true);
                    } else if (info.isVideoStory()) {
                        ToggleAcitivyUtil.toBrowseVideoStoryActivity(holder.activity, info.getStory_id(), true);
                    } else {
                        ToggleAcitivyUtil.toUGCInfoDetailActiviy(holder.activity, info.getId(), true);
                    }
                }
            }
        }
    }

    /**
     * Grid adapter for liked users, holding its own list filled by addUsers.
     */
    static class LikeUserChildAdapter extends BaseAdapter {
        private Activity activity;
        private List<User> users;
        private LayoutInflater inflater;

        public LikeUserChildAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            users = new ArrayList<>();
        }

        /**
         * Appends only User instances; items of other classes are skipped.
         */
        public void addUsers(List<ObjCanLikeBase> items) {
            for (ObjCanLikeBase item : items) {
                if (item instanceof User) {
                    users.add((User) item);
                }
            }
        }

        @Override
        public int getCount() {
            return users == null ? 0 : users.size();
        }

        @Override
        public Object getItem(int i) {
            return users.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            User user = users.get(i);
            LikeUserChildViewHolder holder;
            View childView = view;
            if (childView == null) {
                childView = inflater.inflate(R.layout.cell_like_child_user_item, viewGroup, false);
                holder = new LikeUserChildViewHolder(childView, activity);
                childView.setTag(holder);
            } else {
                holder = (LikeUserChildViewHolder) childView.getTag();
            }
            holder.bind(user);
            return childView;
        }

        static class LikeUserChildViewHolder {
            Activity activity;
            CircleImageView avatar;
            TextView nameText;

            public LikeUserChildViewHolder(View view, Activity activity) {
                this.activity = activity;
                avatar = (CircleImageView) ViewsUtil.find(view, R.id.avatar);
                nameText = (TextView) ViewsUtil.find(view, R.id.nameText);
            }

            public void bind(final User user) {
                // A null user leaves the cell unchanged. Only the avatar gets a click listener,
                // not the name text.
                if (user != null) {
                    ImageUtils.showCircleImgViaNet(avatar, user.getUser_img(), R.mipmap.img_preset_male);
                    avatar.setOnClickListener(new OpenProfileClickListener(this, user));
                    ViewsUtil.showTextInTV(nameText, user.getName());
                }
            }

            static class OpenProfileClickListener implements View.OnClickListener {
                final LikeUserChildViewHolder holder;
                final User user;

                OpenProfileClickListener(LikeUserChildViewHolder holder, User user) {
                    this.holder = holder;
                    this.user = user;
                }

                @Override
                public void onClick(View view) {
                    // Opens the profile by the uid of the user captured at bind time.
                    ToggleAcitivyUtil.toProfileActivity(holder.activity, user.getUid());
                }
            }
        }
    }
}
