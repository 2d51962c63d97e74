/*
 * Queries the device's external image store through a support LoaderManager, turns each cursor row
 * into a Photo, groups the photos by parent directory into PhotoFolder entries, and hands both
 * lists to the view. loadPhotoList starts or restarts the loader, PhotoLoaderCallbacks builds the
 * CursorLoader query, and loadPhotos fills the presenter's shared photos and folders lists.
 * Folders are built only during the first non-empty load, so a reload refreshes the photo list but
 * leaves the folder list as it was. toNextPage passes the checked photos on to an upload service
 * or a publish screen, depending on where the picker was opened from.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoFolder;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.View_PhotoSelect;

public class Presenter_PhotoSelect extends APresenter_FetchList {
    // 用于相册分类
    List<PhotoFolder> folders = new ArrayList<>();
    List<Photo> photos = new ArrayList<>();
    /**
     * Becomes true after the first non-empty load. While it is false, loadPhotos also builds
     * folders, so a reload cannot add the same photos to a folder twice.
     */
    boolean loaded = false;
    View_PhotoSelect view;
    Activity activity;


    public Presenter_PhotoSelect(Activity activity, View_PhotoSelect view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * A null or empty selection shows a message and stops. whereFrom 0 starts the upload service
     * and opens the album screen. Values 1 to 4 open the publish screen with the photos, and any
     * other value does nothing.
     */
    public void toNextPage(boolean needToTimeStamp, int whereFrom, int topic_id, ArrayList<Photo> checkedPhotos) {
        if (checkedPhotos == null || checkedPhotos.size() == 0) {
            view.showMsg(ResourceUtils.getString(R.string.please_select_photo));
            return;
        }
        switch (whereFrom) {
            case 0:
                WorkerService.startActionUploadV280(activity, checkedPhotos, topic_id, whereFrom);
                ToggleAcitivyUtil.toAddPhotoAlbumThirdActivity(activity, topic_id, needToTimeStamp);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                ToggleAcitivyUtil.toPublishUploadInfoActivity(activity, topic_id, checkedPhotos, whereFrom);

                break;
        }
    }

    /**
     * loaderID only picks init versus restart; both use loader id 0, the full list with the newest
     * first. initLoader reuses an existing loader's data, while restartLoader drops it and queries
     * again.
     */
    public void loadPhotoList(LoaderManager manager, int loaderID) {
        switch (loaderID) {
            case 0:
                LogCus.d("loadPhotoListList", "loadPhotoList >>> FETCH_INIT");
                manager.initLoader(0, null, loaderCallbacks);
                break;
            case 1:
                LogCus.d("loadPhotoListList", "loadPhotoList >>> FETCH_RELOAD");
                manager.restartLoader(0, null, loaderCallbacks);
                break;

        }
    }

    /**
     * The callbacks keep a reference to this presenter to reach the activity, the view and the
     * shared lists.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new PhotoLoaderCallbacks(this);

    static class PhotoLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        private final String[] projection;
        final Presenter_PhotoSelect presenter;

        PhotoLoaderCallbacks(Presenter_PhotoSelect presenter) {
            this.presenter = presenter;
            // The rest of the class reads columns by position in this array: 0 is the file path, 1
            // the display name and 2 the date added.
            projection = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns._ID
            };
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            loadPhotos(loader, (Cursor) data);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader = null;
            if (id == 0) {
                // Sorting by DATE_ADDED descending puts the most recently added images first.
                String orderBy = projection[2] + " DESC";
                cursorLoader = new CursorLoader(presenter.activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy);
            } else if (id == 1) {
                // the folder path is bound as an argument so quotes in it cannot break the query
                String selection = projection[0] + " like ?";
                // The % on both sides matches any path that contains the folder path. For example,
                // "/sdcard/DCIM" matches "/sdcard/DCIM/Camera/a.jpg", so subfolders are included.
                // args must be non-null and carry "path".
                String[] selectionArgs = new String[]{"%" + args.getString("path") + "%"};
                String orderBy = projection[2] + " DESC";
                cursorLoader = new CursorLoader(presenter.activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, orderBy);
            }
            // For any id other than 0 or 1 this returns null.
            return cursorLoader;
        }



        public void loadPhotos(Loader<Cursor> loader, Cursor data) {
            // On a null or empty cursor nothing changes: the view is not updated and loaded stays
            // false, so the next load still builds folders.
            if (data != null && data.getCount() > 0) {
                //用于全部相片列表
                List<Photo> allPhotos = new ArrayList<Photo>();
                data.moveToFirst();
                do {
                    String imagePath = data.getString(data.getColumnIndexOrThrow(projection[0]));
                    String imageName = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    long imageAddedTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));

                    Photo photo = new Photo(imagePath, imageName, imageAddedTime, imagePath);
                    allPhotos.add(photo);
                    //创建文件夹集合
                    if (!presenter.loaded) {
                        File imageFile = new File(imagePath);
                        File folderFile = imageFile.getParentFile();

                        PhotoFolder folder = new PhotoFolder();
                        folder.name = folderFile.getName();
                        folder.path = folderFile.getAbsolutePath();
                        folder.cover = photo;
                        // contains and indexOf rely on PhotoFolder equality. The first photo seen
                        // in a folder becomes its cover, which for loader 0's newest-first order
                        // is the folder's newest image.
                        if (!presenter.folders.contains(folder)) {
                            List<Photo> imageList = new ArrayList<Photo>();
                            imageList.add(photo);
                            folder.photos = imageList;
                            presenter.folders.add(folder);
                        } else {
                            PhotoFolder f = presenter.folders.get(presenter.folders.indexOf(folder));
                            f.photos.add(photo);
                        }
                    }
                } while (data.moveToNext());

                // Clearing and refilling, instead of reassigning, keeps the same list instance
                // that was handed to the view earlier.
                presenter.photos.clear();
                presenter.photos.addAll(allPhotos);
                presenter.view.showPhotoList(presenter.photos);
                presenter.view.showFolderList(presenter.folders);
                presenter.loaded = true;
            }
        }
    }
}
