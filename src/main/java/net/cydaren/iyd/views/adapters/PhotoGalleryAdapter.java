/*
 * Drives a photo grid in which an optional camera tile sits at adapter position mCameraItemPos.
 * Every adapter position is mapped to an index in photos by getPhoto, which returns null for the
 * camera slot and subtracts one after it. Two separate states are kept: one "checked" photo
 * (mCheckedPos), which receives tags and descriptions, and an ordered multi-selection
 * (mSelectedList), which gives selected photos sequence numbers. Clicks from PhotoViewHolder go
 * through gPosAndPhotoableListener, which updates this state and refreshes rows. fillPhotos
 * replaces the data and rebuilds the selection using the camera settings, so showCamera and
 * setCameraPos are meant to be set before it.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * Use the Glide library to load images asynchronously.
 */
public class PhotoGalleryAdapter extends RecyclerView.Adapter {
    /**
     * View types; getItemViewType returns TYPE_CAMERA only for the camera slot while the camera is
     * shown.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;
    /**
     * Selection in the order the user made it, so an entry's index plus one matches the photo's
     * sequence number; entries compare by adapter position only (see PosAndPhoto.equals).
     */
    ArrayList<PosAndPhoto> mSelectedList = new ArrayList<>();
    /**
     * Told about taps on a photo image, before the adapter moves the checked position.
     */
    CheckingItemChangedListener mGPosAndPhotoable;
    OnRestoreStateTrigger mOnRestoreStateTrigger;
    /**
     * Holds photos only; the camera tile is not in this list, which is why getItemCount adds one
     * when it is shown.
     */
    private List<Photo> photos = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * 当前检查（预览）中的照片位置，-1 表示没有
     */
    private int mCheckedPos = -1;
    private boolean mShowCamera = false;
    /**
     * Adapter position of the camera tile; it is used only while mShowCamera is true.
     */
    private int mCameraItemPos = 0;
    private Activity ctx;
    /**
     * One instance is shared by every PhotoViewHolder; it receives the adapter position bound to
     * the tapped row.
     */
    private PhotoViewHolder.ItemChangedListener gPosAndPhotoableListener = new PhotoViewHolder.ItemChangedListener() {
        @Override
        public void itemCheckStateChanged(Photo photo, int pos) {
            if (mGPosAndPhotoable != null) {
                mGPosAndPhotoable.itemChanged(photo, pos);
            }
            // Runs after the outside listener; setCheckedPos ignores a tap on the already checked
            // position.
            setCheckedPos(pos);
        }

        @Override
        public void itemSelectStateChanged(Photo photo, int pos) {
            // The state is toggled first, so the branch below tests the new state.
            photo.toggleSelectState();

            if (photo.isSelected()) {
                LogCus.d("isSelected", "pos>>> >>> >>>" + pos);
                PosAndPhoto posAndPhoto = new PosAndPhoto(pos, photo);
                mSelectedList.add(posAndPhoto);
                LogCus.d("isSelected", "indexOf+++++++++++++++++++++>>>" + mSelectedList.lastIndexOf(posAndPhoto));
                // The sequence is the list size after the add, so the first selected photo shows 1
                // and the third shows 3.
                photo.sequence = mSelectedList.size();
            } else {
                //1. sequence--
                decrementSequenceAfter(pos);

                //2. description=""
                photo.setDescription("");


                LogCus.d("isSelected", "removeremove-----------------------------  pos>>>" + pos);
                PosAndPhoto posAndPhoto = new PosAndPhoto(pos, photo);
                // Removal must come after decrementSequenceAfter, which needs the entry still in
                // the list to find where to start; this new PosAndPhoto matches the stored one by
                // pos alone.
                mSelectedList.remove(posAndPhoto);
            }

            // A full refresh is used because the sequence numbers of other rows may have changed.
            notifyDataSetChanged();

        }
    };
    private OnBtnCameraClicked mOnBtnCameraClicked = new OnBtnCameraClicked() {
        @Override
        public void btnCameraClicked() {
            // Nothing happens unless at least one photo is selected and a trigger is set;
            // otherwise the selection is kept.
            if (mSelectedList != null && mSelectedList.size() > 0 && mOnRestoreStateTrigger != null) {
                List<Photo> photoList = getSelectedPhotoList();
                // getSelectedPhotoList builds a new list, so clearing mSelectedList afterwards
                // does not empty what the trigger received.
                mOnRestoreStateTrigger.restore(photoList);

                // 清除选中状态
                cleanCheckedState();
            }
        }
    };

