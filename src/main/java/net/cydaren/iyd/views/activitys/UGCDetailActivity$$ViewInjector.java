/*
 * Binds the two comment-bar views of UGCDetailActivity: inject looks up each id as a required view
 * and casts it to the field's type, and reset sets both fields back to null. The activity triggers
 * inject through ButterKnife.inject(this) in onCreate.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class UGCDetailActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.UGCDetailActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // If the layout has no view with this id, findRequiredView fails, and the message names the
    // field.
    target.etCommentUgcDetail = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_comment_ugc_detail, "field 'etCommentUgcDetail'"), R.id.et_comment_ugc_detail, "field 'etCommentUgcDetail'"));
    target.btnPublishCommentUgcDetail = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_publish_comment_ugc_detail, "field 'btnPublishCommentUgcDetail'"), R.id.btn_publish_comment_ugc_detail, "field 'btnPublishCommentUgcDetail'"));
  }

  @Override
  public void reset(T target)
  {
    target.etCommentUgcDetail = null;
    target.btnPublishCommentUgcDetail = null;
  }
}
