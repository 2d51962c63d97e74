/*
 * Shows a list of users, each row with a round avatar, a name and a follow-status button. fillData
 * replaces the whole list. getView inflates or reuses a row, binds it through the holder, and
 * registers a follow-state listener on the user that feeds changes back into changeItem, which
 * puts the updated user in the list and redraws. Avatar clicks open that user's profile, and
 * button clicks are handed to APresenter_ProfileFragment with the IViewCommon given to the
 * constructor.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.profile.APresenter_ProfileFragment;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.ViewStyleHelper;
import net.cydaren.iyd.views.iview.IViewCommon;
import net.cydaren.iyd.views.widget.CircleImageView;

public class FollowListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;

    private List<User> users;

    private int selectedPosition = -1;
    IViewCommon common;
    int mode;
    boolean enabled;
    public FollowListAdapter(Activity activity, IViewCommon common, int mode, boolean enabled) {
        this.activity= activity;
        this.inflater= LayoutInflater.from(activity);
        this.common = common;
        this.mode = mode;
        this.enabled = enabled;
    }


    /**
     * Keeps the given list by reference and redraws. Null is allowed and makes getCount report
     * zero.
     */
    public void fillData(List<User> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * For each stored entry equal to user, writes user at users.lastIndexOf(user), so with
     * duplicates only the last equal slot changes: in [A, B, A] an update for A rewrites index 2
     * twice and leaves index 0. It redraws only if a match was found, and it needs a non-null list
     * from fillData.
     */
    public void changeItem(User user) {

        boolean isExist = false;
        for (User storedUser : users) {
            if (storedUser.equals(user)) {
                int index = users.lastIndexOf(user);
                isExist = true;
                users.set(index, user);
            }
        }

        if (isExist) {
            notifyDataSetChanged();
        }


    }

    @Override
    public int getCount() {
        return  users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final User user = users.get(position);

        FollowListViewHolder holder;
        // A row is inflated and its holder stored as the tag only when there is no recycled view.
        // A recycled row gets its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_follow_me, parent, false);
            holder = new FollowListViewHolder(convertView, activity);

            convertView.setTag(holder);
        }else {
            holder = (FollowListViewHolder) convertView.getTag();
        }
        holder.bind(user, common);
        // A listener is registered on every bind, so any follow-state change the user object
        // reports is routed back into changeItem and the list redraws.
        user.addFollowStateListener(new ObjCanLikeBase.FollowStateChangedListener() {
            @Override
            public void stateChanged(Object o) {
                changeItem((User) o);
            }
        });





        return convertView;
    }

    static class FollowListViewHolder {

        @InjectView(R.id.iv_profile_photo)
        CircleImageView ivProfilePhoto;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.btn_follow_status)
        TextView btnFollowStatus;

        Activity activity;
        FollowListViewHolder(View view, Activity activity) {
            ButterKnife.inject(this, view);
            this.activity = activity;
        }

        /**
         * When isAnoLogined() is true the follow button is hidden; otherwise ViewStyleHelper
         * styles it from followState(). Both click listeners capture the user passed here, so
         * rebinding a recycled row replaces them with ones for the new user.
         */
        public void bind(final User user, final IViewCommon common) {
            if (!user.isAnoLogined()) {
                ViewStyleHelper.setFollowStateViaWhere(user.followState(), btnFollowStatus, activity, 1989);
            }else {
                btnFollowStatus.setVisibility(View.GONE);
            }
            tvUserName.setText(user.getName());
            ImageUtils.showCircleImgViaNet(ivProfilePhoto, user.getUser_img(), R.drawable.find_photo_icon_default_head);
            ivProfilePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ToggleAcitivyUtil.toProfileActivity(activity, user.getUid());
                }
            });


            btnFollowStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    APresenter_ProfileFragment.onFollowBtnClicked(common, user );
                }
            });


        }


    }





}
