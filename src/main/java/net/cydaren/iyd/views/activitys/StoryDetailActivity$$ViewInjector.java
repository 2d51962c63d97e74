/*
 * Wires StoryDetailActivity's view fields to the views of its inflated layout through
 * ButterKnife's Injector contract. inject runs right after the activity calls setContentView and
 * ButterKnife.inject(this) in onCreate: for each field it asks the Finder for the view with the
 * matching R.id inside source, casts it to the field's declared type and stores it on target.
 * reset runs from the activity's onDestroy through ButterKnife.reset(this) and sets the same
 * fields back to null. initViews and bindListeners in the activity read these fields, so injection
 * has to finish before they run. Every field assigned in inject is cleared again in reset, in the
 * same order.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.pili.pldroid.player.widget.VideoView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * Code manipulating your butter knives.
 */
public class StoryDetailActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.StoryDetailActivity> implements Injector<T> {

    /**
     * Searches source for each view; for an activity target ButterKnife passes the activity
     * itself, so the lookup covers its content view. The first lookup or cast that fails throws
     * and ends the method, so any field after the failing one keeps its old value, which for a
     * freshly created activity is null.
     */
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // findRequiredView throws when no view with this id exists in source, and the quoted text
        // only names the field in that exception's message. castView then casts the found view to
        // the field's type, here ImageView, and throws if the layout declares a different view
        // class under the same id.
        target.imageStory1 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_1, "field 'imageStory1'"), R.id.image_story_1, "field 'imageStory1'");
        // mainTitle and subTitle become positions 0 and 1 of the activity's textViews list, so the
        // first two entries of the presenter's contents are shown in them.
        target.mainTitle = finder.castView((View) finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'"), R.id.main_title, "field 'mainTitle'");
        target.subTitle = finder.castView((View) finder.findRequiredView(source, R.id.sub_title, "field 'subTitle'"), R.id.sub_title, "field 'subTitle'");
        // Text and image fields are assigned interleaved here, but initViews builds its own
        // ordered lists afterwards, so the order of these assignments does not change which
        // content or slot a view ends up showing.
        target.text1 = finder.castView((View) finder.findRequiredView(source, R.id.text_1, "field 'text1'"), R.id.text_1, "field 'text1'");
        target.imageStory2 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_2, "field 'imageStory2'"), R.id.image_story_2, "field 'imageStory2'");
        target.text2 = finder.castView((View) finder.findRequiredView(source, R.id.text_2, "field 'text2'"), R.id.text_2, "field 'text2'");
        // imageStory1 to imageStory17 fill storyImages in numeric order; the number minus one is
        // the storyInfos index that showStoryImages draws into the view and that onClick passes to
        // openBrowseDetail.
        target.imageStory3 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_3, "field 'imageStory3'"), R.id.image_story_3, "field 'imageStory3'");
        target.imageStory4 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_4, "field 'imageStory4'"), R.id.image_story_4, "field 'imageStory4'");
        target.imageStory5 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_5, "field 'imageStory5'"), R.id.image_story_5, "field 'imageStory5'");
        target.text3 = finder.castView((View) finder.findRequiredView(source, R.id.text_3, "field 'text3'"), R.id.text_3, "field 'text3'");
        target.imageStory6 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_6, "field 'imageStory6'"), R.id.image_story_6, "field 'imageStory6'");
        target.imageStory7 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_7, "field 'imageStory7'"), R.id.image_story_7, "field 'imageStory7'");
        target.imageStory8 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_8, "field 'imageStory8'"), R.id.image_story_8, "field 'imageStory8'");
        target.imageStory9 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_9, "field 'imageStory9'"), R.id.image_story_9, "field 'imageStory9'");
        target.text4 = finder.castView((View) finder.findRequiredView(source, R.id.text_4, "field 'text4'"), R.id.text_4, "field 'text4'");
        target.imageStory10 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_10, "field 'imageStory10'"), R.id.image_story_10, "field 'imageStory10'");
        target.text5 = finder.castView((View) finder.findRequiredView(source, R.id.text_5, "field 'text5'"), R.id.text_5, "field 'text5'");
        target.imageStory11 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_11, "field 'imageStory11'"), R.id.image_story_11, "field 'imageStory11'");
        target.imageStory12 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_12, "field 'imageStory12'"), R.id.image_story_12, "field 'imageStory12'");
        target.imageStory13 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_13, "field 'imageStory13'"), R.id.image_story_13, "field 'imageStory13'");
        target.text6 = finder.castView((View) finder.findRequiredView(source, R.id.text_6, "field 'text6'"), R.id.text_6, "field 'text6'");
        target.imageStory14 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_14, "field 'imageStory14'"), R.id.image_story_14, "field 'imageStory14'");
        target.imageStory15 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_15, "field 'imageStory15'"), R.id.image_story_15, "field 'imageStory15'");
        target.imageStory16 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_16, "field 'imageStory16'"), R.id.image_story_16, "field 'imageStory16'");
        target.imageStory17 = finder.castView((View) finder.findRequiredView(source, R.id.image_story_17, "field 'imageStory17'"), R.id.image_story_17, "field 'imageStory17'");
        // likeCountId, commentCountId and readCountId receive the counters of the Race set in
        // setActivityAssociation; toggleLike later rewrites likeCountId locally without waiting
        // for the server.
        target.likeCountId = finder.castView((View) finder.findRequiredView(source, R.id.like_count_id, "field 'likeCountId'"), R.id.like_count_id, "field 'likeCountId'");
        target.commentCountId = finder.castView((View) finder.findRequiredView(source, R.id.comment_count_id, "field 'commentCountId'"), R.id.comment_count_id, "field 'commentCountId'");
        target.readCountId = finder.castView((View) finder.findRequiredView(source, R.id.read_count_id, "field 'readCountId'"), R.id.read_count_id, "field 'readCountId'");
        // likeImageId and commentImageId are clickable icons; onClick sends their ids to
        // toggleLike and openComment, and likeImageId's picture is swapped between liked and
        // not-liked resources.
        target.likeImageId = finder.castView((View) finder.findRequiredView(source, R.id.like_image_id, "field 'likeImageId'"), R.id.like_image_id, "field 'likeImageId'");
        target.commentImageId = finder.castView((View) finder.findRequiredView(source, R.id.comment_image_id, "field 'commentImageId'"), R.id.comment_image_id, "field 'commentImageId'");
        // leftButton closes the screen and shareButton starts sharing; both are declared
        // ImageButton, so the layout elements with these ids must be ImageButton or a subclass for
        // the cast to succeed.
        target.leftButton = finder.castView((View) finder.findRequiredView(source, R.id.left_button, "field 'leftButton'"), R.id.left_button, "field 'leftButton'");
        // userPhotoId must be the app's CircleImageView; it is loaded with the author's picture
        // via ImageUtils and opens the author's profile when clicked.
        target.userPhotoId = finder.castView((View) finder.findRequiredView(source, R.id.user_photo_id, "field 'userPhotoId'"), R.id.user_photo_id, "field 'userPhotoId'");
        target.userNameId = finder.castView((View) finder.findRequiredView(source, R.id.user_name_id, "field 'userNameId'"), R.id.user_name_id, "field 'userNameId'");
        // createTimeId shows the Race create time after DateUtil formats it.
        target.createTimeId = finder.castView((View) finder.findRequiredView(source, R.id.create_time_id, "field 'createTimeId'"), R.id.create_time_id, "field 'createTimeId'");
        target.shareButton = finder.castView((View) finder.findRequiredView(source, R.id.share_button, "field 'shareButton'"), R.id.share_button, "field 'shareButton'");
        // openMusic is the music toggle; IYDUtils rotates it while music plays and clears the
        // animation whenever playback is paused or released.
        target.openMusic = finder.castView((View) finder.findRequiredView(source, R.id.open_music, "field 'openMusic'"), R.id.open_music, "field 'openMusic'");
        // imageVideo1 to imageVideo17 fill videoButtons in the same numeric order as storyImages,
        // so button n and image n always belong to the same story entry and the same VideoView.
        target.imageVideo1 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_1, "field 'imageVideo1'"), R.id.image_video_1, "field 'imageVideo1'");
        target.imageVideo2 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_2, "field 'imageVideo2'"), R.id.image_video_2, "field 'imageVideo2'");
        target.imageVideo3 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_3, "field 'imageVideo3'"), R.id.image_video_3, "field 'imageVideo3'");
        target.imageVideo4 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_4, "field 'imageVideo4'"), R.id.image_video_4, "field 'imageVideo4'");
        target.imageVideo5 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_5, "field 'imageVideo5'"), R.id.image_video_5, "field 'imageVideo5'");
        target.imageVideo6 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_6, "field 'imageVideo6'"), R.id.image_video_6, "field 'imageVideo6'");
        target.imageVideo7 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_7, "field 'imageVideo7'"), R.id.image_video_7, "field 'imageVideo7'");
        target.imageVideo8 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_8, "field 'imageVideo8'"), R.id.image_video_8, "field 'imageVideo8'");
        target.imageVideo9 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_9, "field 'imageVideo9'"), R.id.image_video_9, "field 'imageVideo9'");
        target.imageVideo10 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_10, "field 'imageVideo10'"), R.id.image_video_10, "field 'imageVideo10'");
        target.imageVideo11 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_11, "field 'imageVideo11'"), R.id.image_video_11, "field 'imageVideo11'");
        target.imageVideo12 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_12, "field 'imageVideo12'"), R.id.image_video_12, "field 'imageVideo12'");
        target.imageVideo13 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_13, "field 'imageVideo13'"), R.id.image_video_13, "field 'imageVideo13'");
        target.imageVideo14 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_14, "field 'imageVideo14'"), R.id.image_video_14, "field 'imageVideo14'");
        target.imageVideo15 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_15, "field 'imageVideo15'"), R.id.image_video_15, "field 'imageVideo15'");
        target.imageVideo16 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_16, "field 'imageVideo16'"), R.id.image_video_16, "field 'imageVideo16'");
        target.imageVideo17 = finder.castView((View) finder.findRequiredView(source, R.id.image_video_17, "field 'imageVideo17'"), R.id.image_video_17, "field 'imageVideo17'");
        // progressBarVideo is one bar shared by all seventeen video slots; the activity shows it
        // while a video prepares or buffers and hides it when playback is ready or done.
        target.progressBarVideo = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar_video, "field 'progressBarVideo'"), R.id.progress_bar_video, "field 'progressBarVideo'");
        // openVideoView1 to openVideoView17 are player widgets from the com.pili.pldroid library;
        // playVideo makes one visible at a time and hides the one that played before it.
        target.openVideoView1 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_1, "field 'openVideoView1'"), R.id.openVideoView_1, "field 'openVideoView1'");
        target.openVideoView2 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_2, "field 'openVideoView2'"), R.id.openVideoView_2, "field 'openVideoView2'");
        target.openVideoView3 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_3, "field 'openVideoView3'"), R.id.openVideoView_3, "field 'openVideoView3'");
        target.openVideoView4 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_4, "field 'openVideoView4'"), R.id.openVideoView_4, "field 'openVideoView4'");
        target.openVideoView5 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_5, "field 'openVideoView5'"), R.id.openVideoView_5, "field 'openVideoView5'");
        target.openVideoView6 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_6, "field 'openVideoView6'"), R.id.openVideoView_6, "field 'openVideoView6'");
        target.openVideoView7 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_7, "field 'openVideoView7'"), R.id.openVideoView_7, "field 'openVideoView7'");
        target.openVideoView8 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_8, "field 'openVideoView8'"), R.id.openVideoView_8, "field 'openVideoView8'");
        target.openVideoView9 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_9, "field 'openVideoView9'"), R.id.openVideoView_9, "field 'openVideoView9'");
        target.openVideoView10 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_10, "field 'openVideoView10'"), R.id.openVideoView_10, "field 'openVideoView10'");
        target.openVideoView11 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_11, "field 'openVideoView11'"), R.id.openVideoView_11, "field 'openVideoView11'");
        target.openVideoView12 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_12, "field 'openVideoView12'"), R.id.openVideoView_12, "field 'openVideoView12'");
        target.openVideoView13 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_13, "field 'openVideoView13'"), R.id.openVideoView_13, "field 'openVideoView13'");
        target.openVideoView14 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_14, "field 'openVideoView14'"), R.id.openVideoView_14, "field 'openVideoView14'");
        target.openVideoView15 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_15, "field 'openVideoView15'"), R.id.openVideoView_15, "field 'openVideoView15'");
        target.openVideoView16 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_16, "field 'openVideoView16'"), R.id.openVideoView_16, "field 'openVideoView16'");
        target.openVideoView17 = finder.castView((View) finder.findRequiredView(source, R.id.openVideoView_17, "field 'openVideoView17'"), R.id.openVideoView_17, "field 'openVideoView17'");
        // The field names relativeLayout1..relativeLayout17 differ from their ids
        // layout_1..layout_17; only the id binds a field to its layout element. These fill
        // storyLayouts, which showStoryImages makes visible only for indexes that have a story
        // entry.
        target.relativeLayout1 = finder.castView((View) finder.findRequiredView(source, R.id.layout_1, "field 'relativeLayout1'"), R.id.layout_1, "field 'relativeLayout1'");
        target.relativeLayout2 = finder.castView((View) finder.findRequiredView(source, R.id.layout_2, "field 'relativeLayout2'"), R.id.layout_2, "field 'relativeLayout2'");
        target.relativeLayout3 = finder.castView((View) finder.findRequiredView(source, R.id.layout_3, "field 'relativeLayout3'"), R.id.layout_3, "field 'relativeLayout3'");
        target.relativeLayout4 = finder.castView((View) finder.findRequiredView(source, R.id.layout_4, "field 'relativeLayout4'"), R.id.layout_4, "field 'relativeLayout4'");
        target.relativeLayout5 = finder.castView((View) finder.findRequiredView(source, R.id.layout_5, "field 'relativeLayout5'"), R.id.layout_5, "field 'relativeLayout5'");
        target.relativeLayout6 = finder.castView((View) finder.findRequiredView(source, R.id.layout_6, "field 'relativeLayout6'"), R.id.layout_6, "field 'relativeLayout6'");
        target.relativeLayout7 = finder.castView((View) finder.findRequiredView(source, R.id.layout_7, "field 'relativeLayout7'"), R.id.layout_7, "field 'relativeLayout7'");
        target.relativeLayout8 = finder.castView((View) finder.findRequiredView(source, R.id.layout_8, "field 'relativeLayout8'"), R.id.layout_8, "field 'relativeLayout8'");
        target.relativeLayout9 = finder.castView((View) finder.findRequiredView(source, R.id.layout_9, "field 'relativeLayout9'"), R.id.layout_9, "field 'relativeLayout9'");
        target.relativeLayout10 = finder.castView((View) finder.findRequiredView(source, R.id.layout_10, "field 'relativeLayout10'"), R.id.layout_10, "field 'relativeLayout10'");
        target.relativeLayout11 = finder.castView((View) finder.findRequiredView(source, R.id.layout_11, "field 'relativeLayout11'"), R.id.layout_11, "field 'relativeLayout11'");
        target.relativeLayout12 = finder.castView((View) finder.findRequiredView(source, R.id.layout_12, "field 'relativeLayout12'"), R.id.layout_12, "field 'relativeLayout12'");
        target.relativeLayout13 = finder.castView((View) finder.findRequiredView(source, R.id.layout_13, "field 'relativeLayout13'"), R.id.layout_13, "field 'relativeLayout13'");
        target.relativeLayout14 = finder.castView((View) finder.findRequiredView(source, R.id.layout_14, "field 'relativeLayout14'"), R.id.layout_14, "field 'relativeLayout14'");
        target.relativeLayout15 = finder.castView((View) finder.findRequiredView(source, R.id.layout_15, "field 'relativeLayout15'"), R.id.layout_15, "field 'relativeLayout15'");
        target.relativeLayout16 = finder.castView((View) finder.findRequiredView(source, R.id.layout_16, "field 'relativeLayout16'"), R.id.layout_16, "field 'relativeLayout16'");
        target.relativeLayout17 = finder.castView((View) finder.findRequiredView(source, R.id.layout_17, "field 'relativeLayout17'"), R.id.layout_17, "field 'relativeLayout17'");
        // activityNameId opens the linked activity when clicked, and activityNameLayout, the row
        // around it, is shown or hidden by setActivityAssociation depending on how the screen was
        // opened.
        target.activityNameId = finder.castView((View) finder.findRequiredView(source, R.id.activity_name_id, "field 'activityNameId'"), R.id.activity_name_id, "field 'activityNameId'");
        target.activityNameLayout = finder.castView((View) finder.findRequiredView(source, R.id.activity_name_layout, "field 'activityNameLayout'"), R.id.activity_name_layout, "field 'activityNameLayout'");
    }

    /**
     * Runs from the activity's onDestroy after super.onDestroy. It only nulls fields: listeners,
     * running video or music, and the lists built in initViews are left as they are, and those
     * lists still hold the old view objects.
     */
    @Override
    public void reset(T target) {
        // After this line runs, activity code that dereferences imageStory1 or any other field
        // cleared below throws NullPointerException, which is why showProgressbar and
        // hideProgressbar null-check progressBarVideo.
        target.imageStory1 = null;
        target.mainTitle = null;
        target.subTitle = null;
        target.text1 = null;
        target.imageStory2 = null;
        target.text2 = null;
        target.imageStory3 = null;
        target.imageStory4 = null;
        target.imageStory5 = null;
        target.text3 = null;
        target.imageStory6 = null;
        target.imageStory7 = null;
        target.imageStory8 = null;
        target.imageStory9 = null;
        target.text4 = null;
        target.imageStory10 = null;
        target.text5 = null;
        target.imageStory11 = null;
        target.imageStory12 = null;
        target.imageStory13 = null;
        target.text6 = null;
        target.imageStory14 = null;
        target.imageStory15 = null;
        target.imageStory16 = null;
        target.imageStory17 = null;
        // Counter and toolbar fields are cleared in the same order inject assigned them, so the
        // two methods can be compared line by line when a field is added or removed.
        target.likeCountId = null;
        target.commentCountId = null;
        target.readCountId = null;
        target.likeImageId = null;
        target.commentImageId = null;
        target.leftButton = null;
        target.userPhotoId = null;
        target.userNameId = null;
        target.createTimeId = null;
        target.shareButton = null;
        target.openMusic = null;
        // Nulling the video button fields does not empty the videoButtons list in the activity,
        // which keeps referring to the same button objects.
        target.imageVideo1 = null;
        target.imageVideo2 = null;
        target.imageVideo3 = null;
        target.imageVideo4 = null;
        target.imageVideo5 = null;
        target.imageVideo6 = null;
        target.imageVideo7 = null;
        target.imageVideo8 = null;
        target.imageVideo9 = null;
        target.imageVideo10 = null;
        target.imageVideo11 = null;
        target.imageVideo12 = null;
        target.imageVideo13 = null;
        target.imageVideo14 = null;
        target.imageVideo15 = null;
        target.imageVideo16 = null;
        target.imageVideo17 = null;
        target.progressBarVideo = null;
        // VideoView fields are set to null without stopping any playback; the activity only stops
        // a player in playVideo when switching slots and in onCompletion.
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
        // Layout fields are cleared the same way; storyLayouts in the activity keeps its own
        // references.
        target.relativeLayout1 = null;
        target.relativeLayout2 = null;
        target.relativeLayout3 = null;
        target.relativeLayout4 = null;
        target.relativeLayout5 = null;
        target.relativeLayout6 = null;
        target.relativeLayout7 = null;
        target.relativeLayout8 = null;
        target.relativeLayout9 = null;
        target.relativeLayout10 = null;
        target.relativeLayout11 = null;
        target.relativeLayout12 = null;
        target.relativeLayout13 = null;
        target.relativeLayout14 = null;
        target.relativeLayout15 = null;
        target.relativeLayout16 = null;
        target.relativeLayout17 = null;
        // activityNameId and activityNameLayout are the last fields cleared; a new @InjectView
        // field in the activity needs matching lines both in inject and here.
        target.activityNameId = null;
        target.activityNameLayout = null;
    }
}
