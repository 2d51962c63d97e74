package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;

import net.cydaren.iyd.R;

 /**
  * Caches one row's views so recycled rows skip lookups. The fields stay package-visible because
  * the generated injector assigns them directly.
  */
 class MainActivityListAdapter$ViewHolder{
    @InjectView(R.id.activity_image_id) NetworkImageView activityImageId;
    @InjectView(R.id.activity_title_id) TextView activityTitleId;
    @InjectView(R.id.layout_front_races_list_item) RelativeLayout layoutFrontRacesListItem;


     MainActivityListAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }


}
