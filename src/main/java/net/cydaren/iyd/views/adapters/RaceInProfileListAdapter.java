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
 * Lists races on a profile screen. Each row keeps its holder in the view tag, so a reused row
 * skips the view lookups.
 */
public class RaceInProfileListAdapter extends BaseAdapter {
    Activity activity;

    public RaceInProfileListAdapter(Activity act) {
        this.activity = act;
        inflater = LayoutInflater.from(act);
    }

    private List<Race> races;

    /**
     * Keeps the given list reference and redraws. A null list shows no rows.
     */
    public void fillData(List<Race> races) {
        this.races = races;
        this.notifyDataSetChanged();
    }

    private LayoutInflater inflater;

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before fillData runs.
        return races == null ? 0 : races.size();
    }

    @Override
    public Object getItem(int position) {
        return races.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RaceInProfileListAdapter$ViewHolder holder;
        final Race data = races.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_race_in_profile, parent, false);
            holder = new RaceInProfileListAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (RaceInProfileListAdapter$ViewHolder) convertView.getTag();
        }
        holder.bind(data);
        return convertView;
    }

}
