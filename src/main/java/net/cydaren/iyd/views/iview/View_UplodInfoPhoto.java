/*
 * Single callback receiving one photo URL as a string.
 */
package net.cydaren.iyd.views.iview;

public interface View_UplodInfoPhoto {
    void showUplodInfoPhoto(String url);
}
