package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.LocationAlbum;
import net.cydaren.iyd.utils.LogCus;

/**
 * 活动详情中地点分类的Adapter
 */
public class ActivityDetailsLocationAlbumAdapter extends BaseAdapter {
    /**
     * Stays null until the first fillData call. getCount returns 0 and getItem returns null until
     * then.
     */
    private ArrayList<LocationAlbum> albums;
    private LayoutInflater inflater;
    private Activity activity;
    private int activityId;
    private int albumIndex;

    /**
     * 带参数的构造方法
     *
     * @param activity      上下文
     * @param activityId    活动ID
     * @param albumAdpIndex 专辑索引
     */
    public ActivityDetailsLocationAlbumAdapter(Activity activity, int activityId, int albumAdpIndex) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.activityId = activityId;
        this.albumIndex = albumAdpIndex;
    }

    /**
     * 填充地点分类数据
     *
     * @param newAlbums 数据集合
     */
    public void fillData(ArrayList<LocationAlbum> newAlbums) {
        // Appends only albums that contains() (so LocationAlbum.equals) does not already find. It
        // notifies the list only when at least one was added, so loading the same data again
        // causes no redraw. The first call keeps the passed list itself, so later appends also
        // change the caller's list.
        boolean hasRefresh = false;//是否需要刷新数据，默认不需要
        LogCus.d(ActivityDetailsLocationAlbumAdapter.class.getSimpleName(), "开始填充数据");
        if (this.albums == null) {
            this.albums = newAlbums;//如果为空，填充数据，肯定刷新
            hasRefresh = true;
        } else {
            for (LocationAlbum newAlbum : newAlbums) {
                if (!this.albums.contains(newAlbum)) {
                    this.albums.add(newAlbum);
                    hasRefresh = true;
                    LogCus.d(ActivityDetailsLocationAlbumAdapter.class.getSimpleName(), "成功填充了数据>>>");
                }
            }
        }
        if (hasRefresh) {
            this.notifyDataSetChanged();//需要刷新数据
        }
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums == null ? null : albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves when items shift. That is why hasStableIds
        // reports false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {
        LocationAlbum album = this.albums.get(position);
        ActivityDetailsLocationAlbumAdapter$ViewHolder holder = null;
        if (reuseView != null) {
            holder = (ActivityDetailsLocationAlbumAdapter$ViewHolder) reuseView.getTag();//复用
        } else {
            reuseView = this.inflater.inflate(R.layout.activity_details_location_album_list_item, parent, false);//新建
            holder = new ActivityDetailsLocationAlbumAdapter$ViewHolder(reuseView);
            reuseView.setTag(holder);//设置标签
        }
        // activityId and albumIndex are the same for every row; only the album differs.
        holder.bindAlbum(album, activityId, albumIndex, activity);//绑定数据
        return reuseView;
    }
}
