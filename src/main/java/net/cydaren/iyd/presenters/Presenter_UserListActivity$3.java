package net.cydaren.iyd.presenters;

import net.cydaren.iyd.network.RESTClient;

/**
 * Routed through showMessage, so the message is dropped when the view is null.
 */
class Presenter_UserListActivity$3 implements RESTClient.OnNetworkLostTouch {

    Presenter_UserListActivity$3(Presenter_UserListActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void lostTouch(String msg) {
        this.presenter.showMessage(msg);
    }

    final Presenter_UserListActivity presenter;
}
