package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;

import net.cydaren.iyd.response.model.DateAlbum;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.MaterialActivity;

/**
 * Row click handler. It keeps the values from bind time, so a recycled row opens the album it was
 * last bound to.
 */
class ActivityDetailsDateAlbumAdapter$ViewHolder$1 implements View.OnClickListener {
    final ActivityDetailsDateAlbumAdapter$ViewHolder holder;
    final Activity activity;
    final int position;
    final int column;
    final DateAlbum album;
    final String dateText;

    ActivityDetailsDateAlbumAdapter$ViewHolder$1(ActivityDetailsDateAlbumAdapter$ViewHolder holder, Activity activity, int position, int column, DateAlbum album, String dateText) {
        this.holder = holder;
        this.activity = activity;
        this.position = position;
        this.column = column;
        this.album = album;
        this.dateText = dateText;
    }

    @Override
    public void onClick(View v) {
        // Opens the material screen in single-day mode for this album's date and passes the date
        // text already formatted for the header.
        ToggleAcitivyUtil.toMaterialActivity(activity, position, column, album.getDate(), 0, dateText, MaterialActivity.FromWhere.SINGLEDAY);
    }
}
