/*
 * Binds the nine widget fields of a PurchaseSuccessActivity to the views found under source by
 * resource id, and clears them again. inject is reached through ButterKnife.inject(this), which
 * the activity calls after setContentView. Each lookup uses findRequiredView, so a missing id
 * stops binding with an error instead of leaving a null field. castView checks the declared widget
 * type, and the quoted field name is carried into any failure message.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.OtherGridView;

/**
 * The type bound T lets the same injector fill the fields of PurchaseSuccessActivity or any
 * subclass of it.
 */
public class PurchaseSuccessActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PurchaseSuccessActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each value is only held until castView stores it
        // in the matching field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_left_back, "field 'tv_left_back'");
        target.tv_left_back = finder.<TextView>castView(view, R.id.tv_left_back, "field 'tv_left_back'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_purchase_num, "field 'tv_purchase_num'");
        target.tv_purchase_num = finder.<TextView>castView(view, R.id.tv_purchase_num, "field 'tv_purchase_num'");
        // This id is cast to the custom OtherGridView, so the layout must hold that class at this
        // id and not a plain GridView.
        view = (View) finder.findRequiredView(source, R.id.grideview, "field 'grideview'");
        target.grideview = finder.<OtherGridView>castView(view, R.id.grideview, "field 'grideview'");
        view = (View) finder.findRequiredView(source, R.id.rl_download_operation, "field 'rl_download_operation'");
        target.rl_download_operation = finder.<RelativeLayout>castView(view, R.id.rl_download_operation, "field 'rl_download_operation'");
        view = (View) finder.findRequiredView(source, R.id.chk_download_select_all, "field 'chk_download_select_all'");
        target.chk_download_select_all = finder.<CheckBox>castView(view, R.id.chk_download_select_all, "field 'chk_download_select_all'");
        view = (View) finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
        target.tv_download = finder.<TextView>castView(view, R.id.tv_download, "field 'tv_download'");
        view = (View) finder.findRequiredView(source, R.id.print_relative, "field 'print_relative'");
        target.print_relative = finder.<RelativeLayout>castView(view, R.id.print_relative, "field 'print_relative'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.<TextView>castView(view, R.id.tv_right, "field 'tv_right'");
    }

    @Override
    public void reset(T target) {
        // Setting the fields to null drops references to the view tree. Any later use of these
        // fields before a new inject will throw a NullPointerException.
        target.tv_left_back = null;
        target.tv_title = null;
        target.tv_purchase_num = null;
        target.grideview = null;
        target.rl_download_operation = null;
        target.chk_download_select_all = null;
        target.tv_download = null;
        target.print_relative = null;
        target.tv_right = null;
    }
}
