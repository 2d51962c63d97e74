package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.database.Cursor;
import android.support.v4.app.LoaderManager;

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

/**
 * Presenter for the photo picker. It holds the photo and folder lists that its loader callbacks
 * fill in.
 */
public class Presenter_PhotoSelect extends APresenter_FetchList {
    // 用于相册分类
    List<PhotoFolder> folders = new ArrayList<>();
    List<Photo> photos = new ArrayList<>();
    /**
     * Set after the first non-empty load. Later loads refresh the photo list but keep the folder
     * list built that first time.
     */
    boolean loaded = false;
    View_PhotoSelect view;
    Activity activity;


    public Presenter_PhotoSelect(Activity activity, View_PhotoSelect view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * With no checked photo, nothing is sent or opened and a prompt is shown. whereFrom 0 starts a
     * background upload and moves on, 1 to 4 pass the photos to the publish screen, and any other
     * value does nothing.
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
     * loaderID 0 reuses an existing loader and 1 restarts it to requery; other values are ignored.
     * Both use loader id 0, so the unfiltered query is built.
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

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new Presenter_PhotoSelect$1(this);
}
