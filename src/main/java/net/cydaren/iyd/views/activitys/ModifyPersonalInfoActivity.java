/*
 * Lets the user edit their display name and head portrait and submit both to the presenter.
 * onCreate fills the name field and the image view from the launching intent's extras. Tapping the
 * image opens a bottom dialog whose choices start the camera or the gallery. onActivityResult then
 * passes the picture through two crop steps, the second writing to imageFile, before the new
 * bitmap is shown and headImageChanged is set. Complete checks the name, hands it to the presenter
 * with the image path when a crop succeeded, and closes; back, from the button or the key, goes
 * through confirmExit.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.io.File;
import java.io.FileNotFoundException;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ModifyPersonalInfo;
import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.response.model.SelectedPhotosBean;
import net.cydaren.iyd.response.model.UserBasicInfoNewBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PhotoUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SDCardUtil;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ModifyPersonalInfo;

//修改  用户信息 界面
public class ModifyPersonalInfoActivity extends BaseActivity implements View_ModifyPersonalInfo, View.OnClickListener
{

	@InjectView(R.id.left_back_ibn)
	ImageButton leftBackIbn;

	@InjectView(R.id.complete_btn)
	Button completeButton;

	@InjectView(R.id.user_name_tv)
	EditText userNameEt;

	@InjectView(R.id.user_head_image_iv)
	ImageView userHeadIv;

	//点击拍照、相册、取消3个按钮后弹出的页面
	protected Dialog mChoosePhotoDialog;

	//拍照 返回码
	public static final int REQUEST_CODE_TAKE_PHOTO_Profile_Photo = 51826;
	//相册 返回码
	public static final int REQUEST_CODE_SHOW_GALLERY_Profile_Photo = 51827;
	//裁剪 返回码
	public static final int REQUEST_CODE_CROP_IMG = 51828;
	//显示图片 返回码
	public static final int SHOW_PICTURE = 51829;
	//照片文件名
	protected static final String IMAGE_FILE_NAME_Profile_Photo = ResourceUtils.getString(R.string.image_path);

	/**
	 * Points at imageFile: the second crop writes here, SHOW_PICTURE reads it back, and its file
	 * path is what completion sends.
	 */
	Uri imageUri;
	File imageFile;

	//用户名
	public static final String TAG_USER_NAME = "ModifyPersonalInfoActivity" + ".tag_user_name";
	//用户头像
	public static final String TAG_USER_HEAD_IMAGE = "ModifyPersonalInfoActivity" + ".tag_user_head_image";

	/**
	 * Original values from the intent; userName is the baseline confirmExit compares the edited
	 * text against.
	 */
	private String userName;
	private String userHeadImage;

	private Presenter_ModifyPersonalInfo presenter;

	/**
	 * Refreshed from the name field on each complete or back press before it is checked.
	 */
	private String inputUserName;
	/**
	 * Set only after the second crop's bitmap is decoded; it decides both whether the exit dialog
	 * appears and whether imageFile's path is sent.
	 */
	private boolean headImageChanged;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_personal_info);
		ButterKnife.inject(this);

		// The portrait file sits in the public DCIM folder under the name from the image_path
		// string; the camera branch of onActivityResult rebuilds this same path.
		imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), IMAGE_FILE_NAME_Profile_Photo);
		imageUri = Uri.fromFile(imageFile);

		// Created only if none exists yet, with this activity as both context and view.
		if (presenter == null)
		{
			presenter = new Presenter_ModifyPersonalInfo(this, this);
		}
		Intent intent = getIntent();
		// Both values come from extras keyed by the TAG constants, which the caller puts on the
		// intent before starting this screen.
		userName = intent.getStringExtra(TAG_USER_NAME);
		userHeadImage = intent.getStringExtra(TAG_USER_HEAD_IMAGE);

		// The default head drawable is passed for both fallback images.
		ViewsUtil.showNetworkImg(userHeadIv, userHeadImage, R.drawable.default_head_img, R.drawable.default_head_img);
		userNameEt.setText(userName);
		// Listeners are set only after ButterKnife.inject, since the view fields are null before
		// it.
		initListeners();
	}

	private void initListeners()
	{
		leftBackIbn.setOnClickListener(this);
		userHeadIv.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}




	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.left_back_ibn:
			confirmExit();
			break;
		case R.id.complete_btn:
			inputUserName = userNameEt.getText().toString();
			// The blank test runs first, so text that fails both checks shows only the blank
			// message.
			if (StringUtils.isBlank(inputUserName))
			{
				ToastUtils.show(ModifyPersonalInfoActivity.this, ResourceUtils.getString(R.string.user_name_should_not_bank));
			}
			else if (StringUtils.hasWhiteSpace(inputUserName))
			{
				ToastUtils.show(ModifyPersonalInfoActivity.this, ResourceUtils.getString(R.string.username_should_not_contain_whitespace));
			}
			else
			{
				// The cropped portrait (imageFile) is sent only when a crop on this screen
				// succeeded. The screen closes at once,
				// without waiting for the update to finish.
				presenter.updateUserInfo(inputUserName, headImageChanged, null, null,
						headImageChanged ? imageFile.getPath() : null);
				finish();
			}
			break;
		case R.id.user_head_image_iv:
			// All three dialog rows report to photoChoiceListener; the title comes from the
			// select_profile_photos string.
			showChoosePhotoDialog(photoChoiceListener, ResourceUtils.getString(R.string.select_profile_photos));
			break;
		default:
			break;
		}
	}

	/**
	 * Closes directly only when the text equals the original name and no crop succeeded. A name
	 * that is edited and then restored counts as unchanged.
	 */
	private void confirmExit()
	{
		inputUserName = userNameEt.getText().toString();
		if (userName.equals(inputUserName) && !headImageChanged)
		{
			finish();
		}
		else
		{
			showExitDialog();
		}
	}

	/**
	 * Returning true consumes the back key so the default finish never runs, leaving confirmExit
	 * to close directly or ask first; other keys go to the superclass.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			confirmExit();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	private void showExitDialog()
	{
		// Confirm finishes without saving; cancel only closes the dialog, so the edits stay on
		// screen.
		new AlertDialog.Builder(this).setTitle(R.string.tip).setPositiveButton(R.string.confirm, new ExitConfirmListener(this))
				.setNegativeButton(R.string.cancel, new ExitCancelListener(this))
				.setMessage(R.string.info_has_changed).create().show();
	}


	/**
	 * 点击头像或者照片出现 拍照或相册  页面 接口回调
	 */
	private View.OnClickListener photoChoiceListener = new PhotoChoiceListener(this);


	//点击头像 出现的拍照 相册的布局
	private void showChoosePhotoDialog(View.OnClickListener listener, String photoTitle)
	{
		// While a dialog is showing, taps on the head image are ignored; otherwise a fresh dialog
		// is built and replaces the old one in mChoosePhotoDialog.
		if (!isChoosePhotoDialogShowing())
		{
			mChoosePhotoDialog = new Dialog(this, R.style.dialog_alert_bottom);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.layout_photo_dialog_iphone, null);
			if (view != null)
			{
				mChoosePhotoDialog.setContentView(view);
				// Cancel gets the same listener, which has no case for it and just dismisses the
				// dialog.
				view.findViewById(R.id.tv_take_photo_iphone).setOnClickListener(listener);
				view.findViewById(R.id.tv_show_gallery_iphone).setOnClickListener(listener);
				view.findViewById(R.id.tv_cancel_iphone).setOnClickListener(listener);

				TextView titleView = (TextView) view.findViewById(R.id.tv_title);
				titleView.setText(photoTitle);

				// Pinned to the bottom, full width and as tall as its content.
				mChoosePhotoDialog.getWindow().setGravity(Gravity.BOTTOM);
				WindowManager.LayoutParams lp = mChoosePhotoDialog.getWindow().getAttributes();
				lp.width = WindowManager.LayoutParams.FILL_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				lp.horizontalMargin = 10;
				mChoosePhotoDialog.getWindow().setAttributes(lp);
				// Takes the back key while the dialog is open, so it closes only the dialog and
				// never reaches onKeyDown.
				mChoosePhotoDialog.setOnKeyListener(new PhotoDialogKeyListener(this));
				mChoosePhotoDialog.show();
			}
		}
	}

	private boolean isChoosePhotoDialogShowing()
	{
		return mChoosePhotoDialog != null && mChoosePhotoDialog.isShowing();
	}

	/**
	 * This is package-private so that PhotoDialogKeyListener and PhotoChoiceListener can call it. It does nothing when no
	 * dialog was ever created.
	 */
	final void dismissChoosePhotoDialog()
	{
		if (mChoosePhotoDialog != null)
		{
			mChoosePhotoDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled step at any stage ends the chain here, leaving the image and
		// headImageChanged as they were.
		if (resultCode != RESULT_CANCELED)
		{
			switch (requestCode)
			{
			case REQUEST_CODE_TAKE_PHOTO_Profile_Photo:
				//拍照之后
				LogCus.d("设置头像 拍照之后");
				// If SDCardUtil reports no card, only a toast is shown and the chain stops;
				// otherwise the DCIM file goes to the first crop.
				if (SDCardUtil.isSDCardExist())
				{
					File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					Uri photoUri = Uri.fromFile(new File(dcimDir, IMAGE_FILE_NAME_Profile_Photo));//source
					PhotoUtil.cropImagesInActivity(photoUri, this, REQUEST_CODE_CROP_IMG);

				}
				else
				{
					ToastUtils.show(this, ResourceUtils.getString(R.string.sd_card_not_exist));
				}
				break;
			case REQUEST_CODE_SHOW_GALLERY_Profile_Photo:
				//相册中选择之后
				LogCus.d("设置头像 从相册中选择之后");
				// The gallery's pick arrives as the intent's data URI and goes to the same first
				// crop as the camera path.
				Uri dataUri = data.getData();
				PhotoUtil.cropImagesInActivity(dataUri, this, REQUEST_CODE_CROP_IMG);
				break;

			case REQUEST_CODE_CROP_IMG:
				LogCus.d("照片裁切之后");
				// Only an OK result with data moves on to the second crop; anything else drops the
				// chain silently.
				if (resultCode == RESULT_OK)
				{
					if (data != null)
					{
						startCropImage(data);
					}
				}
				break;
			case SHOW_PICTURE:
				if (resultCode == RESULT_OK)
				{
					try
					{
						// Reads the second crop's output through the content resolver from
						// imageUri, the file the crop was told to write.
						Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
						userHeadIv.setImageBitmap(bitmap);
						// The flag is set only once the bitmap is shown; a missing file lands in
						// the catch and leaves both unchanged.
						headImageChanged = true;
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}

	/**
	 * headImageChanged is set only when this crop succeeds (SHOW_PICTURE), so a cancelled crop
	 * counts as no change.
	 */
	private void startCropImage(Intent data)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data.getData(), "image/*");
		intent.putExtra("scale", true);

		// The crop output and the SHOW_PICTURE read must name the same file, which both do through
		// imageUri.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, SHOW_PICTURE);// 打开剪切页面
	}

	/**
	 * 保存成功(本页面提交后已关闭，只提示)
	 */
	@Override public void modifySuccess()
	{
		ToastUtils.show(ModifyPersonalInfoActivity.this, "保存成功~");
	}

	// 以下接口函数对应的请求本页面不发(编辑资料页面用)，无需处理
	@Override public void showBasicInfoNew(UserBasicInfoNewBean userBasicInfoNewBean)
	{
	}

	@Override public void showSelectedPhotos(SelectedPhotosBean selectedPhotosBean, int page)
	{
	}

	@Override public void showSelectedAlbums(SelectedAlbumsBean selectedAlbumsBean, int page)
	{
	}

	@Override public void showProgressbar()
	{
	}

	@Override public void hideProgressbar()
	{
	}

	@Override public void showButton()
	{
	}

	/**
	 * IView接口函数
	 * @param msg
	 */
	@Override public void showToast(String msg)
	{
		ToastUtils.show(ModifyPersonalInfoActivity.this, msg);
	}

	/**
	 * Negative button of the exit dialog; the dialog closes itself and editing continues.
	 */
	static class ExitCancelListener implements DialogInterface.OnClickListener
	{
		final ModifyPersonalInfoActivity activity;

		ExitCancelListener(ModifyPersonalInfoActivity activity)
		{
			this.activity = activity;
		}


		@Override public void onClick(DialogInterface dialog, int which)
		{

		}
	}

	/**
	 * Positive button of the exit dialog: finishes without calling the presenter, so unsaved edits
	 * are dropped.
	 */
	static class ExitConfirmListener implements DialogInterface.OnClickListener
	{
		final ModifyPersonalInfoActivity activity;

		ExitConfirmListener(ModifyPersonalInfoActivity activity)
		{
			this.activity = activity;
		}


		@Override public void onClick(DialogInterface dialog, int which)
		{
			activity.finish();
		}
	}

	/**
	 * Back only dismisses the photo dialog and is consumed; other keys return false and are
	 * handled normally.
	 */
	static class PhotoDialogKeyListener implements DialogInterface.OnKeyListener
	{
		final ModifyPersonalInfoActivity activity;

		PhotoDialogKeyListener(ModifyPersonalInfoActivity activity)
		{
			this.activity = activity;
		}


		@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				activity.dismissChoosePhotoDialog();
				return true;
			}
			return false;
		}
	}

	static class PhotoChoiceListener implements View.OnClickListener
	{
		final ModifyPersonalInfoActivity activity;

		PhotoChoiceListener(ModifyPersonalInfoActivity activity)
		{
			this.activity = activity;
		}


		@Override public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.tv_take_photo_iphone:
				// Starts the camera with the take-photo request code and the same file name the
				// camera branch later reads from DCIM.
				PhotoUtil.takePhotoInActivity(activity, ModifyPersonalInfoActivity.REQUEST_CODE_TAKE_PHOTO_Profile_Photo, ModifyPersonalInfoActivity.IMAGE_FILE_NAME_Profile_Photo);
				break;

			case R.id.tv_show_gallery_iphone:
				PhotoUtil.showGalleryInActivityNew(activity, ModifyPersonalInfoActivity.REQUEST_CODE_SHOW_GALLERY_Profile_Photo, activity.imageUri, activity.imageFile);
				break;
			}
			// Runs after every row, including cancel.
			activity.dismissChoosePhotoDialog();
		}
	}
}
