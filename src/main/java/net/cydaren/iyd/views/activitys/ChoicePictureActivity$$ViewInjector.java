/*
 * Binds the five views that ChoicePictureActivity's layout holds to the matching fields and clears
 * them again. inject looks up each required view by resource id in the source and casts it into
 * its field, and reset sets the same five fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import net.cydaren.iyd.R;

public class ChoicePictureActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ChoicePictureActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument names the field in the error ButterKnife raises if the source has no
        // view with this id, so a layout missing any of these five ids fails here.
        view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
        target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
        view = finder.findRequiredView(source, R.id.native_pic, "field 'nativePic'");
        target.nativePic = finder.castView(view, R.id.native_pic, "field 'nativePic'");
        view = finder.findRequiredView(source, R.id.othr_pic, "field 'othrsPic'");
        target.othrsPic = finder.castView(view, R.id.othr_pic, "field 'othrsPic'");
        view = finder.findRequiredView(source, R.id.fl_selcter_pic, "field 'flSelcterPic'");
        target.flSelcterPic = finder.castView(view, R.id.fl_selcter_pic, "field 'flSelcterPic'");
        view = finder.findRequiredView(source, R.id.select_pic_num, "field 'selectPicNum'");
        target.selectPicNum = finder.castView(view, R.id.select_pic_num, "field 'selectPicNum'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields lets the target drop its references to the views.
        target.leftButton = null;
        target.nativePic = null;
        target.othrsPic = null;
        target.flSelcterPic = null;
        target.selectPicNum = null;
    }
}
