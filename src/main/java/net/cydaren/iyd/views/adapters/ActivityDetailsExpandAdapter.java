package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.LogCus;

/**
 * 活动详情扩展Adapter
 */
public class ActivityDetailsExpandAdapter extends BaseAdapter {
    /**
     * Stays null until the first fillData call, and getCount reports 0 until then.
     */
    private ArrayList<CreateStoryInfo> storyInfos;
    private LayoutInflater inflater;
    private Activity activity;

    public ActivityDetailsExpandAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Adds only items that contains() (so CreateStoryInfo.equals) does not already find, and calls
     * notifyDataSetChanged only when something was added. The first call keeps the passed list
     * itself, so later additions also change the caller's list.
     */
    public void fillData(ArrayList<CreateStoryInfo> infos) {
        boolean hasRefresh = false;//是否需要刷新数据，默认不需要
        LogCus.d(ActivityDetailsExpandAdapter.class.getSimpleName(), "开始填充数据");
        if (this.storyInfos == null) {//如果为空，填充数据，肯定刷新
            this.storyInfos = infos;
            hasRefresh = true;
        } else {
            for (CreateStoryInfo info : infos) {
                if (!this.storyInfos.contains(info)) {
                    this.storyInfos.add(info);//增量填充数据
                    hasRefresh = true;
                    LogCus.d(ActivityDetailsExpandAdapter.class.getSimpleName(), "成功填充了数据>>>");
                }
            }
        }
        if (hasRefresh) {
            this.notifyDataSetChanged();//刷新数据
        }
    }

    @Override
    public int getCount() {
        return storyInfos != null ? this.storyInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return this.storyInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes whenever the items before it shift.
        return (long) i;
    }

    @Override
    public View getView(int i, View reuseView, ViewGroup viewGroup) {
        CreateStoryInfo storyInfo = this.storyInfos.get(i);
        ActivityDetailsExpandAdapter$ViewHolder holder = null;
        if (reuseView != null) {
            holder = (ActivityDetailsExpandAdapter$ViewHolder) reuseView.getTag();//复用
        } else {
            reuseView = inflater.inflate(R.layout.activity_details_expand_gridview_item, viewGroup, false);//新建
            holder = new ActivityDetailsExpandAdapter$ViewHolder(reuseView);
            reuseView.setTag(holder);
        }
        // The full list and the position go to the holder so a tap can open the viewer at this
        // item among all items.
        holder.bindStoryInfo(this.storyInfos, storyInfo, i, activity);//绑定数据
        return reuseView;
    }
}
