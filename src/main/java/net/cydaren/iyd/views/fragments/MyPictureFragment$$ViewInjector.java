/*
 * Binds seven view fields of MyPictureFragment from an inflated layout and later clears them.
 * inject finds each id with findRequiredView and then casts it to the field's declared type. reset
 * nulls the same seven fields. The fragment calls inject in onCreateView and reset in
 * onDestroyView, so the fields hold views only while its view exists.
 */
package net.cydaren.iyd.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

public class MyPictureFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.MyPictureFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field description goes into ButterKnife's error message if the id is missing
        // from the layout; a required lookup fails instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
        target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        view = finder.findRequiredView(source, R.id.swipeRecyclerview, "field 'swipeRecyclerview'");
        target.swipeRecyclerview = finder.castView(view, R.id.swipeRecyclerview, "field 'swipeRecyclerview'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.no_pic_bg, "field 'noPicBg'");
        target.noPicBg = finder.castView(view, R.id.no_pic_bg, "field 'noPicBg'");
        view = finder.findRequiredView(source, R.id.iv_no_purchase, "field 'ivNoPurchase'");
        target.ivNoPurchase = finder.castView(view, R.id.iv_no_purchase, "field 'ivNoPurchase'");
    }

    @Override
    public void reset(T target) {
        // Sets to null exactly the fields that inject fills, so no view reference outlives the
        // fragment's view.
        target.recyclerview = null;
        target.refreshlayout = null;
        target.dialogLoadingView = null;
        target.swipeRecyclerview = null;
        target.swipeRefreshLayout = null;
        target.noPicBg = null;
        target.ivNoPurchase = null;
    }
}
