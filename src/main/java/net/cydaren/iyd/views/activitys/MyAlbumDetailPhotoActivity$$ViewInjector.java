/*
 * Binds the activity's fourteen view fields to views found by id in a source, and clears them
 * again. inject looks up each id through the ButterKnife finder and casts the view to the field's
 * declared type. reset sets the same fields back to null. The injected activity calls inject from
 * onCreate and reset from onDestroy, so the fields are only non-null between those two calls.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;

import net.cydaren.iyd.R;

/**
 * The type bound T lets one injector serve MyAlbumDetailPhotoActivity or any subclass, since it
 * only touches fields declared there.
 */
public class MyAlbumDetailPhotoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.MyAlbumDetailPhotoActivity> implements ButterKnife.Injector<T>  {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception that names the field, such as field
        // 'left_back_tv', when the id is absent from source, and castView fails the same way when
        // the view has another type. A layout missing any of these ids therefore stops inject at
        // that field, and later fields stay unset.
        target.left_back_tv = (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.left_back_tv, "field \'left_back_tv\'"), R.id.left_back_tv, "field \'left_back_tv\'");
        target.tv_title = (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field \'tv_title\'"), R.id.tv_title, "field \'tv_title\'");
        target.common_layout = (android.widget.LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.common_layout, "field \'common_layout\'"), R.id.common_layout, "field \'common_layout\'");
        target.albumPosterIv = (android.widget.ImageView)finder.castView((View) finder.findRequiredView(source, R.id.album_poster_iv, "field \'albumPosterIv\'"), R.id.album_poster_iv, "field \'albumPosterIv\'");
        target.albumTitleTv = (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.album_title_tv, "field \'albumTitleTv\'"), R.id.album_title_tv, "field \'albumTitleTv\'");
        target.albumTimeTv = (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.album_time_tv, "field \'albumTimeTv\'"), R.id.album_time_tv, "field \'albumTimeTv\'");
        target.openDetailIv = (android.widget.ImageView)finder.castView((View) finder.findRequiredView(source, R.id.open_detail_iv, "field \'openDetailIv\'"), R.id.open_detail_iv, "field \'openDetailIv\'");
        target.photoRecyclerView = (android.support.v7.widget.RecyclerView)finder.castView((View) finder.findRequiredView(source, R.id.photo_recycler_view, "field \'photoRecyclerView\'"), R.id.photo_recycler_view, "field \'photoRecyclerView\'");
        target.noDataTv = (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.no_data_tv, "field \'noDataTv\'"), R.id.no_data_tv, "field \'noDataTv\'");
        target.albumTypeIv = (android.widget.ImageView)finder.castView((View) finder.findRequiredView(source, R.id.album_type_iv, "field \'albumTypeIv\'"), R.id.album_type_iv, "field \'albumTypeIv\'");
        target.settingTv = (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.setting_tv, "field \'settingTv\'"), R.id.setting_tv, "field \'settingTv\'");
        target.pictureNumTv = (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.picture_num_tv, "field \'pictureNumTv\'"), R.id.picture_num_tv, "field \'pictureNumTv\'");
        target.openSb = (com.kyleduo.switchbutton.SwitchButton)finder.castView((View) finder.findRequiredView(source, R.id.open_sb, "field \'openSb\'"), R.id.open_sb, "field \'openSb\'");
        target.openPhotoRela = (android.widget.RelativeLayout)finder.castView((View) finder.findRequiredView(source, R.id.open_photo_rela, "field \'openPhotoRela\'"), R.id.open_photo_rela, "field \'openPhotoRela\'");
    }

    /**
     * Nulls exactly the fields that inject set, so views are not held after teardown; any later
     * read of a view field must expect null.
     */
    @Override
    public void reset(T target) {
        target.left_back_tv = null;
        target.tv_title = null;
        target.common_layout = null;
        target.albumPosterIv = null;
        target.albumTitleTv = null;
        target.albumTimeTv = null;
        target.openDetailIv = null;
        target.photoRecyclerView = null;
        target.noDataTv = null;
        target.albumTypeIv = null;
        target.settingTv = null;
        target.pictureNumTv = null;
        target.openSb = null;
        target.openPhotoRela = null;
    }
}
