/*
 * Binds FeedbackActivity's two EditText fields by id on inject and sets them back to null on
 * reset, which FeedbackActivity triggers from onDestroy.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails on a missing id, so both fields are non-null once inject returns.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etFeedbackContent, "field 'mEtFeedbackContent'");
    target.mEtFeedbackContent = finder.castView(view, R.id.etFeedbackContent, "field 'mEtFeedbackContent'");
    view = finder.findRequiredView(source, R.id.etFeedbackContact, "field 'mEtFeedbackContact'");
    target.mEtFeedbackContact = finder.castView(view, R.id.etFeedbackContact, "field 'mEtFeedbackContact'");
  }

  @Override public void reset(T target) {
    target.mEtFeedbackContent = null;
    target.mEtFeedbackContact = null;
  }
}
