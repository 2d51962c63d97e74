/*
 * Event carrying local material as an ArrayList of CreateStoryInfo, keeping the caller's list
 * reference.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 本地素材事件
 */

public class MsgNativeMaterialEveBus implements Serializable {

    public ArrayList<CreateStoryInfo> path;


    public MsgNativeMaterialEveBus(ArrayList<CreateStoryInfo> path){
        this.path = path;
    }

}
