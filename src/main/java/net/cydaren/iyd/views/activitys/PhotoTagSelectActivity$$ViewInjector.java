/*
 * Binds the activity's views and clicks. inject looks up each required view in the source by
 * resource id and casts it into the matching field on the target. For the back text, the folder
 * button and the preview button, it also installs a debouncing click listener that forwards to the
 * target's onViewClicked. reset nulls the six view fields. inject must run before any of those
 * fields is read.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PhotoTagSelectActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PhotoTagSelectActivity> implements ButterKnife.Injector<T> {

  /**
   * Each description string names the field or method that needs the view, and the finder uses it
   * when the lookup or cast fails.
   */
  @Override @SuppressWarnings("unchecked")
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that gets both a field and a listener, so the listener lands on the
    // same view the field was cast from.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack' and method 'onViewClicked'");
    target.tvLeftBack = (TextView) finder.castView(view, R.id.tv_left_back, "field 'tvLeftBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.findMainRlBottomlayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.find_main_rl_bottomlayout, "field 'findMainRlBottomlayout'"), R.id.find_main_rl_bottomlayout, "field 'findMainRlBottomlayout'");
    target.phtot_tag_rela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.phtot_tag_rela, "field 'phtot_tag_rela'"), R.id.phtot_tag_rela, "field 'phtot_tag_rela'");
    target.imageGrid = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.find_main_gv_images, "field 'imageGrid'"), R.id.find_main_gv_images, "field 'imageGrid'");
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    view = (View) finder.findRequiredView(source, R.id.photo_tall_btn, "field 'photoTallBtn' and method 'onViewClicked'");
    target.photoTallBtn = (Button) finder.castView(view, R.id.photo_tall_btn, "field 'photoTallBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The preview button has no field; it is looked up only to receive the click listener, so
    // reset has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.preview_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners installed in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tvLeftBack = null;
    target.findMainRlBottomlayout = null;
    target.phtot_tag_rela = null;
    target.imageGrid = null;
    target.tvRight = null;
    target.photoTallBtn = null;
  }
}
