/*
 * Event listing local gallery items that were just deselected; the list reference is kept as
 * given.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * 本地图库取消选中事件
 */

public class MsgNativeEveBusDel implements Serializable {

    public List<CreateStoryInfo> path;


    public MsgNativeEveBusDel(List<CreateStoryInfo> path){
        this.path = path;
    }
}
