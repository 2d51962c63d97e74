/*
 * Lists every local image, lets the user tick up to 17 and uploads the selection for the activity
 * id from the intent. initData turns each path from PictureUtil into a CreateStoryInfo, sorts the
 * list and feeds it to a grid whose item clicks add or remove entries in selectedPicInfos. Tapping
 * the counter hands the selection to the upload presenter. The screen listens on EventBus for
 * progress and completion messages; on completion it fills the circle, then a second later closes
 * and, when entered from the home page, opens the publish screen.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.presenters.Presenter_UploadNativeMaterialyActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNativeEveBusUpload;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadTag;
import net.cydaren.iyd.response.model.PictureExif;
import net.cydaren.iyd.utils.ArrayUtils;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.FileTraversal;
import net.cydaren.iyd.utils.PictureUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.ImgsAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;

/*发布作品用。本地图片相册页面。*/
public class NativeImageActivity extends BaseActivity implements View.OnClickListener
{

	//返回按钮
	@InjectView(R.id.native_imageactivity_ibn_left)
	ImageButton leftButton;

	//标题
	@InjectView(R.id.tv_Title)
	TextView tvTitle;

	//本地图片的中存放的pictomodel
	ArrayList<CreateStoryInfo> allPicInfos;

	//被选中的图片的pictomodel
	ArrayList<CreateStoryInfo> selectedPicInfos;

	private ImgsAdapter imgsAdapter;

	@InjectView(R.id.gridview_nativeimgactivity_selectpic)
	GridView gView;

	//选择多少张照片
	@InjectView(R.id.textview_nativeimg_selectpic_sum)
	TextView selectPicNum;

	@InjectView(R.id.downloadProgressBar_nativeimg_upload)
	DashedCircularProgress downloadProgressBarId;

	//上传图片的 比例
	@InjectView(R.id.ll_uploadnum_upload_imgactivity)
	LinearLayout downloadConditionLayout;

	//显示已经上传图片数量的 textview
	@InjectView(R.id.tv_downloadcondition_upload_imgactivity)
	TextView tvDownloadCondition;
	//发布时候的ActivityId
	public static final String TAG_ACTIVITY_ID = "tag_activity_id";

	private int activityId;
	private long userUid;
	/**
	 * Last total from a progress event; the completion handler reuses it, so it stays 0 if no
	 * progress event came first.
	 */
	private long uploadTotal;

	public static final String TAG_Is_From_HomePage = "tag_is_from_homepage";

	private PictureUtil pictureUtil;
	private List<FileTraversal> localImgFiles;

	private Presenter_UploadNativeMaterialyActivity uploadPresenter;

