/*
 * Binds each view that the photo-adding screen needs to its field on the target activity, and
 * routes clicks on five of those views to the target's single onViewClicked(View) handler. inject
 * must run after the layout is set, because every lookup is required and fails if the id is
 * absent. reset later drops the field references but leaves the click listeners attached.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class VideoAddPhotosActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.VideoAddPhotosActivity> implements ButterKnife.Injector<T> {

    /**
     * Each required lookup passes a description string that is used only in the failure message
     * when the id is missing from the source. The description names both the field and the method
     * when a view is also wired for clicks.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.show_video_iv, "field 'showVideoIv' and method 'onViewClicked'");
        target.showVideoIv = finder.castView(view, R.id.show_video_iv, "field 'showVideoIv'");
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been dispatched. Every clickable view forwards the clicked view itself, so the
        // handler tells them apart by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.add_photo_iv, "field 'addPhotoIv' and method 'onViewClicked'");
        target.addPhotoIv = finder.castView(view, R.id.add_photo_iv, "field 'addPhotoIv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        view = finder.findRequiredView(source, R.id.video_buyfreeca_btn, "field 'tv_buyfreeca' and method 'onViewClicked'");
        target.tv_buyfreeca = finder.castView(view, R.id.video_buyfreeca_btn, "field 'tv_buyfreeca'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.video_add_btn, "field 'tv_video_add' and method 'onViewClicked'");
        target.tv_video_add = finder.castView(view, R.id.video_add_btn, "field 'tv_video_add'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // The back view gets a click listener but no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nulls the seven injected fields so the target stops referring to the views. The click
     * listeners set in inject remain on the views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.recyclerview = null;
        target.showVideoIv = null;
        target.addPhotoIv = null;
        target.dialogLoadingView = null;
        target.tv_buyfreeca = null;
        target.tv_video_add = null;
    }
}
