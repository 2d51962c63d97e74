package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;

/**
 * Views of one material cell. The fields are set only by ButterKnife.inject in the constructor.
 */
class SixMaterialAdapter$ViewHolder {
    @InjectView(R.id.material_image_iv)
    ImageView materialImageIv;
    @InjectView(R.id.play_button_iv)
    ImageView playButtonIv;
    @InjectView(R.id.select_status_cb)
    CheckBox selectStatusCb;

    SixMaterialAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