	//选择图片上限
	int maxSelectCount = 15 + 2;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nativeimage_activity);

		//在节点开始的时候调用一次就行了.屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		initData();
		initListeners();
	}


	/**
	 * 初始化数据
	 */
	private void initData()
	{
		if (uploadPresenter == null)
		{
			uploadPresenter = new Presenter_UploadNativeMaterialyActivity(this);
		}
		Intent intent = getIntent();
		activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
		// The fromHomePage field initializer runs before onCreate, so this intent value is the one
		// that remains.
		fromHomePage = intent.getBooleanExtra(TAG_Is_From_HomePage, false);

		tvTitle.setText("本地图片相册");

		/*****************初始化一些数据、变量***********************/
		selectedPicInfos = new ArrayList<>();

		pictureUtil = new PictureUtil(this);

		localImgFiles = pictureUtil.LocalImgFileList();

		allPicInfos = new ArrayList<>();

		userUid = LoginManager.getUserUid();
		// Each path in each folder becomes one entry carrying its EXIF data, its last-modified
		// time (0 if the file cannot be read), the user's uid and 2 for a picture.
		for (FileTraversal f : localImgFiles)
		{
			for (String p : f.filecontent)
			{
				CreateStoryInfo item = new CreateStoryInfo();
				item.setTitle_page(p);
				PictureExif pictureExif = ChangePicDegree.getPictureExif(p, this);
				item.setPictureExif(pictureExif);
				File file = new File(p);
				Date date = new Date(file.lastModified());
				long createTime = date.getTime();
				item.setCreateTime(createTime);
				item.setMedia_id(0);
				item.setTopic_info_id(0);
				item.setUid(userUid);
				item.setNativeMaterial(2); // 图片(上传时按此区分图片和视频)
				allPicInfos.add(item);
			}
		}
		// Sorts by CreateStoryInfo's own ordering; grid positions index straight into this list.
		Collections.sort(allPicInfos);
		// Only the first sorted entry is tested and dropped if its file name equals the camera
		// placeholder name; isEmpty keeps get(0) from failing when there are no images.
		if (!allPicInfos.isEmpty() && ChangePicDegree.getFileName(allPicInfos.get(0).getTitle_page()).equals(ResourceUtils.getString(R.string.camera_placeholder_name)))
		{
			allPicInfos.remove(allPicInfos.get(0));
		}
		// 创建adapter
		imgsAdapter = new ImgsAdapter(this, allPicInfos, itemClickListener);
		gView.setAdapter(imgsAdapter);
	}


	/**
	 * As a field initializer this exists before onCreate, so initData can pass it to the adapter.
	 */
	ImgsAdapter.OnItemClickClass itemClickListener = new PicItemClickListener(this);



	private void initListeners()
	{
		// 返回照片选择界面
		leftButton.setOnClickListener(this);
		selectPicNum.setOnClickListener(this);
	}

	//是否是从首页点击上传图片进入到此页面
	boolean fromHomePage = false;


	public void onEvent(Boolean event)
	{

	}


	//Eventbus 多图上传完成
	public void onEventMainThread(MsgNativeMaterialUploadTag event)
	{
		if (event.uploadTag)
		{

			tvDownloadCondition.setText(R.string.uploading_progress);
			// Fills the circle from the last reported total: after ten uploads it is max 10, value
			// 10, text "10/10".
			downloadProgressBarId.setMax(uploadTotal);
			downloadProgressBarId.setValue(uploadTotal);
			tvDownloadCondition.setText(uploadTotal + "/" + uploadTotal);
			ToastUtils.show(this, "已上传" + selectedPicInfos.size() + "张图片");
			// The one-second delay keeps the full circle visible before FinishAndPublishTask runs.
			downloadProgressBarId.postDelayed(new FinishAndPublishTask(this), 1000);

		}
	}

	/**
	 * 跳转到发布界面
	 * @param isFromHomePage 是否跳转
	 */
	final void startPublish(boolean isFromHomePage)
	{
		// From anywhere but the home page nothing is started, and the finished page just returns
		// to its caller.
		if (isFromHomePage)
		{
			Bundle params = new Bundle();
			//上传的素材id

			Bundle mediaIds = ArrayUtils.packSparseIntArray(uploadPresenter.getMediaIds());
			params.putBundle("views.activitys.PublishWorkActivity.KEY_BATCH_Media_Ids", mediaIds);

			String materialPath = uploadPresenter.getFirstImgLocalPath();

			//一个本地图片地址
			params.putString("views.activitys.PublishWorkActivity.KEY_BATCH_ImgPath", materialPath);
			//带参数跳转到 发布界面
			ToggleAcitivyUtil.toPublishActivity(this, params, PublishType.UPDATE_TOPIC_ACTIVITY_ID);
		}
	}



	//Eventbus 多图上传进度条
	public void onEventMainThread(MsgNativeEveBusUpload info)
	{
		// With currentIndex 3 and totalNum 10 the circle shows 3 of 10 and the text reads "3/10".
		uploadTotal = info.totalNum;
		downloadProgressBarId.setMax(info.totalNum);
		downloadProgressBarId.setValue(info.currentIndex);
		tvDownloadCondition.setText(info.currentIndex + "/" + info.totalNum);
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// After this the view fields are null, which is why FinishAndPublishTask checks them.
		ButterKnife.reset(this);
		EventBus.getDefault().unregister(this);
	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_back: // the id the view injector binds leftButton to
			finish();
			break;

		case R.id.select_pic_num: // the id the view injector binds selectPicNum to

			if (selectedPicInfos == null || selectedPicInfos.size() == 0)
			{
				ToastUtils.show(this, "亲，你还没有选择素材呢");
			} else
			{
				// 这里开始批量上传
				downloadProgressBarId.setVisibility(View.VISIBLE);
				downloadConditionLayout.setVisibility(View.VISIBLE);
				uploadPresenter.uploadFiles(selectedPicInfos, activityId);

			}
			break;

		default:
			break;
		}
	}

	static class PicItemClickListener implements ImgsAdapter.OnItemClickClass
	{
		final NativeImageActivity activity;

		PicItemClickListener(NativeImageActivity activity)
		{
			this.activity = activity;
		}


		@Override
		public void OnItemClick(View v, int position, CheckBox mSelect)
		{
			// Position indexes allPicInfos, the same list in the same order the adapter shows.
			CreateStoryInfo item = activity.allPicInfos.get(position);
			// 判断是否被选中
			if (mSelect.isChecked())
			{
				mSelect.setChecked(false);
				activity.selectedPicInfos.remove(item);
				// 设置标题
				activity.selectPicNum.setText("上传（" + activity.selectedPicInfos.size() + "/17）张图片");

			}
			else
			{
				// Adding happens only below the limit, so the size can reach maxSelectCount (17)
				// but never pass it; a further tap shows the limit toast and makes that checkbox
				// unclickable.
				if (activity.selectedPicInfos.size() == activity.maxSelectCount)
				{
					ToastUtils.show(activity, ResourceUtils.getStringWithFormat(activity, R.string.upload_native_materiral_mostOf, new Object[]{activity.maxSelectCount}));
					mSelect.setClickable(false);
				}
				else
				{
					mSelect.setChecked(true);
					activity.selectedPicInfos.add(item);
					// 设置标题
					activity.selectPicNum.setText("上传（" + activity.selectedPicInfos.size() + "/17）张图片");
				}
			}

		}
	}

	static class FinishAndPublishTask implements Runnable
	{
		final NativeImageActivity activity;

		FinishAndPublishTask(NativeImageActivity activity)
		{
			this.activity = activity;
		}


		@Override
		public void run()
		{

			// Once onDestroy has reset the views these fields are null, so a run after the
			// activity is gone does nothing.
			if (activity.downloadConditionLayout == null || activity.downloadProgressBarId == null)
			{
				return;
			}
			activity.downloadConditionLayout.setVisibility(View.GONE);
			activity.downloadProgressBarId.setVisibility(View.GONE);
			// finish only schedules the close, so startPublish can still open the publish screen
			// from this activity.
			activity.finish();
			activity.startPublish(activity.fromHomePage);

		}
	}
}
