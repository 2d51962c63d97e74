/*
 * Backs the search results list, where each Race is either a story or a race according to its
 * contentType. Data arrives through a constructor or one of two fillData methods, the second of
 * which can append into the held list. getView reuses rows through ViewHolder and passes the
 * Activity into bind. bind chooses which title views show for each kind and wires the cover so
 * that a click opens the story or race page matching that same kind.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class SearchListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Activity activity;
    /**
     * Media type codes that are compared with race.getMedia_type() when a story cover is clicked.
     */
    static int mediaTypeVideo=5;
    static int mediaTypeImage=4;
    private List<Race> races;

    public SearchListAdapter(Activity act) {
        this.activity = act;
        inflater = LayoutInflater.from(act);
    }

    public SearchListAdapter(Activity act, List<Race> races) {
        this.activity = act;
        // Keeps the given list itself, so later appends through fillData(list, false) add into the
        // caller's list.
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

        ViewHolder holder ;
        final Race race = races.get(position);
        if (convertView != null) {
            holder =  (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_search_list, parent, false);
            holder =new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The Activity is passed on each bind, because the static holder keeps no adapter
        // reference.
        holder.bind(race,activity);
        return convertView;
    }

    public void fillData(List<Race> list) {
        // A null or empty list is ignored and the previous results stay. Only the two-argument
        // form with reset true can replace them with an empty or null list.
        if (list != null && list.size() != 0) {
            this.races = list;
            notifyDataSetChanged();
        }

    }

    // Appends items not yet present unless reset is set or nothing was loaded yet
    public void fillData(List<Race> list, boolean reset) {
        // Appending adds into the held list in place and skips any item that contains finds, which
        // depends on Race.equals. For example, holding [a, b] and passing [b, c] leaves [a, b, c].
        if (this.races != null && !reset) {
            for (Race item : list) {
                if (!this.races.contains(item)) {
                    this.races.add(item);
                }
            }
        } else {
            // Replaces the reference outright, so a null list here makes getCount return zero.
            this.races = list;
        }
        // Redraws in both branches, even when no new item was added.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.iv_search_result)
        ImageView ivSearchResult;
        @InjectView(R.id.title_search_iv)
        ImageView titleSearchIv;
        @InjectView(R.id.title_search_tv)
        TextView titleSearchTv;
        @InjectView(R.id.sub_title_search_tv)
        TextView subTitleSearchTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Race race, final Activity activity) {
            // Passes default_race_cover for both fallback images.
            ChangePicDegree.showImg(ivSearchResult, race.getPoster(), R.mipmap.default_race_cover, R.mipmap.default_race_cover);


            switch (race.contentType()) {

                // Stories show the text title and subtitle and hide the title image. Each branch
                // sets all three visibilities because rows are recycled between the two kinds.
                case STORY:
                    titleSearchIv.setVisibility(View.GONE);
                    titleSearchTv.setVisibility(View.VISIBLE);
                    subTitleSearchTv.setVisibility(View.VISIBLE);
                    titleSearchTv.setText(race.getTitle());
                    subTitleSearchTv.setText(race.getSubtitle());

                    break;

                case RACE:

                    // Creator type 0 shows the title as an image loaded from the portal picture,
                    // with both text views hidden. Any other creator type shows the text title
                    // alone.
                    if (race.getCreater_type() == 0) {
                        titleSearchTv.setVisibility(View.GONE);
                        subTitleSearchTv.setVisibility(View.GONE);
                        titleSearchIv.setVisibility(View.VISIBLE);
                        ChangePicDegree.showImgTitle(titleSearchIv, race.getPortal_pic());
                    } else {
                        titleSearchIv.setVisibility(View.GONE);
                        subTitleSearchTv.setVisibility(View.GONE);
                        titleSearchTv.setVisibility(View.VISIBLE);
                        titleSearchTv.setText(race.getTitle());
                    }
                    break;

            }

            // A new listener replaces the old one on every bind, so a recycled row opens the item
            // it currently shows.
            ivSearchResult.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    switch (race.contentType()) {

                        case STORY:
                            // The two media checks are separate ifs. A story whose media type
                            // matches neither constant opens nothing.
                            if (race.getMedia_type()== SearchListAdapter.mediaTypeImage)
                                ToggleAcitivyUtil.toStoryActivityNew(activity, race.getStory_id(),true);
                            if (race.getMedia_type()== SearchListAdapter.mediaTypeVideo) {
                                ToggleAcitivyUtil.toBrowseVideoStoryActivity(activity, race.getStory_id(),true);
                            }
                            break;

                        case RACE:

                            // A null start time is sent as 0L. Otherwise its value is passed
                            // through.
                            if (race.getStart_time() == null) {
                                ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(activity, race.getId(), race.getSort(), 0L, race.getTitle(), race.getActivity_type());
                            } else {
                                ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(activity, race.getId(), race.getSort(), race.getStart_time(), race.getTitle(), race.getActivity_type());
                            }

                            break;
                    }
                }
            }

            );


        }

    }
}
