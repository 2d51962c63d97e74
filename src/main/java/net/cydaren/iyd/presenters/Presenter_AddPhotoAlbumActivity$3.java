package net.cydaren.iyd.presenters;

import net.cydaren.iyd.network.RESTClient;

/**
 * Album creation: shows RESTClient's network-lost message as given.
 */
class Presenter_AddPhotoAlbumActivity$3 implements RESTClient.OnNetworkLostTouch {
    final Presenter_AddPhotoAlbumActivity presenter;

    Presenter_AddPhotoAlbumActivity$3(Presenter_AddPhotoAlbumActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void lostTouch(String message) {
        presenter.view.showToast(message);
    }
}
