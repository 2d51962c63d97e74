/*
 * Binds the ImageButton, title TextView, SlidingTabLayout and ViewPager of a
 * RaceAlbumDetailActivity by resource id, and clears them on reset. Lookups use findRequiredView,
 * so a missing id stops binding with an error instead of leaving a null field. The activity calls
 * ButterKnife.inject after setContentView and ButterKnife.reset in onDestroy, which pairs the two
 * methods here.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;

/**
 * The bound T lets this injector serve RaceAlbumDetailActivity and its subclasses alike.
 */
public class RaceAlbumDetailActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.RaceAlbumDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.race_album_detail_leftButton, "field 'race_album_detail_leftButton'");
        target.race_album_detail_leftButton = finder.<ImageButton>castView(view, R.id.race_album_detail_leftButton, "field 'race_album_detail_leftButton'");
        view = (View) finder.findRequiredView(source, R.id.race_album_detail_title, "field 'race_album_detail_title'");
        target.race_album_detail_title = finder.<TextView>castView(view, R.id.race_album_detail_title, "field 'race_album_detail_title'");
        view = (View) finder.findRequiredView(source, R.id.tabs_indicator, "field 'tabs_indicator'");
        target.tabs_indicator = finder.<SlidingTabLayout>castView(view, R.id.tabs_indicator, "field 'tabs_indicator'");
        view = (View) finder.findRequiredView(source, R.id.viewpager_detail, "field 'viewpager_detail'");
        target.viewpager_detail = finder.<ViewPager>castView(view, R.id.viewpager_detail, "field 'viewpager_detail'");
    }

    @Override
    public void reset(T target) {
        // Called from the activity's onDestroy. After this the four fields are null, and any late
        // callback that touches them will fail.
        target.race_album_detail_leftButton = null;
        target.race_album_detail_title = null;
        target.tabs_indicator = null;
        target.viewpager_detail = null;
    }
}
