package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class ChoicePublishUGCModeActivity$$ViewInjector<T extends ChoicePublishUGCModeActivity> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails when the layout lacks a view, so all four must exist in the
        // inflated layout.
        target.toTakePictures=((ImageView)finder.castView((View)finder.findRequiredView(source,2131624598,"field 'toTakePictures'"),2131624598,"field 'toTakePictures'"));
        target.toPublishPicturesStory=((ImageView)finder.castView((View)finder.findRequiredView(source,2131624599,"field 'toPublishPicturesStory'"),2131624599,"field 'toPublishPicturesStory'"));
        target.toPublishVideoStory=((ImageView)finder.castView((View)finder.findRequiredView(source,2131624600,"field 'toPublishVideoStory'"),2131624600,"field 'toPublishVideoStory'"));
        target.backId=((ImageView)finder.castView((View)finder.findRequiredView(source,2131624601,"field 'backId'"),2131624601,"field 'backId'"));
    }

    @Override
    public void reset(T target)
    {
        // Clears the references so the target no longer holds its views after reset.
        target.toTakePictures=null;
        target.toPublishPicturesStory=null;
        target.toPublishVideoStory=null;
        target.backId=null;
    }
}
