package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * Clicking a grid item opens the sliding viewer over the current results, starting at the clicked
 * item.
 */
class SearchPicResultGridActivity$4 implements AdapterView.OnItemClickListener {
    final SearchPicResultGridActivity activity;

    SearchPicResultGridActivity$4(SearchPicResultGridActivity searchPicResultGridActivity) {
        activity = searchPicResultGridActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Only ids are copied into the photos. The list follows resultList order, so the clicked
        // position points at the same item.
        ArrayList<Photo> photos = new ArrayList<>();
        for (CreateStoryInfo info : activity.resultList) {
            Photo photo = new Photo();
            photo.setId(info.getId());
            photos.add(photo);
        }
        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity,
                photos, position, "" + activity.activityId);
    }
}
