package net.cydaren.iyd.views.adapters;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * One album row. Match-type albums show the start time and a tag icon, and other albums show the
 * owner name.
 */
class AlbumInProfileAdapter$AlbumViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_thumnail_profile_v290)
        ImageView ivThumnailProfileV290;
        @InjectView(R.id.tv_race_title)
        TextView tvRaceTitle;
        @InjectView(R.id.tv_race_owner)
        TextView tvRaceOwner;
        @InjectView(R.id.tv_race_time)
        TextView tvRaceTime;
        @InjectView(R.id.tv_pic_count_of_race)
        TextView tvPicCountOfRace;
        Drawable matchIcon;
        AlbumInProfileAdapter$AlbumViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            // Loaded once per holder and reused on every bind.
            matchIcon = view.getContext().getResources().getDrawable(R.drawable.icon_matchtag);
        }

        public void bindRace(Race race) {
            // A null race leaves the row's previous content unchanged.
            if (race != null) {
                ImageUtils.showImgViaNet(ivThumnailProfileV290, race.getPoster(), R.drawable.def_square_bg, R.drawable.def_square_bg);
                ViewsUtil.showTextInTV(tvRaceTitle, race.getTitle());
                // Each branch sets the icon and both visibilities, so a recycled row never keeps
                // state from an album of the other type.
                if (race.isMatchType()) {
                    tvRaceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, matchIcon, null);
                    tvRaceOwner.setVisibility(View.GONE);
                    tvRaceTime.setVisibility(View.VISIBLE);
                    ViewsUtil.showTextInTV(tvRaceTime, DateUtil.formatDateLong(race.getStart_time(), DateUtil.FORMAT_SPRIT));
                } else{
                    tvRaceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvRaceOwner.setVisibility(View.VISIBLE);
                    tvRaceTime.setVisibility(View.GONE);
                    ViewsUtil.showTextInTV(tvRaceOwner, race.getUser_name());
                }
                ViewsUtil.showTextInTV(tvPicCountOfRace, ResourceUtils.getStringWithFormat(R.string.rs_pic_count_of_activity, race.pic_count));
            }
        }
    }
