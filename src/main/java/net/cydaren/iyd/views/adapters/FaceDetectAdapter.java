/*
 * Shows face-detection result photos in an adapter-backed grid or list, each with a selection mark
 * and a similarity bar. fillData swaps in the photo list, and getView binds each row and wires the
 * image tap, whose effect depends on the static FaceDetectActivity.mState: it toggles selection in
 * the download and share states and otherwise opens the sliding preview. Selections are kept both
 * in selectedList and in each Photo's own flag, and changes report the new count back to the host
 * when it is a FaceDetectActivity. Bar widths come from a container width measured once and shared
 * by all rows.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.FaceDetectActivity;

public class FaceDetectAdapter extends BaseAdapter {
    /**
     * Current rows; null until fillData runs, and getCount treats null as empty.
     */
    List<Photo> photos;

    int pageType;
    long activityId;
    LayoutInflater inflater;
    /**
     * Photos picked in the download or share state. These are the same objects held in photos, and
     * getSelectedList hands out this list.
     */
    List<Photo> selectedList;
    Activity activity;
    private String faceUrl;
    /**
     * 进度条容器宽度
     */
    private int containerWidth;

    public FaceDetectAdapter(Activity context, long activityId){
        this.activity = context;
        this.activityId = activityId;
        inflater = LayoutInflater.from(context);
        selectedList = new ArrayList<>();
    }

    /**
     * Replaces the rows and page type, then redraws. selectedList is left as it was, so earlier
     * picks stay in it.
     */
    public void fillData(List<Photo> data,int pageType){
         photos = data;
        this.pageType = pageType;
         this.notifyDataSetChanged();
    }
    public void setFaceUrl(String faceUrl){
        this.faceUrl=faceUrl;
    }

    @Override
    public int getCount() {
        return photos!= null ? photos.size():0;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Photo photo = photos.get(position);
        final ViewHolder holder ;
        // A reused view already carries its ViewHolder as a tag, so inflation and view lookups
        // happen only for new views.
        if(convertView != null){
            holder = (ViewHolder) convertView.getTag();
        }else{
            convertView = inflater.inflate(R.layout.item_face_detect_result,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        //显示选中状态
        if(photo.mIsSelected()){
            holder.checkedState.setVisibility(View.VISIBLE);
        }else{
            holder.checkedState.setVisibility(View.GONE);
        }

        //加载图片
        GlideUtils.diskCacheDATA(activity,photo.getUrl(),holder.photoImage);

        holder.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // FaceDetectActivity.mState picks what a tap does. STATE_DOWNLOAD selects for
               // download with no cap, STATE_SHARE selects for sharing with a cap of 9, and any
               // other state opens the preview.
               switch (FaceDetectActivity.mState){
                   case FaceDetectActivity.STATE_DOWNLOAD:
                       //不需要对下载的张数进行限制
                       toggleSelection(holder,photo, Integer.MAX_VALUE);
                       break;
                   case FaceDetectActivity.STATE_SHARE:
                       toggleSelection(holder,photo,9);
                       break;
                   //进入双滑页面
                   default:
                       openSlidingPage(holder.photoImage,position);
                       //埋点参数
                       Map<String,String> map=new HashMap<>();
                       map.put("activity_id",activityId+"");
                       map.put("media_id",photo.getId()+"");
                       StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"b4749"
                               ,"b474",StatisticsUtils.getSelfparams(map),"0"));
                       break;
               }
            }
        });

        // containerWidth is shared by all rows and taken from the first bar that has been laid
        // out. Before that, post defers the measurement until after layout, when getWidth can be
        // non-zero. If it is still 0, the mask keeps its layout width for that bind.
        if(containerWidth <= 0){
            holder.semblanceProgress.post(new Runnable() {
                @Override
                public void run() {
                    containerWidth = holder.semblanceProgress.getWidth();
                    if(containerWidth > 0){
                        setSemblanceWidth(holder.maskingProgress,containerWidth,photo.getSemblance());
                    }
                }
            });
        }else{
            setSemblanceWidth(holder.maskingProgress,containerWidth,photo.getSemblance());
        }

        return convertView;
    }

    /**
     * 根据相似度来确定进度条的显示比例
     * @param progress
     * @param rate
     */
    private void setSemblanceWidth(View progress,int containerWidth,float rate){
        if(progress != null){
            ViewGroup.LayoutParams param = progress.getLayoutParams();
            // The mask covers the dissimilar share. With a container of 300 px and a rate of 0.75,
            // the width is (int)(300*0.25) = 75 px, leaving 225 px of the bar uncovered.
            param.width =  (int)(containerWidth*(1-rate)) ;
            progress.setLayoutParams(param);
        }
    }

    /**
     * 选择或取消选择操作
     * @param holder
     * @param photo
     * @param maxLimit
     */
    private void toggleSelection(ViewHolder holder,Photo photo,int maxLimit) {
        // contains relies on Photo's equality. A hit undoes the pick in all three places: the
        // list, the photo's flag and the check mark.
        if(selectedList.contains(photo)){  //已选照片列表里已有此照片就删除，并把选择状态更改为FALSE
            selectedList.remove(photo);
            photo.unSelectThis();
            holder.checkedState.setVisibility(View.GONE);
            if(activity instanceof FaceDetectActivity){
                ((FaceDetectActivity)activity).showCheckStateLayout(selectedList.size());
            }
        }else{//否则添加该照片到已选照片列表里，并把选择状态更改为TRUE
            //限制选择的照片数量
            switch (FaceDetectActivity.mState){
                case FaceDetectActivity.STATE_DOWNLOAD:
                    // The download tap passes Integer.MAX_VALUE, so this size check is not reached
                    // at any real list size. The message shows whatever limit was passed in.
                    if(selectedList != null && selectedList.size() >= maxLimit && activity instanceof FaceDetectActivity){
                        ((FaceDetectActivity)activity).showMsg("最多同时下载"+maxLimit+"张图片");
                        return;
                    }
                    break;

                // The message text fixes the number 9, which matches the maxLimit passed for
                // STATE_SHARE.
                case FaceDetectActivity.STATE_SHARE:
                    if((selectedList != null) && (selectedList.size() >= maxLimit) && activity instanceof FaceDetectActivity){
                        ((FaceDetectActivity)activity).showMsg("最多分享9张图片");
                        return;
                    }
                    break;
            }

            // Reached only when no limit returned early, so the list, the flag, the host count and
            // the mark change together.
            selectedList.add(photo);
            photo.selectThis();

            if(activity instanceof FaceDetectActivity){
                ((FaceDetectActivity)activity).showCheckStateLayout(selectedList.size());
            }
            holder.checkedState.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  进入双滑大图预览页
     */
    private void openSlidingPage(View view,long photoId) {
        //记录所有图片id
        ArrayList<Long> ids = new ArrayList<>();

        // The second argument is the row position handed in by getView. The preview gets fresh
        // lists of ids and photos, so later changes to photos do not alter these lists.
        for(int i = 0; i < photos.size(); i++) {
            ids.add(photos.get(i).getId());
        }

        ArrayList<Photo> allPhotos = new ArrayList<>();
        for(Photo info : photos){
            allPhotos.add(info);
        }
        ToggleAcitivyUtil.toMaterialSlidingAround(activity,photoId,ids,activityId+"",pageType,allPhotos,2,null,faceUrl);

    }

    /**
     * 获取选择的照片列表
     * @return
     */
    public List<Photo> getSelectedList() {
        // Returns the live list, not a copy, so a caller that changes it changes the adapter's
        // selection.
        return selectedList == null ? new ArrayList<Photo >():selectedList;
    }

    /**
     * 清空选择
     */
    public void clearAllSelected() {
        // photos is iterated directly, so fillData must have run first.
        for (Photo photo : photos) {
            photo.unSelectThis();
        }
        selectedList.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置全部选择
     */
    public void setDownloadAllSelected(){
        // Selects every row without a limit check, rebuilds selectedList from photos, and reports
        // the full count to the host.
        for (Photo photo : photos) {
            photo.selectThis();
        }
        selectedList.clear();
        selectedList.addAll(photos);
        notifyDataSetChanged();
        if(activity instanceof FaceDetectActivity){
            ((FaceDetectActivity)activity).showCheckStateLayout(selectedList.size());
        }
    }
    static class ViewHolder{
        ImageView photoImage;
        RelativeLayout checkedState;
        TextView semblanceText;
        View semblanceProgress;
        View maskingProgress;
        ViewHolder(View view){
            photoImage = (ImageView) view.findViewById(R.id.ivPhotoItem);
            checkedState = (RelativeLayout) view.findViewById(R.id.layoutCheckedState);
            semblanceText = (TextView) view.findViewById(R.id.tv_semblance);
            semblanceProgress = view.findViewById(R.id.progressbar_semblance);
            maskingProgress = view.findViewById(R.id.progressbar_masking);
        }
    }
}
