/*
 * Binds the album list screen's views into the activity's fields, and clears those fields again.
 * inject finds each required view by its resource id in the source, casts it to the field's type
 * and assigns it. reset sets the same five fields back to null, so the activity must not use them
 * after that.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

public class MyAlbumListActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.MyAlbumListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView reports the given field description when the id is not in the layout, so a
    // layout without one of these ids stops injection at that field.
    target.left_back_ib = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.left_back_ib, "field 'left_back_ib'"), R.id.left_back_ib, "field 'left_back_ib'");
    target.myalbumListTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myalbum_list_title, "field 'myalbumListTitle'"), R.id.myalbum_list_title, "field 'myalbumListTitle'");
    target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.refreshlayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'"), R.id.refreshlayout, "field 'refreshlayout'");
    target.dialogLoadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Called through ButterKnife.reset in the activity's onDestroy. After it runs, the view fields
   * are null, which is why the activity's callbacks null-check refreshlayout.
   */
  @Override public void reset(T target) {
    target.left_back_ib = null;
    target.myalbumListTitle = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.dialogLoadingView = null;
  }
}
