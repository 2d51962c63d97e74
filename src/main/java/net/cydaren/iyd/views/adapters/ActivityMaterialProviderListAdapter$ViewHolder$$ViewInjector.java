package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Each field is bound by resource id. findRequiredView fails if any of the five views is missing
 * from the row layout.
 */
public class ActivityMaterialProviderListAdapter$ViewHolder$$ViewInjector<T extends ActivityMaterialProviderListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624370, "field 'userImageIv'");
    target.userImageIv = finder.castView(view, 2131624370, "field 'userImageIv'");
    view = finder.findRequiredView(source, 2131624260, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, 2131624260, "field 'userNameTv'");
    view = finder.findRequiredView(source, 2131624371, "field 'provideMaterialCountTv'");
    target.provideMaterialCountTv = finder.castView(view, 2131624371, "field 'provideMaterialCountTv'");
    view = finder.findRequiredView(source, 2131624372, "field 'attentionDetailIv'");
    target.attentionDetailIv = finder.castView(view, 2131624372, "field 'attentionDetailIv'");
    view = finder.findRequiredView(source, 2131624369, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, 2131624369, "field 'relativeLayout'");
  }

  /**
   * This clears every bound view so the holder keeps no references after reset.
   */
  @Override public void reset(T target) {
    target.userImageIv = null;
    target.userNameTv = null;
    target.provideMaterialCountTv = null;
    target.attentionDetailIv = null;
    target.relativeLayout = null;
  }
}
