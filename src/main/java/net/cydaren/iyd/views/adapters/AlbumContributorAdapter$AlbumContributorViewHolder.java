package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AlbumContributor;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * One contributor row. Views are injected in the constructor, so bindItem can rely on them being
 * set.
 */
public class AlbumContributorAdapter$AlbumContributorViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_avatar_contributor)
    CircleImageView ivAvatarContributor;
    @InjectView(R.id.tv_user_name_contributor_list)
    TextView tvUserNameContributorList;
    @InjectView(R.id.tv_album_holder)
    TextView tvAlbumHolder;
    @InjectView(R.id.tv_photo_count_contributor)
    TextView tvPhotoCountContributor;
    Activity activity;

    AlbumContributorAdapter$AlbumContributorViewHolder(View view, Activity activity) {
      super(view);
      // Must run before bindItem, which uses the injected fields.
      ButterKnife.inject(this, view);
      this.activity = activity;
    }

    public void bindItem(final AlbumContributor contributor) {
      ImageUtils.showCircleImgViaNet(ivAvatarContributor, contributor.getUser_img(), R.drawable.icon_default_avatar);
      // A new listener is set on every bind, so a recycled holder opens the profile of the
      // contributor it now shows.
      ivAvatarContributor.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ToggleAcitivyUtil.toProfileActivity(activity, contributor.getUid());
        }
      });
      String textOfPhotoCount = "";
      // Creators get a different count string and the album-holder label. Both branches set the
      // visibility because a recycled row keeps its last state.
      if (contributor.isCreater()) {
        textOfPhotoCount = ResourceUtils.getStringWithFormat(R.string.rs_publish_photo_account, contributor.getUpload_pic_count());
        tvAlbumHolder.setVisibility(View.VISIBLE);
      } else{
        textOfPhotoCount = ResourceUtils.getStringWithFormat(R.string.rs_publish_photo_account1, contributor.getUpload_pic_count());
        tvAlbumHolder.setVisibility(View.GONE);
      }
      ImageUtils.showTextInTV(tvPhotoCountContributor, textOfPhotoCount);
      ImageUtils.showTextInTV(tvUserNameContributorList, contributor.getUser_name() + "");
    }
  }
