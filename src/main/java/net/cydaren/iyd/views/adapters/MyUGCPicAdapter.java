package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.cydaren.iyd.R;

/**
 * Grid of picture URLs. Item views are recycled through convertView with a tagged holder.
 */
public class MyUGCPicAdapter extends BaseAdapter {

    private List<String> pictureUrls;

    private Activity activity;
    private LayoutInflater inflater;

    public MyUGCPicAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void fillData(List<String> msgs) {
        pictureUrls = msgs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so getView and getItem are never asked for a position in
        // that state.
        return pictureUrls == null ? 0 : pictureUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return pictureUrls.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reading the URL before binding lets the holder decide what to do when the URL is null.
        String url = pictureUrls.get(position);

        MyUGCPicAdapter$UrlGridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_my_profiles_activity_fragment1_item, parent, false);
            holder = new MyUGCPicAdapter$UrlGridViewHolder(convertView  , activity );
            convertView.setTag(holder);
        } else {
            holder = (MyUGCPicAdapter$UrlGridViewHolder) convertView.getTag();
        }
        holder.bindUrl(url);
        return convertView;
    }

}
