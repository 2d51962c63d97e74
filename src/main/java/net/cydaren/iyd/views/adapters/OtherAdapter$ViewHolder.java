package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;

class OtherAdapter$ViewHolder {
	@InjectView(R.id.text_item)
	TextView textItem;
	@InjectView(R.id.item_delete)
	ImageView deleteLabelItem;
	@InjectView(R.id.rlSubscribe)
	RelativeLayout rlSubscribe;

	/**
	 * The adapter keeps this holder in the row's tag and reuses it with the recycled view.
	 */
	OtherAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}

}
