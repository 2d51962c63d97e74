/*
 * Backs a list of story materials to upload. Position 0 shows an add tile, and other rows show an
 * image cover for material type 2 or a video thumbnail with a play button for type 1. fillData
 * must run before the list asks for rows, because getCount reads storyInfos; fillData also resizes
 * the bitmaps cache. getView ignores convertView and keeps one inflated view per position in
 * inflatedViews. It starts cover loads through PictureUtil or VideoLoadAsync and attaches an
 * OnPhotoClick that forwards the click, position and row check box to the OnItemClickClass
 * listener.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;
import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ImgCallBack;
import net.cydaren.iyd.utils.PictureUtil;
import net.cydaren.iyd.views.handler.MediaAsync;
import net.cydaren.iyd.views.handler.VideoLoadAsync;

public class NativeUploadAdapter extends BaseAdapter {

    List<CreateStoryInfo> storyInfos;
    OnItemClickClass itemClickListener;
    /**
     * Decoded image covers indexed by position. Each fillData replaces it with a new empty array,
     * and ImgClallBackLisner compares against it to drop results from an earlier data set.
     */
    public Bitmap[] bitmaps;
    /**
     * Highest position getView has handled so far, starting at -1; setIndex overwrites it
     * directly.
     */
    private int selectedIndex = -1;
    private Activity activity;
    private PictureUtil pictureUtil;
    private int screenWidth;
    /**
     * One row view per position, with list index equal to position; getView grows it and nothing
     * clears it.
     */
    private List<View> inflatedViews;

    public NativeUploadAdapter(Activity activity, OnItemClickClass itemClickListener) {
        super();
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        pictureUtil = new PictureUtil(activity);
        inflatedViews = new ArrayList<>();
    }

    /**
     * storyInfos must be non-null here, since its size is read at once; bitmaps cached for the old
     * list are discarded with the old array.
     */
    public void fillData(List<CreateStoryInfo> storyInfos) {
        this.storyInfos = storyInfos;
        bitmaps = new Bitmap[storyInfos.size()];
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // Throws until fillData has been called, because storyInfos starts out null.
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
     * The listener gets the clicked row view, its position and that row's check box, so it can
     * change the check state itself. A FileNotFoundException it throws is caught and printed by
     * OnPhotoClick.
     */
    public static interface OnItemClickClass {
        public void OnItemClick(View v, int Position, CheckBox checkBox) throws FileNotFoundException;
    }

    public void setIndex(int index) {
        selectedIndex = index;
    }

    static class ViewHolder {
        @InjectView(R.id.material_cover_iv)
        ImageView materialCoverIv;
        @InjectView(R.id.material_select_status_cb)
        CheckBox materialSelectStatusCb;
        @InjectView(R.id.play_button_id)
        ImageView playButtonId;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CreateStoryInfo storyInfo = storyInfos.get(position);
        ViewHolder holder;
        View view = null;

        Display display = activity.getWindowManager().getDefaultDisplay();
        // The width is read again on every call, and half of it is passed to each VideoLoadAsync.
        screenWidth = display.getWidth();
        // Each row's view is inflated once and then reused by position
        while (inflatedViews.size() <= position) {
            // For example, a first call for position 3 with an empty list inflates four views, for
            // 0 through 3, each tagged with its own ViewHolder, so the same view object comes back
            // for a position every time.
            View placeholder = LayoutInflater.from(activity).inflate(R.layout.native_upload_item, null);
            placeholder.setTag(new ViewHolder(placeholder));
            inflatedViews.add(placeholder);
        }
        // All three branches return the stored view and holder for this position. The only
        // difference is that a position beyond selectedIndex raises selectedIndex to it.
        if (position != selectedIndex) {
            // A position past the highest seen takes the fresh view just stored at that index,
            // keeping list index equal to position.
            if (position > selectedIndex) {
                selectedIndex = position;
                view = inflatedViews.get(position);
                holder = (ViewHolder) view.getTag();
            } else {
                ViewHolder temp = (ViewHolder) inflatedViews.get(position).getTag();
                view = inflatedViews.get(position);
                holder = temp;
            }
        } else {
            ViewHolder temp = (ViewHolder) inflatedViews.get(position).getTag();
            view = inflatedViews.get(position);
            holder = temp;
        }

        // Position 0 is the add tile, with a fixed background resource and no check box.
        if (position == 0) {
            holder.materialCoverIv.setBackgroundResource(R.drawable.add_file);
            holder.materialSelectStatusCb.setVisibility(View.GONE);
        } else {
            holder.materialSelectStatusCb.setVisibility(View.VISIBLE);
            // On first display a type 2 cover starts an asynchronous load whose callback fills the
            // cache. Later calls reuse the cached bitmap, rotated by the degree read from the
            // title_page path.
            if (storyInfo.getNativeMaterial() == 2) {
                if (bitmaps[position] == null) {
                    pictureUtil.imgExcute(holder.materialCoverIv, new ImgClallBackLisner(position), storyInfos.get(position).getTitle_page());
                } else {
                    holder.materialCoverIv.setImageBitmap(ChangePicDegree.rotaingImageView(ChangePicDegree.readPictureDegree(storyInfo.getTitle_page()), bitmaps[position]));
                }
                holder.playButtonId.setVisibility(View.GONE);
            } else if (storyInfo.getNativeMaterial() == 1) {
                // A type 1 row starts a new thumbnail task on every getView call; nothing is
                // cached for it.
                VideoLoadAsync mLoadTask = new VideoLoadAsync(activity, holder.materialCoverIv, false, screenWidth / 2);
                mLoadTask.executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, storyInfo.getTitle_page().toString());
                holder.playButtonId.setVisibility(View.VISIBLE);
            }
        }

        // A fresh listener is attached on each bind so it carries this position and this row's
        // check box.
        view.setOnClickListener(new OnPhotoClick(position, holder.materialSelectStatusCb));

        return view;
    }

    /**
     * Remembers the position and the bitmaps array that was current when the load started.
     */
    public class ImgClallBackLisner implements ImgCallBack {

        int position;
        Bitmap[] cache;

        public ImgClallBackLisner(int position) {
            this.position = position;
            this.cache = bitmaps;
        }

        @Override
        public void resultImgCall(ImageView imageView, Bitmap bitmap) {

            // If fillData swapped in a new array while the load ran, the result belongs to the old
            // list and is dropped, so an old position is not written into the new array.
            if (cache != bitmaps) {
                return;
            }
            bitmaps[position] = bitmap;
            imageView.setImageBitmap(ChangePicDegree.rotaingImageView(ChangePicDegree.readPictureDegree(storyInfos.get(position).getTitle_page()), bitmap));
        }
    }

    class OnPhotoClick implements View.OnClickListener {

        int position;
        CheckBox checkBox;

        public OnPhotoClick(int position, CheckBox box) {
            this.position = position;
            this.checkBox = box;
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing before data has been filled or when no listener was given.
            if (storyInfos != null) {
                if (itemClickListener != null) {
                    try {
                        itemClickListener.OnItemClick(v, position, checkBox);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }


}
