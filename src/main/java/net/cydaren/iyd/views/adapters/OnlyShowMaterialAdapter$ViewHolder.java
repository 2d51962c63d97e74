package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 素材item
 */
class OnlyShowMaterialAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.material_poster_iv)
    ImageView materialPosterIv;

    final OnlyShowMaterialAdapter adapter;


    public OnlyShowMaterialAdapter$ViewHolder(OnlyShowMaterialAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Views are injected here, so materialPosterIv is ready before the first bind.
        ButterKnife.inject(this, itemView);
    }

    public void bind(final Activity activity, final ArrayList<Photo> photos, final int position) {
        //展示item
        String imgPath = photos.get(position).getUrl();
        ImageUtils.showImgViaNet(materialPosterIv, imgPath);
        // The listener captures the list and position from this bind. Rebinding a recycled view
        // replaces it, so a click always opens the item currently shown.
        materialPosterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistics event is sent only when the shared tag is "tag_circle_me".
                // Navigation happens for every source.
                if ("tag_circle_me".equals(OnlyShowMaterialAdapter.sourceTag)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("activity_id", photos.get(position).getActivity_id() + "");
                    map.put("media_id", photos.get(position).getId() + "");
                    LinkedHashMap<String, String> datas = StatisticsUtils.getSelfparams(map);
                    LinkedHashMap<String, String> lastMap = StatisticsUtils.getFinalParams(activity, "e41", "e4", datas, "0");
                    StatisticsUtils.fetchDataStatistics(lastMap);
                }

                // extraTag is read at click time and stays null when the adapter was built without
                // it.
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, photos, position, adapter.extraTag);
            }
        });

    }
}
