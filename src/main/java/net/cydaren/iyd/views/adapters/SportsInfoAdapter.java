/*
 * Shows news items as RecyclerView rows, each with an image, a title, a formatted creation time
 * and a tap target that passes the item's link and name to toWebViewPageActivity. The list given
 * to the constructor is kept, and fillData and setmDatas later clear and refill it in place, so
 * that same list object is changed. Each holder gets its views from ButterKnife and fills itself
 * in bindItem.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.SportInfoModel;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * @describe： 最新资讯--适配器
 */
public class SportsInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SportInfoModel> sportInfos;
    private final LayoutInflater inflater;
    private Activity activity;

    public SportsInfoAdapter(Activity activity, List<SportInfoModel> sportInfos) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.sportInfos = sportInfos;
    }

    public void fillData(List<SportInfoModel> showList, int mode) {
        // Logs 0 for a null list, so the size can be printed without a separate null check.
        LogCus.d("fetchData", "showList大小>>>" + (showList == null ? 0 : showList.size()));
        // When no list was given, the list created here becomes the target of later fills.
        if (sportInfos == null)
            sportInfos = new ArrayList<>();

        // mode 2 appends to the current items; any other mode replaces them
        switch (mode) {
            case 2:
                break;
            default:
                sportInfos.clear();
                break;
        }
        // With 10 current items and 5 new ones, mode 2 leaves 15 rows and any other mode leaves 5.
        sportInfos.addAll(showList);
        notifyDataSetChanged();

    }

    /**
     * Always replaces the contents, the same as fillData with any mode other than 2.
     */
    public void setmDatas(ArrayList<SportInfoModel> list) {
        if (sportInfos == null)
            sportInfos = new ArrayList<SportInfoModel>();
        sportInfos.clear();
        sportInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sport_info, parent, false);
        return new SportItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped for an empty list, which leaves the row as it was inflated.
        if (holder instanceof SportItemViewHolder && sportInfos != null && sportInfos.size() != 0) {
            final SportInfoModel model = sportInfos.get(position);
            ((SportItemViewHolder)holder).bindItem(model,activity);
        }
    }

    /**
     * Ids are positions, so an item's id shifts when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return sportInfos == null ? 0 : sportInfos.size();
    }


    public static class SportItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_image)
        ImageView iv_image;
        @InjectView(R.id.tv_time)
        TextView tv_time;
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.rl_item)
        RelativeLayout rl_item;

        public SportItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bindItem(final SportInfoModel model, final Activity activity) {
            ChangePicDegree.showImg(iv_image,model.getUrl(),R.mipmap.bg_loading_default,R.mipmap.bg_loading_default);
            tv_title.setText(model.getName());
            tv_time.setText(""+DateUtil.getFormatTime(model.getCreate_time(), DateUtil.FORMAT_No_Year_And_Second));

            // The listener is reset on every bind and captures this row's model; an item without a
            // link does nothing when tapped.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(model!=null&&!TextUtils.isEmpty(model.getLink())){
                        ToggleAcitivyUtil.toWebViewPageActivity(activity, model.getLink(), model.getName(), 1);
                    }

                }
            });
        }
    }
}
