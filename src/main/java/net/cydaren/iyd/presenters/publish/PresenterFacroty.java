/*
 * Static factory that maps each supported PublishType to its concrete publish presenter, so
 * callers get the right subclass from one entry point.
 */
package net.cydaren.iyd.presenters.publish;

import android.app.Activity;

import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.views.iview.View_PublishWork;

/**
 * 在这里注册了 Presenter对象 。所有的presenter必须在此处注册
 */
public class PresenterFacroty {
    /**
     * Takes the view before the activity, but passes them to each constructor with the activity
     * first and the view second.
     */
    public static APresenter_Publish newPresenter(PublishType publishType, View_PublishWork view , Activity ctx) {

        APresenter_Publish publishPresenter = null;
        switch (publishType) {
            case IMAGE:
                publishPresenter = new Presenter_PublishImage(ctx, view);
                break;
            case VIDEO:
                publishPresenter = new Presenter_PublishVideo(ctx, view);
                break;
            case PUZZLE_STORY:
                publishPresenter = new Presenter_PublishPuzzleStory(ctx, view);
                break;
            case VIDEO_STORY:
                publishPresenter = new Presenter_PublishVideoStory(ctx, view);
                break;
            case EDIT_PUZZLE_STORY:
                publishPresenter = new Presenter_EditPuzzleStory(ctx, view);
                break;
            case UPDATE_TOPIC_ACTIVITY_ID:
                publishPresenter = new Presenter_UpdateMediasActivity(ctx, view);
                break;
            case PUBLISH_MEDIA_FROM_HOME_PAGE:
                publishPresenter = new Presenter_BatchPublish_V256(ctx, view);
                break;
            // 新增 Presenter需要在此处注册
            default:
                // Any type without a case throws instead of returning null, so a returned
                // presenter is never null.
                throw new IllegalArgumentException("没有注册此类型");
        }
        return publishPresenter;
    }


}
