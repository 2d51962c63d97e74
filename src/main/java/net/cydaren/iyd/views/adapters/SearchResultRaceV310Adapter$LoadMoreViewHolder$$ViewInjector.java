/*
 * Binds the load-more holder's progressBar field to the view with id pbLoadmore, stopping if that
 * id is missing from the layout, and nulls the field in reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SearchResultRaceV310Adapter$LoadMoreViewHolder$$ViewInjector<T extends SearchResultRaceV310Adapter.LoadMoreViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pbLoadmore, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.pbLoadmore, "field 'progressBar'");
    }

    @Override public void reset(T target) {
        target.progressBar = null;
    }
}
