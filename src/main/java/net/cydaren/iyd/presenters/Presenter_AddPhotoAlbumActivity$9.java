package net.cydaren.iyd.presenters;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.utils.LogCus;

/**
 * Status change: logs the message, then shows a fixed check-network toast instead of it.
 */
class Presenter_AddPhotoAlbumActivity$9 implements RESTClient.OnNetworkLostTouch {
    final Presenter_AddPhotoAlbumActivity presenter;

    Presenter_AddPhotoAlbumActivity$9(Presenter_AddPhotoAlbumActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void lostTouch(String message) {
        LogCus.d("lostTouch>>" + message);
        presenter.view.showToast("请检查网络连接");
    }
}
