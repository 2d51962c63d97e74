/*
 * Shows the locations of one race as cards in a RecyclerView, each card with a location image and
 * a name. The race id and title are fixed at construction, and location lists arrive through
 * either fillData overload. Tapping a card calls toRaceAlbumDetailActivity with the race id, the
 * card's location, id and GPS latitude, and the adapter's whole current location list.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.RaceLocationBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class RaceLocationList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private Activity activity;
    private ArrayList<RaceLocationBean> races;
    private long raceId;
    private String raceTitle;

    public RaceLocationList_Adapter(Activity activity, long id, String title) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.raceId = id;
        this.raceTitle=title;
    }

    /**
     * On the first call, or when clear is true, the passed list itself becomes the backing list.
     * Otherwise only locations not already held (by equals) are appended, so held [A, B] plus [B,
     * C] gives [A, B, C]. The append path needs a non-null argument.
     */
    public void fillData(ArrayList<RaceLocationBean> raceLocationBeen, boolean clear) {
        if (this.races == null || clear) {
            this.races = raceLocationBeen;
        } else {
            for (RaceLocationBean info : raceLocationBeen) {
                if (!races.contains(info)) {
                    this.races.add(info);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * This always replaces the list, the same as the two-argument form with clear set to true.
     */
    public void fillData(ArrayList<RaceLocationBean> raceLocationBeen) {
        this.races = raceLocationBeen;
        notifyDataSetChanged();
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_race_location_list, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {

            // Binding before any data has arrived does nothing.
            if (races == null || races.size() == 0) {
                return;
            }
            final RaceLocationBean raceBean = races.get(position);

            ((PhotoViewHolder) holder).bindItem(raceBean, activity);

        }
    }

    @Override
    public int getItemCount() {
        return races == null ? 0 : races.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * The class is inner, not static, so the click handler can read the outer adapter's activity,
     * raceId and races.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.racelocation_card_view)
        CardView racelocation_card_view;
        @InjectView(R.id.racelocation_big_iv)
        ImageView racelocation_big_iv;
        @InjectView(R.id.racelocation_name)
        TextView racelocation_name;


        public PhotoViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);

        }


        public void bindItem(final RaceLocationBean bean, Activity activity) {

            ChangePicDegree.showLocationImg(racelocation_big_iv, bean.getImg(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
            ViewsUtil.showTextInTV(racelocation_name, bean.getLocation());

            racelocation_card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到详情
                    ToggleAcitivyUtil.toRaceAlbumDetailActivity(RaceLocationList_Adapter.this.activity, raceId, bean.getLocation(), races, bean.getId(), bean.getGps_latitude());

                }
            });

        }


    }
}
