package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

 /**
  * Caches a story row's views. The fields are package-visible because the generated injector
  * writes them directly. Every id here, pbRaceListItem included, must exist in
  * front_story_list_item.
  */
 class MainStoryListAdapter$ViewHolder{
    @InjectView(R.id.activity_image_id) NetworkImageView activityImageId;
    @InjectView(R.id.activity_title_id) TextView activityTitleId;
    @InjectView(R.id.activity_subtitle_id) TextView activitySubTitleId;
    @InjectView(R.id.user_image_id) CircleImageView userImageId;
    @InjectView(R.id.image_video_id) ImageButton imageVideoId;
    @InjectView(R.id.layout_front_races_list_item) RelativeLayout layoutFrontRacesListItem;
    @InjectView(R.id.pb_race_list_item) ProgressBar pbRaceListItem;


     MainStoryListAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }


}
