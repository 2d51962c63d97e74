/*
 * Looks up each view of the add-point screen by resource id, casts it into the matching field of
 * an AddPointPositionActivity, and routes clicks on the number hint, the add button and the left
 * title view to its onViewClicked. The activity calls ButterKnife.inject from onCreate after
 * setContentView, so the views already exist, and ButterKnife.reset from onDestroy to drop its
 * view references.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class AddPointPositionActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AddPointPositionActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each cast and listener that follows works on
        // the view just found.
        View view;
        // A required lookup throws if the id is missing from the inflated layout, and the quoted
        // text names the field or method that needed it.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.add_point_num_tv, "field 'addPointNumTv' and method 'onViewClicked'");
        target.addPointNumTv = finder.castView(view, R.id.add_point_num_tv, "field 'addPointNumTv'");
      // The debouncing listener drops a second click that arrives before the first has been
      // handled, so a fast double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

        view = finder.findRequiredView(source, R.id.add_point_et, "field 'addPointEt'");
        target.addPointEt = finder.castView(view, R.id.add_point_et, "field 'addPointEt'");
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
        target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
        view = finder.findRequiredView(source, R.id.add_point_btn, "field 'addPointBtn' and method 'onViewClicked'");
        target.addPointBtn = finder.castView(view, R.id.add_point_btn, "field 'addPointBtn'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

        view = finder.findRequiredView(source, R.id.add_delete_tv, "field 'addDeleteTv'");
        target.addDeleteTv = finder.castView(view, R.id.add_delete_tv, "field 'addDeleteTv'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        // The left view gets only a click handler and no field, so reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }

        });
    }

    /**
     * Only the seven fields are cleared; the three click listeners stay on their views.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.addPointNumTv = null;
        target.addPointEt = null;
        target.idFlowlayout = null;
        target.addPointBtn = null;
        target.addDeleteTv = null;
        target.dialogLoadingView = null;
    }
}
