package net.cydaren.iyd.presenters;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.utils.LogCus;

/**
 * Rename: logs and then shows the network-lost message as given.
 */
class Presenter_AddPhotoAlbumActivity$6 implements RESTClient.OnNetworkLostTouch {
    final Presenter_AddPhotoAlbumActivity presenter;

    Presenter_AddPhotoAlbumActivity$6(Presenter_AddPhotoAlbumActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void lostTouch(String message) {
        LogCus.d("lostTouch>>" + message);
        presenter.view.showToast(message);
    }
}
