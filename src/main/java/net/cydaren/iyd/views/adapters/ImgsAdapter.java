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
import net.cydaren.iyd.utils.PictureUtil;

/**
 * Grid adapter for story cover images. It keeps every row view it builds, indexed by position, and
 * does not reuse convertView.
 */
public class ImgsAdapter extends BaseAdapter {
    List<CreateStoryInfo> stories;
    private Context context;
    /**
     * One slot per story, sized from the list passed to the constructor. A null slot means that
     * image has not been loaded yet.
     */
    public Bitmap[] bitmaps;
    ImgsAdapter$OnItemClickClass itemClickListener;
    private PictureUtil pictureUtil;

    //设置上一个选中的Position
    private int selectedIndex = -1;
    //设置每一个view
    private List<View> views;

    public ImgsAdapter(Context context, List<CreateStoryInfo> stories, ImgsAdapter$OnItemClickClass itemClickListener) {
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
        selectedIndex = index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImgsAdapter$ViewHolder holder;

        View view = null;
        //已经创建过的position直接复用缓存的view；否则新建view，设置标签并缓存
        if (position <= selectedIndex && position < views.size() && views.get(position) != null) {
            holder = (ImgsAdapter$ViewHolder) views.get(position).getTag();
            view = views.get(position);
        } else {
            selectedIndex = Math.max(selectedIndex, position);
            view = LayoutInflater.from(context).inflate(R.layout.item_img, null);
            holder = new ImgsAdapter$ViewHolder(view);
            view.setTag(holder);
            while (views.size() <= position) {
                views.add(null);
            }
            views.set(position, view);
        }
        //判断Bitmap是否存在。不存在，重新请求加载。存在，则不请求。
        if(bitmaps[position]==null){
            pictureUtil.imgExcute(holder.imageView1, new ImgsAdapter$ImgClallBackLisner(this, position), stories.get(position).getTitle_page());
        }else{
            holder.imageView1.setImageBitmap(bitmaps[position]);
        }

        // A new listener is set on each call so the click reports the current position and this
        // row's check box.
        view.setOnClickListener(new ImgsAdapter$OnPhotoClick
                (this, position,holder.checkBox1));
        return view;
    }


    public void fillData(List<CreateStoryInfo> createStoryInfos){
        stories = createStoryInfos;
        bitmaps = new Bitmap[createStoryInfos.size()];
        //初始化加载需要显示的图片到ImgView上。
        this.notifyDataSetChanged();
    }
}
