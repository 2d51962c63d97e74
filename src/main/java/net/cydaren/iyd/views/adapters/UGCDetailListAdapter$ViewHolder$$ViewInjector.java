/*
 * Binds the five view fields of UGCDetailListAdapter.ViewHolder to the matching views in a comment
 * item layout. inject looks up each id as a required view and casts it to the field's type, such
 * as CircleImageView for the avatar. reset sets them all back to null. The holder's constructor
 * triggers this injection.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

public class UGCDetailListAdapter$ViewHolder$$ViewInjector<T extends UGCDetailListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The quoted description is used only in the error raised when an id is missing or the view has
   * the wrong type, so the comment layout must contain all five ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserImgUgcDetailListItem, "field 'ivUserImgUgcDetailListItem'");
    target.ivUserImgUgcDetailListItem = (CircleImageView) finder.castView(view, R.id.ivUserImgUgcDetailListItem, "field 'ivUserImgUgcDetailListItem'");
    view = finder.findRequiredView(source, R.id.tvUserNameUgcDetailListItem, "field 'tvUserNameUgcDetailListItem'");
    target.tvUserNameUgcDetailListItem = (TextView) finder.castView(view, R.id.tvUserNameUgcDetailListItem, "field 'tvUserNameUgcDetailListItem'");
    view = finder.findRequiredView(source, R.id.tvUGCContentUgcDetailListItem, "field 'tvUGCContentUgcDetailListItem'");
    target.tvUGCContentUgcDetailListItem = (TextView) finder.castView(view, R.id.tvUGCContentUgcDetailListItem, "field 'tvUGCContentUgcDetailListItem'");
    view = finder.findRequiredView(source, R.id.tvPublishTimeUgcDetailItem, "field 'tvPublishTimeUgcDetailItem'");
    target.tvPublishTimeUgcDetailItem = (TextView) finder.castView(view, R.id.tvPublishTimeUgcDetailItem, "field 'tvPublishTimeUgcDetailItem'");
    // The field is deleteTv while its id is delete_tv; the description uses the field name.
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
    target.deleteTv = (TextView) finder.castView(view, R.id.delete_tv, "field 'deleteTv'");
  }

  /**
   * Clears every view reference held by the holder.
   */
  @Override public void reset(T target) {
    target.ivUserImgUgcDetailListItem = null;
    target.tvUserNameUgcDetailListItem = null;
    target.tvUGCContentUgcDetailListItem = null;
    target.tvPublishTimeUgcDetailItem = null;
    target.deleteTv = null;
  }
}
