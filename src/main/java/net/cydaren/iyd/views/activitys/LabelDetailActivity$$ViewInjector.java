/*
 * Connects LabelDetailActivity's back button, title, fragment container and two tab buttons to
 * views in its layout. inject finds each required view by id through the Finder and casts it into
 * its field. reset nulls the same five fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class LabelDetailActivity$$ViewInjector<T extends LabelDetailActivity> implements Injector<T>{
  /**
   * Each lookup fails with the quoted field name if the view is not in source.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fill_fragment_id, "field 'fillFragmentId'");
    target.fillFragmentId = finder.castView(view, R.id.fill_fragment_id, "field 'fillFragmentId'");
    view = finder.findRequiredView(source, R.id.activity_id, "field 'activityId'");
    target.activityId = finder.castView(view, R.id.activity_id, "field 'activityId'");
    view = finder.findRequiredView(source, R.id.story_id, "field 'storyId'");
    target.storyId = finder.castView(view, R.id.story_id, "field 'storyId'");
  }

  /**
   * Mirrors inject field for field.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.tvTitle = null;
    target.fillFragmentId = null;
    target.activityId = null;
    target.storyId = null;
  }
}
