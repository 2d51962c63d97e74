/*
 * Binds nine views of an EditRaceActivity into its fields and clears them again. inject looks up
 * each layout id in the source with findRequiredView and casts the view to the declared type of
 * its field. reset nulls those same nine fields, so the views are not kept after the activity
 * releases them. The two methods must stay in step: a field added to one needs adding to the
 * other.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class EditRaceActivity$$ViewInjector<T extends EditRaceActivity> implements Injector<T> {
  /**
   * Each pair of lines fills one field. ButterKnife's findRequiredView throws if the id is absent,
   * and its description string names the field in the error. mTvUserName is looked up under
   * tv_user_name_30b. The begin and end time views come from et_ ids but are cast to whatever type
   * their fields declare.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_race_cover_img, "field 'mIvRaceCoverImg'");
    target.mIvRaceCoverImg = finder.castView(view, R.id.iv_race_cover_img, "field 'mIvRaceCoverImg'");
    view = finder.findRequiredView(source, R.id.btn_change_race_cover_img, "field 'mBtnChangeRaceCoverImg'");
    target.mBtnChangeRaceCoverImg = finder.castView(view, R.id.btn_change_race_cover_img, "field 'mBtnChangeRaceCoverImg'");
    view = finder.findRequiredView(source, R.id.tv_user_name_30b, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name_30b, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.et_race_title, "field 'mEtRaceTitle'");
    target.mEtRaceTitle = finder.castView(view, R.id.et_race_title, "field 'mEtRaceTitle'");
    view = finder.findRequiredView(source, R.id.et_begin_time, "field 'mEtBeginTime'");
    target.mEtBeginTime = finder.castView(view, R.id.et_begin_time, "field 'mEtBeginTime'");
    view = finder.findRequiredView(source, R.id.et_end_time, "field 'mEtEndTime'");
    target.mEtEndTime = finder.castView(view, R.id.et_end_time, "field 'mEtEndTime'");
    view = finder.findRequiredView(source, R.id.et_race_loc, "field 'mEtRaceLoc'");
    target.mEtRaceLoc = finder.castView(view, R.id.et_race_loc, "field 'mEtRaceLoc'");
    view = finder.findRequiredView(source, R.id.et_race_detail, "field 'mEtRaceDetail'");
    target.mEtRaceDetail = finder.castView(view, R.id.et_race_detail, "field 'mEtRaceDetail'");
    view = finder.findRequiredView(source, R.id.et_add_channel, "field 'mEtAddChannel'");
    target.mEtAddChannel = finder.castView(view, R.id.et_add_channel, "field 'mEtAddChannel'");
  }

  /**
   * Clears exactly the nine fields set in inject. After this, any access to those views through
   * the fields sees null.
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
