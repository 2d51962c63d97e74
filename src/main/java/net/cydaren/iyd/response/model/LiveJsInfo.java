/*
 * A serializable holder of a list of ids and a selected index, exposed as public fields.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveJsInfo implements Serializable {

    //id
    public ArrayList<Long> ids;
    //选中的下标
    public long pos;
}
