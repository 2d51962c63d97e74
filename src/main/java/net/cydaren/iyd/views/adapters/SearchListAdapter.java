package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;

/**
 * Search results that mix stories and races. Each row's look and click target depend on the race's
 * content type.
 */
public class SearchListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Activity activity;
    /**
     * Media type codes checked on click: 5 opens the video story screen and 4 opens the image
     * story screen.
     */
    static int mediaTypeVideo=5;
    static int mediaTypeImage=4;
    private List<Race> races;

    public SearchListAdapter(Activity act) {
        this.activity = act;
        inflater = LayoutInflater.from(act);
    }

    /**
     * Keeps the given list itself, and later appends go into that same list.
     */
    public SearchListAdapter(Activity act, List<Race> races) {
        this.activity = act;
        this.races = races;
        inflater = LayoutInflater.from(act);
    }

    @Override
    public int getCount() {
        return races == null ? 0 : races.size();
    }

    @Override
    public Object getItem(int position) {
        return races == null ? 0 : races.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchListAdapter$ViewHolder holder ;
        final Race race = races.get(position);
        if (convertView != null) {
            holder =  (SearchListAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_search_list, parent, false);
            holder =new SearchListAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.bind(race,activity);
        return convertView;
    }

    /**
     * Null or empty input is ignored, and the current rows stay.
     */
    public void fillData(List<Race> list) {
        if (list != null && list.size() != 0) {
            this.races = list;
            notifyDataSetChanged();
        }

    }

    // Appends items not yet present unless reset is set or nothing was loaded yet
    public void fillData(List<Race> list, boolean reset) {
        // Items already present by Race.equals are skipped. With rows [a,b] and list [b,c],
        // appending gives [a,b,c], while reset gives [b,c]. Appending needs a mutable list and
        // non-null input.
        if (this.races != null && !reset) {
            for (Race item : list) {
                if (!this.races.contains(item)) {
                    this.races.add(item);
                }
            }
        } else {
            this.races = list;
        }
        notifyDataSetChanged();
    }

}
