/*
 * Declares a RecyclerView adapter for the item_ugc layout, together with a holder whose twelve
 * fields are bound by ButterKnife InjectView ids. Those fields run from the background image,
 * material count and upload time, through a nested list, avatar and name, to the like, comment and
 * share views and the card itself. getItemCount returns 0, so RecyclerView never asks this adapter
 * to create or bind a holder. The holder's fields are set only through its generated injector.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

public class UGCPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    LayoutInflater inflater;

    public UGCPhotoAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater.inflate(R.layout.item_ugc, parent, false);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Each field's type must match the view at its id, because the injector casts every lookup
     * into its field.
     */
    static class UGCPhotoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_ugc_bg)
        ImageView ivUgcBg;
        @InjectView(R.id.tv_count_of_material)
        TextView tvCountOfMaretial;
        @InjectView(R.id.tv_time_upload)
        TextView tvTimeUpload;
        /**
         * A nested RecyclerView sits inside each card.
         */
        @InjectView(R.id.rv_sub)
        RecyclerView rvSub;
        @InjectView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.iv_like)
        ImageView ivLike;
        @InjectView(R.id.tv_like_count)
        TextView tvLikeCount;
        @InjectView(R.id.iv_comment)
        ImageView ivComment;
        @InjectView(R.id.tv_count_of_comment)
        TextView tvCountOfComment;
        @InjectView(R.id.iv_share_item)
        ImageView ivShareItem;
        @InjectView(R.id.cv_ugc_item)
        CardView cvUGCItem;

        protected UGCPhotoViewHolder() {
            super(null);
        }
    }
}
