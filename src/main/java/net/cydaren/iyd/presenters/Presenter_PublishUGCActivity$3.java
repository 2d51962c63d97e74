package net.cydaren.iyd.presenters;

import net.cydaren.iyd.network.RESTClient;

/**
 * Runs when there is no network. It hides the progress bar and shows the given message.
 */
class Presenter_PublishUGCActivity$3 implements RESTClient.OnNetworkLostTouch {
    final Presenter_PublishUGCActivity presenter;

    Presenter_PublishUGCActivity$3(Presenter_PublishUGCActivity presenter1) {
        presenter = presenter1;
    }

    @Override
    public void lostTouch(String msg) {
        presenter.view.hideProgressbar();
        presenter.toast(msg);
    }
}
