/*
 * Carries a progress pair, a total count and the index reached so far, as public mutable long
 * fields set by the constructor.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class MsgNetworkEveBusDownload implements Serializable {

    public long totalNum;//总数
    public long currentIndex;//当前执行到的下标


    public MsgNetworkEveBusDownload(long totalNum, long currentIndex) {
        this.totalNum = totalNum;
        this.currentIndex = currentIndex;
    }
}
