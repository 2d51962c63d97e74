/*
 * Shows story cover images in an adapter view, each cell with a check box and a second image view.
 * The adapter keeps one inflated view per position instead of recycling convertView. Covers are
 * loaded through PictureUtil on first display, and ImgClallBackLisner stores the rotated result in
 * the bitmaps array so later binds skip the load. Clicks go to the OnItemClickClass supplied by
 * the caller, along with that cell's check box. fillData swaps the story list and resets the
 * bitmap cache to the new size.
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
import net.cydaren.iyd.utils.PictureUtil;

public class ImgsAdapter extends BaseAdapter {
    List<CreateStoryInfo> stories;
    private Context context;
    /**
     * Indexed by position and sized to the story list; a null slot means that cover has not been
     * loaded yet.
     */
    public Bitmap[] bitmaps;
    OnItemClickClass itemClickListener;
    private PictureUtil pictureUtil;

    //设置上一个选中的Position
    private int selectedIndex = -1;
    //设置每一个view
    private List<View> views;

    public ImgsAdapter(Context context, List<CreateStoryInfo> stories, OnItemClickClass itemClickListener) {
        this.context = context;
        this.stories = stories;
        this.itemClickListener = itemClickListener;
        bitmaps = new Bitmap[stories.size()];
        pictureUtil = new PictureUtil(context);
        views = new ArrayList<View>();
    }

    @Override
    public int getCount() {
        return stories.size();
    }

    @Override
    public Object getItem(int i) {
        return stories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 设置选择到了Position
     *
     * @param index
     */
    public void setIndex(int index) {
        // Overwrites the high-water mark that getView uses to decide reuse. Lowering it makes
        // positions above it inflate afresh, and raising it lets their cached views be reused.
        selectedIndex = index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Example: after positions 0 to 4 are shown, selectedIndex is 4 and views holds five
        // entries. Position 3 reuses its cached view, while position 6 inflates a new one, pads
        // views with null up to index 6 and raises selectedIndex to 6.
        View view = null;
        //已经创建过的position直接复用缓存的view；否则新建view，设置标签并缓存
        if (position <= selectedIndex && position < views.size() && views.get(position) != null) {
            holder = (ViewHolder) views.get(position).getTag();
            view = views.get(position);
        } else {
            selectedIndex = Math.max(selectedIndex, position);
            view = LayoutInflater.from(context).inflate(R.layout.item_img, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // Pads with nulls so that set(position) stays in range when positions arrive out of
            // order; the null check above treats those gaps as uncached.
            while (views.size() <= position) {
                views.add(null);
            }
            views.set(position, view);
        }
        //判断Bitmap是否存在。不存在，重新请求加载。存在，则不请求。
        if(bitmaps[position]==null){
            // Loads from the story's title_page path. Every bind that happens before the callback
            // fills bitmaps[position] issues another request.
            pictureUtil.imgExcute(holder.imageView1, new ImgClallBackLisner(this, position), stories.get(position).getTitle_page());
        }else{
            holder.imageView1.setImageBitmap(bitmaps[position]);
        }

        // A new listener is set on every bind, so a click reports this position and this holder's
        // check box.
        view.setOnClickListener(new OnPhotoClick
                (this, position,holder.checkBox1));
        return view;
    }


    /**
     * A new empty bitmap array makes every cover load again. The views list and selectedIndex are
     * left as they are.
     */
    public void fillData(List<CreateStoryInfo> createStoryInfos){
        stories = createStoryInfos;
        bitmaps = new Bitmap[createStoryInfos.size()];
        //初始化加载需要显示的图片到ImgView上。
        this.notifyDataSetChanged();
    }

    static class ViewHolder{
        @InjectView(R.id.img_image_button)
        ImageView imageView1;
        @InjectView(R.id.check_box)
        CheckBox checkBox1;
        @InjectView(R.id.play_button_image_view)
        ImageView playButtonId;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    /**
     * 图片的点击事件
     */
    static class OnPhotoClick implements View.OnClickListener {
        final ImgsAdapter adapter;
        int position;
        CheckBox checkBox;
        public OnPhotoClick(ImgsAdapter adapter, int position, CheckBox checkBox) {
            this.adapter = adapter;
            this.position = position;
            this.checkBox=checkBox;
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped while the list or the listener is null. A FileNotFoundException
            // thrown by the listener is printed and not passed on.
            if (adapter.stories != null && this.adapter.itemClickListener != null) {
                try {
                    this.adapter.itemClickListener.OnItemClick(view, position, checkBox);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     *此类是将图片加载入ImageView的接口。
     */
    public static class ImgClallBackLisner implements ImgCallBack {
        final ImgsAdapter adapter;
        int position;

        public ImgClallBackLisner(ImgsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        /**
         * Reads the rotation from the image file named by the story's title_page and rotates the
         * loaded bitmap by it before caching. The position was captured when the request was made,
         * and it indexes whichever bitmaps array is current when the callback runs.
         */
        @Override
        public void resultImgCall(ImageView imageView, Bitmap bitmap) {
            // The cache keeps the rotated bitmap, and getView shows it as is.
            Bitmap rotated= ChangePicDegree.rotaingImageView(ChangePicDegree
                    .readPictureDegree(adapter.stories.get(position).getTitle_page()),bitmap);
            adapter.bitmaps[position] = rotated;
            imageView.setImageBitmap(rotated);
        }
    }

    public interface OnItemClickClass {
        /**
         * The listener may throw FileNotFoundException; OnPhotoClick catches it and prints it.
         */
        void OnItemClick(View view, int position, CheckBox checkBox) throws FileNotFoundException;
    }
}
