package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds each injected field of VideoStoryHouse to its view. findRequiredView fails when the layout
 * lacks the id, so every id here must exist in the activity's layout. Within each pair, the id
 * passed to findRequiredView and castView must match.
 */
public class VideoStoryHouse$$ViewInjector<T extends VideoStoryHouse> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625262, "field 'mVvPreview'");
    target.mVvPreview = finder.castView(view, 2131625262, "field 'mVvPreview'");
    view = finder.findRequiredView(source, 2131625263, "field 'mIvPreview'");
    target.mIvPreview = finder.castView(view, 2131625263, "field 'mIvPreview'");
    view = finder.findRequiredView(source, 2131625261, "field 'mRecordLayout'");
    target.mRecordLayout = finder.castView(view, 2131625261, "field 'mRecordLayout'");
    view = finder.findRequiredView(source, 2131625265, "field 'mPbProgressing'");
    target.mPbProgressing = finder.castView(view, 2131625265, "field 'mPbProgressing'");
    view = finder.findRequiredView(source, 2131625266, "field 'mTvProgressing'");
    target.mTvProgressing = finder.castView(view, 2131625266, "field 'mTvProgressing'");
    view = finder.findRequiredView(source, 2131625264, "field 'mLayoutProgres'");
    target.mLayoutProgres = finder.castView(view, 2131625264, "field 'mLayoutProgres'");
    view = finder.findRequiredView(source, 2131625273, "field 'pbVideoProgress'");
    target.pbVideoProgress = finder.castView(view, 2131625273, "field 'pbVideoProgress'");
    view = finder.findRequiredView(source, 2131625267, "field 'mPbDownloadProgress'");
    target.mPbDownloadProgress = finder.castView(view, 2131625267, "field 'mPbDownloadProgress'");
    view = finder.findRequiredView(source, 2131625268, "field 'mLayoutDownloadingTV'");
    target.mLayoutDownloadingTV = finder.castView(view, 2131625268, "field 'mLayoutDownloadingTV'");
    view = finder.findRequiredView(source, 2131625269, "field 'mTvTemplateName'");
    target.mTvTemplateName = finder.castView(view, 2131625269, "field 'mTvTemplateName'");
    view = finder.findRequiredView(source, 2131625270, "field 'mDownloadingWhich'");
    target.mDownloadingWhich = finder.castView(view, 2131625270, "field 'mDownloadingWhich'");
    view = finder.findRequiredView(source, 2131625271, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, 2131625271, "field 'mEtTitle'");
    view = finder.findRequiredView(source, 2131625272, "field 'mEtSubTitle'");
    target.mEtSubTitle = finder.castView(view, 2131625272, "field 'mEtSubTitle'");
    view = finder.findRequiredView(source, 2131625275, "field 'btnVideoModule'");
    target.btnVideoModule = finder.castView(view, 2131625275, "field 'btnVideoModule'");
    view = finder.findRequiredView(source, 2131625277, "field 'btnChooseMusic'");
    target.btnChooseMusic = finder.castView(view, 2131625277, "field 'btnChooseMusic'");
    // This view also gets the click binding. DebouncingOnClickListener filters rapid repeat
    // clicks, so a double tap opens the material page once.
    view = finder.findRequiredView(source, 2131625276, "field 'btnChooseMaterial' and method 'toChooseMaterialPage'");
    target.btnChooseMaterial = finder.castView(view, 2131625276, "field 'btnChooseMaterial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toChooseMaterialPage();
      }
    });
    view = finder.findRequiredView(source, 2131625278, "field 'containerModule'");
    target.containerModule = finder.castView(view, 2131625278, "field 'containerModule'");
    view = finder.findRequiredView(source, 2131625274, "field 'rgModuleStoryHouse'");
    target.rgModuleStoryHouse = finder.castView(view, 2131625274, "field 'rgModuleStoryHouse'");
  }

  /**
   * Nulls every bound field. Code that runs after this must not assume the views are still
   * present; the activity's null checks on mVvPreview and mIvPreview cover that case.
   */
  @Override public void reset(T target) {
    target.mVvPreview = null;
    target.mIvPreview = null;
    target.mRecordLayout = null;
    target.mPbProgressing = null;
    target.mTvProgressing = null;
    target.mLayoutProgres = null;
    target.pbVideoProgress = null;
    target.mPbDownloadProgress = null;
    target.mLayoutDownloadingTV = null;
    target.mTvTemplateName = null;
    target.mDownloadingWhich = null;
    target.mEtTitle = null;
    target.mEtSubTitle = null;
    target.btnVideoModule = null;
    target.btnChooseMusic = null;
    target.btnChooseMaterial = null;
    target.containerModule = null;
    target.rgModuleStoryHouse = null;
  }
}
