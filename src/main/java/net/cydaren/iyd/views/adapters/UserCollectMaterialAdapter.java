/*
 * Feeds a RecyclerView grid of photos from one growing list: fillData merges each new page into
 * it, and each bound cell reads from it by position. After every non-empty merge, each registered
 * SubscriptionListener receives the whole list, and then the view redraws. A listener added later
 * gets the current list at once. Tapping a cell opens the sliding view with the full list, that
 * cell's position and the adapter's tag.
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

public class UserCollectMaterialAdapter extends RecyclerView.Adapter<UserCollectMaterialAdapter.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private CopyOnWriteArrayList<SubscriptionListener> listeners;

    /**
     * Null until the first non-empty fillData, and getItemCount reports 0 while it stays null.
     */
    private ArrayList<Photo> photos;
    private GridSpanSizeLookup spanSizeLookup;
    String tag;

    public UserCollectMaterialAdapter(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
        this.listeners = new CopyOnWriteArrayList<>();
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * The first non-empty list is kept as the same object, not a copy; later pages only append
     * items not already present by Photo.equals, so holding [B, C] and given [A, B] yields [B, C,
     * A]. Null or empty input changes nothing and notifies no one.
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
            // Listeners get the whole merged list, not just the new page, and they get it before
            // the redraw.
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
        // With no photos getItemCount is 0, so this guard only matters if a bind arrives before
        // any data.
        if (photos != null && photos.size() != 0) {
            viewHolder.bind(activity, photos, position);
            // Span sizing is optional: both the cell root and its image are resized per position
            // only when a lookup was set.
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
     * A listener is added once and immediately handed the current list, possibly empty, so it sees
     * the same data whether it registers before or after fillData; a repeat registration is
     * ignored without a callback.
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
         * The click handler captures this list and position, so a tap opens the sliding view at
         * the photo shown here; concatenating with an empty string turns a null tag into the text
         * "null".
         */
        public void bind(final Activity activity, final ArrayList<Photo> list, final int position) {
            String url = list.get(position).getUrl();
            ImageUtils.showImgViaNet(materialPosterIv, url);
            materialPosterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, list, position,  "" + tag);
                }
            });
        }
    }
}
