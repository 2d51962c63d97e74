/*
 * Event carrying network material as an ArrayList of CreateStoryInfo, keeping the caller's list
 * reference.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 网络素材事件
 */

public class MsgNetworkMaterialEveBus implements Serializable {

    public ArrayList<CreateStoryInfo> path;


    public MsgNetworkMaterialEveBus(ArrayList<CreateStoryInfo> path){
        this.path = path;
    }

}
