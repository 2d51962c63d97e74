package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Assigns each injected view field of EditStoryActivity directly, which is why those fields are
 * not private. Typed on T so that subclasses of the activity are also accepted.
 */
public class EditStoryActivity$$ViewInjector<T extends EditStoryActivity> implements Injector<T> {
  /**
   * Each pair of lines finds one view by id in source and assigns it to the matching field.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, so every view listed here must exist in activity_edit_story. The quoted
    // string is used only in that message.
    view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
    // castView converts the found view to the field's declared type and fails with the same field
    // name if the types do not match.
    target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
    view = finder.findRequiredView(source, 2131624149, "field 'publishStory'");
    target.publishStory = finder.castView(view, 2131624149, "field 'publishStory'");
    view = finder.findRequiredView(source, 2131624179, "field 'musicButton'");
    target.musicButton = finder.castView(view, 2131624179, "field 'musicButton'");
    view = finder.findRequiredView(source, 2131624176, "field 'imageStory1'");
    target.imageStory1 = finder.castView(view, 2131624176, "field 'imageStory1'");
    view = finder.findRequiredView(source, 2131624177, "field 'imageVideo1'");
    target.imageVideo1 = finder.castView(view, 2131624177, "field 'imageVideo1'");
    view = finder.findRequiredView(source, 2131624180, "field 'text1'");
    target.text1 = finder.castView(view, 2131624180, "field 'text1'");
    view = finder.findRequiredView(source, 2131624182, "field 'imageStory2'");
    target.imageStory2 = finder.castView(view, 2131624182, "field 'imageStory2'");
    view = finder.findRequiredView(source, 2131624183, "field 'imageVideo2'");
    target.imageVideo2 = finder.castView(view, 2131624183, "field 'imageVideo2'");
    view = finder.findRequiredView(source, 2131624185, "field 'text2'");
    target.text2 = finder.castView(view, 2131624185, "field 'text2'");
    view = finder.findRequiredView(source, 2131624187, "field 'imageStory3'");
    target.imageStory3 = finder.castView(view, 2131624187, "field 'imageStory3'");
    view = finder.findRequiredView(source, 2131624188, "field 'imageVideo3'");
    target.imageVideo3 = finder.castView(view, 2131624188, "field 'imageVideo3'");
    view = finder.findRequiredView(source, 2131624192, "field 'imageStory4'");
    target.imageStory4 = finder.castView(view, 2131624192, "field 'imageStory4'");
    view = finder.findRequiredView(source, 2131624193, "field 'imageVideo4'");
    target.imageVideo4 = finder.castView(view, 2131624193, "field 'imageVideo4'");
    view = finder.findRequiredView(source, 2131624196, "field 'imageStory5'");
    target.imageStory5 = finder.castView(view, 2131624196, "field 'imageStory5'");
    view = finder.findRequiredView(source, 2131624197, "field 'imageVideo5'");
    target.imageVideo5 = finder.castView(view, 2131624197, "field 'imageVideo5'");
    view = finder.findRequiredView(source, 2131624199, "field 'text3'");
    target.text3 = finder.castView(view, 2131624199, "field 'text3'");
    view = finder.findRequiredView(source, 2131624201, "field 'imageStory6'");
    target.imageStory6 = finder.castView(view, 2131624201, "field 'imageStory6'");
    view = finder.findRequiredView(source, 2131624202, "field 'imageVideo6'");
    target.imageVideo6 = finder.castView(view, 2131624202, "field 'imageVideo6'");
    view = finder.findRequiredView(source, 2131624206, "field 'imageStory7'");
    target.imageStory7 = finder.castView(view, 2131624206, "field 'imageStory7'");
    view = finder.findRequiredView(source, 2131624207, "field 'imageVideo7'");
    target.imageVideo7 = finder.castView(view, 2131624207, "field 'imageVideo7'");
    view = finder.findRequiredView(source, 2131624211, "field 'imageStory8'");
    target.imageStory8 = finder.castView(view, 2131624211, "field 'imageStory8'");
    view = finder.findRequiredView(source, 2131624212, "field 'imageVideo8'");
    target.imageVideo8 = finder.castView(view, 2131624212, "field 'imageVideo8'");
    view = finder.findRequiredView(source, 2131624215, "field 'imageStory9'");
    target.imageStory9 = finder.castView(view, 2131624215, "field 'imageStory9'");
    view = finder.findRequiredView(source, 2131624216, "field 'imageVideo9'");
    target.imageVideo9 = finder.castView(view, 2131624216, "field 'imageVideo9'");
    view = finder.findRequiredView(source, 2131624218, "field 'text4'");
    target.text4 = finder.castView(view, 2131624218, "field 'text4'");
    view = finder.findRequiredView(source, 2131624220, "field 'imageStory10'");
    target.imageStory10 = finder.castView(view, 2131624220, "field 'imageStory10'");
    view = finder.findRequiredView(source, 2131624221, "field 'imageVideo10'");
    target.imageVideo10 = finder.castView(view, 2131624221, "field 'imageVideo10'");
    view = finder.findRequiredView(source, 2131624223, "field 'text5'");
    target.text5 = finder.castView(view, 2131624223, "field 'text5'");
    view = finder.findRequiredView(source, 2131624225, "field 'imageStory11'");
    target.imageStory11 = finder.castView(view, 2131624225, "field 'imageStory11'");
    view = finder.findRequiredView(source, 2131624226, "field 'imageVideo11'");
    target.imageVideo11 = finder.castView(view, 2131624226, "field 'imageVideo11'");
    view = finder.findRequiredView(source, 2131624230, "field 'imageStory12'");
    target.imageStory12 = finder.castView(view, 2131624230, "field 'imageStory12'");
    view = finder.findRequiredView(source, 2131624231, "field 'imageVideo12'");
    target.imageVideo12 = finder.castView(view, 2131624231, "field 'imageVideo12'");
    view = finder.findRequiredView(source, 2131624234, "field 'imageStory13'");
    target.imageStory13 = finder.castView(view, 2131624234, "field 'imageStory13'");
    view = finder.findRequiredView(source, 2131624235, "field 'imageVideo13'");
    target.imageVideo13 = finder.castView(view, 2131624235, "field 'imageVideo13'");
    view = finder.findRequiredView(source, 2131624237, "field 'text6'");
    target.text6 = finder.castView(view, 2131624237, "field 'text6'");
    view = finder.findRequiredView(source, 2131624239, "field 'imageStory14'");
    target.imageStory14 = finder.castView(view, 2131624239, "field 'imageStory14'");
    view = finder.findRequiredView(source, 2131624240, "field 'imageVideo14'");
    target.imageVideo14 = finder.castView(view, 2131624240, "field 'imageVideo14'");
    view = finder.findRequiredView(source, 2131624244, "field 'imageStory15'");
    target.imageStory15 = finder.castView(view, 2131624244, "field 'imageStory15'");
    view = finder.findRequiredView(source, 2131624245, "field 'imageVideo15'");
    target.imageVideo15 = finder.castView(view, 2131624245, "field 'imageVideo15'");
    view = finder.findRequiredView(source, 2131624249, "field 'imageStory16'");
    target.imageStory16 = finder.castView(view, 2131624249, "field 'imageStory16'");
    view = finder.findRequiredView(source, 2131624250, "field 'imageVideo16'");
    target.imageVideo16 = finder.castView(view, 2131624250, "field 'imageVideo16'");
    view = finder.findRequiredView(source, 2131624253, "field 'imageStory17'");
    target.imageStory17 = finder.castView(view, 2131624253, "field 'imageStory17'");
    view = finder.findRequiredView(source, 2131624254, "field 'imageVideo17'");
    target.imageVideo17 = finder.castView(view, 2131624254, "field 'imageVideo17'");
    // The order of these assignments does not matter; each field is set independently of the
    // others.
    view = finder.findRequiredView(source, 2131624174, "field 'msvMove'");
    target.msvMove = finder.castView(view, 2131624174, "field 'msvMove'");
    view = finder.findRequiredView(source, 2131624163, "field 'progressBarVideo'");
    target.progressBarVideo = finder.castView(view, 2131624163, "field 'progressBarVideo'");
    // Video views are paired with slots only through the list order in initLists, not through the
    // order in which they are assigned here.
    view = finder.findRequiredView(source, 2131624178, "field 'openVideoView1'");
    target.openVideoView1 = finder.castView(view, 2131624178, "field 'openVideoView1'");
    view = finder.findRequiredView(source, 2131624184, "field 'openVideoView2'");
    target.openVideoView2 = finder.castView(view, 2131624184, "field 'openVideoView2'");
    view = finder.findRequiredView(source, 2131624189, "field 'openVideoView3'");
    target.openVideoView3 = finder.castView(view, 2131624189, "field 'openVideoView3'");
    view = finder.findRequiredView(source, 2131624194, "field 'openVideoView4'");
    target.openVideoView4 = finder.castView(view, 2131624194, "field 'openVideoView4'");
    view = finder.findRequiredView(source, 2131624198, "field 'openVideoView5'");
    target.openVideoView5 = finder.castView(view, 2131624198, "field 'openVideoView5'");
    view = finder.findRequiredView(source, 2131624203, "field 'openVideoView6'");
    target.openVideoView6 = finder.castView(view, 2131624203, "field 'openVideoView6'");
    view = finder.findRequiredView(source, 2131624208, "field 'openVideoView7'");
    target.openVideoView7 = finder.castView(view, 2131624208, "field 'openVideoView7'");
    view = finder.findRequiredView(source, 2131624213, "field 'openVideoView8'");
    target.openVideoView8 = finder.castView(view, 2131624213, "field 'openVideoView8'");
    view = finder.findRequiredView(source, 2131624217, "field 'openVideoView9'");
    target.openVideoView9 = finder.castView(view, 2131624217, "field 'openVideoView9'");
    view = finder.findRequiredView(source, 2131624222, "field 'openVideoView10'");
    target.openVideoView10 = finder.castView(view, 2131624222, "field 'openVideoView10'");
    view = finder.findRequiredView(source, 2131624227, "field 'openVideoView11'");
    target.openVideoView11 = finder.castView(view, 2131624227, "field 'openVideoView11'");
    view = finder.findRequiredView(source, 2131624232, "field 'openVideoView12'");
    target.openVideoView12 = finder.castView(view, 2131624232, "field 'openVideoView12'");
    view = finder.findRequiredView(source, 2131624236, "field 'openVideoView13'");
    target.openVideoView13 = finder.castView(view, 2131624236, "field 'openVideoView13'");
    view = finder.findRequiredView(source, 2131624241, "field 'openVideoView14'");
    target.openVideoView14 = finder.castView(view, 2131624241, "field 'openVideoView14'");
    view = finder.findRequiredView(source, 2131624246, "field 'openVideoView15'");
    target.openVideoView15 = finder.castView(view, 2131624246, "field 'openVideoView15'");
    view = finder.findRequiredView(source, 2131624251, "field 'openVideoView16'");
    target.openVideoView16 = finder.castView(view, 2131624251, "field 'openVideoView16'");
    view = finder.findRequiredView(source, 2131624255, "field 'openVideoView17'");
    target.openVideoView17 = finder.castView(view, 2131624255, "field 'openVideoView17'");
  }

  /**
   * Reached through ButterKnife.reset in onDestroy. Nulls every injected field so the destroyed
   * activity keeps no view references.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.publishStory = null;
    target.musicButton = null;
    target.imageStory1 = null;
    target.imageVideo1 = null;
    target.text1 = null;
    target.imageStory2 = null;
    target.imageVideo2 = null;
    target.text2 = null;
    target.imageStory3 = null;
    target.imageVideo3 = null;
    target.imageStory4 = null;
    target.imageVideo4 = null;
    target.imageStory5 = null;
    target.imageVideo5 = null;
    target.text3 = null;
    target.imageStory6 = null;
    target.imageVideo6 = null;
    target.imageStory7 = null;
    target.imageVideo7 = null;
    target.imageStory8 = null;
    target.imageVideo8 = null;
    target.imageStory9 = null;
    target.imageVideo9 = null;
    target.text4 = null;
    target.imageStory10 = null;
    target.imageVideo10 = null;
    target.text5 = null;
    target.imageStory11 = null;
    target.imageVideo11 = null;
    target.imageStory12 = null;
    target.imageVideo12 = null;
    target.imageStory13 = null;
    target.imageVideo13 = null;
    target.text6 = null;
    target.imageStory14 = null;
    target.imageVideo14 = null;
    target.imageStory15 = null;
    target.imageVideo15 = null;
    target.imageStory16 = null;
    target.imageVideo16 = null;
    target.imageStory17 = null;
    target.imageVideo17 = null;
    target.msvMove = null;
    target.progressBarVideo = null;
    target.openVideoView1 = null;
    target.openVideoView2 = null;
    target.openVideoView3 = null;
    target.openVideoView4 = null;
    target.openVideoView5 = null;
    target.openVideoView6 = null;
    target.openVideoView7 = null;
    target.openVideoView8 = null;
    target.openVideoView9 = null;
    target.openVideoView10 = null;
    target.openVideoView11 = null;
    target.openVideoView12 = null;
    target.openVideoView13 = null;
    target.openVideoView14 = null;
    target.openVideoView15 = null;
    target.openVideoView16 = null;
    target.openVideoView17 = null;
  }
}
