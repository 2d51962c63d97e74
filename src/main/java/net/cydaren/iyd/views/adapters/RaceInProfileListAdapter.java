/*
 * Feeds a ListView of races shown on a profile. fillData swaps in the list and asks the view to
 * redraw, and getView inflates or reuses an item_race_in_profile row and hands the race to its
 * ViewHolder. The holder draws the cover, an optional status tag and the title. It also makes the
 * cover open the race's photo-style page, using the owning Activity that it reaches through its
 * adapter reference. The count is zero until a list is filled, while getItem and getView read the
 * list directly.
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
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class RaceInProfileListAdapter extends BaseAdapter {
    /**
     * Package-visible so that ViewHolder can pass it as the context when starting the race page.
     */
    Activity activity;

    public RaceInProfileListAdapter(Activity act) {
        this.activity = act;
        inflater = LayoutInflater.from(act);
    }

    private List<Race> races;

    /**
     * Keeps the caller's list reference and triggers a redraw. Passing null empties the view,
     * because getCount then returns zero.
     */
    public void fillData(List<Race> races) {
        this.races = races;
        this.notifyDataSetChanged();
    }

    private LayoutInflater inflater;

    @Override
    public int getCount() {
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
        ViewHolder holder;
        final Race data = races.get(position);
        // A null convertView means no recycled row is available. The row is inflated with
        // attachToRoot false so the parent adds it, and the holder is stored as the tag so later
        // reuses skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_race_in_profile, parent, false);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // bind runs on every call, for new and recycled rows alike, so the row shows the race at
        // this position.
        holder.bind(data);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_races_lv_adapter_item_in_profile)
        ImageView ivRacesLvAdapterItemInProfile;
        @InjectView(R.id.iv_tag_status_races_lv_adapter_item_in_profile)
        TextView ivTagStatusRacesLvAdapterItemInProfile;
        @InjectView(R.id.tv_title_races_lv_adapter_item_in_profile)
        TextView tvTitleRacesLvAdapterItemInProfile;
        /**
         * Lets the click handler in this static nested class reach the adapter's Activity.
         */
        final RaceInProfileListAdapter adapter;

        ViewHolder(RaceInProfileListAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }

        /**
         * Does nothing for a null race.
         */
        public void bind(final Race race) {
            if (race != null) {
                // Passes default_race_cover for both fallback images.
                ViewsUtil.showNetworkImg(ivRacesLvAdapterItemInProfile, race.getPortal_pic(), R.mipmap.default_race_cover, R.mipmap.default_race_cover);
                ivRacesLvAdapterItemInProfile.setOnClickListener(new android.view.View.OnClickListener() {

                    public void onClick(View v) {
                        // A missing start time is sent as 0L. Otherwise the boxed value is unboxed
                        // with longValue.
                        if (race.getStart_time() == null)
                            ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(adapter.activity, race.getId(), race.getSort(), 0L, race.getTitle(), race.getActivity_type());
                        else
                            ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(adapter.activity, race.getId(), race.getSort(), race.getStart_time().longValue(), race.getTitle(), race.getActivity_type());
                    }


                }
                );
                String statusStr = race.getRaceStatusTag();
                // The tag is shown and logged only when the status string is non-empty. Otherwise
                // it is set to GONE so it takes no space, which also hides a tag left over on a
                // recycled row.
                if (!StringUtils.isEmpty(statusStr)) {
                    LogCus.d((new StringBuilder("statusStr>>>  ")).append(statusStr).toString());
                    ivTagStatusRacesLvAdapterItemInProfile.setVisibility(View.VISIBLE);
                    ivTagStatusRacesLvAdapterItemInProfile.setText(race.getRaceStatusTag());
                } else {
                    ivTagStatusRacesLvAdapterItemInProfile.setVisibility(View.GONE);
                }
                tvTitleRacesLvAdapterItemInProfile.setText(race.getTitle());
            }
        }
    }
}
