/*
 * Fills the home page's RecyclerView of events, binding each HomePageModel into a poster card with
 * a title, a live tag and a photo count. Data arrives through one of the two fillData overloads,
 * which either replace the list or append only new models, and then redraw. A poster click records
 * a statistics event for that event's id and opens its album screen.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * 首页赛事的adapter
 */
public class HomePageFragmentV2_60Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;

    private ArrayList<HomePageModel> models;
    private Activity activity;

    public HomePageFragmentV2_60Adapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity =activity;
    }

    /**
     * Replaces the list on first load or when isRefresh is true. Otherwise it appends each
     * incoming model not already present by equals, keeping the existing order: [A, B] plus
     * incoming [B, C] with isRefresh false becomes [A, B, C].
     */
    public void fillData(ArrayList<HomePageModel> models, boolean isRefresh) {
        if (this.models == null || isRefresh) {
            this.models = models;

        } else {
            for (HomePageModel m:models) {
                if(!this.models.contains(m)) {
                    this.models.add(m);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Always replaces the list, with no duplicate check and no appending.
     */
    public void fillData(ArrayList<HomePageModel> models) {
        this.models = models;
            notifyDataSetChanged();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.list_item_home_page, parent, false);
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PhotoViewHolder instances are ever created here, and the empty check skips binding
        // when there is no data.
        if (holder instanceof PhotoViewHolder) {
            if (null == models || models.size() == 0) {
            } else {
                HomePageModel model = models.get(position);
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                photoHolder.bindItem(model, activity);
            }
        }
    }

    /**
     * Ids are adapter positions, so an item's id changes when items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.home_page_poster_iv)
        ImageView homePagePosterIv;
        @InjectView(R.id.image_title_tv)
        TextView imageTitleTv;
        @InjectView(R.id.poster_title_iv) //海报图片标题
        ImageView posterTitleIv;
        @InjectView(R.id.material_count_tv)
        TextView materialCountTv;

        @InjectView(R.id.is_Live_Tag_view)
        TextView isLiveView;


        public PhotoViewHolder(final View holderView) {
            super(holderView);

            ButterKnife.inject(this, holderView);
        }

        public void bindItem(final HomePageModel model, final Activity activity) {
            ChangePicDegree.showImg(homePagePosterIv, model.getPoster(), R.drawable.iyd_default, R.drawable.iyd_default);

            // A creator type of 0 shows the title as an image from getPortal_pic. Any other value
            // hides that image and shows getTitle as text. Both views' visibility is set in each
            // branch, since a recycled holder may still carry the other state.
            if (model.getCreater_type() == 0) {
                imageTitleTv.setVisibility(View.GONE);
                posterTitleIv.setVisibility(View.VISIBLE);
                ChangePicDegree.showImgTitle(posterTitleIv, model.getPortal_pic());
            } else {
                posterTitleIv.setVisibility(View.GONE);
                imageTitleTv.setVisibility(View.VISIBLE);
                imageTitleTv.setText(model.getTitle());
            }

            // The live tag shows only when is_live is 1 and the current time in milliseconds has
            // not passed end_time. A null end_time becomes 0, which is already past, so the tag
            // stays hidden.
            if (model.getIs_live() == 1) {
                Long endTime = model.getEnd_time();
                if (endTime == null) {
                    endTime = 0L;
                }

                if (System.currentTimeMillis() > endTime) {
                    isLiveView.setVisibility(View.GONE);
                } else {
                    isLiveView.setVisibility(View.VISIBLE);
                }
            } else {
                isLiveView.setVisibility(View.GONE);
            }

            // A photo count of 12 renders as 照片12张.
            ViewsUtil.showTextInTV(materialCountTv, "照片" + String.valueOf(model.getActivity_photo_count()) + "张");

            homePagePosterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加统计,点击赛事
                    Map<String, String> params = new HashMap<>();
                    params.put("activity_id", model.getId() + "");
                    Map<String, String> reslutParams = StatisticsUtils.getFinalParams(
                            activity, "b3", "b",
                            StatisticsUtils.getSelfparams(params), "0");
                    StatisticsUtils.fetchDataStatistics(reslutParams);
                    // Opens the album screen for this model's id and title.
                    ToggleAcitivyUtil.toAlbumActivityV270(activity, model.getId(), model.getTitle(), 0, null, 0, 0);
                }
            });
        }
    }
}
