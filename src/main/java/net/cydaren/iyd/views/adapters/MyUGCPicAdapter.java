/*
 * Shows a grid of pictures loaded from a list of url strings, with each row's image view held in a
 * UrlGridViewHolder that recycled rows reuse. fillData swaps in the list and refreshes the grid;
 * until it is called, getCount is 0.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ViewsUtil;

public class MyUGCPicAdapter extends BaseAdapter {

    private List<String> pictureUrls;

    private Activity activity;
    private LayoutInflater inflater;

    public MyUGCPicAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void fillData(List<String> msgs) {
        pictureUrls = msgs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictureUrls == null ? 0 : pictureUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return pictureUrls.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The url is read before recycling is handled, so a row is always bound to the url at its
        // current position.
        String url = pictureUrls.get(position);

        UrlGridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_my_profiles_activity_fragment1_item, parent, false);
            holder = new UrlGridViewHolder(convertView  , activity );
            convertView.setTag(holder);
        } else {
            holder = (UrlGridViewHolder) convertView.getTag();
        }
        holder.bindUrl(url);
        return convertView;
    }

    static class UrlGridViewHolder {

        ImageView imageView ;
        private Activity activity;

        /**
         * The image view is looked up once per inflated row, so later binds skip the search.
         */
        public UrlGridViewHolder(View view  , Activity activity){
            this.activity = activity;
            this.imageView = (ImageView) ViewsUtil.find(view, R.id.my_ugc_pic_item_iv);
        }

        /**
         * A null url skips loading, so a recycled row keeps the image it showed before; otherwise
         * the default user head resource is passed for both fallback slots.
         */
        public void bindUrl(String url){
            if(url != null ){
                ViewsUtil.showNetworkImg(imageView, url , R.mipmap.default_user_head , R.mipmap.default_user_head);
            }
        }
    }
}
