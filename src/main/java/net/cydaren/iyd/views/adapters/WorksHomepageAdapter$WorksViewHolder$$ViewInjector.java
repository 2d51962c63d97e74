/*
 * Resolves six views of a works row by id into WorksViewHolder's fields on inject and resets all
 * six to null; inject must run before the holder's fields are read.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the works row's cover, author avatar, title and "from" line (layout_lst_item_works_of_homepage).
 */
public class WorksHomepageAdapter$WorksViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.WorksHomepageAdapter.WorksViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover_img, "field 'ivCoverImg'");
    target.ivCoverImg = finder.castView(view, R.id.iv_cover_img, "field 'ivCoverImg'");
    // The id and the field keep the spelling iv_thumnail / ivThumnail; a rename must change the
    // layout, this line and the holder together.
    view = finder.findRequiredView(source, R.id.iv_thumnail, "field 'ivThumnail'");
    target.ivThumnail = finder.castView(view, R.id.iv_thumnail, "field 'ivThumnail'");
    view = finder.findRequiredView(source, R.id.tv_title_of_works, "field 'tvTitleOfWorks'");
    target.tvTitleOfWorks = finder.castView(view, R.id.tv_title_of_works, "field 'tvTitleOfWorks'");
    // layoutWorksFrom is cast to whatever type the field declares; if the layout uses a different
    // container type, castView fails with the field name.
    view = finder.findRequiredView(source, R.id.layout_works_from, "field 'layoutWorksFrom'");
    target.layoutWorksFrom = finder.castView(view, R.id.layout_works_from, "field 'layoutWorksFrom'");
    view = finder.findRequiredView(source, R.id.tv_works_from, "field 'tvWorksFrom'");
    target.tvWorksFrom = finder.castView(view, R.id.tv_works_from, "field 'tvWorksFrom'");
    view = finder.findRequiredView(source, R.id.tv_name_of_works_from, "field 'tvNameOfWorksFrom'");
    target.tvNameOfWorksFrom = finder.castView(view, R.id.tv_name_of_works_from, "field 'tvNameOfWorksFrom'");
  }

  /**
   * Clears the same six fields that inject set, so a recycled or released holder keeps no
   * references into the old row.
   */
  @Override public void reset(T target) {
    target.ivCoverImg = null;
    target.ivThumnail = null;
    target.tvTitleOfWorks = null;
    target.layoutWorksFrom = null;
    target.tvWorksFrom = null;
    target.tvNameOfWorksFrom = null;
  }
}
