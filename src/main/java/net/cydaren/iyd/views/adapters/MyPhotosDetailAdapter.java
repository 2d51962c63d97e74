/*
 * Shows the photos of one activity as RecyclerView rows, and fillDatas appends pages while
 * skipping duplicates. Each row loads its photo with rounded corners and shows its state message
 * when one exists. For source type 3 a row also shows a show/hide toggle, which asks the presenter
 * to flip the photo's visibility and updates the local copy at once. Tapping the photo logs a
 * statistics event chosen by source type, then opens a sliding viewer over all loaded ids or, for
 * type 3, a single-photo screen.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_UserRelevantMaterialInfo;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ShowPhotoUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class MyPhotosDetailAdapter extends RecyclerView.Adapter<MyPhotosDetailAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount works before the first fillDatas call.
     */
    private ArrayList<Photo> photos = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    private String activityId;
    /**
     * 3 enables the show toggle and the single-photo screen. 0, 1 and 2 each pick a different
     * statistics event on photo tap.
     */
    private long sourceType;
    private Presenter_UserRelevantMaterialInfo presenter;

    /**
     * activityId must parse as a long: bindPhoto and the toggle click both call Long.parseLong on
     * it, which throws NumberFormatException otherwise.
     */
    public MyPhotosDetailAdapter(Activity activity, String activityId, long sourceType, Presenter_UserRelevantMaterialInfo presenter) {
        this.activity = activity;
        this.activityId = activityId;
        this.sourceType = sourceType;
        this.inflater = LayoutInflater.from(activity);
        this.presenter = presenter;
    }

    /**
     * Null or empty input is ignored and leaves the current list untouched. Otherwise a photo is
     * appended only when contains, which uses Photo's equals, finds no match: current [a, b] plus
     * incoming [b, c] gives [a, b, c].
     */
    public void fillDatas(ArrayList<Photo> photos) {
        if (photos == null || photos.size() == 0) return;
        if (this.photos == null) {
            this.photos = photos;
        } else {
            for (Photo photo : photos) {
                if (!this.photos.contains(photo)) {
                    this.photos.add(photo);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public MyPhotosDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_my_photo, parent, false);
        return new MyPhotosDetailAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyPhotosDetailAdapter.ViewHolder holder, int position) {
        if (photos == null || photos.size() == 0) return;
        holder.bindPhoto(activity, photos,position);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.material_poster_iv)
        ImageView materialPosterIv;
        @InjectView(R.id.photo_state_tv)
        TextView photoStateTv;
        @InjectView(R.id.photo_show_iv)
        ImageView photoShowIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * position is captured at bind time and reused by both listeners. Because fillDatas only
         * appends, that index still names the same photo when a click arrives later.
         */
        public void bindPhoto(final Activity activity, final ArrayList<Photo> photos, final int position) {

            // The story info is built from the bound photo up front so the type-3 tap can pass it
            // to the detail screen.
            final CreateStoryInfo createStoryInfo = new CreateStoryInfo();
            createStoryInfo.setId(photos.get(position).getId());
            createStoryInfo.setUid(photos.get(position).getUid());
            createStoryInfo.setUrl(photos.get(position).getUrl());
            createStoryInfo.setUrl_hq(photos.get(position).getUrl_hq());
            createStoryInfo.setUrl_lq(photos.get(position).getUrl_lq());
            createStoryInfo.setActivity_id(Long.parseLong(activityId));
            GlideUtils.glideRound(activity,photos.get(position).getUrl(), materialPosterIv,6);

            if (TextUtils.isEmpty(photos.get(position).getImg_state_msg())) {
                photoStateTv.setVisibility(View.GONE);
            } else {
                photoStateTv.setVisibility(View.VISIBLE);
                photoStateTv.setText(photos.get(position).getImg_state_msg());
            }
            // Only type 3 sets the toggle icon and makes it visible; other types leave the view as
            // the layout declares it.
            if (sourceType == 3) {
                photoShowIv.setImageResource(photos.get(position).getShow_in_app()  == 1 ? R.drawable.photo_show_icon : R.drawable.photo_hide_icon);
                photoShowIv.setVisibility(View.VISIBLE);
            }

            photoShowIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The requested value is the flip of the current flag: 1 becomes 0 and
                    // anything else becomes 1. The request is sent before the local flag changes,
                    // so it reads the old value.
                    presenter.setUserSafeguardTopic(photos.get(position).getUid(),
                            photos.get(position).getId(),
                            Long.parseLong(activityId),
                            photos.get(position).getShow_in_app() == 1 ? 0 : 1);

                    // The flag and icon flip immediately without waiting for the presenter, so the
                    // row reflects the request just sent.
                    photos.get(position).setShow_in_app(photos.get(position).getShow_in_app() == 1 ? 0 : 1);
                    photoShowIv.setImageResource(photos.get(position).getShow_in_app()  == 1 ? R.drawable.photo_show_icon : R.drawable.photo_hide_icon);
                }
            });

            //点击事件
            materialPosterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //我的照片页面item点击事件 我的感谢EVENT_ID
                    // 我的下载EVENT_ID
                    // 我的上传EVENT_ID
                    // Param 是否必传 参数类型 示例值 描述
                    // media_id Y string 11111 活动照片信息ID
                    Map map = new HashMap();
                    map.put("media_id", ""+photos.get(position).getId());
                    StatisticsUtils.fetchDataStatistics("");
                    // Source types 0, 1 and 2 each log their own event with the photo's media_id
                    // as a string; type 3 logs no type-specific event.
                    if (0 == sourceType) {//我的上传
                        StatisticsUtils.fetchDataStatistics(
                                StatisticsUtils.getFinalParams(activity, "e1312", "e131",
                                        StatisticsUtils.getSelfparams(map), "0"));
                    } else if (1 == sourceType) {//我的下载
                        StatisticsUtils.fetchDataStatistics(
                                StatisticsUtils.getFinalParams(activity, "e1322", "e132",
                                        StatisticsUtils.getSelfparams(map), "0"));


                    } else if (2 == sourceType) {//我的收藏
                        StatisticsUtils.fetchDataStatistics(
                                StatisticsUtils.getFinalParams(activity, "1332", "e133",
                                        StatisticsUtils.getSelfparams(map), "0"));


                    }

                    if ((int) sourceType != 3){
                        // Collects every loaded photo's id in list order so the viewer can page
                        // across all of them, with position marking the tapped one.
                        ArrayList<Long> ids = new ArrayList();
                        for (int i = 0; i < photos.size(); i++){
                            ids.add(photos.get(i).getId());
                        }
                        List<Long> clickedItems = ShowPhotoUtils.getPhotoIds(position, ids);
                        long tempClickedId = ShowPhotoUtils.getPosition(position, ids);
                        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, clickedItems, tempClickedId, activityId);
                    }else {
                        // Type 3 opens one photo instead, passing its url, id and quality along
                        // with the story info built during bind.
                        ToggleAcitivyUtil.toPictureDownLoadDetailActivity(activity, photos.get(position).getUrl(), photos.get(position).getId(),
                                Long.parseLong(activityId),photos.get(position).getQuality(),createStoryInfo);
                    }

                }
            });


        }
    }
}
