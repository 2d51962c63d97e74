package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;

/**
 * Its fields are filled by ButterKnife.inject, through the injector, when the holder is
 * constructed.
 */
class ImgsAdapter$ViewHolder{
	@InjectView(R.id.img_image_button)
	ImageView imageView1;
	@InjectView(R.id.check_box)
	CheckBox checkBox1;
	@InjectView(R.id.play_button_image_view)
	ImageView playButtonId;

	ImgsAdapter$ViewHolder(View view){
		ButterKnife.inject(this,view);
	}
}
