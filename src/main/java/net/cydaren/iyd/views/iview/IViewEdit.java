/*
 * Extends IViewShare, keeping its common callbacks and Activity access, with delete and edit-page
 * callbacks.
 */
package net.cydaren.iyd.views.iview;

public interface IViewEdit extends IViewShare {
    void deleteItem();

    void toEditPage();
}
