/*
 * Binds the fragment's seven annotated view fields to views looked up by resource id in the given
 * source, and later clears them. ButterKnife calls inject with a finder and a source such as the
 * inflated root view. reset is the counterpart that runs when the fragment releases its views.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class MomentAndPartnerFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.MomentAndPartnerFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text in its message when the id is absent,
        // so every listed view must exist in the layout. castView then converts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.no_data_rl, "field 'noDataRl'");
        target.noDataRl = finder.castView(view, R.id.no_data_rl, "field 'noDataRl'");
        view = finder.findRequiredView(source, R.id.add_photo_icon_iv, "field 'addPhotoIconIv'");
        target.addPhotoIconIv = finder.castView(view, R.id.add_photo_icon_iv, "field 'addPhotoIconIv'");
        view = finder.findRequiredView(source, R.id.prompt_message_tv, "field 'promptMessageTv'");
        target.promptMessageTv = finder.castView(view, R.id.prompt_message_tv, "field 'promptMessageTv'");
        view = finder.findRequiredView(source, R.id.moment_creation_time_btn, "field 'momentCreationTimeBtn'");
        target.momentCreationTimeBtn = finder.castView(view, R.id.moment_creation_time_btn, "field 'momentCreationTimeBtn'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    /**
     * Nulls every field that inject set, so the fragment keeps no references to a discarded view
     * tree.
     */
    @Override public void reset(T target) {
        target.noDataRl = null;
        target.addPhotoIconIv = null;
        target.promptMessageTv = null;
        target.momentCreationTimeBtn = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.dialogLoadingView = null;
    }
}
