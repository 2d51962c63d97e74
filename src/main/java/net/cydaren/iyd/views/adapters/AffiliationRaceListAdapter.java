/*
 * Lists races so the user can pick the one a project is linked to, with the adapter checking one
 * race at a time. It records the checked index in checkedPosition and the flag on the Race itself
 * via setIsChecked. fillData, insertSingleItemToFirst and checkItem each clear the old flag before
 * the list or the index changes. checkItem also posts the chosen race on the default EventBus.
 * getView recycles rows through RaceListViewHolder, whose bind draws the poster, title and checked
 * state.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * 项目关联比赛的选择适配器
 */

public class AffiliationRaceListAdapter extends BaseAdapter {
    /**
     * Null until fillData. While it is null, getCount is 0 and insertSingleItemToFirst adds
     * nothing.
     */
    private List<Race> raceList;
    final LayoutInflater inflater;
    final Activity activity;

    public AffiliationRaceListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }


    /**
     * Prepends the race into a new list, so every existing row moves down by one. The previous
     * check is cleared first, since checkedPosition would otherwise point at the wrong race.
     * Example: [A, B] with B checked at 1 becomes [race, A, B] with none checked. A null race does
     * nothing, and with no list yet the race is dropped.
     */
    public void insertSingleItemToFirst(Race race) {
        if (race != null) {
            uncheckPrevious();
            boolean isCHG = false;
            if (raceList != null) {//现有数据列表不为空
                List<Race> explodingRaces = new ArrayList<>();

                explodingRaces.add(race);
                explodingRaces.addAll(raceList);
                raceList = explodingRaces;
                isCHG = true;
            }
            if (isCHG) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Unchecks the race at checkedPosition in the old list before swapping, so those Race objects
     * keep no stale flag and the index is reset to -1. The new list is kept by reference.
     */
    public void fillData(List<Race> datas) {
        uncheckPrevious();
        this.raceList = datas;
        notifyDataSetChanged();
    }

    private void uncheckPrevious() {
        if (checkedPosition != -1 && raceList != null) {
            raceList.get(checkedPosition).setIsChecked(false);
            checkedPosition = -1;
        }
    }

    /**
     * -1 means no race has been checked through this adapter. Otherwise it is the index in
     * raceList of the race this adapter last set checked.
     */
    int checkedPosition = -1;

    /**
     * Subscribers to AffiliationRaceCheckedTag on the default EventBus receive the race chosen in
     * checkItem.
     */
    public void noticeCheckedRaceChanged(Race race) {
        // 发送 比赛更新通知
        EventBus.getDefault().post(new EventBusTAGCls.AffiliationRaceCheckedTag(race));
    }

    /**
     * Positions below 0 or past the end are only logged. A valid pick posts the event first, then
     * unchecks the old position and checks the new one. Example: with 2 checked, checkItem(0)
     * unchecks race 2, checks race 0 and stores 0. Picking the already checked position still
     * posts the event and leaves it checked.
     */
    public void checkItem(int pos) {

        if (pos < 0) {
            LogCus.w("pos < 0");
        } else if (raceList == null || pos >= raceList.size()) {
            LogCus.w("mRaceList == null || pos >= mRaceList.size()");
        } else {
            LogCus.d("checkItem > " + pos);
            Race chosen = raceList.get(pos);

            noticeCheckedRaceChanged(chosen);

            LogCus.d("更改之前>>↓ ");
            LogCus.obj(chosen);

            if (checkedPosition != -1) {
                raceList.get(checkedPosition).setIsChecked(false);
            }
            chosen.setIsChecked(true);
            checkedPosition = pos;

            LogCus.d("更改之 after>>↓ ");
            LogCus.obj(chosen);

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return raceList == null ? 0 : raceList.size();
    }

    @Override
    public Object getItem(int position) {
        return raceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after insertSingleItemToFirst.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RaceListViewHolder holder;

        // A null convertView means a new row is inflated and its holder stored as the tag; a
        // recycled row reuses the holder from its tag.
        if (convertView == null) {
            final View view = inflater.inflate(R.layout.item_race_chose, parent, false);
            holder = new RaceListViewHolder(view);
            convertView = view;
            convertView.setTag(holder);

        } else {
            holder = (RaceListViewHolder) convertView.getTag();

        }

        final Race currentRace = raceList.get(position);

        if (position == 0) {
            LogCus.d("position == 0");
            LogCus.obj(currentRace);
        }
        holder.bind(currentRace);
        return convertView;

    }

    static class RaceListViewHolder {
        @InjectView(R.id.iv_thumnail_publish)
        ImageView ivThumnailPublish;// 封面

        @InjectView(R.id.tv_name_race)
        TextView tvNameRace;//赛事名称

        @InjectView(R.id.tv_count_works_of_race)
        TextView tvCountWorksOfRace;//比赛已发布的活动数量,当前UI没有

        @InjectView(R.id.btn_is_choosed)
        CheckedTextView btnIsChoosed;//是否选中

        RaceListViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Virtual races load the poster through the local image loader, others from the network.
         * The checked flag is applied as both the checked and the selected state of the button.
         */
        public void bind(Race data) {
            LogCus.d("bindItem");
            if (data.isVirtual()) {// 本地图资
                ImageUtils.showImgViaLocal(ivThumnailPublish, data.getPoster(), R.drawable.ic_default_image);
            } else {
                ImageUtils.showImgViaNet(ivThumnailPublish, data.getPoster(), R.drawable.ic_default_image, R.drawable.ic_default_image);
            }
            ViewsUtil.showTextInTV(tvNameRace, data.getTitle());
            boolean checked = data.isChecked();
            btnIsChoosed.setChecked(checked);
            btnIsChoosed.setSelected(checked);
        }
    }
}
