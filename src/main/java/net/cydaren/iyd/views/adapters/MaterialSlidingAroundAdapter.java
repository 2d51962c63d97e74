/*
 * Feeds a ViewPager with one detail fragment per photo. Each fragment is built from that photo's
 * id plus the display settings given to the constructor. fillData replaces the photo list and
 * refreshes the pager, and the page count stays zero until it is called.
 */
package net.cydaren.iyd.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.TransformMessage;
import net.cydaren.iyd.views.fragments.MaterialSlidingAroundFragmentV280;

public class MaterialSlidingAroundAdapter extends FragmentPagerAdapter {

    private List<Photo> photos;
    private String source;
    private TransformMessage transformMessage;
    private int mode;
    private long activityId;
    private int index;
    private String title;
    private String subtitle;
    private boolean isLive;

    List<Photo> selectedPhotos = new ArrayList<>();

    public MaterialSlidingAroundAdapter(FragmentManager fm, String source, TransformMessage transformMessage,
                                        int mode, long activityId, List<Photo> selectedPhotos, int index,
                                        String title, String subtitle, boolean isLive) {
        super(fm);
        this.source = source;
        this.transformMessage = transformMessage;
        this.mode = mode;
        this.activityId = activityId;
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.isLive = isLive;

        // The caller's selected photos are copied into the adapter's own list only when activityId
        // is exactly 1; otherwise that list stays empty.
        if(activityId == 1 && selectedPhotos != null){
            this.selectedPhotos.addAll(selectedPhotos);
        }
    }

    public void fillData(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
            // Called only for positions below getCount, so photos is set by then. Every fragment
            // receives the same selectedPhotos list object, along with its own position and the
            // shared starting index.
            return MaterialSlidingAroundFragmentV280.newInstance(photos.get(position).getId(), "", source, transformMessage,
                    mode, activityId, selectedPhotos, position, index, title, subtitle, isLive);
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Defers entirely to FragmentPagerAdapter, which reuses a fragment already attached for
        // this position and calls getItem only when there is none.
        return super.instantiateItem(container, position);
    }
}
