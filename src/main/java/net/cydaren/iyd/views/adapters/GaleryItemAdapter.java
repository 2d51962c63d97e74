/*
 * Shows photos from local storage in a RecyclerView, one inflated row per photo. fillPhotoList
 * keeps the new list by reference and redraws everything. Until then, or if null is passed,
 * getItemCount reports zero and no rows are bound.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ImageUtils;

public class GaleryItemAdapter extends RecyclerView.Adapter<GaleryItemAdapter.GalleryViewHolder> {


    private List<Photo> photos;
    LayoutInflater inflater;

    public GaleryItemAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    public void fillPhotoList(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }


    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {  // 创建视图

        View v = inflater.inflate(R.layout.list_item_aggregated, parent, false);
        return new GalleryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        // photos is non-null here, because getItemCount returns zero while it is null, so the
        // RecyclerView never asks to bind a position.
        holder.bind(photos.get(position));
    }

    @Override
    public int getItemCount() {
        return  photos == null ? 0 : photos.size();
    }

    static class GalleryViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_gallery_item)
        ImageView ivGalleryItem;
        @InjectView(R.id.tv_gallery_item_index)
        TextView tvGalleryItemIndex;

        GalleryViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }


        /**
         * Only the image is set, loaded from the photo's local path with icon_photo_default passed
         * as the default image. The index text view is left as inflated.
         */
        public void bind(Photo photo) {
            ImageUtils.showLocalImg(ivGalleryItem, photo.getLocal_url(), R.drawable.icon_photo_default);
        }
    }
}
