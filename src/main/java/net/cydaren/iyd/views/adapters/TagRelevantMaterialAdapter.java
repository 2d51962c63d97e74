/*
 * Shows photos in a RecyclerView, loads each photo's low-quality URL over the network, and opens a
 * sliding viewer at the tapped position. fillData adopts the first list it gets and afterwards
 * appends only the photos it does not already hold. It then passes the merged list to every
 * SubscriptionListener and refreshes the view. An optional GridSpanSizeLookup, once set, sizes
 * each item view and its image by position. A new listener is given the current list as soon as it
 * is added.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.SubscriptionListener;

public class TagRelevantMaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<Photo> photos;
    private GridSpanSizeLookup spanSizeLookup;
    private CopyOnWriteArrayList<SubscriptionListener> listeners;
    private LayoutInflater inflater;


    public TagRelevantMaterialAdapter(Activity activity) {
        this.activity = activity;
        this.listeners = new CopyOnWriteArrayList<SubscriptionListener>();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogCus.d("fetchData", "onCreateViewHolder not empty view的类型");
        View view = inflater.inflate(R.layout.item_photo, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            LogCus.d("onBindViewHolder", "onBindViewHolder>>>>PhotoViewHolder");
            // Binding stops here when there is no photo list or it is empty.
            if(photos == null || photos.size() == 0) return;
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            photoViewHolder.bindItem(activity, photos, position);
            // Without a lookup, the item keeps the sizes from its layout.
            if (spanSizeLookup != null) {
                spanSizeLookup.setLayoutParams(photoViewHolder.itemView, position);
                spanSizeLookup.setLayoutParams(photoViewHolder.ivPhotoItem, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * Returns an empty list instead of null before the first fillData, so listeners always receive
     * a list.
     */
    List getPhotos() {
        return photos == null ? Collections.emptyList() : photos;
    }


    public void setSpanSizeManager(GridSpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    public void fillData(ArrayList<Photo> photos) {
        // The first call keeps the caller's list itself, and later calls add to that same list.
        // Example: holding [a, b], fillData([b, c]) leaves [a, b, c], with duplicates judged by
        // Photo.equals through contains.
        if (this.photos == null) {
            this.photos = photos;
        } else {
            for (Photo photo : photos) {
                if (!this.photos.contains(photo)) {
                    this.photos.add(photo);
                }
            }
        }
        // Each listener receives the merged list held here, not the argument passed in.
        for(int i =0;i<listeners.size();i++){
            SubscriptionListener subscriptionListener = listeners.get(i);
            Log.d("fillData", ">>>onListUpdated");
                subscriptionListener.onListUpdated(this.photos);
        }
        notifyDataSetChanged();
    }


    /**
     * Adds a new subscription listener to the list. If the listener is already in the list - does
     * nothing. Notifies the newly added listener about the current list of photos.
     *
     * @param listener the listener to add.
     */

    public void addListener(SubscriptionListener listener) {
        // A listener already present, judged by equals, is neither added again nor notified again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (listener != null && getPhotos() != null) {
                listener.onListUpdated(getPhotos());
            }
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_photo_item)
        ImageView ivPhotoItem;

        @InjectView(R.id.ll_check_state)
        RelativeLayout checkStateLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * The click listener captures this bind's list and postion, and passes them with the
         * string "0" to the sliding viewer.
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
}
