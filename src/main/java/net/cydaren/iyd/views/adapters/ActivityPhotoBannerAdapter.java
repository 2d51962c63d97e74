/*
 * Feeds a banner of material images; tapping an image opens its link in a web page without a
 * token. fillData adopts the first list it receives, merges later items that are not yet present,
 * and caches the total in dataSize. When infiniteLoop is on, getCount reports Integer.MAX_VALUE
 * and getRealPosition wraps each position modulo dataSize. fillData must therefore run before the
 * adapter is used, because getCount reads infos and the wrap divides by dataSize.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 无限循环的adapter
 */
public class ActivityPhotoBannerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private ArrayList<CreateStoryInfo> infos;
    private boolean infiniteLoop;
    private int dataSize;

    public ActivityPhotoBannerAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.infiniteLoop = false;
    }

    /**
     * Duplicates are skipped according to CreateStoryInfo.equals, and dataSize is recomputed after
     * every merge.
     */
    public void fillData(ArrayList<CreateStoryInfo> infos) {
        if (null == this.infos) {
            this.infos = infos;

        } else {
            for (CreateStoryInfo info : infos) {
                if (!this.infos.contains(info)) {
                    this.infos.add(info);
                }
            }
        }

        dataSize = this.infos.size();
        notifyDataSetChanged();
    }

    private int getRealPosition(int position) {
        // For example, with dataSize 3, position 7 maps to 1; with the loop on, dataSize must be
        // above zero.
        return infiniteLoop ? position % dataSize : position;
    }

    @Override
    public int getCount() {
        return infiniteLoop ? Integer.MAX_VALUE : infos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the CreateStoryInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.adapter_activity_photo_banner_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bind(infos.get(getRealPosition(position)), activity);

        return convertView;

    }

    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    /**
     * Returns this so the call can be chained; it does not redraw, so set it before the adapter is
     * attached or refresh it afterwards.
     */
    public ActivityPhotoBannerAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    static class ViewHolder {
        @InjectView(R.id.material_iv)
        ImageView materialIv;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final CreateStoryInfo info, final Activity activity) {
            // The same placeholder drawable is used while loading and on failure.
            ImageUtils.showImgViaNet(materialIv, info.getImg_url(), R.drawable.placeholder_loading_failed,R.drawable.placeholder_loading_failed);
            // 点击打开广告链接
            materialIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toWebviewNoTokenPageActivity(activity,info.getLink_url(),info.getAd_title());
                }
            });
        }
    }
}
