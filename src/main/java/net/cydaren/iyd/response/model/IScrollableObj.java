/*
 * Interface whose implementers supply an image path through a single getter.
 */
package net.cydaren.iyd.response.model;

public interface IScrollableObj {
    String getImgPath();
}
