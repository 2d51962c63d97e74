/*
 * Shows album contributors in a RecyclerView, one row per AlbumContributor with avatar, name,
 * photo count and an album-holder label. The caller builds the adapter with an Activity, then
 * hands the list to fillData. RecyclerView then calls onCreateViewHolder to inflate a row, and
 * onBindViewHolder passes the contributor at that position to the holder's bindItem. The Activity
 * is passed down to each holder so that tapping an avatar can open the contributor's profile.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AlbumContributor;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

public class AlbumContributorAdapter extends RecyclerView.Adapter<AlbumContributorAdapter.AlbumContributorViewHolder> {

    private LayoutInflater inflater;
    private List<AlbumContributor> contributors;
    private Activity activity;

    public AlbumContributorAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the whole list by reference and redraws every row. Passing null leaves the adapter
     * empty, because getItemCount then returns 0.
     */
    public void fillData(List<AlbumContributor> contributors) {
        this.contributors = contributors;
        notifyDataSetChanged();
    }

    @Override
    public AlbumContributorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_contributor_to_album, parent, false);
        AlbumContributorViewHolder viewHolder = new AlbumContributorViewHolder(view, activity);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AlbumContributorViewHolder holder, int position) {
        holder.bindItem(contributors.get(position));
    }

    @Override
    public int getItemCount() {
        return contributors == null ? 0 : contributors.size();
    }

    public static class AlbumContributorViewHolder extends RecyclerView.ViewHolder {
      @InjectView(R.id.iv_avatar_contributor)
      CircleImageView ivAvatarContributor;
      @InjectView(R.id.tv_user_name_contributor_list)
      TextView tvUserNameContributorList;
      @InjectView(R.id.tv_album_holder)
      TextView tvAlbumHolder;
      @InjectView(R.id.tv_photo_count_contributor)
      TextView tvPhotoCountContributor;
      Activity activity;

      AlbumContributorViewHolder(View view, Activity activity) {
        super(view);
        // Must run before bindItem, since it fills the four @InjectView fields that bindItem
        // writes to.
        ButterKnife.inject(this, view);
        this.activity = activity;
      }

      public void bindItem(final AlbumContributor contributor) {
        ImageUtils.showCircleImgViaNet(ivAvatarContributor, contributor.getUser_img(), R.drawable.icon_default_avatar);
        ivAvatarContributor.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ToggleAcitivyUtil.toProfileActivity(activity, contributor.getUid());
          }
        });
        String textOfPhotoCount = "";
        // Creators get one format string and a visible album-holder label. Other contributors get
        // a second format string, and the label is removed from layout with GONE, so a recycled
        // row never keeps the label left by a creator.
        if (contributor.isCreater()) {
          textOfPhotoCount = ResourceUtils.getStringWithFormat(R.string.rs_publish_photo_account, contributor.getUpload_pic_count());
          tvAlbumHolder.setVisibility(View.VISIBLE);
        } else{
          textOfPhotoCount = ResourceUtils.getStringWithFormat(R.string.rs_publish_photo_account1, contributor.getUpload_pic_count());
          tvAlbumHolder.setVisibility(View.GONE);
        }
        ImageUtils.showTextInTV(tvPhotoCountContributor, textOfPhotoCount);
        // Appending an empty string turns the name into text even when it is null, so the view
        // shows the word null instead of receiving null.
        ImageUtils.showTextInTV(tvUserNameContributorList, contributor.getUser_name() + "");
      }
    }
}
