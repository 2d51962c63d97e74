/*
 * Binds the views of PublishUploadInfoActivity's layout to that activity's fields and clears them
 * again. ButterKnife.inject(this) in the activity's onCreate runs inject, which finds each view by
 * id in source and casts it to the field's type. ButterKnife.reset(this) in onDestroy runs reset,
 * which drops every one of those references.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * The bound type T must be PublishUploadInfoActivity or a subclass, so the package-private
 * annotated fields can be written directly.
 */
public class PublishUploadInfoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys
        .PublishUploadInfoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_tv, "field 'tvLeftBack'");
        target.tvLeftBack = finder.castView(view, R.id.left_tv, "field 'tvLeftBack'");
        // The publish button's id is right_bank_card, not a publish-specific id, so onClick must
        // switch on this same id.
        view = finder.findRequiredView(source, R.id.right_bank_card, "field 'tvNextOperation'");
        target.tvNextOperation = finder.castView(view, R.id.right_bank_card, "field 'tvNextOperation'");
        view = finder.findRequiredView(source, R.id.upload_count_tv, "field 'uploadCountTv'");
        target.uploadCountTv = finder.castView(view, R.id.upload_count_tv, "field 'uploadCountTv'");
        view = finder.findRequiredView(source, R.id.album_poster_iv, "field 'albumPosterIv'");
        target.albumPosterIv = finder.castView(view, R.id.album_poster_iv, "field 'albumPosterIv'");
        view = finder.findRequiredView(source, R.id.album_name_tv, "field 'albumNameTv'");
        target.albumNameTv = finder.castView(view, R.id.album_name_tv, "field 'albumNameTv'");
        view = finder.findRequiredView(source, R.id.album_type_iv, "field 'albumTypeIv'");
        target.albumTypeIv = finder.castView(view, R.id.album_type_iv, "field 'albumTypeIv'");
        view = finder.findRequiredView(source, R.id.album_time_tv, "field 'albumTimeTv'");
        target.albumTimeTv = finder.castView(view, R.id.album_time_tv, "field 'albumTimeTv'");
        view = finder.findRequiredView(source, R.id.target_activity_info, "field 'targetActivityInfo'");
        target.targetActivityInfo = finder.castView(view, R.id.target_activity_info, "field 'targetActivityInfo'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.tv_title, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.album_info_iv, "field 'albumInfoIv'");
        target.albumInfoIv = finder.castView(view, R.id.album_info_iv, "field 'albumInfoIv'");
    }

    @Override
    public void reset(T target) {
        target.tvLeftBack = null;
        target.tvNextOperation = null;
        target.uploadCountTv = null;
        target.albumPosterIv = null;
        target.albumNameTv = null;
        target.albumTypeIv = null;
        target.albumTimeTv = null;
        target.targetActivityInfo = null;
        target.title_tv = null;
        target.albumInfoIv = null;
    }
}
