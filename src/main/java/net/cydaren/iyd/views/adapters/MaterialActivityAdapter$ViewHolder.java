package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;

 /**
  * The generated injector assigns these package-visible fields directly. Both ids must exist in
  * activity_material_view.
  */
 class MaterialActivityAdapter$ViewHolder{
    @InjectView(R.id.material_image_view) ImageView materialImageView;
    @InjectView(R.id.play_button_id) ImageView playButtonId;


     MaterialActivityAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }


}
