package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;

import net.cydaren.iyd.R;

/**
 * Plain holder stored in the row's tag. Its views are injected in the constructor.
 */
class AllListAdapter$ViewHolder {
        @InjectView(R.id.activity_image_id)
        NetworkImageView activityImageId;
        @InjectView(R.id.activity_title_id)
        TextView activityTitleId;
        @InjectView(R.id.layout_front_list_item)
        RelativeLayout layoutFrontListItem;

        AllListAdapter$ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
