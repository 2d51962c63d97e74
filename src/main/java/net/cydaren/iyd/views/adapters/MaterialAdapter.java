package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * Builds one item view per position and keeps it for the adapter's lifetime instead of recycling
 * convertView. Each view keeps its checkbox and play-button state.
 */
public class MaterialAdapter extends BaseAdapter {

    /**
     * Sized from the constructor's list. fillData does not resize it, so callbacks can index it
     * only up to that original length.
     */
    public Bitmap[] bitmaps;
    ArrayList<CreateStoryInfo> storyInfos;
    MaterialAdapter$OnItemClickClass onItemClickListener;
    private Context context;
    /**
     * Index i holds the view built for position i; a position not built yet holds null.
     */
    private List<View> cachedViews;
    private int selectedIndex = -1;
    /**
     * Static, so every instance sees the ids loaded by the most recently constructed adapter.
     */
    private static ArrayList<Integer> savedMediaIds;

    public MaterialAdapter(Context context, ArrayList<CreateStoryInfo> list, MaterialAdapter$OnItemClickClass onItemClickListener) {
        this.context = context;
        this.storyInfos = list;
        this.onItemClickListener = onItemClickListener;
        bitmaps = new Bitmap[list.size()];
        cachedViews = new ArrayList<>();
        savedMediaIds = SaveListToSP.getSpInfoToMediaId(context);
    }

    @Override
    public int getCount() {
        return storyInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return storyInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions at or below this index are served from cachedViews, so the cache must already hold
     * a view for each of them.
     */
    public void setIndex(int lastIndex) {
        this.selectedIndex = lastIndex;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CreateStoryInfo info = storyInfos.get(position);
        MaterialAdapter$ViewHolder holder;
        View view;

        // views are created once per position and reused from the cache afterwards
        if (position <= selectedIndex && position < cachedViews.size() && cachedViews.get(position) != null) {
            // A position reuses the view stored at its own index, whatever order positions arrive
            // in.
            holder = (MaterialAdapter$ViewHolder) cachedViews.get(position).getTag();
            view = cachedViews.get(position);
        } else {
            selectedIndex = Math.max(selectedIndex, position);
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_create_info, null);
            holder = new MaterialAdapter$ViewHolder(view);

            view.setTag(holder);
            while (cachedViews.size() <= position) {
                cachedViews.add(null);
            }
            cachedViews.set(position, view);
        }

        final String imageUrl = info.getUrl_lq();
        if (imageUrl == null) {
            return view;
        } else {

            if (info.getMedia_type() == 2) {
                holder.playButtonId.setVisibility(View.VISIBLE);
            }

            ViewsUtil.showNetworkImg(holder.imageView1, imageUrl, R.mipmap.default_race_cover, R.mipmap.default_race_cover);
            // A row whose media id is in the saved list starts out checked.
            if (savedMediaIds != null && savedMediaIds.size() > 0) {
                for (Integer mediaId : savedMediaIds) {
                    if (mediaId.equals(info.getMedia_id())) {
                        holder.checkBox1.setChecked(true);
                    }
                }
            }
            // The listener captures this row's position and checkbox, so the callback can toggle
            // the exact box shown.
            view.setOnClickListener(new MaterialAdapter$OnPhotoClick(this, position, holder.checkBox1));
        }

        return view;
    }

    public void fillData(ArrayList<CreateStoryInfo> list) {
        for (View cached : cachedViews) {
            if (cached == null) {
                continue;
            }
            MaterialAdapter$ViewHolder cachedHolder = (MaterialAdapter$ViewHolder) cached.getTag();
            cachedHolder.playButtonId.setVisibility(View.GONE);
            cachedHolder.checkBox1.setChecked(false);
        }
        storyInfos = list;
        notifyDataSetChanged();
    }

}
