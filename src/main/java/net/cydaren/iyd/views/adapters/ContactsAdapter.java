/*
 * Shows a checkable list of users with avatar and name, and collects the ones that are ticked.
 * fillDatas swaps in the list to display. Each tick marks the User through selectThis, logs a
 * statistics event tagged with activityId and appends the user to selectedUsers, while an untick
 * clears the mark and removes the user. getSelectedUserList returns a separate list of the ticked
 * users in the order they were ticked.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

public class ContactsAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Only used as the activity_id statistics parameter when a user is ticked.
     */
    private String activityId;
    private List<User> users = new ArrayList<>();
    /**
     * Ticked users in tick order; entries added before a later fillDatas call stay in this list.
     */
    ArrayList<User> selectedUsers=new ArrayList<>();

    public ContactsAdapter(Activity context, String activityId) {
        this.activity = context;
        this.activityId = activityId;
        inflater = LayoutInflater.from(context);
    }

    public void fillDatas(List<User> users) {
        // The caller's list is kept by reference, and null is allowed and shows as an empty list.
        this.users = users;
        notifyDataSetChanged();
    }

    private User getUser(int position) {
        return users.get(position);
    }

    /**
     * Builds a new ArrayList holding the same User objects, so the caller can add or remove
     * entries without touching selectedUsers.
     */
    public ArrayList<User> getSelectedUserList(){
        int length = selectedUsers.size();
        ArrayList<User> selectUsers =  new ArrayList<>();
        for (int i = 0; i <length ; i++) {
            selectUsers.add(selectedUsers.get(i));
        }
        return selectUsers;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_contacts, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User user = getUser(position);
        // getItemCount returns 0 for a null list, so getUser is only reached with a real list; a
        // null entry leaves the recycled row showing its previous content.
        if (user != null) {
            ((PhotoViewHolder) holder).bindItem(user, activity, position);
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView user_head_image;
        public TextView user_name_tv;
        public CheckBox select_cb;

        PhotoViewHolder(View view) {
            super(view);
            user_head_image = (CircleImageView) view.findViewById(R.id.user_head_image);
            user_name_tv = (TextView) view.findViewById(R.id.user_name_tv);
            select_cb = (CheckBox) view.findViewById(R.id.select_cb);

        }

        public void bindItem(final User user, final Context context, final int position) {
            // The checked state is read from the User, so a recycled row shows this user's choice
            // rather than the previous occupant's.
            if (user.isSelected()){
                select_cb.setChecked(true);
            }else {
                select_cb.setChecked(false);
            }
            GlideUtils.glideRound((Activity) context, user.getUser_img(), user_head_image, 6);
            user_head_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, user.getUid());
                }
            });
            user_name_tv.setText(user.getName());
            select_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked during bind also fires the listener still attached from the row's
                    // previous user; only a real press passes this check, so rebinding never ticks
                    // or unticks anyone.
                    if (!buttonView.isPressed()){
                        return;
                    }
                    if (isChecked){
                        Map<String, String> selfParams = new HashMap<String, String>();
                        selfParams.put("activity_id", "" + activityId);
                        selfParams.put("o_uid", "" + user.getUid());
                        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "c3113", "c311", StatisticsUtils.getSelfparams(selfParams), "0"));
                        user.selectThis();
                        // A user who is ticked, unticked and ticked again appears once, because
                        // the untick removes the earlier entry.
                        selectedUsers.add(user);
                        LogCus.d("选中了++++" + user.getName()+position);
                    }else {
                        user.unSelectThis();
                        // remove drops the first entry equal to this user; if there is none, the
                        // list is unchanged.
                        selectedUsers.remove(user);
                        LogCus.d("没有选中++++"+ user.getName()+position);
                    }
                }
            });
        }
    }
}
