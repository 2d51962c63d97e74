package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds the nine view fields of EditRaceActivity from its layout, in the order the fields are
 * declared.
 */
public class EditRaceActivity$$ViewInjector<T extends EditRaceActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // Every view is required. findRequiredView fails with the quoted field name when the layout
    // lacks the view, and castView fails when the view is not of the field's type.
    view = finder.findRequiredView(source, 2131624713, "field 'mIvRaceCoverImg'");
    target.mIvRaceCoverImg = finder.castView(view, 2131624713, "field 'mIvRaceCoverImg'");
    view = finder.findRequiredView(source, 2131624714, "field 'mBtnChangeRaceCoverImg'");
    target.mBtnChangeRaceCoverImg = finder.castView(view, 2131624714, "field 'mBtnChangeRaceCoverImg'");
    view = finder.findRequiredView(source, 2131624715, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, 2131624715, "field 'mTvUserName'");
    view = finder.findRequiredView(source, 2131624716, "field 'mEtRaceTitle'");
    target.mEtRaceTitle = finder.castView(view, 2131624716, "field 'mEtRaceTitle'");
    view = finder.findRequiredView(source, 2131624717, "field 'mEtBeginTime'");
    target.mEtBeginTime = finder.castView(view, 2131624717, "field 'mEtBeginTime'");
    view = finder.findRequiredView(source, 2131624718, "field 'mEtEndTime'");
    target.mEtEndTime = finder.castView(view, 2131624718, "field 'mEtEndTime'");
    view = finder.findRequiredView(source, 2131624719, "field 'mEtRaceLoc'");
    target.mEtRaceLoc = finder.castView(view, 2131624719, "field 'mEtRaceLoc'");
    view = finder.findRequiredView(source, 2131624720, "field 'mEtRaceDetail'");
    target.mEtRaceDetail = finder.castView(view, 2131624720, "field 'mEtRaceDetail'");
    view = finder.findRequiredView(source, 2131624721, "field 'mEtAddChannel'");
    target.mEtAddChannel = finder.castView(view, 2131624721, "field 'mEtAddChannel'");
  }

  /**
   * Nulls every bound field. EditRaceActivity triggers this from onDestroy through
   * ButterKnife.reset.
   */
  @Override public void reset(T target) {
    target.mIvRaceCoverImg = null;
    target.mBtnChangeRaceCoverImg = null;
    target.mTvUserName = null;
    target.mEtRaceTitle = null;
    target.mEtBeginTime = null;
    target.mEtEndTime = null;
    target.mEtRaceLoc = null;
    target.mEtRaceDetail = null;
    target.mEtAddChannel = null;
  }
}
