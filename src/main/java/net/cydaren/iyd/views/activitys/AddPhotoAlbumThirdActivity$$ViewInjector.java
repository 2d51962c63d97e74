/*
 * Binds the final album step's widgets. inject resolves the back and finish buttons, the time and
 * location fields and both step-header layouts by id in source, casting each into the same-named
 * field of target, and reset nulls those six fields. Every lookup is required, so a layout missing
 * any of these ids makes inject fail with the quoted field description instead of leaving a null
 * field.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class AddPhotoAlbumThirdActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AddPhotoAlbumThirdActivity>
        implements Injector<T> {

    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.left_back_ibn, "field 'leftBackIbn'");
        target.leftBackIbn = finder.castView(view, R.id.left_back_ibn, "field 'leftBackIbn'");
        view = (View) finder.findRequiredView(source, R.id.next_operation_button, "field 'nextOperationButton'");
        target.nextOperationButton = finder.castView(view, R.id.next_operation_button, "field 'nextOperationButton'");
        // photo_time_et is cast to the field's declared type, TextView, which accepts an EditText
        // as well as a plain TextView in the layout.
        view = (View) finder.findRequiredView(source, R.id.photo_time_et, "field 'photoTimeEt'");
        target.photoTimeEt = finder.castView(view, R.id.photo_time_et, "field 'photoTimeEt'");
        view = (View) finder.findRequiredView(source, R.id.photo_location_et, "field 'photoLocationEt'");
        target.photoLocationEt = finder.castView(view, R.id.photo_location_et, "field 'photoLocationEt'");
        view = (View) finder.findRequiredView(source, R.id.three_step_layout, "field 'threeStepLayout'");
        target.threeStepLayout = finder.castView(view, R.id.three_step_layout, "field 'threeStepLayout'");
        view = (View) finder.findRequiredView(source, R.id.two_step_layout, "field 'twoStepLayout'");
        target.twoStepLayout = finder.castView(view, R.id.two_step_layout, "field 'twoStepLayout'");
    }

    @Override
    public void reset(T target) {
        target.leftBackIbn = null;
        target.nextOperationButton = null;
        target.photoTimeEt = null;
        target.photoLocationEt = null;
        target.threeStepLayout = null;
        target.twoStepLayout = null;
    }
}
