/*
 * Wraps a list of path strings in one object, keeping the list it is given.
 */
package net.cydaren.iyd.utils;

import java.util.List;

public class MessageEventBus {

    public List<String> path ;

    public MessageEventBus(List<String> path){
        this.path = path ;
    }

}
