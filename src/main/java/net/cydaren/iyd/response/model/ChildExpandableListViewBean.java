/*
 * Child-row model that holds either a title/info text pair or a list of OrderDetailsBean
 * PrintVOsBean entries. Each constructor fills one form and leaves the other null, so readers must
 * check which form is set.
 */
package net.cydaren.iyd.response.model;

import java.util.List;

public class ChildExpandableListViewBean {
    private String childTilteInfor;
    private String childInfor;
    private List<OrderDetailsBean.ResultBean.RecordDetailBean.PrintVOsBean> printVOs;


    public ChildExpandableListViewBean(List<OrderDetailsBean.ResultBean.RecordDetailBean.PrintVOsBean> printVOs) {
        // childTilteInfor and childInfor stay null with this constructor.
        this.printVOs = printVOs;
    }

    public List<OrderDetailsBean.ResultBean.RecordDetailBean.PrintVOsBean> getPrintVOs() {
        return printVOs;
    }

    public void setPrintVOs(List<OrderDetailsBean.ResultBean.RecordDetailBean.PrintVOsBean> printVOs) {
        this.printVOs = printVOs;
    }


    public ChildExpandableListViewBean(String childTilteInfor, String childInfor) {
        // printVOs stays null with this constructor.
        this.childTilteInfor = childTilteInfor;
        this.childInfor = childInfor;
    }

    public String getChildTilteInfor() {
        return childTilteInfor;
    }

    public void setChildTilteInfor(String childTilteInfor) {
        this.childTilteInfor = childTilteInfor;
    }

    public String getChildInfor() {
        return childInfor;
    }

    public void setChildInfor(String childInfor) {
        this.childInfor = childInfor;
    }
}
