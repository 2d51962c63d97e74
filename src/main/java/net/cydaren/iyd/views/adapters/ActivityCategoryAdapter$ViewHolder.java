package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;

/**
 * Row views looked up once per inflated row. The holder is kept in the row's tag, so recycled rows
 * skip the lookups.
 */
class ActivityCategoryAdapter$ViewHolder {
    @InjectView(R.id.textItem)
    TextView textItem;
    @InjectView(R.id.deleteLabelItem)
    ImageView deleteLabelItem;
    @InjectView(R.id.rl_subscribe)
    RelativeLayout rlSubscribe;

    ActivityCategoryAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
