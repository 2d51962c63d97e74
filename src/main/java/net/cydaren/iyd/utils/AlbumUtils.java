/*
 * Reads image rows from the device's external MediaStore, newest first by date taken, one page of
 * OFFSET rows per call. Rows with a non-empty display name become Photo objects carrying the file
 * path and date. Paging state lives in the static counter mCurrentIndex, which both list methods
 * advance through getFetchIndex, so they share one page sequence. A non-2 mode restarts at offset
 * 0, and each mode-2 call moves on by 20 rows.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;

import net.cydaren.iyd.response.model.Photo;

public class AlbumUtils implements Serializable {
    private static final String TAG = "AlbumUtils";
    private static ArrayList<Photo> mAlbumList = new ArrayList<>();
    /**
     * Page counter shared by both list methods; it starts at 0, so a mode-2 call made before any
     * reset returns offset 0 and then behaves as after a reset.
     */
    public static int mCurrentIndex = 0;
    /**
     * Serves both as the row limit per query and as the step between page offsets.
     */
    public static final int OFFSET = 20;


    /**
     * Mode 2 returns the next page's offset and then advances the counter. Any other mode resets
     * the offset to 0 and sets the counter to 1. After a reset, successive mode-2 calls return 20,
     * 40, 60, since 1 * 20 = 20.
     */
    protected static int getFetchIndex(int mode) {
        int offsetIndex = 0;
        switch (mode) {
            // load the next page
            case 2:
                offsetIndex = mCurrentIndex++ * OFFSET;
                break;
            // any other mode starts again from the top
            default:
                offsetIndex = 0;
                mCurrentIndex = 1;
                break;
        }
        return offsetIndex;
    }

    /**
     * get media in your device
     */
    public static ArrayList<Photo> getPhotoList (Context context,int mode){
        // [图片存储内容提供者]
        ArrayList<Photo> albumList = new ArrayList<>();

        String[] projection = {
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN
        };

        // Called once per fetch because it advances the shared counter; a second call here would
        // skip a page.
        int offsetIndex = getFetchIndex(mode);
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN +
                " DESC LIMIT "+ offsetIndex +" OFFSET "+ OFFSET;

        // This replaces the clause built just above and is the one the query uses. It sorts newest
        // first, takes at most OFFSET rows and skips offsetIndex rows. For offset 20 it ends "
        // DESC limit 20 offset 20".
        sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"
                + " limit " + OFFSET + " offset " + offsetIndex ;
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        LogCus.d(TAG, sortOrder+"");
        // This query form has no limit parameter, so the limit and offset ride at the end of the
        // sort-order string; the null selection matches every image.
        Cursor cursor = context.getContentResolver().query(
                imageUri,
                projection,
                null,
                null,
                sortOrder);
        // An empty page makes moveToFirst false, and the method returns an empty list.
        if(cursor.moveToFirst()) {
            // Column indexes are looked up once by name, so the projection order does not matter.
            int displayNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            int displayTakenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                String name = cursor.getString(displayNameIndex);
                String dateTaken = cursor.getString(displayTakenIndex);
                String data = cursor.getString(dataIndex);

                // Rows with a null or empty display name are dropped, so a page can yield fewer
                // than 20 photos while more images remain.
                if ((name != null) && (name.length()) > 0) {
                    Photo photo = new Photo();
                    photo.setLocal_url(data);
                    photo.setDateTaken(dateTaken);
                    albumList.add(photo);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return albumList;
    }



    /**
     * get media in your device
     */
    public static ArrayList<Photo> getThumbnailList (Context context,int mode){
        // [图片存储内容提供者]
        ArrayList<Photo> albumList = new ArrayList<Photo>();

        String[] projection = {
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN
        };

        // Same query and filter as getPhotoList, reading the same shared counter, so calling both
        // with mode 2 for one screen moves two pages ahead.
        int offsetIndex = getFetchIndex(mode);
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN +
                " DESC LIMIT "+ offsetIndex +" OFFSET "+ OFFSET;

        // As in getPhotoList, this second clause is the one the query receives.
        sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"
                + " limit " + OFFSET + " offset " + offsetIndex ;

        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        LogCus.d(TAG, sortOrder+"");
        Cursor cursor = context.getContentResolver().query(
                imageUri,
                projection,
                null,
                null,
                sortOrder);
        if(cursor.moveToFirst()) {
            int displayNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            int displayTakenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                String name = cursor.getString(displayNameIndex);
                String dateTaken = cursor.getString(displayTakenIndex);
                String data = cursor.getString(dataIndex);

                if ((name != null) && (name.length()) > 0) {
                    Photo photo = new Photo();
                    photo.setLocal_url(data);
                    photo.setDateTaken(dateTaken);
                    albumList.add(photo);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();


        return albumList;
    }



}
