/*
 * Lists Race albums in a RecyclerView and lets the user mark at most 10 of them, tracking changes
 * against the set the server reported as already chosen. fillData loads pages and seeds
 * selectedRaces and originalSelected from albums flagged is_selected_album == 1. Each holder's
 * checkbox edits the adapter's own lists directly, and clearAllSelected and setAllPhotoSelected
 * rewrite them in bulk. After every change made by a click or a bulk method, the
 * OnSelectDataChanged listener receives the live selection and removal lists, not copies.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class SetAlbumAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; every place that notifies checks it first.
     */
    private OnSelectDataChanged selectListener;
    /**
     * Stays null until the first non-empty fillData, and getItemCount reports 0 until then.
     */
    List<Race> raceList;
    private Activity activity;
    LayoutInflater inflater;
    List<Long> idList;
    /**
     * Albums currently chosen. The checkbox handler and setAllPhotoSelected both keep this list at
     * 10 entries or fewer.
     */
    List<Race> selectedRaces = new ArrayList<>();
    /**
     * Albums that were chosen when loaded. An album unchecked by the user counts as removed only
     * if it is in this list.
     */
    List<Race> originalSelected = new ArrayList<>();

    /**
     * Originally chosen albums that the user has since unchecked.
     */
    List<Race> removedRaces = new ArrayList<>();


    public SetAlbumAdapters(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        idList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.set_ablum_itme, parent, false);
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(view);
        return photoViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (raceList == null || raceList.size() == 0){
            return;
        }
        Race race = raceList.get(position);
        ((PhotoViewHolder) holder).bindItem(race, activity, selectListener, selectedRaces,originalSelected,removedRaces);

    }

    @Override
    public int getItemCount() {
        return raceList == null ? 0 : raceList.size();
    }

    /**
     * A pageType of 0 or 1 replaces the rows and resets all three selection lists. Any other value
     * appends a page. Example: fillData(a, 1) and then fillData(b, 2) leaves rows a followed by b,
     * with flagged albums from both pages selected. A null or empty list returns before anything
     * changes, so an empty refresh keeps the old rows. The listener is not called from here.
     */
    public void fillData(List<Race> resultBeenList, int pageType) {
        if (resultBeenList == null || resultBeenList.size() == 0)
            return;

        if (raceList == null)
            raceList = new ArrayList<>();
        switch (pageType) {
            case 0:
            case 1:
                this.raceList.clear();
                selectedRaces.clear();
                originalSelected.clear();
                removedRaces.clear();
                break;
            default:
                break;
        }
        for (Race album : resultBeenList) {
            // Flagged albums start checked and are recorded as original, so unchecking one later
            // reports it as removed.
            if (album.getIs_selected_album() == 1){
                album.selectThis();
                selectedRaces.add(album);
                originalSelected.add(album);
            }
            this.raceList.add(album);
        }
        notifyDataSetChanged();

    }

    /**
     * Unchecks every album and reports all originally selected albums as removed. raceList is null
     * until fillData receives data.
     */
    public void clearAllSelected() {
        selectedRaces.clear();
        idList.clear();

        // Cleared before the addAll below so that albums the user had already unchecked are not
        // listed twice.
        removedRaces.clear();
        if (raceList != null) {
            for (Race album : raceList){
                album.unSelectThis();
            }
        }


        // With nothing selected, every originally chosen album counts as removed. Example: 3
        // albums loaded as chosen gives a removal list of 3, whatever was toggled before.
        removedRaces.addAll(originalSelected);
        this.notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelectDataChanged(selectedRaces,removedRaces);
        }
    }

    public void setOnSelectDataChanged(OnSelectDataChanged onSelectDataChanged) {
        this.selectListener = onSelectDataChanged;
    }

    public interface OnSelectDataChanged {
        void onSelectDataChanged(List<Race> selected, List<Race> remove);
    }

    /**
     * Selects the first 10 albums in list order. Originally chosen albums beyond the tenth go into
     * removedRaces. Example: 15 rows where rows 12 and 14 were originally chosen gives rows 1 to
     * 10 selected and a removal list of [12, 14]. selectedRaces and idList are set at
     * construction, so this returns early only before the first fillData.
     */
    public void setAllPhotoSelected() {
        if (raceList != null && selectedRaces != null && idList != null) {
            selectedRaces.clear();
            idList.clear();

            removedRaces.clear();

            for (Race album : raceList){
                if (selectedRaces.size() < 10) {
                    selectedRaces.add(album);
                } else if (originalSelected.contains(album)) {
                    removedRaces.add(album);
                }
            }
            // Rows are rebound on a later layout pass, after the loop below has set each album's
            // flag, so bindItem sees the new state.
            this.notifyDataSetChanged();
            // Keeps each Race's own flag in step with selectedRaces, because bindItem checks the
            // box from race.isSelected().
            for (Race album : raceList){
                if (selectedRaces.contains(album)) {
                    album.selectThis();
                } else {
                    album.unSelectThis();
                }
            }
            if (null != selectListener) selectListener.onSelectDataChanged(selectedRaces,removedRaces);
        }
    }

    /**
     * Each of these getters returns the adapter's own list, so callers see later changes and any
     * edits they make affect the adapter.
     */
    public List<Long> getList() {
        return idList == null ? new ArrayList<Long>() : idList;
    }

    public List<Race> getSelectedList(){
        return selectedRaces == null ? new ArrayList<Race>() : selectedRaces;
    }

    public List<Race> getRemoveList(){
        return removedRaces == null ? new ArrayList<Race>() : removedRaces;
    }
    /**
     * Its view fields are filled by ButterKnife.inject in the constructor, and bindItem then fills
     * them for one album each time the holder is bound.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.selected_ablum_riv)
        RoundedImageView ivPhotoItem;
        @InjectView(R.id.ablum_select_cb)
        CheckBox ablumSelectCb;
        @InjectView(R.id.event_name_tv)
        TextView eventNameTv;
        @InjectView(R.id.location_tv)
        TextView locationTv;
        @InjectView(R.id.download_upload_tv)
        TextView downloadUploadTv;
        @InjectView(R.id.acticity_album_time_tv)
        TextView acticityAlbumTimeTv;
        @InjectView(R.id.ablum_rela)
        RelativeLayout ablumRela;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Shows one album and wires its checkbox to the shared lists. Unchecking drops the race
         * from selected and adds it to removedRaces only if it was originally chosen. Checking is
         * allowed only while fewer than 10 are selected, and it takes the race back out of
         * removedRaces.
         */
        public void bindItem(final Race race, final Activity activity, final OnSelectDataChanged selectListener, final List<Race> selected,
                             final List<Race> remove, final List<Race> removeSelected) {
            GlideUtils.noDiskCache(activity,race.getPoster(), ivPhotoItem);

            if (race.isSelected()){
                ablumSelectCb.setChecked(true);
            } else {
                ablumSelectCb.setChecked(false);
            }

            ablumSelectCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.contains(race)){
                        selected.remove(race);
                        race.unSelectThis();
                        if (remove.contains(race))
                            removeSelected.add(race);
                        ablumSelectCb.setChecked(false);
                        if (selectListener != null) {
                            selectListener.onSelectDataChanged(selected,removeSelected);
                        }
                    } else {
                        // Example: with 10 already selected, an 11th click lands in the else
                        // branch. That branch undoes the checkbox's own toggle with
                        // setChecked(false) and shows a one-button notice about the 10-album limit
                        // instead of selecting.
                        if (selected.size() < 10 ){
                            race.selectThis();
                            selected.add(race);
                            removeSelected.remove(race);
                            ablumSelectCb.setChecked(true);
                            if (selectListener != null) {
                                selectListener.onSelectDataChanged(selected,removeSelected);
                            }
                        } else {
                            ablumSelectCb.setChecked(false);
                            Dialogutils.showOneStageDialog(activity,"提示","精选相册最多只可以选择10个哦~","确定");
                        }

                    }
                }
            });

            eventNameTv.setText(race.getTitle());
            // Made visible again first, because a recycled holder may have had location hidden by
            // an earlier album.
            locationTv.setVisibility(View.VISIBLE);
            String time = DateUtil.formatDateLong(race.getStart_time(), DateUtil.FORMAT_SPRIT);
            acticityAlbumTimeTv.setText(time);

            // Location rule: both field and city give "city-field", only one of them shows that
            // one, and neither hides the view.
            if (!TextUtils.isEmpty(race.getField()) && TextUtils.isEmpty(race.getCity())) {
                locationTv.setText(race.getField());
            }

            if (TextUtils.isEmpty(race.getField()) && !TextUtils.isEmpty(race.getCity())) {
                locationTv.setText(race.getCity());

            }

            if (!TextUtils.isEmpty(race.getField()) && !TextUtils.isEmpty(race.getCity())) {
                locationTv.setText(race.getCity() + "-" + race.getField());

            }
            if (TextUtils.isEmpty(race.getField()) && TextUtils.isEmpty(race.getCity())) {
                locationTv.setVisibility(View.GONE);
            }


            // Shows the counts of downloaded and uploaded pictures for this album.
            downloadUploadTv.setText(race.getDown_pic_ed() + "张下载/" + race.getUpload_pic() + "张上传");

            // Tapping the row opens an activity through ToggleAcitivyUtil with the logged-in
            // user's third-party uid, the album's activity id and title, and the fixed values
            // shown.
            ablumRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toMyshootActivity(activity, LoginManager.getUserThirdPartyUid(), race.getActivity_id(),
                            0L, race.getTitle(), 2L, 1L);

                }
            });


        }
    }


}
