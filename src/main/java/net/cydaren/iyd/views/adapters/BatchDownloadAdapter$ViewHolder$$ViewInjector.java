/*
 * Fills BatchDownloadAdapter.ViewHolder's three view fields from a row and clears them again. Each
 * id is looked up with findRequiredView, which throws when the id is absent, and castView then
 * converts the view to the field's type. The quoted field name is used only in the error message.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

/**
 * Binds the batch-download row holder (BatchDownloadAdapter.ViewHolder): the material picture,
 * its check box and the video play mark. findRequiredView fails when an id is absent.
 */
public class BatchDownloadAdapter$ViewHolder$$ViewInjector<T extends BatchDownloadAdapter.ViewHolder> implements Injector<T> {
  /**
   * The type parameter T lets any subclass of the holder be filled by the same code.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.checkBox1, "field 'checkBox1'");
    target.checkBox1 = finder.castView(view, R.id.checkBox1, "field 'checkBox1'");
    view = finder.findRequiredView(source, R.id.playButtonId, "field 'playButtonId'");
    target.playButtonId = finder.castView(view, R.id.playButtonId, "field 'playButtonId'");
  }

  /**
   * Clears every reference set in inject.
   */
  @Override public void reset(T target) {
    target.imageView1 = null;
    target.checkBox1 = null;
    target.playButtonId = null;
  }
}
