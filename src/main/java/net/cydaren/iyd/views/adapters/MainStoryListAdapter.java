/*
 * Supplies a ListView with story rows, each showing a title-page image, a title, an optional
 * subtitle, the owner's avatar and a video marker. Tapping a row opens either the image story
 * screen or the video story screen, depending on the media type. fillData merges incoming races
 * into the backing list the same way the race list adapter does and then redraws. getView reuses
 * rows through the ViewHolder stored in each row's tag.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.utils.image_cache.ImageCacheManager;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.widget.CircleImageView;

public class MainStoryListAdapter extends BaseAdapter {

    /**
     * Media type codes the tap handler compares against: 4 opens the image story screen and 5
     * opens the video story screen.
     */
    int imageMediaType = 4;
    int videoMediaType = 5;
    Activity activity;
    IContentRaceList contentRaceList;
    private List<Race> races;
    private LayoutInflater inflater;

    public MainStoryListAdapter(IContentRaceList contentRaceList, Activity activity) {
        this.contentRaceList = contentRaceList;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 外面调用该方法，把数据传进来
     */
    public void fillData(ArrayList<Race> data) {
        // A null or empty list is ignored, with no redraw.
        if (data == null || data.size() == 0) return;
        int size = data.size() > 5 ? 5 : data.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(data.get(i).getTitle());
        }

        // An incoming race equal to one already held replaces the last equal entry, and any other
        // race is appended. The first non-empty list is adopted directly as the backing list.
        if (this.races != null) {
            for (Race race : data) {
                if (!this.races.contains(race)) {
                    LogCus.d("不包含，直接加进去");
                    this.races.add(race);
                } else {
                    int index = this.races.lastIndexOf(race);
                    LogCus.d("contains，will update; the index is>>>" + index);
                    if (index >= 0 && index < this.races.size()) {
                        LogCus.d("update success ^_^");
                        this.races.set(index, race);
                    }
                }
            }
        } else {
            this.races = data;
        }
        notifyDataSetChanged();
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

        final Race race = races.get(position);
        ViewHolder holder;
        if ( convertView!= null) {
            holder = (ViewHolder)convertView.getTag();
        }else {
            // Uses the story row layout, which holds all seven ids that the holder requires.
            convertView = inflater.inflate(R.layout.front_story_list_item, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }
        // The row image comes from the race's title page, not its portal picture.
        holder.activityImageId.setImageUrl(race.getTitle_page(), ImageCacheManager.getInstance().getImageLoader());
        holder.activityTitleId.setText(race.getTitle());

        String subtitle = race.getSubtitle();
        // A subtitle that is blank or the literal text "null" hides the subtitle view. Visibility
        // is set in both branches because a recycled row may still carry the previous row's state.
        if (StringUtils.isBlank(subtitle) || subtitle.equals("null")) {
            holder.activitySubTitleId.setVisibility(View.GONE);
        } else {
            holder.activitySubTitleId.setVisibility(View.VISIBLE);
            holder.activitySubTitleId.setText(subtitle);
        }

        // The video marker shows only for media type 5, the same value as videoMediaType.
        if (race.getMedia_type() == 5) {
            holder.imageVideoId.setVisibility(View.VISIBLE);
        } else {
            holder.imageVideoId.setVisibility(View.GONE);
        }

        //获取相册的所有者的头像
        ViewsUtil.showNetworkImgWithDefaultImg(holder.userImageId, holder.userImageId.getWidth(),
                holder.userImageId.getHeight(), race.getUser_img());

        // Media types other than 4 and 5 do nothing on tap. The two checks are separate ifs, but
        // at most one can match a given value.
        holder.layoutFrontRacesListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按媒体类型跳转到图片故事或视频故事页面
                if (race.getMedia_type() == imageMediaType) {
                    ToggleAcitivyUtil.toStoryActivityNew(activity, race.getStory_id(), true);
                }
                if (race.getMedia_type() == videoMediaType) {
                    ToggleAcitivyUtil.toBrowseVideoStoryActivity(activity, race.getStory_id(), true);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder{
        @InjectView(R.id.activity_image_id) NetworkImageView activityImageId;
        @InjectView(R.id.activity_title_id) TextView activityTitleId;
        @InjectView(R.id.activity_subtitle_id) TextView activitySubTitleId;
        @InjectView(R.id.user_image_id) CircleImageView userImageId;
        @InjectView(R.id.image_video_id) ImageButton imageVideoId;
        @InjectView(R.id.layout_front_races_list_item) RelativeLayout layoutFrontRacesListItem;
        @InjectView(R.id.pb_race_list_item) ProgressBar pbRaceListItem;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }


    }
}