    public PhotoGalleryAdapter(Activity context) {
        this.ctx = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCheckingItemChangedListener(CheckingItemChangedListener mPosAndPhotoable) {
        this.mGPosAndPhotoable = mPosAndPhotoable;
    }

    public void setRestoreStateTrigger(OnRestoreStateTrigger onRestoreStateTrigger) {
        this.mOnRestoreStateTrigger = onRestoreStateTrigger;
    }

    /**
     * 把选中列表中位于该位置之后的照片的序号都减一
     *
     * @param pos
     */
    private void decrementSequenceAfter(int pos) {
        // A probe with a null photo is enough because PosAndPhoto equality uses only pos.
        PosAndPhoto posAndPhoto = new PosAndPhoto(pos, null);
        // This is -1 when the position is not in the selection.
        int indexOfThisPos = mSelectedList.lastIndexOf(posAndPhoto);
        int mSelectListSize = mSelectedList.size();

        LogCus.d("allSequenceMinusOneAfterThisPos", "pos>>>" + pos);
        LogCus.d("allSequenceMinusOneAfterThisPos", "indexOfThisPos>>>" + indexOfThisPos);
        LogCus.d("allSequenceMinusOneAfterThisPos", "mSelectListSize>>>" + mSelectListSize);

        // Example: selection positions [4, 7, 2] with pos 7 removed gives index 1, so only the
        // photo at position 2 drops from sequence 3 to 2; removing 2, the last entry, gives 1 + 2
        // >= 3 and nothing changes.
        if (indexOfThisPos + 1 >= mSelectListSize) {
            LogCus.d("itemSelectStateChanged", "indexOfThisPos + 1 >= mSelectListSize");
        } else {
            for (int i = indexOfThisPos + 1; i < mSelectListSize; i++) {
                PosAndPhoto posAndPhotoTemp = mSelectedList.get(i);
                int posKey = posAndPhotoTemp.pos;
                LogCus.d("allSequenceMinusOneAfterThisPos", "posKey>>" + posKey);
                // The stored pos is an adapter position, so getPhoto converts it past the camera
                // slot.
                net.cydaren.iyd.response.model.Photo photo = getPhoto(posKey);
                if (photo != null) {
                    photo.sequenceMinusOne();
                }
            }
        }
    }

    /**
     * Set the checked state for the card. The changing will be applied depending on current state.
     *
     * @param pos
     */
    final void setCheckedPos(int pos) {

        // Only one photo is checked at a time; a tap on the current position changes nothing.
        if (mCheckedPos != pos) {
            // 1.如果没有选中的
            if (mCheckedPos == -1) {

                net.cydaren.iyd.response.model.Photo photo = getPhoto(pos);
                if (photo != null) {
                    photo.check();
                }
                // No earlier checked row exists, so only the new row is redrawn.
                notifyItemChanged(pos);

            } else {
                //2.如果有选中的
                net.cydaren.iyd.response.model.Photo currentSelectedPhoto = getPhoto(mCheckedPos);
                if (currentSelectedPhoto != null) {
                    currentSelectedPhoto.uncheck();
                }


                net.cydaren.iyd.response.model.Photo newClickPhoto = getPhoto(pos);
                newClickPhoto.check();


                // Both the old and the new row are redrawn so that the highlight moves.
                notifyItemChanged(mCheckedPos);
                notifyItemChanged(pos);

            }

            // 3. 把最新的点击位置处的元素更新为选中
            mCheckedPos = pos;

        }
    }

    /**
     * 显示相机入口
     */
    public void showCamera() {
        // Only sets the flag; getItemCount and getItemViewType see it at once, but no refresh is
        // requested here.
        mShowCamera = true;
    }

    public void setCameraPos(int cameraPos) {
        this.mCameraItemPos = cameraPos;
    }

    /**
     * 替换照片列表并重建选中列表
     *
     * @param newPhotos the new photos, replacing the old ones.
     */
    public void fillPhotos(List<Photo> newPhotos) {
        // The given list is kept as it is, not copied, and the selection is rebuilt before the
        // refresh so bound rows see the new positions.
        photos = newPhotos;
        rebuildSelectList(newPhotos);
        notifyDataSetChanged();
    }

    /**
     * Matches by Photo.equals, not by position, so a photo can be found after its position has
     * changed.
     */
    private PosAndPhoto findSelected(Photo photo) {
        if (photo != null) {
            int selectSize = mSelectedList == null ? 0 : mSelectedList.size();

            for (int i = 0; i < selectSize; i++) {
                PosAndPhoto selectlistPhoto = mSelectedList.get(i);

                if (photo.equals(selectlistPhoto.photo)) {
                    return selectlistPhoto;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 关键函数
     * <p/>
     * 如果photo 不存在于 mSelectedList，则在mSelectedList里添加真实位置的photo
     * 如果photo存在于 mSelectedList，则先移除，再按真实位置重新添加
     */
    private void rebuildSelectList(List<Photo> photos) {
        // A null list counts as empty, so no entries are added or moved.
        int len = photos == null ? 0 : photos.size();
        LogCus.d("cleancleanCheckedState", "photos232  size>>>" + len);


        for (int i = 0; i < len; i++) {
            Photo photo = photos.get(i);
            PosAndPhoto selected = findSelected(photo);


            // Only photos marked selected in the incoming list are handled; entries for other
            // photos are left in mSelectedList as they are.
            if (photo.isSelected()) {
                if (selected == null) {
                    //不在 mSelectedList里面，往 mSelectedList 里面添加，避免得到pos错位。
                    if (mShowCamera) {
                        // A list index becomes an adapter position by adding one from the camera
                        // slot on: with the camera at 3, index 2 stays 2 and index 3 becomes 4,
                        // matching getPhoto.
                        if (i < mCameraItemPos) {
                            mSelectedList.add(new PosAndPhoto(i, photo));
                        } else {
                            mSelectedList.add(new PosAndPhoto(1 + i, photo));
                        }
                    } else {
                        mSelectedList.add(new PosAndPhoto(i, photo));
                    }

                } else {
                    //已经存在于List里面，移除，添加
                    mSelectedList.remove(selected);
                    // The old entry is dropped and a new one is appended with the recomputed
                    // position, so rebuilt entries move to the end of the selection order.
                    if (mShowCamera) {
                        if (i < mCameraItemPos) {
                            mSelectedList.add(new PosAndPhoto(i, photo));
                        } else {
                            mSelectedList.add(new PosAndPhoto(1 + i, photo));
                        }
                    } else {
                        mSelectedList.add(new PosAndPhoto(i, photo));
                    }
                }
            }

        }
        LogCus.d("cleancleanCheckedState", "mSelectedList  size>>>" + mSelectedList.size());
    }

    /**
     * Selects the checked photo if its position is not yet selected, going through the same
     * listener as a tap on the select button so that sequence and refresh happen the same way.
     */
    public void selectCurrentPhoto() {

        // 当前检查中的位置若尚未选中，则选中它
        if (mCheckedPos != -1) {
            // Membership is tested by position only.
            if (mSelectedList.contains(new PosAndPhoto(mCheckedPos, null))) {
                LogCus.d("selectCurrentPhoto", "mSelectedList.contains(new PosAndPhoto(mCheckedPos, null))");
            } else {

                net.cydaren.iyd.response.model.Photo photo = getPhoto(mCheckedPos);
                gPosAndPhotoableListener.itemSelectStateChanged(photo, mCheckedPos);
            }
        }

    }

    /**
     * Returns a new list of the selected photos in selection order.
     */
    public List<Photo> getSelectedPhotoList() {

        final int selLen = mSelectedList.size();

        List<Photo> selPhotoList = new ArrayList<Photo>();
        for (int i = 0; i < selLen; i++) {
            PosAndPhoto posAndPhoto = mSelectedList.get(i);
            Photo photo = posAndPhoto.photo;
            selPhotoList.add(photo);
        }
        return selPhotoList;
    }

    public void addPhotoTag(PhotoTag photoTag) {
        // Tags go to the checked photo; without one, or on the camera slot, nothing happens, and
        // no row is redrawn.
        Photo photo = mCheckedPos == -1 ? null : getPhoto(mCheckedPos);
        if (photo != null) {
            photo.addPhotoTag(photoTag);
        }
    }

    public void removeTag(PhotoTag photoTag) {
        Photo photo = mCheckedPos == -1 ? null : getPhoto(mCheckedPos);
        if (photo != null) {
            photo.removePhotoTag(photoTag);
        }
    }

    /**
     * The description likewise goes to the checked photo only, with no refresh.
     */
    public void addPhotoDescription(String desc) {
        if (mCheckedPos != -1) {
            LogCus.d("addPhotoDescription", "desc>>>" + desc);
            LogCus.d("addPhotoDescription", "mCheckedPos>>>" + mCheckedPos);

            Photo selectPhoto = getPhoto(mCheckedPos);
            if (selectPhoto != null) {
                selectPhoto.setDescription(desc);
            }
        }
    }

    /**
     * Same content as getSelectedPhotoList, typed as an ArrayList.
     */
    public ArrayList<Photo> getSelectedPhotoArrayList() {

        final int selectSize = mSelectedList.size();

        ArrayList<Photo> selPhotoList = new ArrayList<Photo>();
        for (int i = 0; i < selectSize; i++) {
            PosAndPhoto posAndPhoto = mSelectedList.get(i);
            Photo photo = posAndPhoto.photo;
            selPhotoList.add(photo);
        }
        return selPhotoList;
    }

    public void cleanCheckedState() {

        // With no photos loaded, the selection list is left untouched.
        if (photos == null || photos.size() == 0) {
            LogCus.d("没有数据，故而不需要清空选中状态");
        } else {

            LogCus.d("cleancleanCheckedState", "清除选中状态");
            int selectSize = mSelectedList.size();


            /**
             * 方法：
             *  1. 每个选中的item对应的position,设置为非选中状态
             *  2. 清空 mSelectedList
             */
            for (int i = 0; i < selectSize; i++) {
                PosAndPhoto posAndPhoto = mSelectedList.get(i);

                int posKey = posAndPhoto.pos;

                // Converts the stored adapter position back to a list index: with the camera at 0,
                // position 1 becomes index 0.
                int idx = (mShowCamera && posKey > mCameraItemPos) ? posKey - 1 : posKey;
                // The camera slot and out-of-range indices are skipped.
                if (!(mShowCamera && posKey == mCameraItemPos) && idx >= 0 && idx < photos.size()) {
                    Photo photo = photos.get(idx);
                    photo.uncheck();
                    photos.set(idx, photo);
                }
            }
            // The selection is cleared only after every entry has been visited.
            mSelectedList.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Position 1 is returned only when the camera occupies slot 0.
     */
    public int getFirstPhotoPos() {
        if (mShowCamera && mCameraItemPos == 0) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Example with the camera at 2: position 1 gives photos[1], position 2 gives null and position
     * 5 gives photos[4]; without the camera, positions equal indices.
     */
    private Photo getPhoto(int position) {

        if (mShowCamera) {
            if (position == mCameraItemPos) {
                return null;
            } else if (position < mCameraItemPos) {
                return photos.get(position);
            } else {
                return photos.get(position - 1);
            }
        } else {
            return photos.get(position);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Every position except the camera slot is a photo row.
        if (mShowCamera && mCameraItemPos == position) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PHOTO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // With the camera hidden, every view type gets a photo row.
        if (mShowCamera) {
            switch (viewType) {
                case TYPE_CAMERA:// 相机
                    View cameraView = inflater.inflate(R.layout.item_camera, parent, false);
                    // All camera holders share mOnBtnCameraClicked, which hands off the selection
                    // before the camera opens.
                    viewHolder = new CameraViewHolder(cameraView, mOnBtnCameraClicked);
                    break;
                default:// 相册

                    View itemPhotoView = inflater.inflate(R.layout.item_photo, parent, false);
                    viewHolder = new PhotoViewHolder(itemPhotoView, gPosAndPhotoableListener);
                    break;
            }
        } else {
            View itemPhotoView = inflater.inflate(R.layout.item_photo, parent, false);
            viewHolder = new PhotoViewHolder(itemPhotoView, gPosAndPhotoableListener);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CAMERA:
                ((CameraViewHolder) holder).bindItem(ctx);
                break;

            case TYPE_PHOTO:
                // getPhoto returns null only for the camera slot, which this branch does not
                // reach.
                final Photo photo = getPhoto(position);
                if (photo != null) {
                    ((PhotoViewHolder) holder).bindItem(photo, ctx, position);
                }


                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the camera tile.
        return mShowCamera ? photos.size() + 1 : photos.size();
    }

    /**
     * Reported when a photo image is tapped, with the photo and its adapter position.
     */
    public interface CheckingItemChangedListener {
        /**
         * 1. 选中或者未选状态
         * 2. 或者 点击图片改变状态
         *
         * @param photo
         * @param position
         */
        void itemChanged(Photo photo, int position);
    }

    /**
     * Receives the selected photos when the camera tile is tapped, just before the selection is
     * cleared.
     */
    public interface OnRestoreStateTrigger {
        void restore(List<Photo> photoList);
    }

    /**
     * Holds the camera tile; its button hands the selection off and then opens the camera screen.
     */
    public static class CameraViewHolder extends RecyclerView.ViewHolder {

        TextView cameraText;
        OnBtnCameraClicked clickListener;


        public CameraViewHolder(View itemView, OnBtnCameraClicked listener) {
            super(itemView);
            cameraText = (TextView) itemView.findViewById(R.id.btn_camera);
            clickListener = listener;
        }

        /**
         * The click listener is set again on each bind; the callback runs before the switch to the
         * camera activity.
         */
        public void bindItem(final Activity ctx) {
            cameraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // This call clears the adapter's selection when it hands photos to the
                        // trigger.
                        clickListener.btnCameraClicked();
                    }
                    ToggleAcitivyUtil.toCusNormalCameraActivity(ctx);
                }
            });
        }
    }

    /**
     * Holds one photo row and passes taps on the select button and on the image to the adapter's
     * listener.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keep references to the views we need to update.
         */
        public ImageView photo_image;
        public ImageView photo_select;

        public View photo_mask;
        public TextView tvSequence;// 选中序号

        ItemChangedListener changedListener;

        PhotoViewHolder(View itemView, ItemChangedListener listener) {
            super(itemView);
            photo_image = (ImageView) itemView.findViewById(R.id.id_item_img);

            photo_mask = itemView.findViewById(R.id.id_item_mask);
            photo_select = (ImageView) itemView.findViewById(R.id.id_item_select);
            tvSequence = (TextView) itemView.findViewById(R.id.id_item_sequence);
            changedListener = listener;

        }

        /**
         * A selected photo shows its sequence number and the marked icon; the checked state adds a
         * highlight on the image, separately from selection.
         */
        private void bindContent(Photo photo, Context ctx, int position) {
            //加载图片。
            Glide.with(ctx).load(photo.getLocal_url())
                    .placeholder(R.mipmap.ic_loading_small)
                    .centerCrop()
                    .into(photo_image);

            if (photo.isSelected()) {
                photo_select.setImageResource(R.mipmap.ic_item_blue_choth);

                tvSequence.setVisibility(View.VISIBLE);
                tvSequence.setText(String.valueOf(photo.sequence));

            } else {
                photo_select.setImageResource(R.mipmap.ic_item_white);
                tvSequence.setVisibility(View.GONE);
            }


            if (photo.isChecked()) {
                ImageUtils.checkView(photo_image, R.color.colorMagentaFull);
            } else {
                ImageUtils.uncheckView(photo_image);
            }
        }

        /**
         * The closures capture the photo and position of the latest bind, so after a refresh a tap
         * reports the row's current position.
         */
        private void bindClickListeners(final Photo photo, final int pos) {
            //1.点击选择
            photo_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changedListener != null) {
                        changedListener.itemSelectStateChanged(photo, pos);
                    }
                }
            });

            //2.点击预览（编辑）
            photo_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changedListener != null) {
                        changedListener.itemCheckStateChanged(photo, pos);
                    }
                }
            });
        }

        /**
         * 模拟点击选择按钮
         */
        public void checkFirstItem() {
            // The click is posted so it runs later on the view's message queue, then goes through
            // the select listener and toggles the selection.
            photo_select.post(new Runnable() {
                @Override
                public void run() {
                    photo_select.performClick();
                }
            });

        }

        /**
         * Load photo into the photoViewHolder.
         *
         * @param photo
         */
        public void bindItem(Photo photo, Context ctx, int pos) {
            // Content is drawn before the listeners are attached.
            bindContent(photo, ctx, pos);

            bindClickListeners(photo, pos);

        }


        /**
         * Check (preview) and select are separate events, handled by setCheckedPos and the
         * selection list.
         */
        public interface ItemChangedListener {
            void itemCheckStateChanged(Photo photo, int pos);

            void itemSelectStateChanged(Photo photo, int pos);
        }

    }

    /**
     * Called from the camera tile before the camera screen opens.
     */
    public interface OnBtnCameraClicked {
        void btnCameraClicked();
    }

    /**
     * 选中照片的位置与照片，按位置判断相等
     */
    public class PosAndPhoto {
        /**
         * An adapter position, including the camera offset, not a list index.
         */
        public int pos;
        public Photo photo;

        public PosAndPhoto(int pos, Photo photo) {
            this.pos = pos;
            this.photo = photo;
        }

        @Override
        public boolean equals(Object o) {


            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            PosAndPhoto that = (PosAndPhoto) o;

            // Equality uses pos alone and ignores the photo, which lets probes with a null photo
            // match stored entries.
            return pos == that.pos;

        }

        @Override
        public int hashCode() {
            // The position is the hash, consistent with equals.
            return pos;
        }
    }


}
