/*
 * Lists users in a RecyclerView, each row showing an avatar loaded from the network as a circle
 * and the user's name. The list is empty until fillUserList supplies users. A tap on a row passes
 * that row's User to the OnItemSelectListener given to setOnItemSelectListener.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ImageUtils;

public class LassoOtherListAdapter extends RecyclerView.Adapter<LassoOtherListAdapter.LassoOtherViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private List<User> users;

    /**
     * Read at click time, so a listener set after rows are bound still receives taps; while it is
     * null, taps do nothing.
     */
    PhotoTagAdapter.OnItemSelectListener<User> itemSelectListener;

    public LassoOtherListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void fillUserList(List<User> userList) {
        // The list is kept by reference and may be null, in which case getItemCount reports 0.
        users = userList;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(PhotoTagAdapter.OnItemSelectListener<User> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public LassoOtherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches it.
        View itemView = inflater.inflate(R.layout.item_lasso_other_list, parent, false);
        return new LassoOtherViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LassoOtherViewHolder holder, int position) {
        final User u = users.get(position);
        holder.bind(u);
        // A new listener on each bind captures the User now in this row, so a recycled view never
        // reports the user it showed before.
        holder.itemView.setOnClickListener(new SelectUserClickListener(this, u));
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    static class LassoOtherViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivProfile)
        ImageView ivProfile;
        @InjectView(R.id.tvUserName)
        TextView tvUserName;

        LassoOtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(User u) {
            ImageUtils.showCircleImgViaNet(ivProfile, u.getUser_img(), R.mipmap.img_preset_male);
            ImageUtils.showTextInTV(tvUserName, u.getName());
        }
    }

    static class SelectUserClickListener implements View.OnClickListener {
        final LassoOtherListAdapter adapter;
        final User user;

        SelectUserClickListener(LassoOtherListAdapter adapter, User user) {
            this.adapter = adapter;
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            if (adapter.itemSelectListener != null) {
                adapter.itemSelectListener.onItemSelect(user);
            }
        }
    }
}
