package net.cydaren.iyd.presenters;

import net.cydaren.iyd.network.RESTClient;

/**
 * Runs when there is no network and shows the message as an error.
 */
class Presenter_RaceListFragment$3 implements RESTClient.OnNetworkLostTouch {
    final Presenter_RaceListFragment presenter;

    Presenter_RaceListFragment$3(Presenter_RaceListFragment presenter1) {
        presenter = presenter1;
    }

    @Override
    public void lostTouch(String msg) {
        presenter.view.showError(msg);

    }
}
