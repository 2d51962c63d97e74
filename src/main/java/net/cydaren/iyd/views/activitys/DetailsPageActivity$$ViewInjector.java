/*
 * Connects the views of the details screen to the activity. inject looks up each required view by
 * its id in the source, casts it to the field's declared type and stores it on the target. It also
 * attaches one shared click handler to the back and explain views. reset clears the same fields
 * again. ButterKnife.inject(this) in the activity's onCreate runs inject, and
 * ButterKnife.reset(this) in onDestroy runs reset, so the fields are only non-null between those
 * two calls.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

/**
 * The type parameter lets one injector serve DetailsPageActivity and any subclass of it, because
 * target is typed as T.
 */
public class DetailsPageActivity$$ViewInjector<T extends DetailsPageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single View local is reused for each lookup, and each result is cast before it is
        // stored.
        View view;
        // findRequiredView fails at injection time if the id is missing from the inflated layout,
        // and the quoted text names the field in that error. A layout that drops any of these ids
        // crashes on open rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView converts the found view to the field's type, here a TextView, so an id bound to
        // a view of a different class fails at this point instead of later.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.thank_scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.thank_scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        view = finder.findRequiredView(source, R.id.rela_money, "field 'relaMoney'");
        target.relaMoney = finder.castView(view, R.id.rela_money, "field 'relaMoney'");
        view = finder.findRequiredView(source, R.id.recyclerView_thank, "field 'recyclerViewThank'");
        target.recyclerViewThank = finder.castView(view, R.id.recyclerView_thank, "field 'recyclerViewThank'");
        view = finder.findRequiredView(source, R.id.thank_detail_line, "field 'thankDetailLine'");
        target.thankDetailLine = finder.castView(view, R.id.thank_detail_line, "field 'thankDetailLine'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.data_nane_tv, "field 'dataNaneTv'");
        target.dataNaneTv = finder.castView(view, R.id.data_nane_tv, "field 'dataNaneTv'");
        view = finder.findRequiredView(source, R.id.data_umber_tv, "field 'dataUmberTv'");
        target.dataUmberTv = finder.castView(view, R.id.data_umber_tv, "field 'dataUmberTv'");
        view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
        target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
        view = finder.findRequiredView(source, R.id.tv_account_money, "field 'tvAccountMoney'");
        target.tvAccountMoney = finder.castView(view, R.id.tv_account_money, "field 'tvAccountMoney'");
        view = finder.findRequiredView(source, R.id.photo_time, "field 'photoTime'");
        target.photoTime = finder.castView(view, R.id.photo_time, "field 'photoTime'");
        view = finder.findRequiredView(source, R.id.remarks_tv, "field 'remarksTv'");
        target.remarksTv = finder.castView(view, R.id.remarks_tv, "field 'remarksTv'");
        // The back view gets no field, only a listener, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a fast double tap cannot call finish or open the web page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The explain view uses the same target method, and onViewClicked tells the two apart with
        // view.getId().
        view = finder.findRequiredView(source, R.id.explain_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.scrollView = null;
        target.recyclerView = null;
        target.dialogLoadingView = null;
        target.relaMoney = null;
        target.recyclerViewThank = null;
        target.thankDetailLine = null;
        target.ivPhoto = null;
        target.dataNaneTv = null;
        target.dataUmberTv = null;
        target.tvMark = null;
        target.tvAccountMoney = null;
        target.photoTime = null;
        target.remarksTv = null;
    }
}
