/*
 * Binds the four ImageView fields of the publish-mode chooser screen to their views by resource
 * id, and clears those fields again on reset. Inject must run after the layout is set, or the
 * lookups fail.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ChoicePublishUGCModeActivity$$ViewInjector<T extends ChoicePublishUGCModeActivity> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source)
    {
        // Each field uses the required-view lookup, so a layout missing the id stops injection
        // with an error naming the field. The cast then checks that the view really is an
        // ImageView.
        target.toTakePictures=((ImageView)finder.castView((View)finder.findRequiredView(source,R.id.toTakePictures,"field 'toTakePictures'"),R.id.toTakePictures,"field 'toTakePictures'"));
        target.toPublishPicturesStory=((ImageView)finder.castView((View)finder.findRequiredView(source,R.id.toPublishPicturesStory,"field 'toPublishPicturesStory'"),R.id.toPublishPicturesStory,"field 'toPublishPicturesStory'"));
        target.toPublishVideoStory=((ImageView)finder.castView((View)finder.findRequiredView(source,R.id.toPublishVideoStory,"field 'toPublishVideoStory'"),R.id.toPublishVideoStory,"field 'toPublishVideoStory'"));
        target.backId=((ImageView)finder.castView((View)finder.findRequiredView(source,R.id.back_id,"field 'backId'"),R.id.back_id,"field 'backId'"));
    }

    @Override
    public void reset(T target)
    {
        // Nulling the fields means the activity no longer references the views after reset.
        target.toTakePictures=null;
        target.toPublishPicturesStory=null;
        target.toPublishVideoStory=null;
        target.backId=null;
    }
}
