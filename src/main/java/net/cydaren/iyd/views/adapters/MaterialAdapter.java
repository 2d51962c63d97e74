/*
 * Fills a grid with story material items, each showing a network image, a check box and, for media
 * type 2, a play button. Rows are inflated once per position and kept in a position-indexed cache,
 * which getView reuses only for positions up to selectedIndex. The check box starts checked when
 * the item's media id is among the ids read from shared preferences at construction. Taps go
 * through OnPhotoClick to the caller's OnItemClickClass, and fillData clears the marks on cached
 * rows before swapping in a new list.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ImgCallBack;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ViewsUtil;

public class MaterialAdapter extends BaseAdapter {

    /**
     * Sized from the list given to the constructor and not resized by fillData; ImgClallBackLisner
     * stores each decoded image at its position.
     */
    public Bitmap[] bitmaps;
    ArrayList<CreateStoryInfo> storyInfos;
    OnItemClickClass onItemClickListener;
    private Context context;
    /**
     * Index i holds the view built for position i; a position not built yet holds null.
     */
    private List<View> cachedViews;
    /**
     * Highest position whose cached view may be reused; at -1 no position qualifies, so every row
     * is inflated anew.
     */
    private int selectedIndex = -1;
    /**
     * Static, so all adapter instances share it, and each constructor call replaces it with the
     * ids currently stored in preferences.
     */
    private static ArrayList<Integer> savedMediaIds;

    public MaterialAdapter(Context context, ArrayList<CreateStoryInfo> list, OnItemClickClass onItemClickListener) {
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
     * Moves the reuse threshold read by getView: positions above the new value inflate fresh views
     * that overwrite their cache entries.
     */
    public void setIndex(int lastIndex) {
        this.selectedIndex = lastIndex;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CreateStoryInfo info = storyInfos.get(position);
        ViewHolder holder;
        View view;

        // views are created once per position and reused from the cache afterwards
        if (position <= selectedIndex && position < cachedViews.size() && cachedViews.get(position) != null) {
            // A position reuses the view stored at its own index, whatever order positions arrive
            // in.
            holder = (ViewHolder) cachedViews.get(position).getTag();
            view = cachedViews.get(position);
        } else {
            // Example: the cache has size 2, selectedIndex is 1 and position 5 arrives;
            // selectedIndex becomes 5, the loop pads indices 2 to 5 with null, and index 5 then
            // receives the new view.
            selectedIndex = Math.max(selectedIndex, position);
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_create_info, null);
            holder = new ViewHolder(view);

            view.setTag(holder);
            while (cachedViews.size() <= position) {
                cachedViews.add(null);
            }
            cachedViews.set(position, view);
        }

        final String imageUrl = info.getUrl_lq();
        // A row with no low-quality url is returned without an image, a check state or a click
        // listener.
        if (imageUrl == null) {
            return view;
        } else {

            // The play button is only made visible here; cached rows are hidden again in fillData.
            if (info.getMedia_type() == 2) {
                holder.playButtonId.setVisibility(View.VISIBLE);
            }

            ViewsUtil.showNetworkImg(holder.imageView1, imageUrl, R.mipmap.default_race_cover, R.mipmap.default_race_cover);
            // A match can only check the box; unchecking happens in fillData, so a reused row
            // keeps any check state it already had.
            if (savedMediaIds != null && savedMediaIds.size() > 0) {
                for (Integer mediaId : savedMediaIds) {
                    if (mediaId.equals(info.getMedia_id())) {
                        holder.checkBox1.setChecked(true);
                    }
                }
            }
            // A new listener is attached on every bind, capturing this position and this row's
            // check box.
            view.setOnClickListener(new OnPhotoClick(this, position, holder.checkBox1));
        }

        return view;
    }

    public void fillData(ArrayList<CreateStoryInfo> list) {
        // Null entries are gaps that getView padded in for positions never built.
        for (View cached : cachedViews) {
            if (cached == null) {
                continue;
            }
            ViewHolder cachedHolder = (ViewHolder) cached.getTag();
            cachedHolder.playButtonId.setVisibility(View.GONE);
            cachedHolder.checkBox1.setChecked(false);
        }
        // The cached views stay in place, so later getView calls for positions up to selectedIndex
        // reuse them with the new list's data.
        storyInfos = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickClass {
        void OnItemClick(View v, int index, CheckBox checkBox) throws FileNotFoundException;
    }

    static class ViewHolder {
        @InjectView(R.id.imageView1)
        ImageView imageView1;
        @InjectView(R.id.checkBox1)
        CheckBox checkBox1;
        @InjectView(R.id.playButtonId)
        ImageView playButtonId; //video play button

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class OnPhotoClick implements View.OnClickListener {
        final MaterialAdapter adapter;
        int position;
        CheckBox checkBox;

        public OnPhotoClick(MaterialAdapter adapter, int position, CheckBox checkBox) {
            this.adapter = adapter;
            this.position = position;
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            // A FileNotFoundException from the callback is printed and swallowed, so the click
            // ends without further effect.
            if (adapter.storyInfos != null && adapter.onItemClickListener != null) {
                try {
                    adapter.onItemClickListener.OnItemClick(v, position, checkBox);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static class ImgClallBackLisner implements ImgCallBack {
        final MaterialAdapter adapter;
        int position;

        public ImgClallBackLisner(MaterialAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void resultImgCall(final ImageView imageView, Bitmap bitmap) {

            adapter.bitmaps[ position ] = bitmap;
            // The rotation degree is read from the item's title page and applied only to the
            // displayed copy; bitmaps keeps the unrotated image.
            int degree = ChangePicDegree.readPictureDegree(adapter.storyInfos.get(position).getTitle_page());
            imageView.setImageBitmap(ChangePicDegree.rotaingImageView(degree, bitmap));
        }
    }
}
