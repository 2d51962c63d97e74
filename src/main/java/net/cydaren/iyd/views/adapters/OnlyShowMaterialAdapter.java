/*
 * Feeds a RecyclerView with a growing list of Photo items, each shown as one poster image loaded
 * from the network. fillData merges new photos into the held list. It then pushes the whole list
 * to every registered SubscriptionListener before asking the view to redraw. addListener gives a
 * newly registered listener the current list at once. Binding loads the image, sizes the cell
 * through a GridSpanSizeLookup when one is set, and wires a click. The click may send a statistics
 * event and then opens the sliding material activity at that position. sourceTag is static, so
 * every adapter instance shares it and every holder's click reads it.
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.SubscriptionListener;

/**
 * 展示用得adapter
 */
public class OnlyShowMaterialAdapter extends RecyclerView.Adapter<OnlyShowMaterialAdapter.ViewHolder> {

    private Activity activity;
    String extraTag;

    /**
     * Static, so each constructor that takes a sourceTag overwrites it for all instances. The
     * one-argument constructor leaves whatever value an earlier adapter set.
     */
    static String sourceTag;

    private CopyOnWriteArrayList<SubscriptionListener> listeners;

    /**
     * Null until the first non-empty fillData. The first list passed in is kept by reference, not
     * copied, so later merges also add to the caller's list.
     */
    private ArrayList<Photo> photos;

    private GridSpanSizeLookup spanSizeLookup;

    private LayoutInflater inflater;


    public OnlyShowMaterialAdapter(Activity activity, String sourceTag, String extraTag) {
        this.activity = activity;
        OnlyShowMaterialAdapter.sourceTag = sourceTag;
        this.extraTag = extraTag;
        listeners = new CopyOnWriteArrayList<>();
        inflater = LayoutInflater.from(this.activity);
    }

    public OnlyShowMaterialAdapter(Activity activity, String sourceTag) {
        this.activity = activity;
        OnlyShowMaterialAdapter.sourceTag = sourceTag;
        listeners = new CopyOnWriteArrayList<>();
        inflater = LayoutInflater.from(this.activity);
    }

    public OnlyShowMaterialAdapter(Activity activity) {
        this.activity = activity;
        listeners = new CopyOnWriteArrayList<>();
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Null or empty input is ignored entirely, with no listener call and no refresh. Otherwise
     * duplicates are dropped through contains, which uses Photo.equals. For example, holding [A,B]
     * and filling [B,C] gives [A,B,C].
     */
    public void fillData(ArrayList<Photo> list) {
        if (list == null || list.size() == 0)
            return;
        if (photos == null) {
            photos = list;

        } else {
            for (Photo vo : list) {
                if (!photos.contains(vo)) {
                    photos.add(vo);
                }
            }
        }

        // Each listener receives the live held list, not a copy, and all listeners are called
        // before notifyDataSetChanged.
        for (int i = 0; i < listeners.size(); i++) {
            SubscriptionListener listener = listeners.get(i);
            Log.d("fillData", ">>>onListUpdated");
            listener.onListUpdated(photos);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recycler_material, parent, false);
        ViewHolder vh = new ViewHolder(this, view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Guards against a bind that happens before any data has been filled.
        if (photos == null || photos.size() == 0) return;
        holder.bind(activity, photos, position);
        // Without a span manager, the layout params set at inflation are left as they are. With
        // one, both the item and its image are sized for this position.
        if (spanSizeLookup != null) {
            spanSizeLookup.setLayoutParams(holder.itemView, position);
            spanSizeLookup.setLayoutParams(holder.materialPosterIv, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id. Because fillData only appends, an existing photo keeps its
        // position and therefore its id.
        return position;
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }


    public void setSpanSizeManager(GridSpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    /**
     * Never returns null: before any fill it gives an empty list.
     */
    private List getPhotoList() {
        return photos == null ? Collections.emptyList() : photos;
    }

    //订阅
    public void addListener(SubscriptionListener listener) {
        // The contains check makes repeated registration of the same listener a no-op. A new
        // listener is sent the current list right away, even if it is empty, so it need not wait
        // for the next fillData.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            //直接更新ui
            if (listener != null && getPhotoList() != null) {
                listener.onListUpdated(getPhotoList());
            }
        }
    }

    /**
     * 素材item
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.material_poster_iv)
        ImageView materialPosterIv;

        /**
         * Kept so the click handler can read the adapter's extraTag at click time.
         */
        final OnlyShowMaterialAdapter adapter;


        public ViewHolder(OnlyShowMaterialAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.inject(this, itemView);
        }

        /**
         * The click listener captures position and photos, so a click opens the index this holder
         * was last bound to.
         */
        public void bind(final Activity activity, final ArrayList<Photo> photos, final int position) {
            //展示item
            String imgPath = photos.get(position).getUrl();
            ImageUtils.showImgViaNet(materialPosterIv, imgPath);
            materialPosterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A statistics event with this photo's activity id and media id is sent only
                    // when the shared sourceTag equals tag_circle_me. Any other tag, including
                    // null, skips it.
                    if ("tag_circle_me".equals(OnlyShowMaterialAdapter.sourceTag)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("activity_id", photos.get(position).getActivity_id() + "");
                        map.put("media_id", photos.get(position).getId() + "");
                        LinkedHashMap<String, String> datas = StatisticsUtils.getSelfparams(map);
                        LinkedHashMap<String, String> lastMap = StatisticsUtils.getFinalParams(activity, "e41", "e4", datas, "0");
                        StatisticsUtils.fetchDataStatistics(lastMap);
                    }

                    // Always runs after the optional statistics call. It passes the full photo
                    // list, the tapped index and extraTag, which is null for adapters built
                    // without one.
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, photos, position, adapter.extraTag);
                }
            });

        }
    }
}
