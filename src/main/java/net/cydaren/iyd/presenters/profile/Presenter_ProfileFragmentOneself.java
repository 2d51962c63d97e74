/*
 * Drives the signed-in user's own profile screen. It loads the user's info by third-party uid and
 * lets the user change the nickname, the avatar and the background image. A photo tap opens a
 * bottom dialog whose listener starts the camera or the gallery with a request code. The result
 * comes back through onActivityResultPresenter: avatar images go through a crop step and are then
 * saved and uploaded, while background images are compressed and shown at once. The two dialog
 * fields are inherited and shared by both show methods, and dismissDialogs closes whichever
 * exists.
 */
package net.cydaren.iyd.presenters.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.ProfileType;
import net.cydaren.iyd.network.PosterMan;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LengthFilter;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PhotoUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SDCardUtil;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.IViewCommon;
import net.cydaren.iyd.views.iview.View_ProfileFragment;

/**
 *  profile  自己
 */
public class Presenter_ProfileFragmentOneself extends APresenter_ProfileFragment {


    public Presenter_ProfileFragmentOneself(Fragment mFragment, Activity mActivity, View_ProfileFragment view, ProfileType profileType) {
        super(mFragment, mActivity, view, profileType);
    }

    /**
     * Null-safe check used as a re-entry guard, so repeated taps do not stack a second photo
     * dialog.
     */
    private boolean isPhotoDialogShowing() {
        return null != mChoosePhotoDialog && mChoosePhotoDialog.isShowing();
    }

    @Override
    public void cancleRequest() {

    }

    @Override
    public void showUserInfo() {
        // Own profile is looked up by the logged-in third-party uid rather than by mUid, which the
        // other-user presenter uses.
        fetchAndSaveUserInfo(LoginManager.getUserThirdPartyUid());
    }


    //调用事件绑定方法
    @Override
    public void bindListener(View contentView, View.OnClickListener listener, int... viewIds) {
        // Ids that do not resolve to a view are skipped silently. Every found id except the like
        // icon gets the shared listener.
        for (int viewId : viewIds) {

            View view = ViewsUtil.find(contentView, viewId);
            if (null != view) {
                if (viewId == R.id.img_user_like) {
                    // On one's own profile the like icon gets no listener and is explicitly made
                    // non-clickable.
                    view.setClickable(false);
                } else {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * 点击更换背景图
     */
    @Override
    public void onBgPicClicked() {
        // Both entry points share one dialog layout. Only the listener and the title differ, and
        // the listener fixes which request codes the chosen action will use.
        showChoosePhotoDialog(bgClickListener, ResourceUtils.getString(R.string.change_bg_pic));
    }

    /**
     * 更换头像
     */
    @Override
    public void onProfilePhotoClicked() {
        showChoosePhotoDialog(photoClickListener, ResourceUtils.getString(R.string.change_profile_photo));
    }

    /**
     * 显示拍照  相册选择dialog
     */
    private void showChoosePhotoDialog(View.OnClickListener clickListener, String title) {
        // If either photo dialog is already up, the call is ignored, so the dialog being shown
        // keeps its original listener.
        if (isPhotoDialogShowing()) {
            return;
        }
        //拍照，相册
        mChoosePhotoDialog = new Dialog(mActivity, R.style.userSetting_dialog);
        //引入更换 头像布局
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menView = mInflater.inflate(R.layout.choose_pic_layout_alert_dialog, null);
        if (null != menView) {
            mChoosePhotoDialog.setContentView(menView);
            // Camera, gallery and cancel all go to the same listener, which switches on the view
            // id and then dismisses.
            menView.findViewById(R.id.menu_camera_tv).setOnClickListener(clickListener);
            menView.findViewById(R.id.menu_photo_tv).setOnClickListener(clickListener);
            menView.findViewById(R.id.menu_cancle_tv).setOnClickListener(clickListener);

            TextView titleTv = (TextView) menView.findViewById(R.id.tv_change_pic_title);
            titleTv.setText(title);

            // Anchors the dialog to the bottom edge at full width and content height, so it
            // appears as a bottom sheet.
            mChoosePhotoDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = mChoosePhotoDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.horizontalMargin = 10;
            mChoosePhotoDialog.getWindow().setAttributes(lp);

            mChoosePhotoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is consumed here and closes both dialogs through dismissDialogs instead
                    // of the default cancel.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissDialogs();
                        return true;
                    }
                    return false;
                }
            });

            mChoosePhotoDialog.show();
        }
    }

