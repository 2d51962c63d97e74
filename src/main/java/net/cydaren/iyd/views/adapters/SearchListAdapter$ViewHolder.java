package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * Row views for one search result. Each handled branch sets the visibility of all three title
 * views, so a recycled row shows nothing left over.
 */
class SearchListAdapter$ViewHolder {
    @InjectView(R.id.iv_search_result)
    ImageView ivSearchResult;
    @InjectView(R.id.title_search_iv)
    ImageView titleSearchIv;
    @InjectView(R.id.title_search_tv)
    TextView titleSearchTv;
    @InjectView(R.id.sub_title_search_tv)
    TextView subTitleSearchTv;

    SearchListAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

    /**
     * race must not be null. The poster is loaded before the title area is chosen.
     */
    public void bind(final Race race, final Activity activity) {
        ChangePicDegree.showImg(ivSearchResult, race.getPoster(), 2130903042, 2130903042);


        switch (race.contentType()) {

            case STORY:
                titleSearchIv.setVisibility(View.GONE);
                titleSearchTv.setVisibility(View.VISIBLE);
                subTitleSearchTv.setVisibility(View.VISIBLE);
                titleSearchTv.setText(race.getTitle());
                subTitleSearchTv.setText(race.getSubtitle());

                break;

            case RACE:

                // A creater_type of 0 shows the portal picture as an image title, and any other
                // value shows the text title. The subtitle is hidden in both cases.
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

        // contentType is read again at click time. Story rows open by media type: 4 for image and
        // 5 for video, while other values do nothing.
        ivSearchResult.setOnClickListener(new View.OnClickListener() {

                                              @Override
                                              public void onClick(View v) {

                                                  switch (race.contentType()) {

                                                      case STORY:
                                                          if (race.getMedia_type()== SearchListAdapter.mediaTypeImage)
                                                              ToggleAcitivyUtil.toStoryActivityNew(activity, race.getStory_id(),true);
                                                          if (race.getMedia_type()== SearchListAdapter.mediaTypeVideo) {
                                                              ToggleAcitivyUtil.toBrowseVideoStoryActivity(activity, race.getStory_id(),true);
                                                          }
                                                          break;

                                                      case RACE:

                                                          // A null start time is passed on as 0.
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
