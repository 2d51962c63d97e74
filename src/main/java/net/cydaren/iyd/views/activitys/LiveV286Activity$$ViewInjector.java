/*
 * Binds the five views of the LiveV286Activity layout onto that activity's fields, and clears them
 * again. inject looks up each id in the given source. findRequiredView fails if a view is absent,
 * and castView converts it to the field's type. reset nulls the same fields so the views are no
 * longer held.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class LiveV286Activity$$ViewInjector<T extends LiveV286Activity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.wvContainer, "field 'wvContainer'");
        target.wvContainer = (WebView) finder.castView(view, R.id.wvContainer, "field 'wvContainer'");
        view = finder.findRequiredView(source, R.id.ivFab, "field 'ivFab'");
        target.ivFab = (ImageView) finder.castView(view, R.id.ivFab, "field 'ivFab'");
        // The field btn2NextPage is filled from the id btn2ProfileLivePage; the text
        // 'btn2NextPage' is what appears in the message if this lookup or cast fails.
        view = finder.findRequiredView(source, R.id.btn2ProfileLivePage, "field 'btn2NextPage'");
        target.btn2NextPage = (Button) finder.castView(view, R.id.btn2ProfileLivePage, "field 'btn2NextPage'");
        view = finder.findRequiredView(source, R.id.refreshLayoutWV, "field 'refreshLayoutWV'");
        target.refreshLayoutWV = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayoutWV, "field 'refreshLayoutWV'");
    }

    /**
     * Mirrors inject field for field, so a field added there needs a matching null here.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.wvContainer = null;
        target.ivFab = null;
        target.btn2NextPage = null;
        target.refreshLayoutWV = null;
    }
}
