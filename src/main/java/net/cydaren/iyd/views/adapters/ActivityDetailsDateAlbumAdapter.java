package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.DateAlbum;
import net.cydaren.iyd.utils.LogCus;

/**
 * List adapter of per-date albums. Each row shows a date header and up to three preview items.
 */
public class ActivityDetailsDateAlbumAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<DateAlbum> dateAlbums;
    private Activity activity;
    private int itemWidth;
    private int itemHeight;

    public ActivityDetailsDateAlbumAdapter(Activity activity,int itemWidth,int itemHeight) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.itemWidth=itemWidth;
        this.itemHeight=itemHeight;

    }

    /**
     * The first call adopts the given list itself. Later calls append only the items not already
     * present by DateAlbum.equals, and redraw only if something was added.
     */
    public void fillData(ArrayList<DateAlbum> dateAlbum) {
        boolean hasnew = false;
        LogCus.d("ActivityDetailsDateAlbumAdapter","开始填充数据");
        if (dateAlbums == null) {
            this.dateAlbums = dateAlbum;
            hasnew = true;
        } else {
            for (DateAlbum item : dateAlbum) {
                if (!this.dateAlbums.contains(item)) {
                    dateAlbums.add(item);
                    hasnew=true;
                    LogCus.d("ActivityDetailsDateAlbumAdapter","成功填充了数据>>>");
                }
            }
        }

        if (hasnew)
            notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dateAlbums == null ? 0 : dateAlbums.size();
    }

    @Override
    public Object getItem(int position) {
        return dateAlbums == null ? null : dateAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // dateAlbums is not null-checked here. getCount returns 0 before fillData, so the list
        // does not request rows until data exists.
        DateAlbum dateAlbum = dateAlbums.get(position);

        ActivityDetailsDateAlbumAdapter$ViewHolder viewHolder;
        if (convertView != null) {//如果是旧的存在，则复用，不重新创建
            viewHolder = (ActivityDetailsDateAlbumAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_activity_details_date_album, parent, false);
            viewHolder = new ActivityDetailsDateAlbumAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.bindAlbum(dateAlbum, itemWidth, itemHeight, activity);

        return convertView;
    }
}
