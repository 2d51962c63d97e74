/*
 * Event listing network works that were just selected, keeping the caller's ArrayList reference
 * rather than a copy.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 网络作品选中事件
 */

public class MsgNetworkEveBusAdd implements Serializable {

    public ArrayList<CreateStoryInfo> path;


    public MsgNetworkEveBusAdd(ArrayList<CreateStoryInfo> path){
        this.path = path;
    }

}
