/*
 * Backs a ListView of users: fillData swaps in a whole new list and triggers a redraw. getView
 * reuses recycled rows through a holder stored in each row's tag. Each row shows the user's
 * avatar, which opens that user's profile on tap, and the name. When LoginManager.isOneself
 * accepts the adapter's mode, the row also shows a checkbox with the user's like state, and
 * toggling it calls PresenterCommon.addLike; otherwise the checkbox is hidden.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.PresenterCommon;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.IViewCommon;
import net.cydaren.iyd.views.iview.View_UserListActivity;
import net.cydaren.iyd.views.widget.CircleImageView;

public class UserListAdapter extends BaseAdapter {
    private View_UserListActivity listView;

    private List<User> users;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Fixed at construction and passed to every row bind, where it alone decides whether the like
     * checkbox appears.
     */
    private int mode = -1;

    public UserListAdapter(Activity activity, View_UserListActivity listView, int mode) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.listView = listView;
        this.mode = mode;
    }

    /**
     * Replaces rather than merges: the given list is kept as is, and passing null empties the view
     * because getCount then reports 0.
     */
    public void fillData(List<User> users) {
        this.users = users;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View layout = convertView;
        UserListViewHolder holder = null;
        User user = users.get(position);
        // Only a freshly inflated row looks up its child views; a recycled row already carries its
        // holder as its tag.
        if (layout == null) {
            layout = inflater.inflate(R.layout.listitem_user, viewGroup, false);
            holder = new UserListViewHolder(layout, activity);
            layout.setTag(holder);
        } else {
            holder = (UserListViewHolder) layout.getTag();
        }
        holder.bind(user, listView, mode);
        return layout;
    }

    static class UserListViewHolder {
        CheckBox checkBox;
        Activity activity;
        CircleImageView imageView;
        TextView nameTv;

        public UserListViewHolder(View layout, Activity activity) {
            this.activity = activity;
            imageView = (CircleImageView) ViewsUtil.find(layout, R.id.iv_photo);
            nameTv = (TextView) ViewsUtil.find(layout, R.id.tv_name);
            checkBox = (CheckBox) ViewsUtil.find(layout, R.id.checkbox);
        }

        /**
         * Every bind resets the avatar click, text and checkbox, because a recycled holder may
         * have shown a different user before.
         */
        public void bind(final User user, final IViewCommon listView, int mode) {
            if (user != null) {
                ViewsUtil.showNetworkImg(imageView, user.getUser_img(), R.mipmap.default_user_head, R.mipmap.default_user_head);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ToggleAcitivyUtil.toProfileActivity(activity, user.getUid());
                    }
                });
                ViewsUtil.showTextInTV(nameTv, user.getName());

                // the like checkbox is only offered on the user's own list
                if (LoginManager.isOneself(mode)) {
                    checkBox.setVisibility(View.VISIBLE);
                    // Clearing the old listener first stops setChecked on a recycled row from
                    // firing the previous user's listener and sending an unintended addLike.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(user.isLiked());
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Both checking and unchecking call addLike with the bound user; the
                            // new checked state b is not passed on.
                            PresenterCommon.addLike(user, listView);
                        }
                    });
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        }
    }
}
