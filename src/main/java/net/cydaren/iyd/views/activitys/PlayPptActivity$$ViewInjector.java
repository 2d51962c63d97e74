/*
 * Binds PlayPptActivity's back button, title, web view and loading panel by id, and routes
 * back-button clicks to onViewClicked. If one id is missing it fails with the quoted name, and
 * reset clears the four fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PlayPptActivity$$ViewInjector<T extends PlayPptActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup feeds both the field and the click binding, so its message names both.
        view = (View) finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
        target.leftBackTv = (TextView) finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
        // Rapid repeat clicks are filtered before onViewClicked finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.pptPdfWb = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.ppt_pdf_wb, "field 'pptPdfWb'"), R.id.ppt_pdf_wb, "field 'pptPdfWb'");
        target.dialogLoadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    /**
     * The click listener stays attached to the view; only the fields are cleared.
     */
    @Override public void reset(T target) {
        target.leftBackTv = null;
        target.tvTitle = null;
        target.pptPdfWb = null;
        target.dialogLoadingView = null;
    }
}
