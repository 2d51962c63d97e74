/*
 * Binds three required views of PhotoSelectActivity. inject looks up each id in the source through
 * the ButterKnife finder, casts the view to RelativeLayout or Button and stores it in the target's
 * package-visible field, failing with the quoted field name if the view is missing or of the wrong
 * type. reset sets the same three fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PhotoSelectActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PhotoSelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_main_rl_bottomlayout, "field 'findMainRlBottomlayout'");
    target.findMainRlBottomlayout = (RelativeLayout) finder.castView(view, R.id.find_main_rl_bottomlayout, "field 'findMainRlBottomlayout'");
    view = finder.findRequiredView(source, R.id.preview_btn, "field 'previewBtn'");
    target.previewBtn = (Button) finder.castView(view, R.id.preview_btn, "field 'previewBtn'");
    view = finder.findRequiredView(source, R.id.phtot_tag_rela, "field 'phtotTagRela'");
    target.phtotTagRela = (RelativeLayout) finder.castView(view, R.id.phtot_tag_rela, "field 'phtotTagRela'");
  }

  @Override public void reset(T target) {
    target.findMainRlBottomlayout = null;
    target.previewBtn = null;
    target.phtotTagRela = null;
  }
}
