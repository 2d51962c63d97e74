package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * Holds one row's views. It is created once per inflated row and rebound each time the row is
 * reused.
 */
class RaceInProfileListAdapter$ViewHolder {
    @InjectView(R.id.iv_races_lv_adapter_item_in_profile)
    ImageView ivRacesLvAdapterItemInProfile;
    @InjectView(R.id.iv_tag_status_races_lv_adapter_item_in_profile)
    TextView ivTagStatusRacesLvAdapterItemInProfile;
    @InjectView(R.id.tv_title_races_lv_adapter_item_in_profile)
    TextView tvTitleRacesLvAdapterItemInProfile;
    /**
     * The parent adapter, read on click for the activity that starts the next screen.
     */
    final RaceInProfileListAdapter adapter;

    RaceInProfileListAdapter$ViewHolder(RaceInProfileListAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }

    /**
     * A null race leaves the row untouched, so a reused row keeps the previous race's content.
     */
    public void bind(final Race race) {
        if (race != null) {
            ViewsUtil.showNetworkImg(ivRacesLvAdapterItemInProfile, race.getPortal_pic(), 2130903042, 2130903042);
            // The listener is replaced on every bind, so a recycled row opens the race it
            // currently shows.
            ivRacesLvAdapterItemInProfile.setOnClickListener(new android.view.View.OnClickListener() {

                                                                 public void onClick(View v) {
                                                                     // A missing start time is passed on as 0.
                                                                     if (race.getStart_time() == null)
                                                                         ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(adapter.activity, race.getId(), race.getSort(), 0L, race.getTitle(), race.getActivity_type());
                                                                     else
                                                                         ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(adapter.activity, race.getId(), race.getSort(), race.getStart_time().longValue(), race.getTitle(), race.getActivity_type());
                                                                 }


                                                             }
            );
            String statusStr = race.getRaceStatusTag();
            // The tag is shown only for non-empty status text. Otherwise it is hidden, so a reused
            // row does not keep an old tag.
            if (!StringUtils.isEmpty(statusStr)) {
                LogCus.d((new StringBuilder("statusStr>>>  ")).append(statusStr).toString());
                ivTagStatusRacesLvAdapterItemInProfile.setVisibility(0);
                ivTagStatusRacesLvAdapterItemInProfile.setText(race.getRaceStatusTag());
            } else {
                ivTagStatusRacesLvAdapterItemInProfile.setVisibility(8);
            }
            tvTitleRacesLvAdapterItemInProfile.setText(race.getTitle());
        }
    }
}
