/*
 * Binds the photo-select activity's view fields to views found by id in its inflated layout, and
 * clears them again. inject looks up each required view through the ButterKnife finder, casts it
 * to the field's declared type and assigns it to the target. reset nulls the same twelve fields so
 * the activity no longer holds references to its views. The quoted field names passed along are
 * what the finder reports in its error message when a view is absent or of the wrong type.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PhotoSelectAndCropActivity$$ViewInjector<T extends PhotoSelectAndCropActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout has no view with this id, so a missing view
        // fails here during inject instead of later as a null field.
        view = (View) finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        view = (View) finder.findRequiredView(source, R.id.m_tag_layout, "field 'mTagLayout'");
        target.mTagLayout = finder.castView(view, R.id.m_tag_layout, "field 'mTagLayout'");
        view = (View) finder.findRequiredView(source, R.id.v_anchor, "field 'mAnchorView'");
        // mAnchorView is declared as a plain View, so no cast step is needed.
        target.mAnchorView = view;
        view = (View) finder.findRequiredView(source, R.id.ib_photo_back, "field 'mBtnClose'");
        target.mBtnClose = finder.castView(view, R.id.ib_photo_back, "field 'mBtnClose'");
        view = (View) finder.findRequiredView(source, R.id.btn_category, "field 'mBtnCategory'");
        target.mBtnCategory = finder.castView(view, R.id.btn_category, "field 'mBtnCategory'");
        view = (View) finder.findRequiredView(source, R.id.ib_photo_next, "field 'mBtnContinue'");
        target.mBtnContinue = finder.castView(view, R.id.ib_photo_next, "field 'mBtnContinue'");
        view = (View) finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
        target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
        view = (View) finder.findRequiredView(source, R.id.btn_add_tag, "field 'btnAddTagPhotoSelect'");
        target.btnAddTagPhotoSelect = finder.castView(view, R.id.btn_add_tag, "field 'btnAddTagPhotoSelect'");
        view = (View) finder.findRequiredView(source, R.id.btn_lasso_other, "field 'btnLassoOther'");
        target.btnLassoOther = finder.castView(view, R.id.btn_lasso_other, "field 'btnLassoOther'");
        view = (View) finder.findRequiredView(source, R.id.btn_up_or_down, "field 'btnUpOrDown'");
        target.btnUpOrDown = finder.castView(view, R.id.btn_up_or_down, "field 'btnUpOrDown'");
        view = (View) finder.findRequiredView(source, R.id.main_content, "field 'coordinatorLayout'");
        target.coordinatorLayout = finder.castView(view, R.id.main_content, "field 'coordinatorLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        // reset must clear exactly the fields inject assigns; a field added to or removed from one
        // method must be changed in the other too.
        target.appbar = null;
        target.mTagLayout = null;
        target.mAnchorView = null;
        target.mBtnClose = null;
        target.mBtnCategory = null;
        target.mBtnContinue = null;
        target.etDesc = null;
        target.btnAddTagPhotoSelect = null;
        target.btnLassoOther = null;
        target.btnUpOrDown = null;
        target.coordinatorLayout = null;
        target.mRecyclerView = null;
    }
}
