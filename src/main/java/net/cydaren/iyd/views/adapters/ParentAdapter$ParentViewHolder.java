package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;

class ParentAdapter$ParentViewHolder {

	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.layout_item)
	LinearLayout layoutItem;


	/**
	 * Static: every holder constructor reloads these colors, and all holders share the values
	 * loaded last.
	 */
	private static int normalColor;
	private static int selectedColor;

	ParentAdapter$ParentViewHolder(View view) {
		ButterKnife.inject(this, view);
		normalColor = view.getContext().getResources().getColor(R.color.color_dbdbdb);
		selectedColor = view.getContext().getResources().getColor(R.color.color_f2f2f2);
	}

	public void bind(String title, boolean isSelect) {
		tvTitle.setText(title);
		int bgColor = isSelect ? selectedColor : normalColor;
		layoutItem.setBackgroundColor(bgColor);
	}
}
