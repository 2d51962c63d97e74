/*
 * Shows story materials as image cells, each with an optional play overlay. fillData stores the
 * list and redraws, and getView reuses rows through ViewHolder and does all the binding itself.
 * Clicking an image builds a list of Photo ids from every item, not only the clicked one, and
 * opens the sliding material page at the clicked position. The adapter must be filled before the
 * list asks for a count, because getCount reads items directly.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class SixMaterialAdapter extends BaseAdapter {
    Activity activity;

    public SixMaterialAdapter(Activity act) {
        this.activity = act;
        inflater = LayoutInflater.from(act);
    }

    ArrayList<CreateStoryInfo> items;

    public void fillData(ArrayList<CreateStoryInfo> race_scrollable) {
        this.items = race_scrollable;
        this.notifyDataSetChanged();
    }

    private LayoutInflater inflater;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final CreateStoryInfo data = items.get(position);
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_six_material, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The checkbox is hidden on every row, whether new or recycled.
        holder.selectStatusCb.setVisibility(View.GONE);

        final String imgUrl = data.getTitle_page();

        // Items without a cover image get an empty cell
        if (imgUrl == null) {
            // INVISIBLE keeps the cell's space while GONE removes the play overlay. Clearing the
            // listener stops a recycled row from opening the item it showed before.
            holder.playButtonIv.setVisibility(View.GONE);
            holder.materialImageIv.setVisibility(View.INVISIBLE);
            holder.materialImageIv.setOnClickListener(null);
        } else {
            holder.materialImageIv.setVisibility(View.VISIBLE);
            // Media type 2 shows the play overlay and every other type hides it, which also resets
            // a recycled row.
            if (data.getMedia_type() == 2)
                holder.playButtonIv.setVisibility(View.VISIBLE);
            else
                holder.playButtonIv.setVisibility(View.GONE);

            // Passes default_race_cover for both fallback images.
            ViewsUtil.showNetworkImg(holder.materialImageIv, imgUrl, R.mipmap.default_race_cover, R.mipmap.default_race_cover);


            holder.materialImageIv.setOnClickListener(new View.OnClickListener() {

                                                          @Override
                                                          public void onClick(View v) {

                                                              // Rebuilt on each click from the adapter's current
                                                              // items field, with only the id set on each Photo.
                                                              // For items [x, y, z] clicked at position 1, the
                                                              // page receives three photos and index 1.
                                                              ArrayList<Photo> selectList = new ArrayList<Photo>();
                                                              for (CreateStoryInfo item : items
                                                                      ) {
                                                                  Photo photo = new Photo();
                                                                  photo.setId(item.getId());
                                                                  selectList.add(photo);

                                                              }

                                                              // position is the value captured when this row was
                                                              // bound. The activity id is turned into a String by
                                                              // concatenation.
                                                              ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, selectList, position, data.getActivity_id() + "");
                                                          }

                                                      }
            );
        }


        return convertView;
    }

    /**
     * Holds only the three views, since all binding happens in getView.
     */
    static class ViewHolder {
        @InjectView(R.id.material_image_iv)
        ImageView materialImageIv;
        @InjectView(R.id.play_button_iv)
        ImageView playButtonIv;
        @InjectView(R.id.select_status_cb)
        CheckBox selectStatusCb;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
