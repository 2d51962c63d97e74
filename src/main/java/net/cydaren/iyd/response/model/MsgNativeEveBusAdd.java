/*
 * Event listing local gallery items that were just selected; the list reference is kept as given.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * 本地图库选中事件
 */

public class MsgNativeEveBusAdd implements Serializable {

    public List<CreateStoryInfo> path;


    public MsgNativeEveBusAdd(List<CreateStoryInfo> path){
        this.path = path;
    }

}
