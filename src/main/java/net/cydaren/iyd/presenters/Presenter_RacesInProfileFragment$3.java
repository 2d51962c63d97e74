package net.cydaren.iyd.presenters;

import net.cydaren.iyd.network.RESTClient;

/**
 * Runs when there is no network and shows the message as a toast, which is skipped if the view is
 * null.
 */
class Presenter_RacesInProfileFragment$3 implements RESTClient.OnNetworkLostTouch {
    final Presenter_RacesInProfileFragment presenter;

    Presenter_RacesInProfileFragment$3(Presenter_RacesInProfileFragment presenter1) {
        presenter = presenter1;
    }

    @Override
    public void lostTouch(String msg) {
        presenter.toast(msg);
    }
}
