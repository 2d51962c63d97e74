package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * One photo grid cell. ButterKnife.inject in the constructor fills both view fields.
 */
public class TagRelevantMaterialAdapter$PhotoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_photo_item)
        ImageView ivPhotoItem;

        @InjectView(R.id.ll_check_state)
        RelativeLayout checkStateLayout;

        public TagRelevantMaterialAdapter$PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Loads the low-quality URL of the photo at postion. Tapping opens the sliding viewer with
         * the whole list and that index. The click listener is set again on every bind, so a
         * recycled cell opens its current photo.
         */
        public void bindItem(final Activity activity, final ArrayList<Photo> photos, final int postion) {
            String urlLow = photos.get(postion).getUrl_lq();
            ImageUtils.showImgViaNet(ivPhotoItem, urlLow);
            ivPhotoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, photos, postion,"0");
                }
            });
        }
    }
