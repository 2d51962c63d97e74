/*
 * Shows a user's collected albums as a RecyclerView list. fillData swaps in a Race list and
 * refreshes, and onCreateViewHolder inflates one row per item. The inner ViewHolder's bind then
 * fills poster, title, start date, type icon and picture count, and opens the album detail screen
 * when the row is tapped. The activity and userId given to the constructor are shared by every
 * row, because the non-static ViewHolder reads the adapter's userId in its click handler.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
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
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class MyCollectAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<Race> races;
    private Activity activity;
    private LayoutInflater inflater;
    private long userId;

    public MyCollectAlbumAdapter(Activity activity, long userId){
        this.activity = activity;
        this.userId = userId;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list
     * appear after the next refresh. Passing null makes getItemCount return 0.
     */
    public void fillData(ArrayList<Race> races){
        this.races = races;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_picture_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null element is skipped, so its recycled row keeps whatever a previous bind put there.
        Race race = races.get(position);
        if (race != null){
            ((ViewHolder)holder).bind(activity,race);
        }
    }

    @Override
    public int getItemCount() {
        return races == null ? 0 : races.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names the same Race only while the list is not
        // reordered or replaced.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.album_poster_iv)ImageView albumPosterIv;
        @InjectView(R.id.album_title_tv)TextView albumTitleTv;
        @InjectView(R.id.album_time_tv)TextView albumTimeTv;
        @InjectView(R.id.album_type_iv)ImageView albumTypeIv;
        @InjectView(R.id.picture_num_tv)TextView pictureNumTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final Race race) {
            GlideUtils.glideRound(activity, race.getPoster(), albumPosterIv, 6);
            ViewsUtil.showTextInTV(albumTitleTv, race.getTitle());
            String startTime = DateUtil.formatDateLong(race.getStart_time(), DateUtil.FORMAT_SPRIT);
            ViewsUtil.showTextInTV(albumTimeTv, startTime);
            // Match-type races get the race icon and everything else the moment icon. Both
            // branches set the image, so a recycled row never keeps the previous race's icon.
            if (race.isMatchType()) {
                albumTypeIv.setImageResource(R.mipmap.icon_race);
            } else {
                albumTypeIv.setImageResource(R.mipmap.icon_moment);
            }
            ViewsUtil.showTextInTV(pictureNumTv, ResourceUtils.getStringWithFormat(R.string.pic_count, race.pic_count));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the literal 2 where MyPhotoDownLoadAdapter and MyPhotoThanksAdapter
                    // pass 1 and 3 to the same method.
                    ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(activity, userId, race.getActivity_id(), 2, race);
                }
            });
        }
    }
}
