/*
 * Shows a race's materials as image cells with every check box hidden. Cells are recycled through
 * convertView with a ViewHolder tag. An item with a cover url loads it through ViewsUtil and shows
 * a play button when media_type is 2. Tapping such a cover calls
 * ToggleAcitivyUtil.toChoiceMaterialActivity with the values given to the constructor. An item
 * without a url shows the placeholder mipmap and gets no new click listener.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.InjectView;
import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class NoClickMaterialAdapter extends BaseAdapter {

    private ArrayList<CreateStoryInfo> materials;
    /**
     * column, mode, title, race, maxCount, index, requestCode and multiSelect play no part in
     * display; they are only forwarded unchanged when a cover is tapped.
     */
    int column;
    int mode;
    String title;
    boolean multiSelect;
    Race race;
    int maxCount;
    int index = -1;
    Activity activity;
    int requestCode;
    private LayoutInflater inflater;

    public NoClickMaterialAdapter(Activity activity, int mode, int column,
                                  String title, Race race, int maxCount, int index, int requestCode, boolean multiSelect) {
        this.activity = activity;
        this.race = race;
        this.mode = mode;
        this.column = column;
        this.title = title;
        this.maxCount = maxCount;
        this.index = index;
        this.requestCode = requestCode;
        // The first list comes from the race; fillData can replace it later.
        materials = race.getMaterialList();
        this.multiSelect = multiSelect;
        inflater = LayoutInflater.from(activity);
    }

    public void fillData(ArrayList<CreateStoryInfo> materials) {
        this.materials = materials;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public Object getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.image_more_look, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final CreateStoryInfo info = materials.get(position);

        // Hidden for every item, so this adapter offers no selection of its own.
        holder.checkBox1.setVisibility(View.GONE);

        String imgUrl = info.getTitle_page();
        // Without a cover url there is nothing to load, so the placeholder is set directly and no
        // network load starts.
        if (imgUrl == null) {
            holder.playButtonId.setVisibility(View.GONE);
            holder.imageView1.setImageResource(R.mipmap.material_reservate);
        } else {

            if (info.getMedia_type() == 2) {
                holder.playButtonId.setVisibility(View.VISIBLE);
            } else {
                holder.playButtonId.setVisibility(View.GONE);
            }

            ViewsUtil.showNetworkImg(holder.imageView1, imgUrl, R.mipmap.material_reservate, R.mipmap.material_reservate);
            // The listener reads the adapter fields at click time, so every tap forwards the
            // constructor values.
            holder.imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toChoiceMaterialActivity(activity, mode, column, title, race, maxCount, index, requestCode,multiSelect);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.image_view1)
        ImageView imageView1;
        @InjectView(R.id.check_box1)
        CheckBox checkBox1;
        @InjectView(R.id.play_button_id)
        ImageView playButtonId;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
