package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.response.model.DefaultAlbum;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * Avatar click handler. It opens the profile for the uid captured at bind time and uses the
 * holder's activity as the context.
 */
class ActivityDetailsDefaultAdapter$ParentViewHolder$1 implements View.OnClickListener {
    final ActivityDetailsDefaultAdapter$ParentViewHolder holder;
    final DefaultAlbum album;

    ActivityDetailsDefaultAdapter$ParentViewHolder$1(ActivityDetailsDefaultAdapter$ParentViewHolder holder, DefaultAlbum album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        ToggleAcitivyUtil.toProfileActivity(holder.activity, album.getUid());
    }
}
