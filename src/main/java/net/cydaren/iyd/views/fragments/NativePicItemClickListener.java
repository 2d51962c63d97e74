/*
 * Toggles a local picture's selection when its grid cell is tapped and posts the new selection on
 * EventBus. Deselecting removes the picture and posts MsgNativeEveBusDel. Selecting first reloads
 * the stored story, photo and native selections from SaveListToSP and refuses once the fragment's
 * cap is reached. Otherwise it checks the box and posts MsgNativeEveBusAdd.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.CheckBox;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNativeEveBusAdd;
import net.cydaren.iyd.response.model.MsgNativeEveBusDel;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.ImgsAdapter;

class NativePicItemClickListener implements ImgsAdapter.OnItemClickClass {

    final NativePicFragment fragment;

    NativePicItemClickListener(NativePicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemClick(View v, int pos, CheckBox cb) {
        CreateStoryInfo storyInfo = new CreateStoryInfo();
        // 获取选中的文件的具体地址
        storyInfo = this.fragment.allPictures.get(pos);
        // The box state, not selectedList, decides whether this tap deselects or selects.
        if (cb.isChecked()) {

            cb.setChecked(false);
            this.fragment.selectedList.remove(storyInfo);
            // 前台实时选择图片

            EventBus.getDefault().post(new MsgNativeEveBusDel(this.fragment.selectedList));
        } else {
            // Each selecting tap reloads these lists so that selections saved elsewhere are
            // counted; a null from storage becomes an empty list.
            this.fragment.storyList = SaveListToSP.getSpInfoToStory(this.fragment.getActivity());
            if (this.fragment.storyList == null) {
                this.fragment.storyList = new ArrayList<>();
            }
            this.fragment.photoList = SaveListToSP.getSpInfoToPhoto(this.fragment.getActivity());

            if (this.fragment.photoList == null) {
                this.fragment.photoList = new ArrayList<>();
            }
            this.fragment.nativeList = SaveListToSP.getSpInfoToNative(this.fragment.getActivity());
            if (this.fragment.nativeList == null) {
                this.fragment.nativeList = new ArrayList<>();
            }
            // Photos are appended to the freshly loaded story list, so storyList then counts story
            // and photo picks together.
            if (this.fragment.photoList != null && this.fragment.photoList.size() > 0) {
                for (CreateStoryInfo c : this.fragment.photoList) {
                    this.fragment.storyList.add(c);
                }
            }

            // 已达到最大可选数量则提示, 不再选中
            if (this.fragment.nativeList.size() == this.fragment.maxMaterialNum
                    || this.fragment.storyList.size() == this.fragment.maxMaterialNum
                    || this.fragment.nativeList.size() + this.fragment.storyList.size() >= this.fragment.maxMaterialNum) {
                // For example, with a cap of 9, 4 native picks plus 3 story and 2 photo picks make
                // 4 + 5 = 9. That meets the cap, so the toast shows the cap and the tap selects
                // nothing.
                ToastUtils.show(
                        this.fragment.getActivity(),
                        ResourceUtils.getStringWithFormat(
                                this.fragment.getActivity(),
                                R.string.add_images_tip,
                                this.fragment.maxMaterialNum
                        )
                );
                cb.setClickable(false);
                return;
            }
            cb.setChecked(true);
            // selectedList grows only after the cap check passes.
            this.fragment.selectedList.add(storyInfo);

            // 前台实时选择图片
            EventBus.getDefault().post(new MsgNativeEveBusAdd(this.fragment.selectedList));

        }
    }
}
