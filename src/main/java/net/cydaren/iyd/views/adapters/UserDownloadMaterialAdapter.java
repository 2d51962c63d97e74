/*
 * Drives a RecyclerView grid of downloaded photos from one list that fillData grows page by page,
 * and each bound cell reads from it by position. Each non-empty merge sends the full list to every
 * registered SubscriptionListener before the view is told to redraw. A listener that registers
 * late receives the current list immediately. A tap on a cell opens the sliding view with the
 * list, that position and the tag exactly as given.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.SubscriptionListener;

public class UserDownloadMaterialAdapter extends RecyclerView.Adapter<UserDownloadMaterialAdapter.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private CopyOnWriteArrayList<SubscriptionListener> listeners;

    /**
     * Stays null until fillData receives a non-empty list, and getItemCount counts 0 rows
     * meanwhile.
     */
    private ArrayList<Photo> photos;
    private GridSpanSizeLookup spanSizeLookup;
    String tag;

    public UserDownloadMaterialAdapter(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
        this.listeners = new CopyOnWriteArrayList<>();
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * The first non-empty page becomes the backing list itself, not a copy; later pages add only
     * photos not already held by Photo.equals, so [B, C] merged with [A, B] gives [B, C, A]. A
     * null or empty page is ignored entirely.
     */
    public void fillData(ArrayList<Photo> photos) {
        if (photos != null && photos.size() != 0) {
            if (this.photos == null) {
                this.photos = photos;
            } else {
                for (Photo photo : photos) {
                    if (!this.photos.contains(photo)) {
                        this.photos.add(photo);
                    }
                }
            }
            SubscriptionListener listener;
            // Each listener is handed the complete list rather than the new page, and only then
            // does the adapter redraw.
            for (int i = 0; i < listeners.size(); i++) {
                listener = listeners.get(i);
                Log.d("fillData", ">>>onListUpdated");
                listener.onListUpdated(this.photos);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.material_item_wrapper, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // With no photos getItemCount is 0, so this check only guards a bind that arrives before
        // any data.
        if (photos != null && photos.size() != 0) {
            viewHolder.bind(activity, photos, position);
            // When a lookup is set, both the cell and its image view are sized for this position;
            // otherwise they keep their inflated sizes.
            if (spanSizeLookup != null) {
                spanSizeLookup.setLayoutParams(viewHolder.itemView, position);
                spanSizeLookup.setLayoutParams(viewHolder.materialPosterIv, position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    public void setSpanSizeManager(GridSpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    private List getPhotoList() {
        return photos == null ? Collections.emptyList() : photos;
    }

    /**
     * A new listener is notified right away with the current list, which may be empty; registering
     * the same listener twice neither adds it again nor notifies it.
     */
    public void addListener(SubscriptionListener listener) {
        if ( !listeners.contains(listener) ) {
            listeners.add(listener);
            if (listener != null && getPhotoList() != null) {
                listener.onListUpdated(getPhotoList());
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_material)
        ImageView materialPosterIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * The listener captures the list and this position, so the sliding view opens at the
         * tapped photo; the tag is passed unchanged, null included.
         */
        public void bind(final Activity activity, final ArrayList<Photo> list, final int position) {
            String url = list.get(position).getUrl();
            ImageUtils.showImgViaNet(materialPosterIv, url);
            materialPosterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, list, position,  tag);
                }
            });
        }
    }
}
