package net.cydaren.iyd.presenters;

import com.android.volley.Response;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.utils.LogCus;

import org.json.JSONException;
import org.json.JSONObject;

class Presenter_AddPhotoAlbumActivity$2 implements Response.Listener<String> {
    final Presenter_AddPhotoAlbumActivity presenter;

    Presenter_AddPhotoAlbumActivity$2(Presenter_AddPhotoAlbumActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        parsePhotoAlbum(response);
    }

    /**
     * Invalid JSON is only printed. In that case data stays null and is still passed to
     * getPhotoAlbumData and then to the view.
     */
    public void parsePhotoAlbum(String response) {
        LogCus.d("onResponse");
        LogCus.json(response);
        JSONObject data = null;
        try {
            data = new JSONObject(response);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GroupPhotoAlbumInfo photoAlbumInfo = presenter.albumManager.getPhotoAlbumData(data);
        presenter.view.showPhotoAlbumData(photoAlbumInfo);
    }
}
