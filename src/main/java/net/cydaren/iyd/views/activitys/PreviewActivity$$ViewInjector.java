/*
 * Binds the views of a PreviewActivity layout to the activity's fields and sends clicks on the
 * back text, the right text and both check boxes to its single onViewClicked(View) handler. inject
 * looks up each id through the ButterKnife Finder, which fails with the quoted description if a
 * required view is absent, then casts the view into the matching field. reset later clears every
 * field that inject filled.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PreviewActivity$$ViewInjector<T extends PreviewActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each view that both fills a field and gets a click
        // listener, so each listener is attached to the view that was just cast.
        View view;
        view = finder.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack' and method 'onViewClicked'");
        target.tvLeftBack = finder.castView(view, R.id.tv_left_back, "field 'tvLeftBack'");
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling
        // doClick, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The title only needs a field, so it is looked up and cast in one step with no listener.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onViewClicked(v);
            }
        });
        // Both image views are plain field bindings; their visibility is switched later by the
        // check box clicks.
        target.previewIv = finder.castView(finder.findRequiredView(source, R.id.preview_iv, "field 'previewIv'"), R.id.preview_iv, "field 'previewIv'");
        target.verticalFigureIv = finder.castView(finder.findRequiredView(source, R.id.vertical_figure_iv, "field 'verticalFigureIv'"), R.id.vertical_figure_iv, "field 'verticalFigureIv'");
        view = finder.findRequiredView(source, R.id.transverse_graph_cb, "field 'transverseGraphCb' and method 'onViewClicked'");
        target.transverseGraphCb = finder.castView(view, R.id.transverse_graph_cb, "field 'transverseGraphCb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.vertical_map_cb, "field 'verticalMapCb' and method 'onViewClicked'");
        target.verticalMapCb = finder.castView(view, R.id.vertical_map_cb, "field 'verticalMapCb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls exactly the seven fields inject assigned; the click listeners set on the views are not
     * removed here.
     */
    @Override public void reset(T target) {
        target.tvLeftBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.previewIv = null;
        target.verticalFigureIv = null;
        target.transverseGraphCb = null;
        target.verticalMapCb = null;
    }
}
