/*
 * Binds the views of EditInformationActivity's layout to its fields, routes clicks on eleven of
 * them to its onViewClicked method, and later clears those fields. inject finds each view by
 * resource id through the ButterKnife Finder, casts it to the field's declared type and stores it
 * on the target. For the clickable ids it also attaches a listener that passes the clicked view to
 * onViewClicked, which tells the views apart by id. The activity reaches inject through
 * ButterKnife.inject right after setContentView, and reaches reset through ButterKnife.reset in
 * onDestroy.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * The type parameter lets the same binding code serve EditInformationActivity or any subclass.
 * Because the code assigns fields directly, each bound field must stay non-private and keep its
 * name and declared type.
 */
public class EditInformationActivity$$ViewInjector<T extends EditInformationActivity>
        implements ButterKnife.Injector<T> {
    /**
     * In this program source is the activity itself, and the Finder searches its view hierarchy.
     * When an id is absent, findRequiredView throws an exception that names the description
     * string. The first missing id therefore stops injection, with earlier fields already assigned
     * and later ones still null.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Holder reused for every view that needs both a field and a listener: the view is found
        // once, cast into the field, and the listener goes on that same instance.
        View view;
        // The description names both the field and the method, so a missing left_tv is reported
        // against both bindings at once.
        view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
        // castView checks the found view against the field type, ImageView here, and throws with
        // the description if the layout uses an incompatible class.
        target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
        // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the
        // main thread has run, so a fast double tap runs onViewClicked only once. doClick receives
        // the clicked view, letting the single handler switch on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Every listener in this method forwards to the same onViewClicked, so
                        // adding a clickable id means adding a case there too.
                        target.onViewClicked(v);
                    }
                });
        // A view that only needs a field uses the one-expression form: find, cast and assign
        // without using the view holder.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard' and method 'onViewClicked'");
        target.rightBankCard = finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.userHeadTv = finder.castView(finder.findRequiredView(source, R.id.user_head_tv, "field 'userHeadTv'"), R.id.user_head_tv, "field 'userHeadTv'");
        // The layout must declare this id with the app's CircleImageView class or a subclass,
        // because that is the declared type of userHeadImage.
        target.userHeadImage = finder.castView(finder.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage'"), R.id.user_head_image, "field 'userHeadImage'");
        view = finder.findRequiredView(source, R.id.title_head_rela, "field 'titleHeadRela' and method 'onViewClicked'");
        target.titleHeadRela = finder.castView(view, R.id.title_head_rela, "field 'titleHeadRela'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // titleHeadView is declared as a plain View, so no cast is needed and the found view is
        // stored as it is.
        target.titleHeadView = finder.findRequiredView(source, R.id.title_head_view, "field 'titleHeadView'");
        target.userNameTitleTv = finder.castView(finder.findRequiredView(source, R.id.user_name_title_tv, "field 'userNameTitleTv'"), R.id.user_name_title_tv, "field 'userNameTitleTv'");
        target.userNameTv = finder.castView(finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'"), R.id.user_name_tv, "field 'userNameTv'");
        target.userNameRela = finder.castView(finder.findRequiredView(source, R.id.user_name_rela, "field 'userNameRela'"), R.id.user_name_rela, "field 'userNameRela'");
        target.viewUserName = finder.findRequiredView(source, R.id.view_user_name, "field 'viewUserName'");
        target.userNicknameTitleTv = finder.castView(finder.findRequiredView(source, R.id.user_nickname_title_tv, "field 'userNicknameTitleTv'"), R.id.user_nickname_title_tv, "field 'userNicknameTitleTv'");
        // The nickname EditText and its enclosing row, user_nickname_rela, both get listeners, and
        // onViewClicked handles the two ids in one shared case.
        view = finder.findRequiredView(source, R.id.user_nickname_tv, "field 'userNicknameTv' and method 'onViewClicked'");
        target.userNicknameTv = finder.castView(view, R.id.user_nickname_tv, "field 'userNicknameTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.user_nickname_rela, "field 'userNicknameRela' and method 'onViewClicked'");
        target.userNicknameRela = finder.castView(view, R.id.user_nickname_rela, "field 'userNicknameRela'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.viewUserNickname = finder.findRequiredView(source, R.id.view_user_nickname, "field 'viewUserNickname'");
        target.userExplainTitleTv = finder.castView(finder.findRequiredView(source, R.id.user_explain_title_tv, "field 'userExplainTitleTv'"), R.id.user_explain_title_tv, "field 'userExplainTitleTv'");
        // The explanation text itself is clickable rather than its row: user_explain_rela is bound
        // only to a field, while user_explain_tv also gets the listener.
        view = finder.findRequiredView(source, R.id.user_explain_tv, "field 'userExplainTv' and method 'onViewClicked'");
        target.userExplainTv = finder.castView(view, R.id.user_explain_tv, "field 'userExplainTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.userExplainRela = finder.castView(finder.findRequiredView(source, R.id.user_explain_rela, "field 'userExplainRela'"), R.id.user_explain_rela, "field 'userExplainRela'");
        target.viewExplain = finder.findRequiredView(source, R.id.view_explain, "field 'viewExplain'");
        target.userDataTitleTv = finder.castView(finder.findRequiredView(source, R.id.user_data_title_tv, "field 'userDataTitleTv'"), R.id.user_data_title_tv, "field 'userDataTitleTv'");
        view = finder.findRequiredView(source, R.id.user_data_rela, "field 'userDataRela' and method 'onViewClicked'");
        target.userDataRela = finder.castView(view, R.id.user_data_rela, "field 'userDataRela'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.viewData = finder.findRequiredView(source, R.id.view_data, "field 'viewData'");
        target.userPubuilNumberTitleTv = finder.castView(finder.findRequiredView(source, R.id.user_pubuil_number_title_tv, "field 'userPubuilNumberTitleTv'"), R.id.user_pubuil_number_title_tv, "field 'userPubuilNumberTitleTv'");
        view = finder.findRequiredView(source, R.id.user_pubuil_number_rela, "field 'userPubuilNumberRela' and method 'onViewClicked'");
        target.userPubuilNumberRela = finder.castView(view, R.id.user_pubuil_number_rela, "field 'userPubuilNumberRela'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.viewPubuilNumber = finder.findRequiredView(source, R.id.view_pubuil_number, "field 'viewPubuilNumber'");
        target.userDataShowTitleTv = finder.castView(finder.findRequiredView(source, R.id.user_data_show_title_tv, "field 'userDataShowTitleTv'"), R.id.user_data_show_title_tv, "field 'userDataShowTitleTv'");
        view = finder.findRequiredView(source, R.id.user_data_show_rela, "field 'userDataShowRela' and method 'onViewClicked'");
        target.userDataShowRela = finder.castView(view, R.id.user_data_show_rela, "field 'userDataShowRela'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.viewDataShow = finder.findRequiredView(source, R.id.view_data_show, "field 'viewDataShow'");
        target.userPhotoTitleTv = finder.castView(finder.findRequiredView(source, R.id.user_photo_title_tv, "field 'userPhotoTitleTv'"), R.id.user_photo_title_tv, "field 'userPhotoTitleTv'");
        view = finder.findRequiredView(source, R.id.photo_rela, "field 'photoRela' and method 'onViewClicked'");
        target.photoRela = finder.castView(view, R.id.photo_rela, "field 'photoRela'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // Only the RecyclerView reference is bound here; the activity gives it a layout manager
        // and adapter in its own setup methods.
        target.photoRecyclerView = finder.castView(finder.findRequiredView(source, R.id.photo_recyclerView, "field 'photoRecyclerView'"), R.id.photo_recyclerView, "field 'photoRecyclerView'");
        target.photoView = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
        target.userAlbumTitleTv = finder.castView(finder.findRequiredView(source, R.id.user_album_title_tv, "field 'userAlbumTitleTv'"), R.id.user_album_title_tv, "field 'userAlbumTitleTv'");
        view = finder.findRequiredView(source, R.id.album_rela, "field 'albumRela' and method 'onViewClicked'");
        target.albumRela = finder.castView(view, R.id.album_rela, "field 'albumRela'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.albumRecyclerView = finder.castView(finder.findRequiredView(source, R.id.album_recyclerView, "field 'albumRecyclerView'"), R.id.album_recyclerView, "field 'albumRecyclerView'");
        target.albumView = finder.findRequiredView(source, R.id.album_view, "field 'albumView'");
        // The six placeholder and add-icon views bound from here on get no listeners; the activity
        // only switches their visibility when album and photo results arrive.
        target.noPhotoTv = finder.castView(finder.findRequiredView(source, R.id.no_photo_tv, "field 'noPhotoTv'"), R.id.no_photo_tv, "field 'noPhotoTv'");
        target.noPhotoIv = finder.castView(finder.findRequiredView(source, R.id.no_photo_iv, "field 'noPhotoIv'"), R.id.no_photo_iv, "field 'noPhotoIv'");
        target.photoAddIv = finder.castView(finder.findRequiredView(source, R.id.photo_add_iv, "field 'photoAddIv'"), R.id.photo_add_iv, "field 'photoAddIv'");
        target.noAlbumTv = finder.castView(finder.findRequiredView(source, R.id.no_album_tv, "field 'noAlbumTv'"), R.id.no_album_tv, "field 'noAlbumTv'");
        target.noAlbumIv = finder.castView(finder.findRequiredView(source, R.id.no_album_iv, "field 'noAlbumIv'"), R.id.no_album_iv, "field 'noAlbumIv'");
        target.albumAddIv = finder.castView(finder.findRequiredView(source, R.id.album_add_iv, "field 'albumAddIv'"), R.id.album_add_iv, "field 'albumAddIv'");
    }

    /**
     * Sets each of the 42 fields that inject assigned back to null, so the target stops
     * referencing the view hierarchy once the screen is torn down. Anything that reads these
     * fields after reset sees null.
     */
    @Override
    public void reset(T target) {
        target.leftTv = null;
        target.tvTitle = null;
        target.rightBankCard = null;
        target.userHeadTv = null;
        target.userHeadImage = null;
        target.titleHeadRela = null;
        target.titleHeadView = null;
        target.userNameTitleTv = null;
        target.userNameTv = null;
        target.userNameRela = null;
        target.viewUserName = null;
        target.userNicknameTitleTv = null;
        target.userNicknameTv = null;
        target.userNicknameRela = null;
        target.viewUserNickname = null;
        target.userExplainTitleTv = null;
        target.userExplainTv = null;
        target.userExplainRela = null;
        target.viewExplain = null;
        target.userDataTitleTv = null;
        target.userDataRela = null;
        target.viewData = null;
        target.userPubuilNumberTitleTv = null;
        target.userPubuilNumberRela = null;
        target.viewPubuilNumber = null;
        target.userDataShowTitleTv = null;
        target.userDataShowRela = null;
        target.viewDataShow = null;
        target.userPhotoTitleTv = null;
        target.photoRela = null;
        target.photoRecyclerView = null;
        target.photoView = null;
        target.userAlbumTitleTv = null;
        target.albumRela = null;
        target.albumRecyclerView = null;
        target.albumView = null;
        target.noPhotoTv = null;
        target.noPhotoIv = null;
        target.photoAddIv = null;
        target.noAlbumTv = null;
        target.noAlbumIv = null;
        target.albumAddIv = null;
    }
}
