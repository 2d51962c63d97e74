/*
 * Binds the view fields of EditStoryActivity to views looked up by resource id, and clears them
 * again. ButterKnife.inject in the activity's onCreate reaches inject, which finds a required view
 * under source for each field and casts it to the field's declared type. ButterKnife.reset in the
 * activity's onDestroy reaches reset, which sets the same fields to null. Both methods cover the
 * same fields in the same order, so adding or removing a bound view means changing both. The
 * fields are written directly on target, which works because they are package-visible and share
 * this package.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

/**
 * The bound T extends EditStoryActivity lets the same injector serve that activity or a subclass
 * of it. Every field written below is declared on EditStoryActivity. Injector is the ButterKnife
 * interface through which the library calls inject and reset.
 */
public class EditStoryActivity$$ViewInjector<T extends EditStoryActivity> implements Injector<T> {
  /**
   * Works through the fields one at a time, with two calls per field: findRequiredView looks the
   * id up under source, then castView converts the result to the field's type. The quoted text
   * only names the field in an error message. A missing id or a view of the wrong type throws at
   * that field. Every field before it is already set, every field after it stays unassigned, and
   * nothing is rolled back.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    // Scratch holder reused for each lookup. It only carries a view from findRequiredView to the
    // castView on the next line and holds nothing between fields.
    View view;
    // The back button comes first. The activity's onClick matches this same id to clear its stored
    // data and finish.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
    // publish_story is the id that onClick matches to start publishing.
    view = finder.findRequiredView(source, R.id.publish_story, "field 'publishStory'");
    target.publishStory = finder.castView(view, R.id.publish_story, "field 'publishStory'");
    // The music button is routed to onClick, which opens the music chooser.
    view = finder.findRequiredView(source, R.id.music_button, "field 'musicButton'");
    target.musicButton = finder.castView(view, R.id.music_button, "field 'musicButton'");
    // From here the 17 slots are bound one at a time, each as its image and then its play button.
    // The six edit texts sit between slots: text1 after slot 1, text2 after slot 2, text3 after
    // slot 5, text4 after slot 9, text5 after slot 10 and text6 after slot 13.
    view = finder.findRequiredView(source, R.id.image_story1, "field 'imageStory1'");
    target.imageStory1 = finder.castView(view, R.id.image_story1, "field 'imageStory1'");
    // image_video1 is the play button of slot 1. The activity shows it only when that slot holds a
    // material whose media type is 2.
    view = finder.findRequiredView(source, R.id.image_video1, "field 'imageVideo1'");
    target.imageVideo1 = finder.castView(view, R.id.image_video1, "field 'imageVideo1'");
    // text1 is the first of six edit texts. The activity reads their contents when saving titles
    // and when building the map sent to the publish screen.
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.image_story2, "field 'imageStory2'");
    target.imageStory2 = finder.castView(view, R.id.image_story2, "field 'imageStory2'");
    view = finder.findRequiredView(source, R.id.image_video2, "field 'imageVideo2'");
    target.imageVideo2 = finder.castView(view, R.id.image_video2, "field 'imageVideo2'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.image_story3, "field 'imageStory3'");
    target.imageStory3 = finder.castView(view, R.id.image_story3, "field 'imageStory3'");
    view = finder.findRequiredView(source, R.id.image_video3, "field 'imageVideo3'");
    target.imageVideo3 = finder.castView(view, R.id.image_video3, "field 'imageVideo3'");
    view = finder.findRequiredView(source, R.id.image_story4, "field 'imageStory4'");
    target.imageStory4 = finder.castView(view, R.id.image_story4, "field 'imageStory4'");
    view = finder.findRequiredView(source, R.id.image_video4, "field 'imageVideo4'");
    target.imageVideo4 = finder.castView(view, R.id.image_video4, "field 'imageVideo4'");
    view = finder.findRequiredView(source, R.id.image_story5, "field 'imageStory5'");
    target.imageStory5 = finder.castView(view, R.id.image_story5, "field 'imageStory5'");
    view = finder.findRequiredView(source, R.id.image_video5, "field 'imageVideo5'");
    target.imageVideo5 = finder.castView(view, R.id.image_video5, "field 'imageVideo5'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.image_story6, "field 'imageStory6'");
    target.imageStory6 = finder.castView(view, R.id.image_story6, "field 'imageStory6'");
    view = finder.findRequiredView(source, R.id.image_video6, "field 'imageVideo6'");
    target.imageVideo6 = finder.castView(view, R.id.image_video6, "field 'imageVideo6'");
    view = finder.findRequiredView(source, R.id.image_story7, "field 'imageStory7'");
    target.imageStory7 = finder.castView(view, R.id.image_story7, "field 'imageStory7'");
    view = finder.findRequiredView(source, R.id.image_video7, "field 'imageVideo7'");
    target.imageVideo7 = finder.castView(view, R.id.image_video7, "field 'imageVideo7'");
    view = finder.findRequiredView(source, R.id.image_story8, "field 'imageStory8'");
    target.imageStory8 = finder.castView(view, R.id.image_story8, "field 'imageStory8'");
    view = finder.findRequiredView(source, R.id.image_video8, "field 'imageVideo8'");
    target.imageVideo8 = finder.castView(view, R.id.image_video8, "field 'imageVideo8'");
    view = finder.findRequiredView(source, R.id.image_story9, "field 'imageStory9'");
    target.imageStory9 = finder.castView(view, R.id.image_story9, "field 'imageStory9'");
    view = finder.findRequiredView(source, R.id.image_video9, "field 'imageVideo9'");
    target.imageVideo9 = finder.castView(view, R.id.image_video9, "field 'imageVideo9'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.image_story10, "field 'imageStory10'");
    target.imageStory10 = finder.castView(view, R.id.image_story10, "field 'imageStory10'");
    view = finder.findRequiredView(source, R.id.image_video10, "field 'imageVideo10'");
    target.imageVideo10 = finder.castView(view, R.id.image_video10, "field 'imageVideo10'");
    view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = finder.castView(view, R.id.text5, "field 'text5'");
    view = finder.findRequiredView(source, R.id.image_story11, "field 'imageStory11'");
    target.imageStory11 = finder.castView(view, R.id.image_story11, "field 'imageStory11'");
    view = finder.findRequiredView(source, R.id.image_video11, "field 'imageVideo11'");
    target.imageVideo11 = finder.castView(view, R.id.image_video11, "field 'imageVideo11'");
    view = finder.findRequiredView(source, R.id.image_story12, "field 'imageStory12'");
    target.imageStory12 = finder.castView(view, R.id.image_story12, "field 'imageStory12'");
    view = finder.findRequiredView(source, R.id.image_video12, "field 'imageVideo12'");
    target.imageVideo12 = finder.castView(view, R.id.image_video12, "field 'imageVideo12'");
    view = finder.findRequiredView(source, R.id.image_story13, "field 'imageStory13'");
    target.imageStory13 = finder.castView(view, R.id.image_story13, "field 'imageStory13'");
    view = finder.findRequiredView(source, R.id.image_video13, "field 'imageVideo13'");
    target.imageVideo13 = finder.castView(view, R.id.image_video13, "field 'imageVideo13'");
    view = finder.findRequiredView(source, R.id.text6, "field 'text6'");
    target.text6 = finder.castView(view, R.id.text6, "field 'text6'");
    view = finder.findRequiredView(source, R.id.image_story14, "field 'imageStory14'");
    target.imageStory14 = finder.castView(view, R.id.image_story14, "field 'imageStory14'");
    view = finder.findRequiredView(source, R.id.image_video14, "field 'imageVideo14'");
    target.imageVideo14 = finder.castView(view, R.id.image_video14, "field 'imageVideo14'");
    view = finder.findRequiredView(source, R.id.image_story15, "field 'imageStory15'");
    target.imageStory15 = finder.castView(view, R.id.image_story15, "field 'imageStory15'");
    view = finder.findRequiredView(source, R.id.image_video15, "field 'imageVideo15'");
    target.imageVideo15 = finder.castView(view, R.id.image_video15, "field 'imageVideo15'");
    view = finder.findRequiredView(source, R.id.image_story16, "field 'imageStory16'");
    target.imageStory16 = finder.castView(view, R.id.image_story16, "field 'imageStory16'");
    view = finder.findRequiredView(source, R.id.image_video16, "field 'imageVideo16'");
    target.imageVideo16 = finder.castView(view, R.id.image_video16, "field 'imageVideo16'");
    view = finder.findRequiredView(source, R.id.image_story17, "field 'imageStory17'");
    target.imageStory17 = finder.castView(view, R.id.image_story17, "field 'imageStory17'");
    // Slot 17 is the last image pair, and the activity's per-slot lists are 17 long to match.
    view = finder.findRequiredView(source, R.id.image_video17, "field 'imageVideo17'");
    target.imageVideo17 = finder.castView(view, R.id.image_video17, "field 'imageVideo17'");
    // The scroll view that the activity's onResume hands the stored materials and the play buttons
    // to.
    view = finder.findRequiredView(source, R.id.msv_move, "field 'msvMove'");
    target.msvMove = finder.castView(view, R.id.msv_move, "field 'msvMove'");
    // One progress bar shared by all slots. It is shown and hidden on buffering events while any
    // slot's video plays.
    view = finder.findRequiredView(source, R.id.progress_bar_video, "field 'progressBarVideo'");
    target.progressBarVideo = finder.castView(view, R.id.progress_bar_video, "field 'progressBarVideo'");
    // The 17 video views follow in slot order, so openVideoViewN belongs to slot N and sits at
    // index N-1 in the activity's list of video views.
    view = finder.findRequiredView(source, R.id.open_video_view1, "field 'openVideoView1'");
    target.openVideoView1 = finder.castView(view, R.id.open_video_view1, "field 'openVideoView1'");
    view = finder.findRequiredView(source, R.id.open_video_view2, "field 'openVideoView2'");
    target.openVideoView2 = finder.castView(view, R.id.open_video_view2, "field 'openVideoView2'");
    view = finder.findRequiredView(source, R.id.open_video_view3, "field 'openVideoView3'");
    target.openVideoView3 = finder.castView(view, R.id.open_video_view3, "field 'openVideoView3'");
    view = finder.findRequiredView(source, R.id.open_video_view4, "field 'openVideoView4'");
    target.openVideoView4 = finder.castView(view, R.id.open_video_view4, "field 'openVideoView4'");
    view = finder.findRequiredView(source, R.id.open_video_view5, "field 'openVideoView5'");
    target.openVideoView5 = finder.castView(view, R.id.open_video_view5, "field 'openVideoView5'");
    view = finder.findRequiredView(source, R.id.open_video_view6, "field 'openVideoView6'");
    target.openVideoView6 = finder.castView(view, R.id.open_video_view6, "field 'openVideoView6'");
    view = finder.findRequiredView(source, R.id.open_video_view7, "field 'openVideoView7'");
    target.openVideoView7 = finder.castView(view, R.id.open_video_view7, "field 'openVideoView7'");
    view = finder.findRequiredView(source, R.id.open_video_view8, "field 'openVideoView8'");
    target.openVideoView8 = finder.castView(view, R.id.open_video_view8, "field 'openVideoView8'");
    view = finder.findRequiredView(source, R.id.open_video_view9, "field 'openVideoView9'");
    target.openVideoView9 = finder.castView(view, R.id.open_video_view9, "field 'openVideoView9'");
    view = finder.findRequiredView(source, R.id.open_video_view10, "field 'openVideoView10'");
    target.openVideoView10 = finder.castView(view, R.id.open_video_view10, "field 'openVideoView10'");
    view = finder.findRequiredView(source, R.id.open_video_view11, "field 'openVideoView11'");
    target.openVideoView11 = finder.castView(view, R.id.open_video_view11, "field 'openVideoView11'");
    view = finder.findRequiredView(source, R.id.open_video_view12, "field 'openVideoView12'");
    target.openVideoView12 = finder.castView(view, R.id.open_video_view12, "field 'openVideoView12'");
    view = finder.findRequiredView(source, R.id.open_video_view13, "field 'openVideoView13'");
    target.openVideoView13 = finder.castView(view, R.id.open_video_view13, "field 'openVideoView13'");
    view = finder.findRequiredView(source, R.id.open_video_view14, "field 'openVideoView14'");
    target.openVideoView14 = finder.castView(view, R.id.open_video_view14, "field 'openVideoView14'");
    view = finder.findRequiredView(source, R.id.open_video_view15, "field 'openVideoView15'");
    target.openVideoView15 = finder.castView(view, R.id.open_video_view15, "field 'openVideoView15'");
    view = finder.findRequiredView(source, R.id.open_video_view16, "field 'openVideoView16'");
    target.openVideoView16 = finder.castView(view, R.id.open_video_view16, "field 'openVideoView16'");
    // Last lookup. Once it returns without throwing, every field that the activity's initLists
    // puts into its per-slot lists has been assigned.
    view = finder.findRequiredView(source, R.id.open_video_view17, "field 'openVideoView17'");
    target.openVideoView17 = finder.castView(view, R.id.open_video_view17, "field 'openVideoView17'");
  }

  /**
   * Clears each field that inject set, in the same order, so the activity stops holding its views
   * once it is destroyed. No lookups happen here, so a missing id cannot make it fail. Only the
   * references are dropped; the views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.publishStory = null;
    target.musicButton = null;
    // Slot fields are cleared in the same interleaved order inject used: image, then play button,
    // then the edit text where one follows that slot.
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
    // The scroll view and the shared progress bar follow the slots, as they do in inject.
    target.msvMove = null;
    target.progressBarVideo = null;
    // The 17 video views are cleared last. Clearing a field does not stop a video view that is
    // still playing; only the reference goes.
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
