/*
 * Models one group row of a two-level list: a title string and the list of child beans shown under
 * it.
 */
package net.cydaren.iyd.response.model;

import java.util.List;

public class GroupExpandableListViewBean {
    //标题行的信息描述
    private String tilteInfor;

    public List<ChildExpandableListViewBean> getChildExpandableListViewBeen() {
        return childExpandableListViewBeen;
    }

    public void setChildExpandableListViewBeen(List<ChildExpandableListViewBean> childExpandableListViewBeen) {
        this.childExpandableListViewBeen = childExpandableListViewBeen;
    }

    //组里面含有的子行对应的子行model类
    private List<ChildExpandableListViewBean> childExpandableListViewBeen;

    /**
     * Keeps the given list reference, not a copy, so later changes the caller makes to that list
     * show up in this group. A null list is stored as null.
     */
    public GroupExpandableListViewBean(String tilteInfor, List<ChildExpandableListViewBean> childExpandableListViewBeen){
        this.tilteInfor = tilteInfor;
        this.childExpandableListViewBeen = childExpandableListViewBeen;
    }

    public String getTilteInfor() {
        return tilteInfor;
    }

    public void setTilteInfor(String tilteInfor) {
        this.tilteInfor = tilteInfor;
    }
}
