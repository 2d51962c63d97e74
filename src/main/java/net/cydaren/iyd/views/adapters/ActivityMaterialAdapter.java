/*
 * Shows materials as an expandable list. Each group is a Race showing its title, its material
 * count and a button that opens the full material picker. Each group has exactly one child: a grid
 * of that race's materials, filled by a NoClickMaterialAdapter. The constructor loads the saved
 * native and photo selections through SaveListToSP and reads the selection limit from the host,
 * which must be a ChoicePictureActivity. itemClickListener checks or unchecks a material against
 * that limit, updates photoStories, and posts the changed list on EventBus as MsgNetworkEveBusAdd
 * or MsgNetworkEveBusDel.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNetworkEveBusAdd;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDel;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.activitys.ChoicePictureActivity;

/**
 * 素材展示
 */

public class ActivityMaterialAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private ArrayList<Race> races;
    Activity activity;

    NoClickMaterialAdapter childAdapter;
    /**
     * Holds the race whose child view was bound most recently; itemClickListener uses the click
     * position as an index into this race's material list.
     */
    Race currentRace;
    private List<View> cachedViews;
    private ArrayList<CreateStoryInfo> tempStories;
    ArrayList<CreateStoryInfo> storyInfos;
    ArrayList<CreateStoryInfo> nativeStories;
    ArrayList<CreateStoryInfo> photoStories;
    int eventId;
    int eventType;
    String eventTitle;
    int sourceType;
    /**
     * Set from the constructor; TAG_INSERT makes a selection insert at insertPosition, while
     * TAG_CHOICE or 0 makes it append.
     */
    int tagMode = -1;
    public static final int TAG_INSERT = 0x90;
    public static final int TAG_CHOICE = 0x9B;
    int insertPosition;
    boolean multiSelect;
    int maxMaterialNum;


    public ActivityMaterialAdapter(Activity activity, ArrayList<Race> races, int eventId, int eventType,String eventTitle, int sourceType, int tagMode, int insertPosition, boolean multiSelect) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.races = races;
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventTitle=eventTitle;
        this.sourceType = sourceType;
        this.tagMode = tagMode;
        this.insertPosition = insertPosition;
        this.multiSelect = multiSelect;
        cachedViews = new ArrayList<>();
        tempStories = new ArrayList<>();
        nativeStories = SaveListToSP.getSpInfoToNative(this.activity);
        photoStories = SaveListToSP.getSpInfoToPhoto(this.activity);
        // An absent saved photo list starts empty, so the click handler can always add to it and
        // remove from it.
        if (photoStories == null) {
            photoStories = new ArrayList<>();
        }
        // The cast throws ClassCastException unless the adapter is built with a
        // ChoicePictureActivity, so that is a precondition of using this adapter.
        maxMaterialNum = ((ChoicePictureActivity) this.activity).getMaxMaterialNum();
    }

    /**
     * Replaces the whole race list rather than merging it, then redraws.
     */
    public void fillData(ArrayList<Race> races) {
        this.races = races;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null race list shows no groups.
        return null == races ? 0 : races.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //因为这时候一个父类对应一个子类，所以只需要 返回，1 就行
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return races.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the same Race as getGroup, because the group's only child shows that race's
        // materials.
        return races.get(groupPosition);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Race race = races.get(groupPosition);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the views are bound only
        // when a row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            //绑定控件
            convertView = inflater.inflate(R.layout.adapter_activity_material_list_group_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.activityNameId.setText(race.getActivity_title());
        holder.allPicNumId.setText(String.valueOf(race.getMaterialCount()));
        // The listener is set again on each bind, so a recycled row opens the race at its current
        // position rather than an earlier one.
        holder.showAllPicId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toChoiceMaterialActivity(activity, eventId,eventType, eventTitle,race, sourceType, tagMode, insertPosition, multiSelect);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Updated on every child bind, so it follows whichever group was drawn last.
        currentRace = races.get(groupPosition);
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_activity_material_list_child_item, parent, false);
            holder = new ChildViewHolder(convertView, activity);
            convertView.setTag(holder);
        }
        // A null or empty material list sets a null grid adapter, which also clears any grid
        // content left on a recycled row.
        if (currentRace.getMaterialList() != null && currentRace.getMaterialList().size() > 0) {
            childAdapter = new NoClickMaterialAdapter(activity, eventId, eventType, eventTitle, currentRace, sourceType, tagMode, insertPosition, multiSelect);
            childAdapter.fillData(currentRace.getMaterialList());
        } else {
            childAdapter = null;
        }
        holder.gridView.setAdapter(childAdapter);
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    MaterialAdapter.OnItemClickClass itemClickListener = new MaterialAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int Position, CheckBox cb) {
            // Position is an index into currentRace's materials, so it must be in range for the
            // race bound last.
            CreateStoryInfo tempInfo = currentRace.getMaterialList().get(Position);
            // Reloaded on every click, so the limit check below counts whatever is saved at that
            // moment.
            storyInfos = SaveListToSP.getSpInfoToStory(activity);
            if (storyInfos == null) {
                storyInfos = new ArrayList<>();
            }
            // A checked box means the material is already selected: the click unchecks it, removes
            // the first entry equal to it, and posts the shortened list.
            if (cb.isChecked()) {
                cb.setChecked(false);
                // 移除的时候真正移除资源数据
                photoStories.remove(tempInfo);
                // 通知界面刷新数据
                EventBus.getDefault().post(new MsgNetworkEveBusDel(photoStories));
            } else {
                // Saved photos are added to the saved stories, so the limit check below counts
                // both lists together.
                ArrayList<CreateStoryInfo> tempPhotoList = SaveListToSP.getSpInfoToPhoto(activity);

                if (tempPhotoList != null && tempPhotoList.size() > 0) {
                    for (CreateStoryInfo info : tempPhotoList) {
                        storyInfos.add(info);
                    }

                }
                // The add is refused when the native count alone reaches the limit, or when native
                // plus stories plus photos reaches it. For example, with a limit of 9, 3 native and
                // 6 saved give 9, so the add is refused.
                if (nativeStories.size() < maxMaterialNum && nativeStories.size() + storyInfos.size() < maxMaterialNum) {
                    cb.setChecked(true);
                    // A tagMode of 0 appends just as TAG_CHOICE does; any other value adds nothing
                    // but still checks the box and posts the event.
                    if (tagMode == TAG_CHOICE || tagMode == 0) {
                        photoStories.add(tempInfo);
                    } else if (tagMode == TAG_INSERT) {
                        // List.add with an index requires insertPosition to be between 0 and the
                        // current size, or it throws IndexOutOfBoundsException.
                        photoStories.add(insertPosition, tempInfo);
                    }
                    // 通知界面刷新数据
                    EventBus.getDefault().post(new MsgNetworkEveBusAdd(photoStories));

                } else {
                    ToastUtils.show(activity, ResourceUtils.getStringWithFormat(activity, R.string.at_most_choice_max_num_photo, maxMaterialNum));
                    // Once the limit is reached, the box that was clicked stops accepting clicks
                    // and the toast shows the limit value.
                    cb.setClickable(false);
                }
            }
        }
    };

    /**
     * Row views for a group header; the constructor binds the annotated fields through
     * ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.activity_name_id)
        TextView activityNameId;
        @InjectView(R.id.show_all_pic_id)
        ImageButton showAllPicId;
        @InjectView(R.id.all_pic_num_id)
        TextView allPicNumId;
        @InjectView(R.id.relative_layout_id)
        RelativeLayout relativeLayoutId;
        @InjectView(R.id.rl_subscribe)
        RelativeLayout rlSubscribe;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds only the grid that shows a race's materials, looked up by id when the child row is
     * inflated.
     */
    static class ChildViewHolder {
        private Activity activity;
        GridView gridView;

        public ChildViewHolder(View view, Activity activity) {
            this.activity = activity;
            gridView = (GridView) ViewsUtil.find(view, R.id.gv_activity_material_list_item);
        }

    }
}
