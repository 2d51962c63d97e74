/*
 * Binds JigsawPuzzleActivity's layout views into its fields by resource id, and routes a debounced
 * click on left_tv to onViewClicked. inject must run after the layout is set, and reset drops the
 * field references again.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class JigsawPuzzleActivity$$ViewInjector<T extends JigsawPuzzleActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each required view is looked up in source and then cast to the field's type. The description
     * string names the field in the error raised when an id is absent or of the wrong type, so a
     * layout mismatch fails here instead of later as a null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.photo_lv, "field 'photoLv'");
        target.photoLv = finder.castView(view, R.id.photo_lv, "field 'photoLv'");
        view = finder.findRequiredView(source, R.id.download_photo_btn, "field 'downloadPhotoBtn'");
        target.downloadPhotoBtn = finder.castView(view, R.id.download_photo_btn, "field 'downloadPhotoBtn'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        view = finder.findRequiredView(source, R.id.loading_tv, "field 'loadingTv'");
        target.loadingTv = finder.castView(view, R.id.loading_tv, "field 'loadingTv'");
        view = finder.findRequiredView(source, R.id.share_photo_btn, "field 'sharePhotoBtn'");
        target.sharePhotoBtn = finder.castView(view, R.id.share_photo_btn, "field 'sharePhotoBtn'");
        // left_tv gets no field; only its click is routed. DebouncingOnClickListener collapses
        // rapid repeated taps before they reach onViewClicked.
        view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears only the six view fields. The click listener already set on left_tv stays on that
     * view.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.photoLv = null;
        target.downloadPhotoBtn = null;
        target.dialogLoadingView = null;
        target.loadingTv = null;
        target.sharePhotoBtn = null;
    }
}