    private boolean isChangeNameDialogShowing() {
        return null != mChangeNameDialog && mChangeNameDialog.isShowing();
    }

    /**
     * 显示修改用户 信息dialog
     */
    @Override
    public void showChangeUserNameDialog(final Context mContext, final IViewCommon commonView) {
        // Same re-entry guard as the photo dialog, using the separate name-dialog field.
        if (this.isChangeNameDialogShowing()) {
            return;
        }
        final EditText nameField = new EditText(mContext);
        nameField.setMaxEms(10);
        // The input is capped at 10 through the project's LengthFilter, alongside a 10-em width
        // hint.
        nameField.setFilters(new InputFilter[]{new LengthFilter(10, mActivity)});
        mChangeNameDialog = new AlertDialog.Builder(mContext)
                .setTitle(ResourceUtils.getString(R.string.change_username_hint))
                .setView(nameField)
                .setNegativeButton(ResourceUtils.getString(R.string.cancle_), null)
                .setPositiveButton(ResourceUtils.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        // show() must come first, because AlertDialog.getButton only returns the button once the
        // dialog has been created and shown.
        mChangeNameDialog.show();
        // 确定按钮自己处理，输入不合法时对话框不关闭
        mChangeNameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String strValue = StringUtils.toStrValue(nameField.getText());
                // Validation order: a blank name is rejected first, then a name with any
                // whitespace. Only a name that passes both closes the dialog.
                if (StringUtils.isBlank(strValue)) {
                    commonView.showToast(ResourceUtils.getString(R.string.nickname_empty));
                } else if (StringUtils.hasWhiteSpace(strValue)) {
                    commonView.showToast(ResourceUtils.getString(R.string.no_space_when_change_username));
                } else {
                    //向服务器 更新名字
                    dismissDialogs();
                    // The result of the update is reported to mView, not to the commonView used
                    // for the validation toasts.
                    PosterMan.updateUserName(strValue, mView);
                }
            }
        });
    }


    @Override
    public void onActivityResultPresenter(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop activity ends the flow with no side effects. The
        // data intent is only null-checked in the crop case.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 51826:
                LogCus.d("设置头像 拍照之后");
                if (SDCardUtil.isSDCardExist()) {
                    // The camera saved the avatar under IMAGE_FILE_NAME_Profile_Photo, so the crop
                    // reads that same name from the public DCIM directory and reports back with
                    // code 51828.
                    File tempFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    // 裁剪图片
                    PhotoUtil.cropImagesInFragment(Uri.fromFile(new File(tempFile, IMAGE_FILE_NAME_Profile_Photo)), mFragment,
                            51828);
                } else {
                    mView.showToast(ResourceUtils.getString(R.string.nosdcard_tips));
                }
                break;

            case 51827:
                //从照片文件夹选择
                LogCus.d("设置头像 从相册中选择之后");
                PhotoUtil.cropImagesInFragment(data.getData(), mFragment, 51828);
                break;

            case 51828:
                LogCus.d("照片裁切之后");
                // 结果
                if (null != data) {
                    // The crop result carries the bitmap in its extras. It is handled only when an
                    // intent actually came back.
                    handleCroppedPhoto(data);
                }
                break;

            case 51839:
                LogCus.d("更换用户背景图   拍照之后");
                // The camera wrote the background to the _tmp name. That original is compressed
                // asynchronously into the IMAGE_FILE_NAME_User_BG file, while the view shows the
                // uncompressed original immediately.
                File tempFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File cacheImgFile = new File(tempFile, IMAGE_FILE_NAME_User_BG);
                File originalBgFile = new File(tempFile, IMAGE_FILE_NAME_User_BG_tmp);
                ImageUtils.compressImgFileAsync(originalBgFile.getPath(), cacheImgFile, 300, mView);
                mView.updateUserBgImgViaFilePath(originalBgFile.getPath());
                break;

            case 51840://从照片里选择 背景图
                // The gallery uri is resolved to a file path, compressed into the DCIM background
                // file, and the picked file itself is displayed.
                String thisFilePath = URIUtil.getMediaPath(mActivity, data.getData());
                String destBgImgPath = FileUtils.filePathInDCIMWithThisName(IMAGE_FILE_NAME_User_BG);
                ImageUtils.compressImgFileAsync(thisFilePath, new File(destBgImgPath), 300, mView);
                mView.updateUserBgImgViaFilePath(thisFilePath);
                LogCus.d("更换用户背景图  从相册中选择之后");

                break;
            default:
                break;
        }
    }

    /**
     * 用户赞数目
     */
    @Override
    public void onTvLikeCountClicked() {
        // From the like count, goes to the user list activity for mUid.
        ToggleAcitivyUtil.toUserListActivity(mActivity, mUid);
    }

    @Override
    public void onLikeLayoutClicked() {
        ToggleAcitivyUtil.toUserListActivity(mActivity, mUid);
    }

    /**
     * 保存裁剪后的头像并上传
     */
    private void handleCroppedPhoto(Intent data) {
        // 结果
        Bundle extras = data.getExtras();
        if (null != extras) {
            // Reads the cropped bitmap from the "data" extra and saves it under the avatar file
            // name before the upload call. The view then shows the in-memory bitmap without
            // reloading from disk.
            Bitmap mBitmap = (Bitmap) extras.getParcelable("data");
            PhotoUtil.saveBitmap(mBitmap, IMAGE_FILE_NAME_Profile_Photo);
            PosterMan.updateProfilePhoto(mView);
            mView.updateProfilePhoto(mBitmap);
        }
    }


    /**
     * 更换用户背景图   拍照按钮  打开监听
     */
    private View.OnClickListener bgClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Camera starts with 51839 and the _tmp file name. Gallery starts with 51840. Cancel
            // falls to default, and every branch then dismisses the dialog.
            switch (v.getId()) {
                case R.id.menu_camera_tv:
                    //拍照
                    PhotoUtil.takePhotoInFragment(mFragment, 51839, IMAGE_FILE_NAME_User_BG_tmp);
                    break;
                case R.id.menu_photo_tv:
                    //从照片文件夹选择
                    PhotoUtil.showGalleryInFragment(mFragment, 51840);
                    break;
                default:
                    break;
            }
            dismissDialogs();
        }
    };

    /**
     * 更换头像  拍照按钮  打开监听
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Avatar flow: camera uses 51826 with the avatar file name and gallery uses 51827.
            // Both results are then routed to the crop step in onActivityResultPresenter.
            switch (v.getId()) {
                case R.id.menu_camera_tv:
                    //拍照
                    PhotoUtil.takePhotoInFragment(mFragment, 51826, IMAGE_FILE_NAME_Profile_Photo);
                    break;
                case R.id.menu_photo_tv:
                    //从照片文件夹选择
                    PhotoUtil.showGalleryInFragment(mFragment, 51827);
                    break;
                default:
                    break;
            }
            dismissDialogs();
        }
    };

    /**
     * 关闭对话框
     */
    final void dismissDialogs() {
        // Dismisses both dialogs whether or not they are showing. The fields keep their
        // references, so the showing checks depend on isShowing rather than on null.
        if (mChoosePhotoDialog != null) {
            mChoosePhotoDialog.dismiss();
        }
        if (mChangeNameDialog != null) {
            mChangeNameDialog.dismiss();
        }
    }


}
