/*
 * Finds the nine views of the user search screen in the source, casts each into the target field
 * of the same role, and reset nulls all nine again. No click listeners are attached here; the
 * activity sets its own in bindClickListeners. Each lookup is required, so a layout missing one of
 * these ids fails during inject rather than leaving a null field.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

public class ConcernSearchUserActivity$$ViewInjector<T extends ConcernSearchUserActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_search_tv, "field 'cancelSearchTv'");
    target.cancelSearchTv = finder.castView(view, R.id.cancel_search_tv, "field 'cancelSearchTv'");
    view = finder.findRequiredView(source, R.id.search_photo_iv, "field 'searchPhotoIv'");
    target.searchPhotoIv = finder.castView(view, R.id.search_photo_iv, "field 'searchPhotoIv'");
    view = finder.findRequiredView(source, R.id.clear_content_ib, "field 'clearContentIb'");
    target.clearContentIb = finder.castView(view, R.id.clear_content_ib, "field 'clearContentIb'");
    view = finder.findRequiredView(source, R.id.key_word_et, "field 'keyWordEt'");
    target.keyWordEt = finder.castView(view, R.id.key_word_et, "field 'keyWordEt'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    view = finder.findRequiredView(source, R.id.recommend_tv, "field 'recommendTv'");
    target.recommendTv = finder.castView(view, R.id.recommend_tv, "field 'recommendTv'");
    // The field name recyclerview differs from its id detail_recyclerview; both the lookup and the
    // cast use the id.
    view = finder.findRequiredView(source, R.id.detail_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.detail_recyclerview, "field 'recyclerview'");
    // The refresh layout is cast to SmartRefreshLayout, the type the activity's field declares.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * The activity runs this through ButterKnife.reset in onDestroy, after which its view fields
   * read null, which is why its callbacks test views for null.
   */
  @Override public void reset(T target) {
    target.cancelSearchTv = null;
    target.searchPhotoIv = null;
    target.clearContentIb = null;
    target.keyWordEt = null;
    target.noDataTv = null;
    target.recommendTv = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.dialogLoadingView = null;
  }
}
