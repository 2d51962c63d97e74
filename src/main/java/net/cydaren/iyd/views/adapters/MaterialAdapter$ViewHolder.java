package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;

/**
 * ButterKnife fills the annotated fields in the constructor. Each id must exist in the inflated
 * layout.
 */
class MaterialAdapter$ViewHolder {
    @InjectView(R.id.imageView1)
    ImageView imageView1;
    @InjectView(R.id.checkBox1)
    CheckBox checkBox1;
    @InjectView(R.id.playButtonId)
    ImageView playButtonId; //video play button

    MaterialAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
