package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.IScrollableObj;
import net.cydaren.iyd.utils.ImageUtils;

class ScrollableDetailsAdapter$ScrollableViewHolder<T extends IScrollableObj> {
    @InjectView(R.id.ivSingle) ImageView ivSingle;

    ScrollableDetailsAdapter$ScrollableViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

    /**
     * Reloads the image on every bind. data must not be null, since getImgPath is called on it
     * directly.
     */
    final void bind(T data) {
        ImageUtils.showImgViaNet(ivSingle, data.getImgPath(), 2130903042, 2130903042);
    }
}
