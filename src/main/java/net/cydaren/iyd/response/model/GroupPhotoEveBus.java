/*
 * Event carrying the current item position; the boxed Integer may be null.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * eventbus, 携带当前项位置currentItem
 */

public class GroupPhotoEveBus implements Serializable {

    public Integer currentItem;

    public GroupPhotoEveBus(Integer currentItem){
        this.currentItem = currentItem;
    }
}
