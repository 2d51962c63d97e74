/*
 * Binds the eight view fields of SearchPhotoAlbumActivity to their layout views by id and nulls
 * them on reset. Each field takes one find-then-cast pair, and reset lists the same fields, so
 * after the activity's onDestroy none of them points at a view.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SearchPhotoAlbumActivity$$ViewInjector<T extends SearchPhotoAlbumActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws with the quoted field name when the id is missing from source, and
     * castView converts the view to the field's type. Either failure stops injection at that
     * field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_photo_iv, "field 'searchPhotoIv'");
        target.searchPhotoIv = finder.castView(view, R.id.search_photo_iv, "field 'searchPhotoIv'");
        view = finder.findRequiredView(source, R.id.photo_name_et, "field 'photoNameEt'");
        target.photoNameEt = finder.castView(view, R.id.photo_name_et, "field 'photoNameEt'");
        view = finder.findRequiredView(source, R.id.cancel_search_tv, "field 'cancelSearchTv'");
        target.cancelSearchTv = finder.castView(view, R.id.cancel_search_tv, "field 'cancelSearchTv'");
        view = finder.findRequiredView(source, R.id.history_search_lv, "field 'historySearchLv'");
        target.historySearchLv = finder.castView(view, R.id.history_search_lv, "field 'historySearchLv'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        view = finder.findRequiredView(source, R.id.clear_content_ib, "field 'clearContentIb'");
        target.clearContentIb = finder.castView(view, R.id.clear_content_ib, "field 'clearContentIb'");
        view = finder.findRequiredView(source, R.id.no_care_data_tv, "field 'noCareDataTv'");
        target.noCareDataTv = finder.castView(view, R.id.no_care_data_tv, "field 'noCareDataTv'");
    }

    /**
     * Called through ButterKnife.reset in onDestroy. After it runs, callbacks that touch these
     * fields must null-check them, as showProgressbar and noData do.
     */
    @Override public void reset(T target) {
        target.searchPhotoIv = null;
        target.photoNameEt = null;
        target.cancelSearchTv = null;
        target.historySearchLv = null;
        target.recyclerView = null;
        target.dialogLoadingView = null;
        target.clearContentIb = null;
        target.noCareDataTv = null;
    }
}
