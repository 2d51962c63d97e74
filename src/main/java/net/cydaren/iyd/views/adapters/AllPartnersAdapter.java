/*
 * Shows users in a RecyclerView, one row per User with a rounded avatar and the user's name. A
 * caller hands in the list through fillDatas, which swaps it in and asks for a full redraw.
 * onCreateViewHolder inflates item_all_partners into a PhotoViewHolder, and onBindViewHolder hands
 * each position's User to that holder. Tapping an avatar opens that user's personal home page
 * through the adapter's Activity.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class AllPartnersAdapter extends RecyclerView.Adapter {
   /**
    * Starts as an empty list, so getItemCount returns 0 until fillDatas is called.
    */
   private List<User> users = new ArrayList<>();

    private Activity activity;

    private LayoutInflater inflater;

    public AllPartnersAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void fillDatas(List<User> list) {
        // Keeps the caller's list object itself rather than a copy, so later edits the caller
        // makes to that list appear on the next redraw.
        this.users = list;
        notifyDataSetChanged();
    }

    private User getUser(int position) {
        return users.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_all_partners, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User user = getUser(position);
        if (user != null) {
            // The cast holds because onCreateViewHolder only ever creates PhotoViewHolder
            // instances.
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            photoHolder.bindItem(user,activity,position);
        }
    }


    @Override
    public int getItemCount() {
        return users.size();
    }



    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView user_head_image;
        public TextView user_name_tv;

        PhotoViewHolder(View itemView) {
            super(itemView);
            user_head_image = ((ImageView) itemView.findViewById(R.id.user_head_image));
            user_name_tv = ((TextView) itemView.findViewById(R.id.user_name_tv));
        }

        /**
         * 处理展示
         * @param user
         * @param context
         * @param position
         */
        public void bindItem(final User user, Context context, int position) {
            // The cast to Activity works because onBindViewHolder always passes the adapter's
            // Activity as the context.
            GlideUtils.glideRound((Activity) context, user.getUser_img(), user_head_image, 6);
            user_head_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the enclosing adapter's activity field rather than the context
                    // parameter; this non-static inner holder can reach that field directly.
                    ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, user.getUid());
                }
            });
            user_name_tv.setText(user.getName());
        }
    }

}
