/*
 * Contract for presenters that can cancel the network requests they started.
 */
package net.cydaren.iyd.presenters;

public interface IRequestPresenter {
    void cancleRequest();
}
