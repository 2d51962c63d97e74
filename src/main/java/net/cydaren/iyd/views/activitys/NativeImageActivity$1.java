package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.CheckBox;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.ImgsAdapter;

class NativeImageActivity$1 implements ImgsAdapter.OnItemClickClass
{
	final NativeImageActivity activity;

	NativeImageActivity$1(NativeImageActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * position indexes allPicInfos, the same list the adapter displays.
	 */
	@Override
	public void OnItemClick(View v, int position, CheckBox mSelect)
	{
		CreateStoryInfo item;
		item = new CreateStoryInfo();
		item = activity.allPicInfos.get(position);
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
			// At maxSelectCount (17) nothing is added. A toast shows the limit and the checkbox
			// stops taking clicks.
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
