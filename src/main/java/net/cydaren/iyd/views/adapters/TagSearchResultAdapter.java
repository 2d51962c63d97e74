package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;

/**
 * List adapter showing each CreateStoryInfo's title page image. It stays empty until fillData
 * supplies a list.
 */
public class TagSearchResultAdapter extends BaseAdapter {
    private Activity activity;
    private List<CreateStoryInfo>results;
    private LayoutInflater inflater;
    public TagSearchResultAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    /**
     * Keeps the given list itself, not a copy. Passing null empties the adapter.
     */
    public void fillData(List<CreateStoryInfo>results){
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results == null? 0:results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before view recycling. position must lie within the list given to fillData.
        CreateStoryInfo info = results.get(position);
        TagSearchResultAdapter$TagViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_tag_result, parent, false);
            holder = new TagSearchResultAdapter$TagViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (TagSearchResultAdapter$TagViewHolder) convertView.getTag();
        }
        holder.bind(info);
        return convertView;
    }
}
