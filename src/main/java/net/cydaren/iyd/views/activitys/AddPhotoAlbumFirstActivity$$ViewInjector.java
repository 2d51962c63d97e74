/*
 * Binds the first album-creation step's widgets. inject looks up the back button, the next button,
 * the name field and both step-header layouts by id in source, and casts each into the same-named
 * field of target; reset nulls those fields. The activity calls ButterKnife.inject in onCreate and
 * ButterKnife.reset in onDestroy, in that order.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class AddPhotoAlbumFirstActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AddPhotoAlbumFirstActivity>
        implements Injector<T> {

    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.left_back_ibn, "field 'leftBackIbn'");
        target.leftBackIbn = finder.castView(view, R.id.left_back_ibn, "field 'leftBackIbn'");
        view = (View) finder.findRequiredView(source, R.id.next_operation_button, "field 'nextOperationButton'");
        target.nextOperationButton = finder.castView(view, R.id.next_operation_button, "field 'nextOperationButton'");
        view = (View) finder.findRequiredView(source, R.id.photo_name_tv, "field 'photoNameTv'");
        target.photoNameTv = finder.castView(view, R.id.photo_name_tv, "field 'photoNameTv'");
        // Both step headers are bound because the activity shows one or the other, depending on
        // whether it was entered from photo management.
        view = (View) finder.findRequiredView(source, R.id.three_step_layout, "field 'threeStepLayout'");
        target.threeStepLayout = finder.castView(view, R.id.three_step_layout, "field 'threeStepLayout'");
        view = (View) finder.findRequiredView(source, R.id.two_step_layout, "field 'twoStepLayout'");
        target.twoStepLayout = finder.castView(view, R.id.two_step_layout, "field 'twoStepLayout'");
    }

    @Override
    public void reset(T target) {
        target.leftBackIbn = null;
        target.nextOperationButton = null;
        target.photoNameTv = null;
        target.threeStepLayout = null;
        target.twoStepLayout = null;
    }
}
