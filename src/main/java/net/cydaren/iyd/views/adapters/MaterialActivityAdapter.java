/*
 * Shows a grid or list of story materials as images, with a play button on items whose media type
 * is 2. Tapping an image opens a sliding viewer over all materials, starting at the tapped
 * position. fillData replaces the whole data set and redraws, and getView reuses rows through the
 * ViewHolder stored in the tag.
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
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class MaterialActivityAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<CreateStoryInfo> infos;
    private LayoutInflater inflater;

    public MaterialActivityAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 外面调用该方法，把数据传进来
     */
    public void fillData(ArrayList<CreateStoryInfo> data) {
        // The list is replaced, not merged, and null is accepted: getCount then reports 0.
        infos = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (infos == null) {
            return 0;
        }
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CreateStoryInfo info = infos.get(position);
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.activity_material_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        String url_lq = info.getUrl_lq();
        // Items without a low-quality URL get the play button hidden and the click listener
        // cleared, so a recycled row keeps no handler from an earlier item.
        if (url_lq != null) {
            //显示海报的图片
            if (info.getMedia_type() == 2) {
                holder.playButtonId.setVisibility(View.VISIBLE);
            } else {
                holder.playButtonId.setVisibility(View.GONE);
            }
            // R.drawable.testimg is passed for both drawable arguments of the network image call.
            ViewsUtil.showNetworkImg(holder.materialImageView, url_lq, R.drawable.testimg, R.drawable.testimg);
            holder.materialImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Builds one Photo per material, carrying only its id, from every item,
                    // including items without a URL. This keeps position aligned with the index in
                    // the list passed on. Example: tapping position 2 of 5 items passes 5 photos
                    // and index 2.
                    ArrayList<Photo> arrayList = new ArrayList<Photo>();
                    for (CreateStoryInfo item : infos) {
                        Photo photo = new Photo();
                        photo.setId(item.getId());
                        arrayList.add(photo);
                    }
                    // The activity id is turned into a String by appending an empty string.
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, arrayList, position, info.getActivity_id() + "");
                }
            });
        } else {
            holder.playButtonId.setVisibility(View.GONE);
            holder.materialImageView.setOnClickListener(null);
        }

        return convertView;
    }

    static class ViewHolder{
        @InjectView(R.id.material_image_view) ImageView materialImageView;
        @InjectView(R.id.play_button_id) ImageView playButtonId;


        /**
         * ButterKnife fills the two annotated ImageView fields from the row view.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }


    }
}
