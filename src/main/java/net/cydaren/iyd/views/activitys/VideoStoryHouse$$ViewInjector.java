/*
 * Binds the views of a VideoStoryHouse screen to its fields and wires one click handler, then
 * clears those fields again. inject looks up each required view by id in the given source through
 * the Finder, casts it to the field's declared type and stores it on the target. The material
 * button also gets a listener that calls toChooseMaterialPage. reset nulls each field that inject
 * set, so inject belongs after the layout exists and reset belongs where those views are released.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

/**
 * T is bounded by VideoStoryHouse so the injector can assign that class's package-visible view
 * fields directly.
 */
public class VideoStoryHouse$$ViewInjector<T extends VideoStoryHouse> implements ButterKnife.Injector<T> {
  /**
   * The single view local is reused for every lookup. Each description string is what
   * findRequiredView reports if that id is missing from source, so a missing view fails here
   * rather than later as a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vv_preview, "field 'mVvPreview'");
    target.mVvPreview = finder.castView(view, R.id.vv_preview, "field 'mVvPreview'");
    view = finder.findRequiredView(source, R.id.m_iv_preview_52f, "field 'mIvPreview'");
    target.mIvPreview = finder.castView(view, R.id.m_iv_preview_52f, "field 'mIvPreview'");
    view = finder.findRequiredView(source, R.id.rl_record_layout, "field 'mRecordLayout'");
    target.mRecordLayout = finder.castView(view, R.id.rl_record_layout, "field 'mRecordLayout'");
    view = finder.findRequiredView(source, R.id.pb_progressing, "field 'mPbProgressing'");
    target.mPbProgressing = finder.castView(view, R.id.pb_progressing, "field 'mPbProgressing'");
    view = finder.findRequiredView(source, R.id.tv_progressing, "field 'mTvProgressing'");
    target.mTvProgressing = finder.castView(view, R.id.tv_progressing, "field 'mTvProgressing'");
    view = finder.findRequiredView(source, R.id.rl_progres, "field 'mLayoutProgres'");
    target.mLayoutProgres = finder.castView(view, R.id.rl_progres, "field 'mLayoutProgres'");
    view = finder.findRequiredView(source, R.id.pb_video_progress, "field 'pbVideoProgress'");
    target.pbVideoProgress = finder.castView(view, R.id.pb_video_progress, "field 'pbVideoProgress'");
    view = finder.findRequiredView(source, R.id.pb_download_progress, "field 'mPbDownloadProgress'");
    target.mPbDownloadProgress = finder.castView(view, R.id.pb_download_progress, "field 'mPbDownloadProgress'");
    view = finder.findRequiredView(source, R.id.ll_downloading, "field 'mLayoutDownloadingTV'");
    target.mLayoutDownloadingTV = finder.castView(view, R.id.ll_downloading, "field 'mLayoutDownloadingTV'");
    view = finder.findRequiredView(source, R.id.tv_tempalte_name, "field 'mTvTemplateName'");
    target.mTvTemplateName = finder.castView(view, R.id.tv_tempalte_name, "field 'mTvTemplateName'");
    view = finder.findRequiredView(source, R.id.tv_downloading_which, "field 'mDownloadingWhich'");
    target.mDownloadingWhich = finder.castView(view, R.id.tv_downloading_which, "field 'mDownloadingWhich'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_sub_title, "field 'mEtSubTitle'");
    target.mEtSubTitle = finder.castView(view, R.id.et_sub_title, "field 'mEtSubTitle'");
    view = finder.findRequiredView(source, R.id.rrb_btn_module_story_house, "field 'btnVideoModule'");
    target.btnVideoModule = finder.castView(view, R.id.rrb_btn_module_story_house, "field 'btnVideoModule'");
    view = finder.findRequiredView(source, R.id.rrb_btn_music_story_house, "field 'btnChooseMusic'");
    target.btnChooseMusic = finder.castView(view, R.id.rrb_btn_music_story_house, "field 'btnChooseMusic'");
    // This view serves both a field and a click method, so its description names both. The
    // listener below must follow this lookup because it attaches to whatever view currently holds.
    view = finder.findRequiredView(source, R.id.img_btn_material_story_house, "field 'btnChooseMaterial' and method 'toChooseMaterialPage'");
    target.btnChooseMaterial = finder.castView(view, R.id.img_btn_material_story_house, "field 'btnChooseMaterial'");
    // The debouncing listener filters rapid repeated clicks before doClick runs, so a quick double
    // tap opens the material page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toChooseMaterialPage();
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'containerModule'");
    target.containerModule = finder.castView(view, R.id.container, "field 'containerModule'");
    view = finder.findRequiredView(source, R.id.rg_module_story_house, "field 'rgModuleStoryHouse'");
    target.rgModuleStoryHouse = finder.castView(view, R.id.rg_module_story_house, "field 'rgModuleStoryHouse'");
  }

  /**
   * Only the fields are cleared here; the click listener set in inject stays attached to the
   * button view.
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
