/*
 * Binds the page counter, back button, title, PDF view and loading panel of PlayPdfActivity by id,
 * and routes back-button clicks to onViewClicked. If any id is missing it fails with the quoted
 * name, and reset clears the five fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.joanzapata.pdfview.PDFView;

import net.cydaren.iyd.R;

public class PlayPdfActivity$$ViewInjector<T extends PlayPdfActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.pageNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_num_tv, "field 'pageNumTv'"), R.id.page_num_tv, "field 'pageNumTv'");
        View view;
        // A single lookup serves both the leftBackTv field and the click binding, so its error
        // text names both.
        view = (View) finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
        target.leftBackTv = (TextView) finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
        // Rapid repeat clicks are filtered before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.pdfView = (PDFView) finder.castView((View) finder.findRequiredView(source, R.id.pdf_view, "field 'pdfView'"), R.id.pdf_view, "field 'pdfView'");
        target.dialogLoadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    /**
     * Called from onDestroy. The click listener stays on the view, but the fields become null.
     */
    @Override public void reset(T target) {
        target.pageNumTv = null;
        target.leftBackTv = null;
        target.tvTitle = null;
        target.pdfView = null;
        target.dialogLoadingView = null;
    }
}
