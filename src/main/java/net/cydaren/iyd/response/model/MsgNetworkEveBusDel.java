/*
 * Event listing network works that were just deselected, keeping the caller's ArrayList reference
 * rather than a copy.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 网络作品取消选中事件
 */

public class MsgNetworkEveBusDel implements Serializable {

    public ArrayList<CreateStoryInfo> path;


    public MsgNetworkEveBusDel(ArrayList<CreateStoryInfo> path){
        this.path = path;
    }

}
