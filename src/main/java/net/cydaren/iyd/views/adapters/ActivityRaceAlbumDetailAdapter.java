/*
 * Shows RaceLocationBean entries as rows, each with an image, a location name and detail text. The
 * caller supplies the list through fillData, which triggers a redraw. getView then inflates a new
 * row or reuses an old one and fills it from the bean at that position. Each row keeps its three
 * views in a PhotoViewHolder tag, so findViewById runs only once per inflated row.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.RaceLocationBean;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ViewsUtil;

public class ActivityRaceAlbumDetailAdapter extends BaseAdapter{
    private Activity activity;
    private List<RaceLocationBean> locations;
    public ActivityRaceAlbumDetailAdapter(Activity activity){
        this.activity=activity;

    }
    /**
     * Keeps the caller's list by reference and does not copy it, then asks the AdapterView to
     * redraw.
     */
    public void fillData(ArrayList<RaceLocationBean> locations){
        this.locations=locations;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Reports zero rows until fillData has run, because locations starts out null.
        return locations == null ? 0 : locations.size();

    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if(convertView==null){
            convertView=LayoutInflater.from(activity).inflate(R.layout.item_racelocation_detail_location,null);
            holder=new PhotoViewHolder();
            holder.image=(ImageView)convertView.findViewById(R.id.location_img);
            holder.name=(TextView) convertView.findViewById(R.id.location_name);
            holder.desc=(TextView) convertView.findViewById(R.id.location_desc);
            convertView.setTag(holder);
        }else {
            holder=(PhotoViewHolder) convertView.getTag();
        }
        // Every row, new or reused, is overwritten with this position's image, name and detail
        // through ImageUtils and ViewsUtil.
        RaceLocationBean bean=locations.get(position);
        ImageUtils.showImgViaNet(holder.image,bean.getImg());
        ViewsUtil.showTextInTV(holder.name,bean.getLocation());
        ViewsUtil.showTextInTV(holder.desc, bean.getDetail());

        return convertView;
    }
    public class PhotoViewHolder{
        ImageView image;
        TextView name;
        TextView desc;
    }
}
