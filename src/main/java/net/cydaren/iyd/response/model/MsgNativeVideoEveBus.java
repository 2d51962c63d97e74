/*
 * Event carrying local video entries as an ArrayList of CreateStoryInfo, keeping the caller's list
 * reference.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 本地视频事件
 */

public class MsgNativeVideoEveBus implements Serializable {

    public ArrayList<CreateStoryInfo> path;


    public MsgNativeVideoEveBus(ArrayList<CreateStoryInfo> path){
        this.path = path;
    }


}
