package net.cydaren.iyd.presenters;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoFolder;

/**
 * Loader callbacks that query the external image store and turn the cursor into the presenter's
 * photo and folder lists.
 */
class Presenter_PhotoSelect$1 implements LoaderManager.LoaderCallbacks {
    private final String[] projection;
    final Presenter_PhotoSelect presenter;

    Presenter_PhotoSelect$1(Presenter_PhotoSelect presenter1) {
        presenter = presenter1;
        // Order matters: the path, name and date-added columns are read back as projection[0], [1]
        // and [2].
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
        // Id 0 lists every image, newest first. Id 1 keeps only images whose path contains args
        // "path", so it needs non-null args. Any other id returns null.
        if (id == 0) {
            String orderBy = projection[2] + " DESC";
            cursorLoader = new CursorLoader(presenter.activity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy);
        } else if (id == 1) {
            // the folder path is bound as an argument so quotes in it cannot break the query
            String selection = projection[0] + " like ?";
            // Wildcards on both sides, so "/sdcard/DCIM" also matches "/sdcard/DCIM/Camera/a.jpg";
            // images in subfolders are included.
            String[] selectionArgs = new String[]{"%" + args.getString("path") + "%"};
            String orderBy = projection[2] + " DESC";
            cursorLoader = new CursorLoader(presenter.activity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, orderBy);
        }
        return cursorLoader;
    }



    public void loadPhotos(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves both lists and the loaded flag untouched.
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
                    // This grouping runs only on the first load, so a reload never adds the same
                    // photo to a folder a second time.
                    File imageFile = new File(imagePath);
                    File folderFile = imageFile.getParentFile();

                    PhotoFolder folder = new PhotoFolder();
                    folder.name = folderFile.getName();
                    folder.path = folderFile.getAbsolutePath();
                    folder.cover = photo;
                    // Matching goes through PhotoFolder's equals. The cover kept is that of the
                    // first photo seen in the folder, which is the newest under the DATE_ADDED
                    // DESC order.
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

            // The same list instance is cleared and refilled on every load rather than replaced.
            presenter.photos.clear();
            presenter.photos.addAll(allPhotos);
            presenter.view.showPhotoList(presenter.photos);
            presenter.view.showFolderList(presenter.folders);
            // Set last, so the first load builds the folders and only later loads skip it.
            presenter.loaded = true;
        }
    }
}
