/*
 * Binds the six annotated view fields of SearchResultRaceV310Adapter's AlbumViewHolder to views in
 * the item layout, and clears them again. These are a thumbnail, four text views and the clickable
 * container. inject finds each id in source, stops with the quoted field name if the id is absent,
 * and casts the view to the field's type, so R.id.ivThumnailProfileV290 must resolve to a
 * RoundedImageView. reset nulls all six fields.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class SearchResultRaceV310Adapter$AlbumViewHolder$$ViewInjector<T extends SearchResultRaceV310Adapter.AlbumViewHolder> implements ButterKnife.Injector<T> {
    /**
     * The names in the messages match the holder's fields, not the ids: rela_search_result fills
     * relaSearchResult.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivThumnailProfileV290, "field 'ivThumnailProfileV290'");
        target.ivThumnailProfileV290 = finder.castView(view, R.id.ivThumnailProfileV290, "field 'ivThumnailProfileV290'");
        view = finder.findRequiredView(source, R.id.tvRaceTitle, "field 'tvRaceTitle'");
        target.tvRaceTitle = finder.castView(view, R.id.tvRaceTitle, "field 'tvRaceTitle'");
        view = finder.findRequiredView(source, R.id.tvRaceOwner, "field 'tvRaceOwner'");
        target.tvRaceOwner = finder.castView(view, R.id.tvRaceOwner, "field 'tvRaceOwner'");
        view = finder.findRequiredView(source, R.id.tvRaceTime, "field 'tvRaceTime'");
        target.tvRaceTime = finder.castView(view, R.id.tvRaceTime, "field 'tvRaceTime'");
        view = finder.findRequiredView(source, R.id.tvPicCountOfRace, "field 'tvPicCountOfRace'");
        target.tvPicCountOfRace = finder.castView(view, R.id.tvPicCountOfRace, "field 'tvPicCountOfRace'");
        view = finder.findRequiredView(source, R.id.rela_search_result, "field 'relaSearchResult'");
        target.relaSearchResult = finder.castView(view, R.id.rela_search_result, "field 'relaSearchResult'");
    }

    @Override public void reset(T target) {
        target.ivThumnailProfileV290 = null;
        target.tvRaceTitle = null;
        target.tvRaceOwner = null;
        target.tvRaceTime = null;
        target.tvPicCountOfRace = null;
        target.relaSearchResult = null;
    }
}
